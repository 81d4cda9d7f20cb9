// A stand-in for the app's backend: chat groups (create,
// members, info, rename, enter, leave), stranger checks, gifts in a private chat, reports, who viewed me,
// make-friend records and interaction notifications, all kept in the stand-in's state.
package standin.handlers;

import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.InteractiveReqProto;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class ChatHandlers {

    public static void register(StandInServer s) {
        // A gift in a private chat is charged as a room gift is.
        s.on(ProtoCmd.BagCmdsendImGift, null, (m, srv) -> {
            GiftProto.GiftSendRequest r = (GiftProto.GiftSendRequest) m;
            return RoomPanelHandlers.sendGift(GiftProto.SendGiftRequest.newBuilder().setRoomId(r.getRoomId())
                    .setGiftId(r.getGiftId()).setGiftNum(r.getGiftNum()).setGroupNum(r.getGroupNum())
                    .addAllUserId(r.getUserIdList()).addAllAllUserId(r.getAllUserIdList()).build(), srv);
        });
        s.on(ProtoCmd.MyCmdaddStrangerMsg2, ProtoCmd.UserResultStrangerMsg, (m, srv) -> {
            String me = srv.state.signedInUserId;
            String to = ((FollowProto.StrangerQueryRequest) m).getStrangerId();
            return UserProto.StrangerCheckData.newBuilder().setStrangerCount(friends(srv.state, me, to) ? -1 : 0)
                    .setCanSendMsg(!srv.state.setOf(srv.state.blacklist, to).contains(me)).build();
        });
        // Stranger info for conversation rows: count -1 marks a friend (mutual follow), else a stranger.
        s.on(ProtoCmd.MyCmdgetStrangerCount, ProtoCmd.UserResultStrangerInfo, (m, srv) -> {
            FollowProto.StrangerQueryProto r = (FollowProto.StrangerQueryProto) m;
            UserProto.StrangerListResult.Builder b = UserProto.StrangerListResult.newBuilder();
            List<String> ids = new ArrayList<>(r.getStrangerIdList());
            ids.addAll(r.getAllStrangerIdList());
            for (String id : ids) {
                b.addBase(UserProto.StrangerBase.newBuilder().setUserId(id).setNickName(name(srv.state, id))
                        .setCount(friends(srv.state, srv.state.signedInUserId, id) ? -1 : 0));
            }
            return b.build();
        });
        s.on(ProtoCmd.MyCmdreportUser, null, (m, srv) -> {
            FollowProto.IllegalReportRequest r = (FollowProto.IllegalReportRequest) m;
            srv.state.list("reports").add(State.record("by", srv.state.signedInUserId, "target", r.getIllegalId(),
                    "reason", r.getReason(), "entrance", r.getEntrance()));
            return null;
        });
        // Visits: {to, from, time, seen}; the list read marks them seen, the summary counts the unseen.
        s.on(ProtoCmd.MyCmdgetNewLookMeNum, ProtoCmd.UserResultNewLookMe, (m, srv) -> {
            List<Map<String, Object>> visits = mine(srv.state, "visits", "to");
            int unseen = 0;
            for (Map<String, Object> v : visits) if (v.get("seen") == null) unseen++;
            UserProto.ProfileResponse.Builder b = UserProto.ProfileResponse.newBuilder().setNewLookNum(unseen);
            if (!visits.isEmpty()) {
                Map<String, Object> last = visits.get(visits.size() - 1);
                b.setLastLookName(name(srv.state, (String) last.get("from"))).setLogTime((Long) last.get("time"));
            }
            return b.build();
        });
        s.on(ProtoCmd.MyCmdgetLookMeList, ProtoCmd.UserResultLookMeList, (m, srv) -> {
            FollowProto.SeenRequest r = (FollowProto.SeenRequest) m;
            List<Map<String, Object>> visits = mine(srv.state, "visits", "to");
            Collections.reverse(visits);
            UserProto.SeenListResult.Builder b = UserProto.SeenListResult.newBuilder().setLookNum(visits.size());
            for (int i = (r.getStart() - 1) * r.getEnd(); i >= 0 && i < visits.size() && i < r.getStart() * r.getEnd(); i++) {
                Map<String, Object> v = visits.get(i);
                v.put("seen", true);
                b.addLookMeInfo(UserProto.SeenItem.newBuilder().setBase(userInfo2(srv.state, (String) v.get("from")))
                        .setLogTime((Long) v.get("time")));
            }
            return b.build();
        });
        s.on(ProtoCmd.MyCmddelLookMeRecord, null, (m, srv) -> {
            String from = ((FollowProto.DeleteSeenRequest) m).getDelUserId();
            String me = srv.state.signedInUserId;
            srv.state.list("visits").removeIf(v -> me.equals(v.get("to")) && (from.isEmpty() || from.equals(v.get("from"))));
            return null;
        });
        s.on(ProtoCmd.MyCmdgetVideoDateLogList, ProtoCmd.UserResultVideoDateLogList, (m, srv) -> {
            FollowProto.MakeFriendRecordRequest r = (FollowProto.MakeFriendRecordRequest) m;
            UserProto.LogInfoResponse.Builder b = UserProto.LogInfoResponse.newBuilder();
            boolean started = r.getLastId().isEmpty();
            // Newest first (MyCmd.getVideoDateLogList; the conversation list reads its first row).
            List<Map<String, Object>> recs = mine(srv.state, "makeFriendRecords", "userId");
            Collections.reverse(recs);
            for (Map<String, Object> rec : recs) {
                if (started && b.getLogInfoCount() < r.getRow()) {
                    b.addLogInfo(UserProto.LogInfo.newBuilder().setId((String) rec.get("id"))
                            .setAnchorInfo(userInfo2(srv.state, (String) rec.get("anchorId")))
                            .setDateUserInfo(userInfo2(srv.state, (String) rec.get("dateUserId")))
                            .setLogTime((String) rec.get("time")));
                }
                started |= rec.get("id").equals(r.getLastId());
            }
            return b.build();
        });
        s.on(ProtoCmd.MyCmddelAllVideoDateLog, null, (m, srv) -> {
            String uid = ((FollowProto.UserTargetRequest) m).getUserId();
            srv.state.list("makeFriendRecords").removeIf(rec -> uid.equals(rec.get("userId")));
            return null;
        });
        registerGroups(s);
        registerNotifications(s);
    }

    private static void registerGroups(StandInServer s) {
        s.on(ProtoCmd.GroupCmdcreate, ProtoCmd.GroupResultGroup, (m, srv) -> {
            GroupProto.CreateGroupRequest r = (GroupProto.CreateGroupRequest) m;
            Map<String, Object> g = State.record("id", "G" + srv.state.newId(), "name", r.getGroupName(),
                    "owner", srv.state.signedInUserId, "notice", "", "members", new ArrayList<String>());
            members(g).add(srv.state.signedInUserId);
            srv.state.list("groups").add(g);
            return join(g, r.getMembersList());
        });
        s.on(ProtoCmd.GroupCmdinviteEnter, ProtoCmd.GroupResultInviteResult, (m, srv) -> {
            GroupProto.AddMembersRequest r = (GroupProto.AddMembersRequest) m;
            Map<String, Object> g = group(srv.state, r.getGroupId());
            return g == null ? srv.error(2, "no such group") : join(g, r.getMembersList());
        });
        // GroupCmd.enter (from an invitation card): the user joins the group.
        s.on(ProtoCmd.GroupCmdenter, null, (m, srv) -> {
            Map<String, Object> g = group(srv.state, ((GroupProto.DismissGroupRequest) m).getGroupId());
            if (g == null) return srv.error(2, "no such group");
            if (!members(g).contains(srv.state.signedInUserId)) members(g).add(srv.state.signedInUserId);
            return null;
        });
        s.on(ProtoCmd.GroupCmdgetGroup, ProtoCmd.GroupResultGroupInfo, (m, srv) -> {
            Map<String, Object> g = group(srv.state, ((GroupProto.GroupInfoRequest) m).getGroupId());
            return g == null ? srv.error(2, "no such group") : info(g).toBuilder().setJobId(job(g, srv.state.signedInUserId)).build();
        });
        s.on(ProtoCmd.GroupCmdgetGroupInfos, ProtoCmd.GroupResultGroups, (m, srv) -> {
            GroupProto2.RoomInfo.Builder b = GroupProto2.RoomInfo.newBuilder();
            for (String id : ((GroupProto.GroupInfosRequest) m).getGroupIdsList()) {
                Map<String, Object> g = group(srv.state, id);
                if (g != null) b.addInfos(info(g));
            }
            return b.build();
        });
        s.on(ProtoCmd.GroupCmdgetMembers2, ProtoCmd.GroupResultGroupMembers, (m, srv) -> {
            Map<String, Object> g = group(srv.state, ((GroupProto.GroupMembersRequest) m).getGroupId());
            GroupProto2.GroupMembersResponse.Builder b = GroupProto2.GroupMembersResponse.newBuilder();
            if (g != null) {
                for (String id : members(g)) b.addMembers(GroupProto2.GroupMemberItem.newBuilder().setInfo(userInfo2(srv.state, id)));
            }
            return b.build();
        });
        s.on(ProtoCmd.GroupCmdmodifyInfo5, null, (m, srv) -> {
            GroupProto.UpdateGroupNameRequest r = (GroupProto.UpdateGroupNameRequest) m;
            Map<String, Object> g = group(srv.state, r.getGroupId());
            if (g == null) return srv.error(2, "no such group");
            g.put("name", r.getGroupName());
            return null;
        });
        // GroupCmd.leave: the user leaves; when the owner leaves, the group ends.
        s.on(ProtoCmd.GroupCmdleave, null, (m, srv) -> {
            Map<String, Object> g = group(srv.state, ((GroupProto.ExitGroupRequest) m).getGroupId());
            if (g == null) return srv.error(2, "no such group");
            members(g).remove(srv.state.signedInUserId);
            if (srv.state.signedInUserId.equals(g.get("owner"))) srv.state.list("groups").remove(g);
            return null;
        });
        s.on(ProtoCmd.GroupCmdgetMembers, ProtoCmd.CommonResultBoolResult, (m, srv) -> {
            Map<String, Object> g = group(srv.state, ((GroupProto.GroupIdRequest) m).getGroupId());
            return ApiResponses.UserListData.newBuilder().setData(g == null ? 0 : members(g).size()).build();
        });
    }

    // Notifications: {id, to, from, sourceType (1 comment, 2 reply, 3 moment liked, 4 comment liked),
    // word (the moment's text), comment, momentId, time}.
    private static void registerNotifications(StandInServer s) {
        s.on(ProtoCmd.NotificationCmdlistNotification2, ProtoCmd.NotificationResultNotificationVOs, (m, srv) -> {
            InteractiveReqProto.NotificationPageRequest r = (InteractiveReqProto.NotificationPageRequest) m;
            InteractiveRespProto.NotificationPage.Builder b = InteractiveRespProto.NotificationPage.newBuilder();
            boolean started = r.getLastId().isEmpty();
            for (Map<String, Object> n : notifications(srv.state, r.getType())) {
                if (started && b.getNoteVOCount() < r.getSize()) {
                    b.addNoteVO(InteractiveRespProto.NotificationItem.newBuilder().setId((String) n.get("id"))
                            .setNoteUserInfo(userInfo2(srv.state, (String) n.get("from"))).setWord((String) n.get("word"))
                            .setSourceType((Integer) n.get("sourceType")).setAuxiliaryWord(String.valueOf(n.getOrDefault("comment", "")))
                            .setSourceId((String) n.get("momentId")).setCreateTime(String.valueOf(n.get("time"))));
                }
                started |= n.get("id").equals(r.getLastId());
            }
            return b.build();
        });
        s.on(ProtoCmd.NotificationCmdviewNotification2, null, (m, srv) -> {
            String id = ((InteractiveReqProto.ReadNotificationRequest) m).getId();
            for (Map<String, Object> n : srv.state.list("notifications")) {
                if (id.equals(n.get("id"))) n.put("read", true);
            }
            return null;
        });
        s.on(ProtoCmd.NotificationCmddelNotification3, null, (m, srv) -> {
            List<String> ids = ((InteractiveReqProto.DeleteNotificationRequest) m).getIdList();
            srv.state.list("notifications").removeIf(n -> ids.contains(n.get("id")));
            return null;
        });
        s.on(ProtoCmd.NotificationCmdcleanNotification, null, (m, srv) -> {
            srv.state.list("notifications").removeAll(notifications(srv.state, ((InteractiveReqProto.ClearNotificationRequest) m).getType()));
            return null;
        });
    }

    /** Records of the named list whose key field is the signed-in user, oldest first. */
    private static List<Map<String, Object>> mine(State st, String list, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : st.list(list)) {
            if (String.valueOf(st.signedInUserId).equals(rec.get(key))) out.add(rec);
        }
        return out;
    }

    private static List<Map<String, Object>> notifications(State st, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : mine(st, "notifications", "to")) {
            // Page type 1 holds comments and replies (sourceType 1, 2), any other type the likes (3, 4).
            if ((type == 1) == ((Integer) n.get("sourceType") <= 2)) out.add(n);
        }
        return out;
    }

    private static boolean friends(State st, String a, String b) {
        return st.setOf(st.follows, a).contains(b) && st.setOf(st.follows, b).contains(a);
    }

    private static String name(State st, String id) {
        String n = st.user(id).nickName;
        return n == null ? "" : n;
    }

    private static UserProto.UserInfo2 userInfo2(State st, String id) {
        State.User u = st.user(id);
        return UserProto.UserInfo2.newBuilder().setUserId(id).setNickName(name(st, id)).setSex(u.sex)
                .setPosition(u.position == null ? "" : u.position).build();
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> g) {
        return (List<String>) g.get("members");
    }

    private static Map<String, Object> group(State st, String id) {
        for (Map<String, Object> g : st.list("groups")) {
            if (g.get("id").equals(id)) return g;
        }
        return null;
    }

    /** Adds the users (no approval needed here) and answers who entered. */
    private static GroupProto2.GroupCreateResponse join(Map<String, Object> g, List<String> users) {
        GroupProto2.GroupCreateResponse.Builder b = GroupProto2.GroupCreateResponse.newBuilder().setGroupId((String) g.get("id"));
        for (String id : users) {
            if (!members(g).contains(id)) {
                members(g).add(id);
                b.addEnters(id);
            }
        }
        return b.build();
    }

    /** The user's place in the group: 1 the owner, 3 a member, 4 not in it. */
    private static int job(Map<String, Object> g, String uid) {
        return uid.equals(g.get("owner")) ? 1 : members(g).contains(uid) ? 3 : 4;
    }

    private static GroupProto2.GroupInfo info(Map<String, Object> g) {
        return GroupProto2.GroupInfo.newBuilder().setGroupId((String) g.get("id")).setGroupName((String) g.get("name"))
                .setOwner((String) g.get("owner")).setNotice((String) g.get("notice"))
                .setMemberCount(members(g).size()).setLogoTime(1).build();
    }
}
