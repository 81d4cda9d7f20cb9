// A stand-in for the app's backend: the live room's panels (gifts sent in a room and paid in diamonds, the room
// ranking built from them, the guard lists and the music library).
package standin.handlers;

import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.GuardianReqProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.ResourceResultProto;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomPanelHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.BagCmdsendGifts, null, (m, srv) -> sendGift((GiftProto.SendGiftRequest) m, srv));
        s.on(ProtoCmd.CenterCmdgetRankList, ProtoCmd.RankResultRankList, (m, srv) -> ranking((CenterProto.RankRequest) m, srv));
        s.on(ProtoCmd.GuardianCmdgetGuardians, ProtoCmd.GuardianResultGuardians, (m, srv) -> guards((GuardianReqProto.GuardListRequest) m, srv));
        s.on(ProtoCmd.GuardianCmdmyGuardianInfo, ProtoCmd.GuardianResultGuardianInfo, (m, srv) -> guardInfo(((GuardianReqProto.GuardInfoRequest) m).getTargetId(), srv));
        s.on(ProtoCmd.GuardianCmdmyGuardInfo, ProtoCmd.GuardianResultMyGuardInfo, (m, srv) -> guardDetail(((GuardianReqProto.GuardDetailRequest) m).getTargetId(), srv));
        s.on(ProtoCmd.CenterCmdgetMusicList, ProtoCmd.ResourceResultMusics, (m, srv) -> musics((CenterProto.MusicListRequest) m, srv));
    }

    /**
     * Charges the sender the gift's price (table CS_GiftList) per gift and receiver from the
     * diamonds, records one entry per receiver in "gifts": room, sender, receiver, gift, count,
     * then tells the sender the new balance (attribute 103) and the room the gift.
     */
    static com.google.protobuf.Message sendGift(GiftProto.SendGiftRequest r, StandInServer srv) {
        State.User sender = srv.state.signedIn();
        if (sender == null) {
            return srv.error(3, "not signed in");
        }
        List<String> receivers = r.getUserIdCount() > 0 ? r.getUserIdList() : r.getAllUserIdList();
        int count = Math.max(1, r.getGiftNum()) * Math.max(1, r.getGroupNum());
        long cost = (long) price(r.getGiftId()) * count * receivers.size();
        long balance = ((Number) sender.extra.getOrDefault(WalletHandlers.DIAMONDS, 0L)).longValue();
        if (cost > balance) {
            return srv.error(2, "余额不足");
        }
        sender.extra.put(WalletHandlers.DIAMONDS, balance - cost);
        AnchorProto2.GiftSendMessage.Builder msg = AnchorProto2.GiftSendMessage.newBuilder().setRoomId(r.getRoomId())
                .setGiftId(r.getGiftId()).setGiftNum(Math.max(1, r.getGiftNum())).setGroupNum(Math.max(1, r.getGroupNum()))
                .setFromUserBase(UserProto.UserInfo2.newBuilder().setUserId(sender.id).setNickName(sender.nickName == null ? "" : sender.nickName))
                .setRoomAll(r.getUserIdCount() == 0);
        for (String to : receivers) {
            srv.state.list("gifts").add(State.record("roomId", r.getRoomId(), "from", sender.id,
                    "to", to, "giftId", r.getGiftId(), "count", count, "time", System.currentTimeMillis()));
            State.User receiver = srv.state.user(to);
            msg.addReceiverInfos(AnchorProto2.ReceiverInfo.newBuilder().setToUserId(to)
                    .setToNickName(receiver.nickName == null ? "" : receiver.nickName));
        }
        long contribute = 0;
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("gifts"))) {
            contribute += r.getRoomId().equals(g.get("roomId")) ? ((Number) g.get("count")).longValue() : 0;
        }
        State.Room room = srv.state.rooms.get(r.getRoomId());
        srv.push(UserProto.AttributeUpdateMessage.newBuilder().addAttrIds(103).addAttrValues((int) (balance - cost)).build());
        srv.push(msg.setContribute(contribute).setRoomName(room == null || room.name == null ? "" : room.name).build());
        return null;
    }

    /** A gift's price in diamonds from the static table CS_GiftList; 0 when it is not listed. */
    private static int price(String giftId) {
        com.google.gson.JsonObject t = StandInServer.table("CS_GiftList");
        com.google.gson.JsonArray keys = t.getAsJsonArray("keys");
        int id = -1;
        int price = -1;
        for (int i = 0; i < keys.size(); i++) {
            id = "giftid".equals(keys.get(i).getAsString()) ? i : id;
            price = "price".equals(keys.get(i).getAsString()) ? i : price;
        }
        for (com.google.gson.JsonElement row : t.getAsJsonArray("values")) {
            if (giftId.equals(row.getAsJsonArray().get(id).getAsString())) {
                return row.getAsJsonArray().get(price).getAsInt();
            }
        }
        return 0;
    }

    /**
     * Gift counts in the room (all rooms if none is given) ranked per user: rankType 21-23 rank
     * receivers (charm), others senders (contribution); 21/24 cover a day, 22/25 a week, 23/26 a
     * month. The platform boards (rankType 1-13, rows start..end counted from 1) rank receivers
     * for 1-3 (charm) and 11-13 (popularity), senders for 4-6 (wealth); day, week and month in turn.
     */
    private static com.google.protobuf.Message ranking(CenterProto.RankRequest r, StandInServer srv) {
        int type = r.getRankType();
        boolean platform = type < 21;
        String key = platform ? (type >= 4 && type <= 6 ? "from" : "to") : type <= 23 ? "to" : "from";
        int period = platform ? (type > 10 ? type - 11 : type - 1) % 3 : (type - 21) % 3;
        int days = period == 0 ? 1 : period == 1 ? 7 : 30;
        long since = System.currentTimeMillis() - days * 86400000L;
        Map<String, Long> scores = new HashMap<>();
        long total = 0;
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("gifts"))) {
            if ((r.getRoomId().isEmpty() || r.getRoomId().equals(g.get("roomId"))) && (Long) g.get("time") >= since) {
                long c = ((Number) g.get("count")).longValue();
                scores.merge((String) g.get(key), c, Long::sum);
                total += c;
            }
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        RankResultProto.RankingResponse.Builder b = RankResultProto.RankingResponse.newBuilder()
                .setTotalScore(total).setMyScore(scores.getOrDefault(r.getUserId(), 0L));
        int end = r.getEnd() > 0 ? Math.min(r.getEnd(), sorted.size()) : sorted.size();
        for (int i = Math.max(0, platform ? r.getStart() - 1 : r.getStart()); i < end; i++) {
            b.addList(RankResultProto.RankingItem.newBuilder().setUserId(sorted.get(i).getKey())
                    .setRank(i + 1).setRankScore(sorted.get(i).getValue()));
        }
        return b.build();
    }

    /** The guards of a user kept in "guards" (targetId, userId, level, intimacy). */
    private static List<Map<String, Object>> guardsOf(String targetId, StandInServer srv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("guards"))) {
            if (targetId.equals(g.get("targetId"))) {
                out.add(g);
            }
        }
        out.sort((a, b) -> Long.compare(((Number) b.get("intimacy")).longValue(), ((Number) a.get("intimacy")).longValue()));
        return out;
    }

    private static GuardProto.GuardMember member(Map<String, Object> g, StandInServer srv) {
        State.User u = srv.state.user((String) g.get("userId"));
        return GuardProto.GuardMember.newBuilder()
                .setBase(UserProto.UserInfo2.newBuilder().setUserId(u.id)
                        .setNickName(u.nickName == null ? "" : u.nickName).setSex(u.sex))
                .setLevel(((Number) g.get("level")).intValue())
                .setIntimacy(((Number) g.get("intimacy")).longValue()).build();
    }

    private static com.google.protobuf.Message guards(GuardianReqProto.GuardListRequest r, StandInServer srv) {
        List<Map<String, Object>> all = guardsOf(r.getTargetId(), srv);
        GuardProto.GuardListResponse.Builder b = GuardProto.GuardListResponse.newBuilder().setMemberCount(all.size())
                .setGuardianName(String.valueOf(srv.state.user(r.getTargetId()).extra.getOrDefault(RankHandlers.GUARDIAN_NAME, "")));
        for (int i = Math.max(0, r.getStart()); i < Math.min(r.getEnd(), all.size()); i++) {
            b.addList(member(all.get(i), srv));
        }
        return b.build();
    }

    private static Map<String, Object> myGuard(String targetId, StandInServer srv) {
        State.User me = srv.state.signedIn();
        for (Map<String, Object> g : guardsOf(targetId, srv)) {
            if (me != null && me.id.equals(g.get("userId"))) {
                return g;
            }
        }
        return null;
    }

    private static com.google.protobuf.Message guardInfo(String targetId, StandInServer srv) {
        Map<String, Object> mine = myGuard(targetId, srv);
        return GuardProto.GuardInfo.newBuilder().setTargetId(targetId).setIsGuardian(mine != null)
                .setLevel(mine == null ? 0 : ((Number) mine.get("level")).intValue())
                .setMemberCount(guardsOf(targetId, srv).size()).build();
    }

    private static com.google.protobuf.Message guardDetail(String targetId, StandInServer srv) {
        Map<String, Object> mine = myGuard(targetId, srv);
        GuardProto.GuardDetailResponse.Builder b = GuardProto.GuardDetailResponse.newBuilder()
                .setTargetId(targetId).setIsGuardian(mine != null);
        if (mine != null) {
            b.setInfo(member(mine, srv));
        }
        return b.build();
    }

    /** Pages of the "musics" list (id, name) whose name holds the key, after lastId. */
    private static com.google.protobuf.Message musics(CenterProto.MusicListRequest r, StandInServer srv) {
        ResourceResultProto.MusicListResponse.Builder b = ResourceResultProto.MusicListResponse.newBuilder();
        boolean after = r.getLastId().isEmpty();
        int row = r.getRow() > 0 ? r.getRow() : 20;
        for (Map<String, Object> music : new ArrayList<>(srv.state.list("musics"))) {
            String id = String.valueOf(music.get("id"));
            if (!after) {
                after = id.equals(r.getLastId());
                continue;
            }
            if (String.valueOf(music.get("name")).contains(r.getKey()) && b.getListCount() < row) {
                b.addList(ResourceResultProto.MusicInfo.newBuilder().setId(id));
            }
        }
        return b.build();
    }
}
