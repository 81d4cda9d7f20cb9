// A stand-in for the app's backend: home and discovery (room lists by type, room and user search,
// the square's suggested and recent dating rooms, online users, follow lists and followed users'
// rooms, the love bell switch, answers to room invitations). Answers come from the stand-in state.
package standin.handlers;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import standin.StandInServer;
import standin.State;

public class HomeHandlers {

    /** Rows of one list page; list requests give the offset of the first row. */
    static final int PAGE = 10;
    /** The room type of blind-date (dating) rooms. */
    static final int DATING_ROOM = 6;

    public static void register(StandInServer s) {
        s.on(ProtoCmd.CenterCmdgetFunRoomList, ProtoCmd.RoomResultRoomList, (m, srv) -> {
            CenterProto.CenterRoomRequest r = (CenterProto.CenterRoomRequest) m;
            // Type 0 is the recommended list (every room), -2 the newcomers (newest rooms first).
            List<State.Room> list = rooms(srv.state, r.getType() == 0 || r.getType() == -2 ? -1 : r.getType(), null);
            if (r.getType() == -2) java.util.Collections.reverse(list);
            return roomPage(srv.state, list, r.getIndex());
        });
        s.on(ProtoCmd.CenterCmdsearchFunRoom, ProtoCmd.CommonResultSearchRoomList, (m, srv) -> {
            CenterProto.SearchRequest r = (CenterProto.SearchRequest) m;
            return roomPage(srv.state, rooms(srv.state, -1, r.getKeyword()), r.getIndex());
        });
        s.on(ProtoCmd.CenterCmdgetRoomRankList, ProtoCmd.RoomResultRoomList, (m, srv) -> {
            CenterProto.TopListRequest r = (CenterProto.TopListRequest) m;
            List<State.Room> dating = rooms(srv.state, DATING_ROOM, null);
            if (r.getGetTopOne() && dating.size() > 1) dating = dating.subList(0, 1);
            // Here roomType tells how the user relates: 1 followed, 2 may interest the user.
            Set<String> followed = srv.state.setOf(srv.state.follows, r.getUserId());
            RoomProto2.DatingDynamicResponse.Builder out = roomPage(srv.state, dating, r.getIndex()).toBuilder();
            for (RoomProto2.DatingUser.Builder u : out.getListBuilderList()) {
                u.setRoomType(followed.contains(u.getBase().getUserId()) ? 1 : 2);
            }
            return out.build();
        });
        s.on(ProtoCmd.CenterCmdgetRecommendVideoRoom, ProtoCmd.RoomResultRecommendVideoRoom, (m, srv) -> {
            String me = ((CenterProto.SquareTabRequest) m).getUserId();
            for (State.Room room : rooms(srv.state, DATING_ROOM, null)) {
                if (!me.equals(room.ownerId)) {
                    return RoomProto2.SuggestInfo.newBuilder().setRoomId(room.id)
                            .setBase(userInfo2(srv.state.user(room.ownerId))).build();
                }
            }
            return null;
        });
        s.on(ProtoCmd.MyCmdgetUserList, ProtoCmd.CommonResultSearchData, (m, srv) -> {
            ActionProto.SearchRequest r = (ActionProto.SearchRequest) m;
            UserProto.RoomSearchResult.Builder out = UserProto.RoomSearchResult.newBuilder();
            List<State.User> found = new ArrayList<>();
            for (State.User u : srv.state.users.values()) {
                if (!u.id.equals(srv.state.signedInUserId) && (u.id.equals(r.getKeyword())
                        || u.nickName != null && u.nickName.contains(r.getKeyword()))) found.add(u);
            }
            found.sort(Comparator.comparing(u -> u.id));
            // Rows start..end, counted from 1.
            int end = r.getEnd() > 0 ? r.getEnd() : Integer.MAX_VALUE;
            for (int i = Math.max(r.getStart(), 1) - 1; i < found.size() && i < end; i++) {
                out.addList(searchUser(srv.state, found.get(i)));
            }
            return out.build();
        });
        s.on(ProtoCmd.DataCmdgetOnlineUserInfoList, ProtoCmd.UserResultOnlineUserList, (m, srv) -> {
            ActionProto.OnlineUsersRequest r = (ActionProto.OnlineUsersRequest) m;
            List<State.User> online = new ArrayList<>();
            for (State.User u : srv.state.users.values()) {
                long login = loginTime(u);
                if (u.id.equals(srv.state.signedInUserId) || u.id.equals(r.getOverLookUserId())) continue;
                if (r.getSex() != 0 && u.sex != r.getSex()) continue;
                if (r.getLoginTime() > 0 && login >= r.getLoginTime()) continue;
                online.add(u);
            }
            online.sort((a, b) -> Long.compare(loginTime(b), loginTime(a)));
            UserProto.OnlineUsersResponse.Builder out = UserProto.OnlineUsersResponse.newBuilder();
            for (int i = 0; i < online.size() && i < (r.getRows() > 0 ? r.getRows() : PAGE); i++) {
                out.addList(searchUser(srv.state, online.get(i)));
            }
            return out.build();
        });
        s.on(ProtoCmd.MyCmdgetFriendList2, ProtoCmd.UserResultFriendList, (m, srv) -> {
            State.User me = srv.state.signedIn();
            if (me == null) return srv.error(3, "not signed in");
            List<String> ids = new ArrayList<>(srv.state.setOf(srv.state.follows, me.id));
            int type = ((FollowProto.FollowListRequest) m).getType();
            // Type 2: the users who follow me.
            if (type == 2) {
                ids.clear();
                srv.state.follows.forEach((id, followed) -> {
                    if (followed.contains(me.id)) ids.add(id);
                });
            }
            // Type 3 (MyCmd.getFriendList for the friend list) keeps the follows who follow back.
            if (type == 3) ids.removeIf(id -> !srv.state.setOf(srv.state.follows, id).contains(me.id));
            return UserProto.UserIdListResponse.newBuilder().addAllUserIds(ids).build();
        });
        s.on(ProtoCmd.MyCmdgetUserInfoList, ProtoCmd.UserResultUserInfoList, (m, srv) -> {
            UserProto.AnchorInfoEntity.Builder out = UserProto.AnchorInfoEntity.newBuilder();
            for (String id : ((FollowProto.FriendQueryProto) m).getUserIdsList()) {
                if (srv.state.users.containsKey(id)) out.addList(userInfo3(srv.state, srv.state.users.get(id)));
            }
            return out.build();
        });
        s.on(ProtoCmd.RoomCmdgetLivePushInfo, ProtoCmd.RoomResultLivePushInfo, (m, srv) -> {
            State.User me = srv.state.signedIn();
            RoomProto2.RoomMessageItem.Builder out = RoomProto2.RoomMessageItem.newBuilder();
            if (me == null) return out.build();
            for (String id : srv.state.setOf(srv.state.follows, me.id)) {
                if (roomOf(srv.state, id) != null) out.addUserIds(id);
            }
            return out.build();
        });
        s.on(ProtoCmd.DataCmdactionData2, null, (m, srv) -> {
            int action = ((ActionProto.ActionRequest) m).getAction();
            State.User me = srv.state.signedIn();
            // 3 turns the love bell on, 4 turns it off.
            if (me != null && (action == 3 || action == 4)) me.extra.put("loveBell", action == 3);
            return null;
        });
    }

