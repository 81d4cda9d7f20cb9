// A stand-in for the app's backend: the live room's tools (room managers, kept in the "roomManagers"
// list as room id and user id).
package standin.handlers;

import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomToolsHandlers {

    public static void register(StandInServer s) {
        s.on(RoomProto.Managers.class, (m, srv) -> managers(((RoomProto.Managers) m).getRoomId(), srv));
        s.on(RoomProto.RoomJobRequest.class, (m, srv) -> setJob((RoomProto.RoomJobRequest) m, srv));
    }

    private static com.google.protobuf.Message managers(String roomId, StandInServer srv) {
        RoomProto2.ContributorResponse.Builder b = RoomProto2.ContributorResponse.newBuilder();
        for (Map<String, Object> m : new ArrayList<>(srv.state.list("roomManagers"))) {
            if (roomId.equals(m.get("roomId"))) {
                b.addList(RoomProto2.RoomManager.newBuilder().setBase(HomeHandlers.user2(srv.state.user((String) m.get("userId")))));
            }
        }
        return b.build();
    }

    /** The room owner makes the target a manager with job 3 and revokes it with -1. */
    private static com.google.protobuf.Message setJob(RoomProto.RoomJobRequest r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (me == null || room == null || !me.id.equals(room.ownerId)) {
            return srv.error(-1, "not allowed");
        }
        srv.state.list("roomManagers").removeIf(m -> room.id.equals(m.get("roomId")) && r.getTargetId().equals(m.get("userId")));
        if (r.getJobId() == 3) {
            srv.state.list("roomManagers").add(State.record("roomId", room.id, "userId", r.getTargetId()));
        }
        return null;
    }
}
