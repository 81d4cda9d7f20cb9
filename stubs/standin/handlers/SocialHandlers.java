// A stand-in for the app's backend, blacklist and earnings area: blocking users and the blacklist,
// exchanging anchor earnings or the red-packet balance for diamonds, withdrawing anchor earnings,
// and the recharge, exchange and red-packet withdraw records. Answers come from the stand-in state.
package standin.handlers;

import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RedEnvelopeProto;
import com.belrevel.surelive.UserProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class SocialHandlers {

    /** Pay type of a recharge record made by exchanging anchor earnings / the red-packet balance. */
    static final int EARNINGS_EXCHANGE = 5;
    static final int RED_PACKET_EXCHANGE = 33;

    public static void register(StandInServer s) {
        // How the signed-in user stands to the target: 6 blocked by the user (8 by both),
        // otherwise the follow status (1 both follow, 2 the user follows, 3 neither, 4 followed by).
        s.on(ProtoCmd.MyCmdpullBlackStatus, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State st = srv.state;
            String me = st.signedInUserId;
            String target = ((FollowProto.BlackQueryRequest) m).getTargetId();
            if (me == null) {
                return srv.error(3, "not signed in");
            }
            int relation = 0;
            if (!me.equals(target)) {
                boolean blocked = st.setOf(st.blacklist, me).contains(target);
                boolean blockedBy = st.setOf(st.blacklist, target).contains(me);
                boolean follows = st.setOf(st.follows, me).contains(target);
                boolean followed = st.setOf(st.follows, target).contains(me);
                relation = blocked ? (blockedBy ? 8 : 6) : follows ? (followed ? 1 : 2) : (followed ? 4 : 3);
            }
            return ApiResponses.ApplyRecord.newBuilder().setData(relation).build();
        });
        s.on(ProtoCmd.MyCmdpullBlack, null, (m, srv) -> {
            FollowProto.BlackActionRequest r = (FollowProto.BlackActionRequest) m;
            if (srv.state.signedInUserId == null) {
                return srv.error(3, "not signed in");
            }
            if (r.getAction()) {
                srv.state.setOf(srv.state.blacklist, srv.state.signedInUserId).add(r.getTargetId());
            } else {
                srv.state.setOf(srv.state.blacklist, srv.state.signedInUserId).remove(r.getTargetId());
            }
            return null;
        });
        // The users the signed-in user blocked, a page of `size` after lastId.
        s.on(ProtoCmd.MyCmdblackInfoList, ProtoCmd.UserResultBlackInfoList, (m, srv) -> {
            FollowProto.BlackListPageRequest r = (FollowProto.BlackListPageRequest) m;
            if (srv.state.signedInUserId == null) {
                return srv.error(3, "not signed in");
            }
            List<String> ids = new ArrayList<>(srv.state.setOf(srv.state.blacklist, srv.state.signedInUserId));
            java.util.Collections.sort(ids);
            UserProto.BlackListPage.Builder b = UserProto.BlackListPage.newBuilder();
            for (int i = ids.indexOf(r.getLastId()) + 1; i < ids.size() && b.getListCount() < r.getSize(); i++) {
                b.addList(HomeHandlers.userInfo2(srv.state.user(ids.get(i))));
            }
            return b.build();
        });
        s.on(ProtoCmd.LiveRoomCmdgetLiveExchangeMoney, ProtoCmd.LiveResultLiveData, (m, srv) -> {
            State.User u = srv.state.signedIn();
            return u == null ? srv.error(3, "not signed in")
                    : AnchorProto2.AnchorData.newBuilder().setBalance(WalletHandlers.num(u, AnchorHandlers.EARN_BALANCE)).build();
        });
        s.on(ProtoCmd.LiveRoomCmdliveExchangeGoldShell, null, (m, srv) -> {
            AnchorProto.RechargeRequest r = (AnchorProto.RechargeRequest) m;
            return exchange(srv, r.getRechargeId(), r.getSmsCode(), AnchorHandlers.EARN_BALANCE, EARNINGS_EXCHANGE);
        });
        // Exchange records of the month: type 1 from earnings, 2 from the red-packet balance.
        // The anchor's withdrawals of the month ("anchorWithdrawals"), under review until the platform pays.
        s.on(ProtoCmd.LiveRoomCmdgetLiveExpenseList, ProtoCmd.LiveResultLiveExpenseData, (m, srv) -> {
            AnchorProto.RecordListRequest r = (AnchorProto.RecordListRequest) m;
            AnchorProto.CashRecordsResponse.Builder b = AnchorProto.CashRecordsResponse.newBuilder();
            for (Map<String, Object> x : page(mine(srv, "anchorWithdrawals"), r.getStartDate(), r.getEndDate(), r.getLastId(), r.getRow())) {
                b.addList(AnchorProto2.CashRecord.newBuilder().setId((String) x.get("id")).setMoney(((Number) x.get("money")).floatValue())
                        .setPayType(1).setStatus(5).setCreateTime((Long) x.get("time")));
            }
            return b.build();
        });
        s.on(ProtoCmd.LiveRoomCmdgetLiveExchangeList, ProtoCmd.LiveResultLiveExchangeData, (m, srv) -> {
            AnchorProto.EnvelopeHistoryRequest r = (AnchorProto.EnvelopeHistoryRequest) m;
            AnchorProto.ConvertRecordsResponse.Builder b = AnchorProto.ConvertRecordsResponse.newBuilder();
            for (Map<String, Object> x : page(mine(srv, "exchanges"), r.getStartDate(), r.getEndDate(), r.getLastId(), r.getRow())) {
                b.addList(AnchorProto2.ExchangeRecord.newBuilder().setId((String) x.get("id")).setGoldShell((Integer) x.get("goldShell"))
                        .setType((Integer) x.get("payType") == EARNINGS_EXCHANGE ? 1 : 2).setCreateTime((Long) x.get("time")));
            }
            return b.build();
        });
        s.on(ProtoCmd.RedEnvelopeCmdexchangeGoldShell, ProtoCmd.RedEnvelopeResultDrawingsResult, (m, srv) -> {
            RedEnvelopeProto.ConfirmRequest r = (RedEnvelopeProto.ConfirmRequest) m;
            com.google.protobuf.Message error = exchange(srv, r.getRechargeId(), r.getSmsCode(), WalletHandlers.RED_BALANCE, RED_PACKET_EXCHANGE);
            return error != null ? error : InvitationProtocol.RedEnvelopeData.getDefaultInstance();
        });
        s.on(ProtoCmd.LiveRoomCmdapplyExpense, ProtoCmd.LiveResultDrawingsResult, (m, srv) -> withdraw((AnchorProto.WithdrawRequest) m, srv));
        // Recharge records of the month: paid pay orders and exchanges.
        s.on(ProtoCmd.RechargeCmdgetRechargeData, ProtoCmd.RechargeResultRechargeData2, (m, srv) -> {
            ConfigProto.ConfigRequest r = (ConfigProto.ConfigRequest) m;
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> o : srv.state.list("payOrders")) {
                if (u.id.equals(o.get("userId")) && Boolean.TRUE.equals(srv.state.orders.get(o.get("orderId")))) {
                    records.add(State.record("id", o.get("orderId"), "money", Integer.parseInt((String) o.get("money")),
                            "payType", Integer.parseInt((String) o.get("payType")),
                            "time", o.containsKey("time") ? o.get("time") : System.currentTimeMillis()));
                }
            }
            for (Map<String, Object> x : srv.state.list("exchanges")) {
                if (u.id.equals(x.get("userId"))) {
                    records.add(x);
                }
            }
            ConfigListProto.RechargeRecordsResponse.Builder b = ConfigListProto.RechargeRecordsResponse.newBuilder();
            for (Map<String, Object> x : page(records, r.getStartDate(), r.getEndDate(), r.getLastId(), r.getRow())) {
                b.addList(ConfigListProto.RechargeRecord.newBuilder().setId((String) x.get("id"))
                        .setMoney((Integer) x.get("money")).setPayType((Integer) x.get("payType"))
                        .setLogTime((Long) x.get("time")).setState(1));
            }
            return b.build();
        });
        // Red-packet withdrawals of the month ("withdrawals", kept by WalletHandlers) and their total.
        s.on(ProtoCmd.RedEnvelopeCmdgetExchangeList, ProtoCmd.RedEnvelopeResultExpenseList, (m, srv) -> {
            RedEnvelopeProto.DetailsRequest r = (RedEnvelopeProto.DetailsRequest) m;
            InvitationProtocol.RedPacketRecordsResponse.Builder b = InvitationProtocol.RedPacketRecordsResponse.newBuilder();
            for (Map<String, Object> w : page(mine(srv, "withdrawals"), r.getStartDate(), r.getEndDate(), r.getLastId(), r.getRow())) {
                b.addList(InvitationProtocol.WithdrawRecord.newBuilder().setId((String) w.get("id"))
                        .setMoney((Integer) w.get("money")).setCreateTime((Long) w.get("time")).setStatus(1));
            }
            return b.build();
        });
        s.on(ProtoCmd.RedEnvelopeCmdgetExchangeMoney, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            RedEnvelopeProto.RecordsRequest r = (RedEnvelopeProto.RecordsRequest) m;
            int total = 0;
            for (Map<String, Object> w : page(mine(srv, "withdrawals"), r.getStartDate(), r.getEndDate(), "", 0)) {
                total += (Integer) w.get("money");
            }
            return ApiResponses.ApplyRecord.newBuilder().setData(total).build();
        });
    }

    private static boolean codeMatches(StandInServer srv, State.User u, String code) {
        return u.phone != null && code.equals(srv.state.smsCodes.get(u.phone));
    }

    /** Buys the Recharge table item's diamonds with its price (yuan) out of the balance (fen) under `key`. */
    private static com.google.protobuf.Message exchange(StandInServer srv, String itemId, String code, String key, int payType) {
        State.User u = srv.state.signedIn();
        if (u == null) {
            return srv.error(3, "not signed in");
        }
        if (!codeMatches(srv, u, code)) {
            return srv.error(CoreHandlers.WRONG_CREDENTIALS, "验证码错误");
        }
        JsonObject table = StandInServer.table("Recharge");
        List<String> keys = new ArrayList<>();
        table.getAsJsonArray("keys").forEach(k -> keys.add(k.getAsString()));
        for (com.google.gson.JsonElement row : table.getAsJsonArray("values")) {
            JsonArray item = row.getAsJsonArray();
            if (!itemId.equals(item.get(keys.indexOf("id")).getAsString())) {
                continue;
            }
            long price = item.get(keys.indexOf("price")).getAsLong() * 100;
            if (WalletHandlers.num(u, key) < price) {
                return srv.error(2, "余额不足");
            }
            u.extra.put(key, WalletHandlers.num(u, key) - price);
            int diamonds = item.get(keys.indexOf("goldShell")).getAsInt();
            u.extra.put(WalletHandlers.DIAMONDS, WalletHandlers.num(u, WalletHandlers.DIAMONDS) + diamonds);
            srv.state.list("exchanges").add(State.record("id", srv.state.newId(), "userId", u.id, "money", (int) price,
                    "payType", payType, "goldShell", diamonds, "time", System.currentTimeMillis()));
            return null;
        }
        return srv.error(2, "no such item");
    }

    /** An anchor withdraws `amount` fen of the earnings balance to the payee's account. */
    private static com.google.protobuf.Message withdraw(AnchorProto.WithdrawRequest r, StandInServer srv) {
        State.User u = srv.state.signedIn();
        if (u == null) {
            return srv.error(3, "not signed in");
        }
        if (!codeMatches(srv, u, r.getSmsCode())) {
            return srv.error(CoreHandlers.WRONG_CREDENTIALS, "验证码错误");
        }
        if (r.getAmount() <= 0 || r.getAmount() > WalletHandlers.num(u, AnchorHandlers.EARN_BALANCE)) {
            return srv.error(2, "余额不足");
        }
        u.extra.put(AnchorHandlers.EARN_BALANCE, WalletHandlers.num(u, AnchorHandlers.EARN_BALANCE) - r.getAmount());
        srv.state.list("anchorWithdrawals").add(State.record("id", srv.state.newId(), "userId", u.id, "money", r.getAmount(),
                "account", r.getPayeeAccount(), "name", r.getPayeeRealName(), "time", System.currentTimeMillis()));
        return AnchorProto2.CashResult.getDefaultInstance();
    }

    private static List<Map<String, Object>> mine(StandInServer srv, String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : srv.state.list(list)) {
            if (x.get("userId").equals(srv.state.signedInUserId)) {
                out.add(x);
            }
        }
        return out;
    }

    /** The records whose time is within the "yyyy-MM-dd HH:mm:ss" bounds, at most `row` (0: all) after lastId. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> records, String start, String end, String lastId, int row) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<Map<String, Object>> out = new ArrayList<>();
        boolean after = lastId.isEmpty();
        for (Map<String, Object> x : records) {
            String t = f.format(new java.util.Date((Long) x.get("time")));
            if (after && t.compareTo(start) >= 0 && (end.isEmpty() || t.compareTo(end) <= 0) && (row <= 0 || out.size() < row)) {
                out.add(x);
            }
            after |= x.get("id").equals(lastId);
        }
        return out;
    }
}
