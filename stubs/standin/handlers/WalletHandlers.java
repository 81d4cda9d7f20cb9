// A stand-in for the app's backend, wallet area: the wallet, red packets (balance, invite code,
// withdraw, records), teen mode, feedback and guilds. Answers come from what the client sent.
package standin.handlers;

import com.belrevel.surelive.AdviseCmdProto;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RedEnvelopeProto;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class WalletHandlers {

    /** Keys in State.User.extra. */
    public static final String RED_BALANCE = "redPacketBalance";
    public static final String DIAMONDS = "diamonds";
    public static final String TEEN_PASSWORD = "teenPassword";
    public static final String INVITER = "inviter";
    public static final String FAMILY = "familyId";
    public static final String INVISIBLE = "invisible";

    public static void register(StandInServer s) {
        s.on(ProtoCmd.BagCmdgetWallet, ProtoCmd.BagResultWallet, (m, srv) -> {
            State.User u = me(srv);
            return u == null ? notSignedIn(srv) : GiftProto2.WalletInfo.newBuilder().setGoldShell(num(u, DIAMONDS)).build();
        });
        // Red packets: the withdrawable balance, whether a code can still be bound, binding it.
        s.on(ProtoCmd.RedEnvelopeCmdgetExpenseMoney, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State.User u = me(srv);
            return u == null ? notSignedIn(srv) : ApiResponses.ApplyRecord.newBuilder().setData((int) num(u, RED_BALANCE)).build();
        });
        s.on(ProtoCmd.RedEnvelopeCmdgetSetting, ProtoCmd.RedEnvelopeResultSetting, (m, srv) -> {
            State.User u = me(srv);
            return u == null ? notSignedIn(srv)
                    : InvitationProtocol.InvitationStatus.newBuilder().setCanInvitationCode(!u.extra.containsKey(INVITER)).build();
        });
        s.on(ProtoCmd.RedEnvelopeCmdaddInvitationCode, null, (m, srv) -> bindInviter((RedEnvelopeProto.InviteRequest) m, srv));
        s.on(ProtoCmd.RedEnvelopeCmddrawings, null, (m, srv) -> withdraw((RedEnvelopeProto.WithdrawRequest) m, srv));
        s.on(ProtoCmd.RedEnvelopeCmdgetExpenseList, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            RedEnvelopeProto.RangeRequest r = (RedEnvelopeProto.RangeRequest) m;
            int total = 0;
            for (Map<String, Object> w : srv.state.list("withdrawals")) {
                if (mine(srv, w) && inRange((String) w.get("date"), r.getStartDate(), r.getEndDate())) {
                    total += (Integer) w.get("money");
                }
            }
            return ApiResponses.ApplyRecord.newBuilder().setData(total).build();
        });
        s.on(ProtoCmd.RedEnvelopeCmdinviteRedEnvelopeList, ProtoCmd.RedEnvelopeResultInviteRedEnvelopeList, (m, srv) -> {
            RedEnvelopeProto.RecordListRequest r = (RedEnvelopeProto.RecordListRequest) m;
            InvitationProtocol.RecordPageResult.Builder b = InvitationProtocol.RecordPageResult.newBuilder();
            boolean after = r.getLastId().isEmpty();
            for (Map<String, Object> w : srv.state.list("withdrawals")) {
                if (!mine(srv, w) || !inRange((String) w.get("date"), r.getStartDate(), r.getEndDate())) {
                    continue;
                }
                if (after && b.getRedEnvelopesCount() < Math.max(r.getRow(), 1)) {
                    b.addRedEnvelopes(InvitationProtocol.RedPacketRecord.newBuilder().setId((String) w.get("id"))
                            .setMoney((Integer) w.get("money")).setCreateTime((Long) w.get("time")).setType(1));
                }
                after |= w.get("id").equals(r.getLastId());
            }
            return b.build();
        });
        s.on(ProtoCmd.MyCmdoptYoungPwd, null, (m, srv) -> teenMode((FollowProto.TeenagerModeRequest) m, srv));
        s.on(ProtoCmd.MyCmdinvisible, null, (m, srv) -> {
            State.User u = me(srv);
            if (u == null) {
                return notSignedIn(srv);
            }
            u.extra.put(INVISIBLE, ((FollowProto.InvisibleRequest) m).getInvisible());
            return null;
        });
        // Real-name status: 2 once certified.
        s.on(ProtoCmd.UserCertificationCmdgetUserCertification, ProtoCmd.UserCertificationResultUserCertification, (m, srv) -> {
            State.User u = me(srv);
            return u == null ? notSignedIn(srv) : AuthStatusEntities.AuthStatusEntity.newBuilder().setStatus(u.authType).build();
        });
        registerFeedback(s);
        registerGuild(s);
    }

    private static State.User me(StandInServer srv) {
        return srv.state.signedIn();
    }

    private static com.google.protobuf.Message notSignedIn(StandInServer srv) {
        return srv.error(3, "not signed in");
    }

    /** A number kept in the user's extra map, 0 when absent (SocialHandlers reads them too). */
    static long num(State.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private static boolean mine(StandInServer srv, Map<String, Object> rec) {
        return rec.get("userId").equals(srv.state.signedInUserId);
    }

    /** Dates are "yyyy-MM-dd..." strings; an empty bound is open. */
    private static boolean inRange(String date, String start, String end) {
        return (start.isEmpty() || date.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || date.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    private static com.google.protobuf.Message bindInviter(RedEnvelopeProto.InviteRequest r, StandInServer srv) {
        State.User u = me(srv);
        if (u == null) {
            return notSignedIn(srv);
        }
        String inviter = r.getInviterUserId();
        if (inviter.isEmpty() || inviter.equals(u.id) || !srv.state.users.containsKey(inviter)) {
            return srv.error(2, "邀请码无效");
        }
        if (u.extra.containsKey(INVITER)) {
            return srv.error(2, "已绑定邀请码");
        }
        u.extra.put(INVITER, inviter);
        return null;
    }

    /** Withdraw the whole red-packet balance; as an expense the account is bound and the balance stays for exchange. The SMS code must match. */
    private static com.google.protobuf.Message withdraw(RedEnvelopeProto.WithdrawRequest r, StandInServer srv) {
        State.User u = me(srv);
        if (u == null) {
            return notSignedIn(srv);
        }
        String code = u.phone == null ? null : srv.state.smsCodes.get(u.phone);
        if (code == null || !code.equals(r.getSmsCode())) {
            return srv.error(CoreHandlers.WRONG_CREDENTIALS, "验证码错误");
        }
        int balance = (int) num(u, RED_BALANCE);
        if (balance <= 0) {
            return srv.error(2, "余额不足");
        }
        if (!r.getIsExpense()) {
            u.extra.put(RED_BALANCE, 0L);
            srv.state.list("withdrawals").add(State.record("id", srv.state.newId(), "userId", u.id, "money", balance,
                    "account", r.getPayeeAccount(), "name", r.getPayeeRealName(), "time", System.currentTimeMillis(),
                    "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        }
        return null;
    }

    private static com.google.protobuf.Message teenMode(FollowProto.TeenagerModeRequest r, StandInServer srv) {
        State.User u = me(srv);
        if (u == null) {
            return notSignedIn(srv);
        }
        if (r.getOpen()) {
            u.extra.put(TEEN_PASSWORD, r.getPassword());
            u.youngType = 1;
        } else if (r.hasMsgCode()) {
            // The password forgotten: the SMS code sent to the bound phone turns the mode off.
            if (u.youngType == 0 || u.phone == null || !r.getMsgCode().equals(srv.state.smsCodes.get(u.phone))) {
                return srv.error(CoreHandlers.WRONG_CREDENTIALS, "验证码错误");
            }
            u.extra.remove(TEEN_PASSWORD);
            u.youngType = 0;
        } else {
            if (u.youngType == 0 || !r.getPassword().equals(u.extra.get(TEEN_PASSWORD))) {
                return srv.error(2, "密码错误");
            }
            u.extra.remove(TEEN_PASSWORD);
            u.youngType = 0;
        }
        return null;
    }

    private static void registerFeedback(StandInServer s) {
        s.on(ProtoCmd.AdviseCmdadvise, ProtoCmd.AdviseResultAdvise, (m, srv) -> {
            AdviseCmdProto.AddAdviseRequest r = (AdviseCmdProto.AddAdviseRequest) m;
            if (me(srv) == null) {
                return notSignedIn(srv);
            }
            srv.state.feedback.add(State.record("id", srv.state.newId(), "userId", srv.state.signedInUserId,
                    "content", r.getContent(), "imgs", String.join(",", r.getImgsList()), "tel", r.getTel(),
                    "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "status", 0));
            return null;
        });
        s.on(ProtoCmd.AdviseCmdadviseList, ProtoCmd.AdviseResultAdviseList, (m, srv) -> {
            AdviseCmdProto.ListAdviseRequest r = (AdviseCmdProto.ListAdviseRequest) m;
            FeedbackProto.FeedbackListResponse.Builder b = FeedbackProto.FeedbackListResponse.newBuilder();
            int i = 0;
            for (Map<String, Object> f : srv.state.feedback) {
                if (mine(srv, f) && i++ >= r.getStart() && b.getListCount() < r.getSize()) {
                    b.addList(FeedbackProto.FeedbackItem.newBuilder().setId((String) f.get("id")).setContent((String) f.get("content"))
                            .setImgs((String) f.get("imgs")).setDate((String) f.get("date")).setStatus((Integer) f.get("status")));
                }
            }
            return b.build();
        });
        s.on(ProtoCmd.AdviseCmdadviseReplyList, ProtoCmd.AdviseResultAdviseReplyList, (m, srv) -> {
            Map<String, Object> f = feedback(srv, ((AdviseCmdProto.ListAdviseReplyRequest) m).getAdviseId());
            FeedbackProto.FeedbackResponse.Builder b = FeedbackProto.FeedbackResponse.newBuilder();
            if (f != null && f.get("reply") != null) {
                b.addList(FeedbackProto.FeedbackReply.newBuilder().setReply((String) f.get("reply")).setDate((String) f.get("date")));
            }
            return b.build();
        });
        s.on(ProtoCmd.AdviseCmdreadAdviseReply, null, (m, srv) -> {
            Map<String, Object> f = feedback(srv, ((AdviseCmdProto.DeleteAdviseRequest) m).getAdviseId());
            if (f == null) {
                return srv.error(2, "no such feedback");
            }
            f.put("status", 0);
            return null;
        });
    }

    private static Map<String, Object> feedback(StandInServer srv, String id) {
        for (Map<String, Object> f : srv.state.feedback) {
            if (f.get("id").equals(id) && mine(srv, f)) {
                return f;
            }
        }
        return null;
    }

    /** Guilds live in the "families" list; applications in state.guildApplications. */
    private static void registerGuild(StandInServer s) {
        s.on(ProtoCmd.LiveRoomCmdgetFamilyList, ProtoCmd.LiveResultFamilyList, (m, srv) -> {
            AnchorProto.FamilyListRequest r = (AnchorProto.FamilyListRequest) m;
            AnchorProto2.FamilyListResponse.Builder b = AnchorProto2.FamilyListResponse.newBuilder();
            List<Map<String, Object>> families = srv.state.list("families");
            int i = 0;
            for (Map<String, Object> f : families) {
                String name = (String) f.get("name");
                if ((r.getKey().isEmpty() || name.contains(r.getKey()) || f.get("id").equals(r.getKey()))
                        && ++i >= r.getStart() && i <= r.getEnd()) {
                    b.addList(family(f));
                }
            }
            return b.build();
        });
        s.on(ProtoCmd.LiveRoomCmdapplyFamily2, null, (m, srv) -> {
            AnchorProto.SignAnchorRequest r = (AnchorProto.SignAnchorRequest) m;
            if (me(srv) == null) {
                return notSignedIn(srv);
            }
            if (familyById(srv, r.getFamilyId()) == null) {
                return srv.error(2, "no such guild");
            }
            srv.state.guildApplications.add(State.record("userId", srv.state.signedInUserId, "familyId", r.getFamilyId(),
                    "qq", r.getQq(), "signYears", r.getSignYears(), "anchorType", r.getAnchorType()));
            return null;
        });
        s.on(ProtoCmd.LiveRoomCmdgetMyFamily, ProtoCmd.LiveResultMyFamilyInfo, (m, srv) -> {
            State.User u = me(srv);
            if (u == null) {
                return notSignedIn(srv);
            }
            Map<String, Object> f = familyById(srv, (String) u.extra.get(FAMILY));
            return f == null ? AnchorProto2.GuildDetail.newBuilder().build()
                    : AnchorProto2.GuildDetail.newBuilder().setFamily(family(f)).build();
        });
        // Contract state: my guild, else 57 while an application waits, else 70 (none yet).
        s.on(ProtoCmd.LiveRoomCmdgetFamilyStatus, ProtoCmd.LiveResultFamilyStatusMsg, (m, srv) -> {
            State.User u = me(srv);
            if (u == null) {
                return notSignedIn(srv);
            }
            if (u.extra.containsKey(FAMILY)) {
                return AnchorProto2.AnchorApplyResult.newBuilder().setFamilyId((String) u.extra.get(FAMILY)).build();
            }
            for (Map<String, Object> a : srv.state.guildApplications) {
                if (u.id.equals(a.get("userId")) && !a.containsKey("leave")) {
                    return srv.error(57, "公会正在审核");
                }
            }
            return srv.error(70, "未签约公会");
        });
        s.on(ProtoCmd.LiveRoomCmdapplyLeaveFamily, null, (m, srv) -> leave(((AnchorProto.FamilyLeaveRequest) m).getFamilyId(), false, srv));
        s.on(ProtoCmd.LiveRoomCmdforcedFamily, null, (m, srv) -> leave(((AnchorProto.ForcedFamily) m).getFamilyId(), true, srv));
    }

    /** An agreed termination is recorded as an application; a forced one ends the membership. */
    private static com.google.protobuf.Message leave(String familyId, boolean forced, StandInServer srv) {
        State.User u = me(srv);
        if (u == null) {
            return notSignedIn(srv);
        }
        if (!familyId.equals(u.extra.get(FAMILY))) {
            return srv.error(2, "not a member");
        }
        if (forced) {
            u.extra.remove(FAMILY);
        } else {
            srv.state.guildApplications.add(State.record("userId", u.id, "familyId", familyId, "leave", true));
        }
        return null;
    }

    private static Map<String, Object> familyById(StandInServer srv, String id) {
        for (Map<String, Object> f : srv.state.list("families")) {
            if (f.get("id").equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static AnchorProto2.FamilyInfo family(Map<String, Object> f) {
        return AnchorProto2.FamilyInfo.newBuilder().setFamilyId((String) f.get("id")).setFamilyName((String) f.get("name"))
                .setCreateId((String) f.get("createId")).setFamilyLogo("").build();
    }
}