    /** An answer to an invitation into a room (RoomCmd.responseInvite, served in VideoRoomHandlers). */
    static com.google.protobuf.Message inviteAnswer(String inviter, String roomId, boolean accepted, StandInServer srv) {
        srv.state.list("roomInviteAnswers").add(State.record("inviter", inviter,
                "roomId", roomId, "accepted", accepted, "userId", srv.state.signedInUserId));
        return null;
    }

    /** Rooms of a type (-1: any) whose name or id holds the keyword (null: any), by id. */
    static List<State.Room> rooms(State st, int type, String keyword) {
        List<State.Room> out = new ArrayList<>();
        for (State.Room r : st.rooms.values()) {
            if (type != -1 && r.type != type) continue;
            if (keyword != null && !(r.id.equals(keyword) || r.name != null && r.name.contains(keyword))) continue;
            out.add(r);
        }
        out.sort(Comparator.comparing(r -> r.id));
        return out;
    }

    static RoomProto2.DatingDynamicResponse roomPage(State st, List<State.Room> rooms, int offset) {
        RoomProto2.DatingDynamicResponse.Builder out = RoomProto2.DatingDynamicResponse.newBuilder();
        for (int i = offset; i < rooms.size() && i < offset + PAGE; i++) {
            State.Room r = rooms.get(i);
            RoomProto2.DatingUser.Builder b = RoomProto2.DatingUser.newBuilder().setRoomId(r.id).setRoomType(r.type)
                    .setOnlineNum(r.members.size()).setPassword(r.password != null && !r.password.isEmpty());
            if (r.name != null) b.setRoomName(r.name);
            if (r.ownerId != null) b.setBase(userInfo2(st.user(r.ownerId)));
            out.addList(b);
        }
        return out.build();
    }

