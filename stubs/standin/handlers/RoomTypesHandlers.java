// A stand-in for the app's backend: the room types beyond the plain voice room. The make-friends
// round (stages and the partners seated users choose, kept in the room's attributes) and the
// lovers-room invitation (a pair, its minutes and who accepted, in the attributes; the room made for the
// pair has room type 3 and ends when its minutes are up).
package standin.handlers;

import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;

import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomTypesHandlers {

    public static void register(StandInServer s) {
    }

    /** The make-friends stage: 0 not started, 1 prepare, 2 choose, 3 reveal. */
    static int stage(State.Room room) {
        return Integer.parseInt(room.attributes.getOrDefault("stage", "0"));
    }

    /**
     * Act 21 (owner) moves to the next stage, 22 (owner) ends the round; 23 chooses the target,
     * 24 takes the choice back (stage 2 only). Reaching stage 3 tells the room who chose each other.
     */
    static com.google.protobuf.Message friendRound(State.Room room, String userId, int actType, String target, StandInServer srv) {
        boolean owner = userId.equals(room.ownerId);
        if ((actType == 21 || actType == 22) && !owner || (actType == 23 || actType == 24) && stage(room) != 2) {
            return srv.error(-1, "not allowed");
        }
        switch (actType) {
            case 23:
                room.attributes.put("choose_" + userId, target);
                return null;
            case 24:
                room.attributes.remove("choose_" + userId);
                return null;
            default:
                int next = actType == 21 ? (stage(room) + 1) % 4 : 0;
                room.attributes.put("stage", String.valueOf(next));
                if (next == 0) {
                    room.attributes.keySet().removeIf(k -> k.startsWith("choose_"));
                }
                if (next == 3) {
                    srv.push(matches(room, srv));
                }
                return null;
        }
    }

    /** The stage 3 message: each pair of seated users who chose each other, once. */
    private static RoomProto2.RoomStageMessage matches(State.Room room, StandInServer srv) {
        RoomProto2.RoomStageMessage.Builder b = RoomProto2.RoomStageMessage.newBuilder()
                .setFriendRoomData(RoomProto2.FriendRoomData.newBuilder().setStage(3));
        for (Map.Entry<String, String> e : room.attributes.entrySet()) {
            String one = e.getKey().startsWith("choose_") ? e.getKey().substring(7) : null;
            String other = e.getValue();
            if (one != null && one.compareTo(other) < 0 && one.equals(room.attributes.get("choose_" + other))
                    && room.seats.containsValue(one) && room.seats.containsValue(other)) {
                b.addMatchDatas(RoomProto2.MatchDataMessage.newBuilder().setBase1(user(one, srv)).setBase2(user(other, srv)));
            }
        }
        return b.build();
    }

    /**
     * Act 27 invites the pair "a,b" (target) for position minutes; 28 accepts and 29 refuses (target the
     * invitee). Once both accept, a room of room type 3 is made for them, seated in its two seats, and everyone is told its id;
     * when the minutes are up it ends.
     */
    static void loversInvite(State.Room room, String userId, int actType, String target, int minutes, StandInServer srv) {
        if (actType == 27) {
            room.attributes.keySet().removeIf(k -> k.startsWith("cp_"));
            room.attributes.put("cp_inviter", userId);
            room.attributes.put("cp_pair", target);
            room.attributes.put("cp_minutes", String.valueOf(minutes));
        }
        String[] pair = room.attributes.getOrDefault("cp_pair", "").split(",");
        if (pair.length != 2 || actType != 27 && !target.equals(pair[0]) && !target.equals(pair[1])) {
            return;
        }
        RoomProto2.CpRoomMessage.Builder b = RoomProto2.CpRoomMessage.newBuilder()
                .setInviter(user(room.attributes.get("cp_inviter"), srv)).setUser1(user(pair[0], srv)).setUser2(user(pair[1], srv))
                .setDuration(Integer.parseInt(room.attributes.get("cp_minutes")));
        if (actType == 28) {
            room.attributes.put("cp_accept_" + target, "1");
            if (!room.attributes.containsKey("cp_accept_" + pair[0]) || !room.attributes.containsKey("cp_accept_" + pair[1])) {
                return;
            }
            State.Room cp = srv.state.room(srv.state.newId());
            cp.ownerId = room.ownerId;
            cp.name = srv.state.user(pair[0]).nickName + "&" + srv.state.user(pair[1]).nickName;
            cp.type = room.type;
            cp.attributes.put("roomType", "3");
            long millis = srv.state.loversMinuteMillis * Integer.parseInt(room.attributes.get("cp_minutes"));
            cp.attributes.put("cpEnd", String.valueOf(System.currentTimeMillis() + millis));
            cp.attributes.put("oldRoomId", room.id);
            cp.seats.put(1, pair[0]);
            cp.seats.put(2, pair[1]);
            b.setStatus(1).setCpRoomId(cp.id);
            RoomProto2.CpRoomMessage over = b.clone().setStatus(4).build();
            srv.later(() -> timeUp(cp, over, srv), millis);
        } else {
            b.setStatus(actType == 27 ? 0 : 2);
        }
        if (actType != 27) {
            room.attributes.keySet().removeIf(k -> k.startsWith("cp_"));
        }
        srv.push(b.build());
    }

    /**
     * The pair's time is up: the lovers room ends and no one is in it any more; the room gets a leave
     * broadcast and the pair a lovers-room message, both status 4 (time out).
     */
    private static void timeUp(State.Room cp, RoomProto2.CpRoomMessage over, StandInServer srv) {
        if (srv.state.rooms.remove(cp.id, cp)) {
            srv.state.roomOf.values().removeIf(cp.id::equals);
            srv.push(RoomProto2.UserExitEvent.newBuilder().setStatus(4).build());
            srv.push(over);
        }
    }

    /** A lovers room's time left (ms) and the room its pair came from. */
    static RoomProto2.CPRoomData cpData(State.Room room) {
        long end = Long.parseLong(room.attributes.getOrDefault("cpEnd", "0"));
        return RoomProto2.CPRoomData.newBuilder().setCpLeftTime(Math.max(0, end - System.currentTimeMillis()))
                .setOldRoomId(room.attributes.getOrDefault("oldRoomId", "")).build();
    }

    private static UserProto.UserInfo2 user(String id, StandInServer srv) {
        return HomeHandlers.userInfo2(srv.state.user(id));
    }
}
