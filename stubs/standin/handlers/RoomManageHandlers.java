// A stand-in for the app's backend: who is in a live room (the online member list, owner first,
// with each member's room job and whether the member holds a seat) and the chat-mute time left.
package standin.handlers;

import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomManageHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.RoomCmdgetOnlineMembers, ProtoCmd.RoomResultMemberList, (m, srv) -> members((RoomProto.MemberListRequest) m, srv));
        s.on(ProtoCmd.RoomCmdgetForbidTime, ProtoCmd.CommonResultLongResult, (m, srv) -> forbidTime((RoomProto.GetForbidTime) m, srv));
    }

    /** The user's job in the room: 2 the owner, 3 a manager ("roomManagers"), 4 a member. */
    static int job(State.Room room, String userId, StandInServer srv) {
        int job = room.ownerId.equals(userId) ? 2 : 4;
        for (Map<String, Object> m : new ArrayList<>(srv.state.list("roomManagers"))) {
            if (room.id.equals(m.get("roomId")) && m.get("userId").equals(userId)) {
                job = 3;
            }
        }
        return job;
    }

    /** Rows start..end (counted from 1) of the room's members, each with its job. */
    private static com.google.protobuf.Message members(RoomProto.MemberListRequest r, StandInServer srv) {
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (room == null) {
            return srv.error(15, "room not found");
        }
        List<String> ids = new ArrayList<>(room.members);
        ids.sort((a, b) -> a.equals(room.ownerId) ? -1 : b.equals(room.ownerId) ? 1 : a.compareTo(b));
        RoomProto2.MemberListResponse.Builder b = RoomProto2.MemberListResponse.newBuilder();
        for (int i = Math.max(1, r.getStart()) - 1; i < Math.min(r.getEnd(), ids.size()); i++) {
            State.User u = srv.state.user(ids.get(i));
            b.addList(RoomProto2.LoverMember.newBuilder().setJobId(job(room, u.id, srv)).setOnMic(room.seats.containsValue(u.id))
                    .setBase(UserProto.UserInfo2.newBuilder().setUserId(u.id).setSex(u.sex)
                            .setNickName(u.nickName == null ? "" : u.nickName)));
        }
        return b.build();
    }

    /**
     * Seconds of chat mute the user (without one, the signed-in user) has left in the room;
     * RoomHandlers keeps "mute_<user>" as the end time.
     */
    private static com.google.protobuf.Message forbidTime(RoomProto.GetForbidTime r, StandInServer srv) {
        State.Room room = srv.state.rooms.get(r.getRoomId());
        String userId = r.getUserId().isEmpty() && srv.state.signedIn() != null ? srv.state.signedIn().id : r.getUserId();
        long until = room == null ? 0 : Long.parseLong(room.attributes.getOrDefault("mute_" + userId, "0"));
        return ApiResponses.ForbidTimeResponse.newBuilder()
                .setData(Math.max(0, (until - System.currentTimeMillis()) / 1000)).build();
    }
}