    /** The room the user is in or owns, or null. */
    static State.Room roomOf(State st, String userId) {
        String in = st.roomOf.get(userId);
        if (in != null && st.rooms.containsKey(in)) return st.rooms.get(in);
        for (State.Room r : st.rooms.values()) {
            if (userId.equals(r.ownerId)) return r;
        }
        return null;
    }

    static long loginTime(State.User u) {
        Object t = u.extra.get("loginTime");
        return t instanceof Number ? ((Number) t).longValue() : 0L;
    }

    static UserProto.UserInfo2 userInfo2(State.User u) {
        UserProto.UserInfo2.Builder b = UserProto.UserInfo2.newBuilder().setUserId(u.id).setSex(u.sex);
        if (u.nickName != null) b.setNickName(u.nickName);
        if (u.position != null) b.setPosition(u.position);
        if (u.slogan != null) b.setSlogan(u.slogan);
        return b.build();
    }

    static UserProto.SearchUserInfo searchUser(State st, State.User u) {
        UserProto.SearchUserInfo.Builder b = UserProto.SearchUserInfo.newBuilder().setBase(userInfo2(u))
                .setLoginTime(loginTime(u)).setOnlineType(1);
        State.Room room = roomOf(st, u.id);
        if (room != null) b.setRoomId(room.id).setRoomType(room.type).setRoomStatus(1);
        return b.build();
    }

    static UserProto.UserInfo3 userInfo3(State st, State.User u) {
        UserProto.UserInfo3.Builder b = UserProto.UserInfo3.newBuilder().setUserId(u.id).setSex(u.sex);
        if (u.nickName != null) b.setNickName(u.nickName);
        b.setFriends((int) st.follows.values().stream().filter(f -> f.contains(u.id)).count())
                .setMyLoves(st.setOf(st.follows, u.id).size());
        // as CoreHandlers: 1 both follow, 2 the viewer follows, 3 neither, 4 the user follows the viewer
        if (st.signedInUserId != null && !st.signedInUserId.equals(u.id)) {
            boolean follows = st.setOf(st.follows, st.signedInUserId).contains(u.id);
            boolean followed = st.setOf(st.follows, u.id).contains(st.signedInUserId);
            b.setFriendStatus(follows ? (followed ? 1 : 2) : (followed ? 4 : 3));
        }
        State.Room room = roomOf(st, u.id);
        if (room != null) {
            b.setRoomId(room.id).setRoomType(room.type).setRoomStatus(1);
            if (room.name != null) b.setRoomName(room.name);
        }
        return b.build();
    }
}
