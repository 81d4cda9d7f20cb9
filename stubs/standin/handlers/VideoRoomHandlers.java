// A stand-in for the app's backend: the video blind-date room. A seat asks for the user's
// certification (LiveRoomCmd.myLiveInfo, AnchorHandlers). A seated user's
// admirers are those who sent them gifts in the room; the host's mic invitation (action 15) is
// answered by the invitee; the host's security-code result is kept on the room.
package standin.handlers;

import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class VideoRoomHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.RoomCmdgetUserHeartRank, ProtoCmd.RoomResultHeartRankList, (m, srv) -> {
            RoomProto.RoomMembersRequest r = (RoomProto.RoomMembersRequest) m;
            return admirers(r.getRoomId(), r.getUserId(), r.getRow(), srv);
        });
        // An answer to the host's mic invitation ends it; it is kept as "1" (agreed) or "0". Any other
        // answer is to an invitation into the room (HomeHandlers).
        s.on(ProtoCmd.RoomCmdresponseInvite2, null, (m, srv) -> {
            RoomProto.InviteRequest r = (RoomProto.InviteRequest) m;
            State.Room room = srv.state.rooms.get(r.getRoomId());
            if (room == null || room.attributes.remove("action_15_" + r.getInviter()) == null) {
                return HomeHandlers.inviteAnswer(r.getInviter(), r.getRoomId(), r.getFlag(), srv);
            }
            room.attributes.put("micInvite_" + r.getInviter(), r.getFlag() ? "1" : "0");
            return null;
        });
        s.on(ProtoCmd.RoomCmdanchorCheck, null, (m, srv) -> {
            RoomProto.RoomStatusRequest r = (RoomProto.RoomStatusRequest) m;
            State.Room room = srv.state.rooms.get(r.getRoomId());
            State.User me = srv.state.signedIn();
            if (room == null || me == null || !me.id.equals(room.ownerId)) {
                return srv.error(-1, "not allowed");
            }
            room.attributes.put("securityCheck", String.valueOf(r.getStatus()));
            return null;
        });
    }

    /** The users who sent userId gifts in the room, most gifts first, at most row of them. */
    static RoomProto2.RoomInfoResponse admirers(String roomId, String userId, int row, StandInServer srv) {
        Map<String, Long> sums = new HashMap<>();
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("gifts"))) {
            if (roomId.equals(g.get("roomId")) && userId != null && userId.equals(g.get("to"))) {
                sums.merge((String) g.get("from"), ((Number) g.get("count")).longValue(), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        RoomProto2.RoomInfoResponse.Builder b = RoomProto2.RoomInfoResponse.newBuilder();
        for (int i = 0; i < sorted.size() && i < row; i++) {
            b.addContributeUser(HomeHandlers.userInfo2(srv.state.user(sorted.get(i).getKey())))
                    .addContributeValue(sorted.get(i).getValue().intValue());
        }
        return b.build();
    }
}
