// A stand-in for the app's backend: the live room itself (create, enter, leave, detail, mic seat
// actions and room attributes), kept in State.rooms.
package standin.handlers;

import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;

import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.RoomCmdstart, ProtoCmd.CommonResultStringResult, (m, srv) -> create((RoomProto.RoomCreateRequest) m, srv));
        s.on(ProtoCmd.RoomCmdenter, ProtoCmd.RoomResultRoomData, (m, srv) -> enter((RoomProto.RoomEnterProto) m, srv));
        s.on(ProtoCmd.RoomCmdleave, null, (m, srv) -> leave(((RoomProto.LeaveRoomRequest) m).getRoomId(), srv));
        s.on(ProtoCmd.RoomCmdgetRoomInfo, ProtoCmd.RoomResultRoomData, (m, srv) -> detail(((RoomProto.RoomDetailRequest) m).getRoomId(), srv));
        // A room's open info: with no room id, the signed-in user's own room (before going live).
        s.on(ProtoCmd.RoomCmdgetRoomData, ProtoCmd.RoomResultRoomOpenInfo, (m, srv) -> ((RoomProto.RoomDataRequest) m).getRoomId().isEmpty()
                ? openInfo(srv) : openInfo(((RoomProto.RoomDataRequest) m).getRoomId(), srv));
        s.on(ProtoCmd.RoomCmdgetRoomInfo2, ProtoCmd.RoomResultRoomData, (m, srv) -> detail(((RoomProto.RoomIdQueryProto) m).getRoomId(), srv));
        s.on(ProtoCmd.RoomCmdgetRoomState2, ProtoCmd.RoomResultRoomState, (m, srv) -> status((RoomProto.RoomIdsQueryProto) m, srv));
        s.on(ProtoCmd.RoomCmdcheckPwd, null, (m, srv) -> verify((RoomProto.PasswordVerifyProto) m, srv));
        s.on(ProtoCmd.RoomCmdaction3, null, (m, srv) -> action((RoomProto.RoomActionRequest) m, srv));
        s.on(ProtoCmd.RoomCmdgetRoomMicData, ProtoCmd.RoomResultRoomMicData, (m, srv) -> mics((RoomProto.MicInfoRequest) m, srv));
        s.on(ProtoCmd.RoomCmdmodifyRoom, ProtoCmd.RoomResultRoomData, (m, srv) -> attributes((RoomProto.SetAttributesRequest) m, srv));
    }

    /** The signed-in user's room is created once and reopened afterwards; the answer is its id. */
    private static com.google.protobuf.Message create(RoomProto.RoomCreateRequest r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        State.Room room = null;
        for (State.Room each : srv.state.rooms.values()) {
            if (me.id.equals(each.ownerId)) {
                room = each;
            }
        }
        if (room == null) {
            room = new State.Room();
            room.id = srv.state.newId();
            room.ownerId = me.id;
            srv.state.rooms.put(room.id, room);
        }
        if (!r.getRoomName().isEmpty()) {
            room.name = r.getRoomName();
        }
        if (!r.getBg().isEmpty()) {
            room.background = r.getBg();
        }
        room.type = r.getType();
        // The owner goes live in it: online in the room, which the answer names.
        room.members.add(me.id);
        srv.state.roomOf.put(me.id, room.id);
        return com.belrevel.surelive.ApiResponses.CenterCmdResponse.newBuilder().setData(room.id).build();
    }

    private static com.google.protobuf.Message enter(RoomProto.RoomEnterProto r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        if (room == null) {
            return srv.error(15, "room not found");
        }
        if (room.password != null && !room.password.isEmpty() && !me.id.equals(room.ownerId)
                && !room.password.equals(r.getPassword())) {
            return srv.error(-15, "password required");
        }
        String previous = srv.state.roomOf.get(me.id);
        if (previous != null && !previous.equals(room.id)) {
            leave(previous, srv);
        }
        room.members.add(me.id);
        srv.state.roomOf.put(me.id, room.id);
        return detailOf(room, srv);
    }

    private static com.google.protobuf.Message leave(String roomId, StandInServer srv) {
        State.User me = srv.state.signedIn();
        State.Room room = srv.state.rooms.get(roomId);
        if (me != null && room != null) {
            room.members.remove(me.id);
            room.seats.values().remove(me.id);
            srv.state.roomOf.remove(me.id, roomId);
        }
        return null;
    }

    /** Without a room id: the signed-in user's own room as last opened (name, type, background). */
    private static com.google.protobuf.Message openInfo(StandInServer srv) {
        State.User me = srv.state.signedIn();
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        RoomProto2.RoomDetail.Builder b = RoomProto2.RoomDetail.newBuilder();
        for (State.Room each : srv.state.rooms.values()) {
            if (me.id.equals(each.ownerId)) {
                b.setRoomName(each.name == null ? "" : each.name).setRoomType(each.type);
                if (each.background != null) {
                    b.addBgs(each.background);
                }
            }
        }
        return b.build();
    }

    private static com.google.protobuf.Message openInfo(String roomId, StandInServer srv) {
        State.Room room = srv.state.rooms.get(roomId);
        if (room == null) return srv.error(2, "no such room");
        RoomProto2.RoomDetail.Builder d = RoomProto2.RoomDetail.newBuilder().setRoomType(room.type);
        if (room.name != null) d.setRoomName(room.name);
        return d.build();
    }

    /** Per room asked: 2 when it has a password, 1 when open, 0 when there is no such room. */
    private static com.google.protobuf.Message status(RoomProto.RoomIdsQueryProto r, StandInServer srv) {
        RoomProto2.RoomStatusList.Builder b = RoomProto2.RoomStatusList.newBuilder();
        for (String id : r.getRoomIdsList()) {
            State.Room room = srv.state.rooms.get(id);
            b.addStatus(room == null ? 0 : room.password != null && !room.password.isEmpty() ? 2 : 1);
        }
        return b.build();
    }

    private static com.google.protobuf.Message verify(RoomProto.PasswordVerifyProto r, StandInServer srv) {
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (room == null) {
            return srv.error(15, "room not found");
        }
        return room.password == null || room.password.equals(r.getPassword()) ? null : srv.error(-18, "wrong password");
    }

    private static com.google.protobuf.Message detail(String roomId, StandInServer srv) {
        State.Room room = srv.state.rooms.get(roomId);
        return room == null ? srv.error(15, "room not found") : detailOf(room, srv);
    }

    /**
     * Action 1 takes the seat at position (30 the main seat), 2 and 31 leave it; 11/12 close and
     * open the target's mic. The owner's own actions: 6/7 forbid and allow a user's mic, 8/9 lock
     * and unlock the seat at position, 10 kicks, 13/14 mute and unmute the user's chat for
     * position minutes; 21-24 run the make-friends round, 27-29 the lovers-room invitation.
     */
    private static com.google.protobuf.Message action(RoomProto.RoomActionRequest r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (me == null || room == null) {
            return srv.error(15, "room not found");
        }
        String target = r.getTargetId().isEmpty() ? me.id : r.getTargetId();
        boolean owner = me.id.equals(room.ownerId);
        switch (r.getActType()) {
            case 1:
            case 30:
                int position = r.getPosition();
                // Position 0 asks for no particular seat: the first free one.
                for (int p = 1; position == 0 && r.getActType() == 1 && p <= SEATS; p++) {
                    position = room.seats.containsKey(p) ? 0 : p;
                }
                if (room.seats.containsKey(position) && !target.equals(room.seats.get(position))) {
                    return srv.error(-1, "seat taken");
                }
                room.seats.values().remove(target);
                room.seats.put(position, target);
                break;
            case 2:
            case 31:
                room.seats.values().remove(target);
                break;
            case 11:
            case 12:
                room.attributes.put("closed_" + target, r.getActType() == 11 ? "1" : "0");
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
                if (!owner) {
                    return srv.error(-1, "not allowed");
                }
                if (r.getActType() == 10) {
                    room.seats.values().remove(target);
                    room.members.remove(target);
                } else if (r.getActType() <= 7) {
                    room.attributes.put("forbid_" + target, r.getActType() == 6 ? "1" : "0");
                } else if (r.getActType() <= 9) {
                    room.attributes.put("lock_" + r.getPosition(), r.getActType() == 8 ? "1" : "0");
                } else {
                    long until = r.getActType() == 13 ? System.currentTimeMillis() + r.getPosition() * 60000L : 0;
                    room.attributes.put("mute_" + target, String.valueOf(until));
                }
                break;
            case 21:
            case 22:
            case 23:
            case 24:
                com.google.protobuf.Message refused = RoomTypesHandlers.friendRound(room, me.id, r.getActType(), target, srv);
                if (refused != null) {
                    return refused;
                }
                break;
            case 27:
            case 28:
            case 29:
                RoomTypesHandlers.loversInvite(room, me.id, r.getActType(), target, r.getPosition(), srv);
                break;
            default:
                room.attributes.put("action_" + r.getActType() + "_" + target, r.getParam());
        }
        srv.push(RoomProto2.RoomActionMessage.newBuilder().setRoomId(room.id).setUserId(me.id)
                .setActType(r.getActType()).setTargetId(target).setPosition(r.getPosition()).setParam(r.getParam()).build());
        RoomToolsHandlers.grabRound(r, room, srv);
        return null;
    }

    /** Every seat of the room, or only the one at position when one is given. */
    private static com.google.protobuf.Message mics(RoomProto.MicInfoRequest r, StandInServer srv) {
        State.Room room = srv.state.rooms.get(r.getRoomId());
        RoomProto2.MicInfoList.Builder list = RoomProto2.MicInfoList.newBuilder();
        for (int position = 1; room != null && position <= SEATS; position++) {
            if (r.getPosition() == 0 || r.getPosition() == position) {
                list.addInfos(seat(room, position, room.seats.get(position), srv));
            }
        }
        return list.build();
    }

    /** Keys "password", "notic" (the notice), "bg" and "name" change the room; others are kept as given. */
    private static com.google.protobuf.Message attributes(RoomProto.SetAttributesRequest r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        State.Room room = srv.state.rooms.get(r.getRoomId());
        if (me == null || room == null) {
            return srv.error(15, "room not found");
        }
        if (!me.id.equals(room.ownerId)) {
            return srv.error(-1, "not allowed");
        }
        for (int i = 0; i < r.getKeysCount() && i < r.getValuesCount(); i++) {
            String value = r.getValues(i);
            switch (r.getKeys(i)) {
                case "password": room.password = value; break;
                case "notic": room.notice = value; break;
                case "bg": room.background = value; break;
                case "name": room.name = value; break;
                default: room.attributes.put(r.getKeys(i), value);
            }
        }
        if (r.getKeysList().contains("groupId")) {
            RoomGroupHandlers.bound(room, srv);
        }
        if (r.getKeysList().contains("roomMode")) {
            // The room hears that the owner switched the queue mode (action 61).
            srv.push(RoomProto2.RoomActionMessage.newBuilder().setRoomId(room.id).setUserId(me.id).setActType(61)
                    .setParam(room.attributes.get("roomMode")).build());
        }
        return detailOf(room, srv);
    }

    /** Seats in a room: positions 1-9, the last one the boss seat. */
    static final int SEATS = 9;

    private static com.belrevel.surelive.UserProto.UserInfo2 top(Map<String, Long> scores, StandInServer srv) {
        String best = null;
        for (Map.Entry<String, Long> e : scores.entrySet()) {
            if (best == null || e.getValue() > scores.get(best)) {
                best = e.getKey();
            }
        }
        com.belrevel.surelive.UserProto.UserInfo2.Builder u = com.belrevel.surelive.UserProto.UserInfo2.newBuilder();
        if (best != null) {
            State.User user = srv.state.user(best);
            u.setUserId(best).setNickName(user.nickName == null ? "" : user.nickName).setSex(user.sex);
        }
        return u.build();
    }

    private static RoomProto2.DynamicDetail detailOf(State.Room room, StandInServer srv) {
        RoomProto2.DynamicDetail.Builder b = RoomProto2.DynamicDetail.newBuilder().setRoomId(room.id).setCreateId(room.ownerId)
                .setCreateOnline(room.members.contains(room.ownerId)).setRoomType(Integer.parseInt(room.attributes.getOrDefault("roomType", String.valueOf(room.type)))).setType(room.type)
                .setRoomName(room.name == null ? "" : room.name).setBg(room.background == null ? "" : room.background)
                .setNotic(room.notice == null ? "" : room.notice).setNeedPassword(room.password != null && !room.password.isEmpty())
                .setOnlineNum(room.members.size()).setFriendRoomData(room.type == 3
                        ? RoomProto2.FriendRoomData.newBuilder().setStage(RoomTypesHandlers.stage(room)).build()
                        : RoomToolsHandlers.grabStage(room));
        if (room.attributes.containsKey("cpEnd")) {
            b.setCpRoomData(RoomTypesHandlers.cpData(room));
        }
        RoomGroupHandlers.detail(room, b, srv);
        b.setJobId(RoomManageHandlers.job(room, srv.state.signedInUserId, srv));
        // The room's gift figures: the total, its top sender (contribution) and top receiver (charm).
        Map<String, Long> sent = new java.util.HashMap<>();
        Map<String, Long> got = new java.util.HashMap<>();
        long total = 0;
        for (Map<String, Object> g : new java.util.ArrayList<>(srv.state.list("gifts"))) {
            if (room.id.equals(g.get("roomId"))) {
                long count = ((Number) g.get("count")).longValue();
                sent.merge((String) g.get("from"), count, Long::sum);
                got.merge((String) g.get("to"), count, Long::sum);
                total += count;
            }
        }
        b.setContribute(total).setRoomContribute(top(sent, srv)).setRoomCharm(top(got, srv));
        for (int position = 1; position <= SEATS; position++) {
            b.addInfos(seat(room, position, room.seats.get(position), srv));
        }
        return b.build();
    }

    /** A seat as the client shows it: its user, whether that user's mic is open or forbidden, its lock. */
    private static RoomProto2.MicSeat seat(State.Room room, int position, String userId, StandInServer srv) {
        RoomProto2.RoomInfoResponse admirers = VideoRoomHandlers.admirers(room.id, userId, Integer.MAX_VALUE, srv);
        return RoomProto2.MicSeat.newBuilder().setPosition(position)
                .setBase(userId == null ? com.belrevel.surelive.UserProto.UserInfo2.getDefaultInstance() : top(java.util.Collections.singletonMap(userId, 1L), srv))
                .setOpenMic(userId != null && !"1".equals(room.attributes.get("closed_" + userId)))
                .setForbidMic(userId != null && "1".equals(room.attributes.get("forbid_" + userId)))
                .setLock("1".equals(room.attributes.get("lock_" + position)))
                .addAllContributeUser(admirers.getContributeUserList().subList(0, Math.min(3, admirers.getContributeUserCount())))
                .setHeartValue(admirers.getContributeValueList().stream().mapToLong(Integer::longValue).sum()).build();
    }
}
