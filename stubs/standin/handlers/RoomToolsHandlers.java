// A stand-in for the app's backend: the live room's tools (room managers, kept in the "roomManagers"
// list as room id and user id; the grab-hat round; the stay-in-room red packet, whose claims are kept
// in the "liveRedPackets" list).
package standin.handlers;

import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomToolsHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.RoomCmdmanagers, ProtoCmd.RoomResultManagerList, (m, srv) -> managers(((RoomProto.Managers) m).getRoomId(), srv));
        s.on(ProtoCmd.RoomCmdsetManager, null, (m, srv) -> setJob((RoomProto.RoomJobRequest) m, srv));
        s.on(ProtoCmd.RedEnvelopeCmdgetLiveRemainTime, ProtoCmd.CommonResultIntResult, (m, srv) -> redPacketWait(srv));
        s.on(ProtoCmd.RedEnvelopeCmdgetLiveRedEnvelope, ProtoCmd.RedEnvelopeResultRedEnvelope, (m, srv) -> claimRedPacket(srv));
    }

    /** Key in User.extra: when (ms) the user's next stay-in-room red packet may be claimed. */
    public static final String RED_PACKET_AT = "liveRedPacketAt";
    /** Minutes a user stays in a room for one red packet, and the packet (in cents). */
    static final int RED_PACKET_MINUTES = 3;
    static final int RED_PACKET_MONEY = 88;

    /** Seconds until the signed-in user's next packet (counted from the first ask), -1 when not in a room. */
    private static com.google.protobuf.Message redPacketWait(StandInServer srv) {
        State.User me = srv.state.signedIn();
        if (me == null || !srv.state.roomOf.containsKey(me.id)) {
            return com.belrevel.surelive.ApiResponses.ApplyRecord.newBuilder().setData(-1).build();
        }
        long at = (Long) me.extra.computeIfAbsent(RED_PACKET_AT, k -> System.currentTimeMillis() + RED_PACKET_MINUTES * 60000L);
        long left = Math.max(0, at - System.currentTimeMillis());
        return com.belrevel.surelive.ApiResponses.ApplyRecord.newBuilder().setData((int) ((left + 999) / 1000)).build();
    }

    /** Claims the packet once the wait is over; the next wait starts then. */
    private static com.google.protobuf.Message claimRedPacket(StandInServer srv) {
        State.User me = srv.state.signedIn();
        Object at = me == null ? null : me.extra.get(RED_PACKET_AT);
        long now = System.currentTimeMillis();
        if (at == null || (Long) at > now || !srv.state.roomOf.containsKey(me.id)) {
            return srv.error(-1, "red packet not ready");
        }
        me.extra.put(RED_PACKET_AT, now + RED_PACKET_MINUTES * 60000L);
        String id = srv.state.newId();
        srv.state.list("liveRedPackets").add(State.record("id", id, "userId", me.id, "money", RED_PACKET_MONEY, "time", now));
        return com.belrevel.surelive.InvitationProtocol.RedPacketRecord.newBuilder().setId(id).setMoney(RED_PACKET_MONEY)
                .setCreateTime(now).build();
    }

    private static com.google.protobuf.Message managers(String roomId, StandInServer srv) {
        RoomProto2.ContributorResponse.Builder b = RoomProto2.ContributorResponse.newBuilder();
        for (Map<String, Object> m : new ArrayList<>(srv.state.list("roomManagers"))) {
            if (roomId.equals(m.get("roomId"))) {
                b.addList(RoomProto2.RoomManager.newBuilder().setBase(HomeHandlers.userInfo2(srv.state.user((String) m.get("userId")))));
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

    /**
     * A grab-hat round: changeMic 32 starts it for the minutes given as position (stage 1), 33 sets
     * the minutes left, 34 ends it (stage 2) and 35 closes it (stage 0). At the end the pair with
     * the most gifts in the room since the start (sender and receiver) wins the first hat of the
     * GrabHatConfig table.
     */
    static void grabRound(RoomProto.RoomActionRequest r, State.Room room, StandInServer srv) {
        long now = System.currentTimeMillis();
        if (r.getActType() == 32 || r.getActType() == 33) {
            room.attributes.putIfAbsent("grabStart", String.valueOf(now));
            room.attributes.put("grabEnd", String.valueOf(now + r.getPosition() * 60000L));
            room.attributes.put("grabStage", "1");
        } else if (r.getActType() == 35) {
            room.attributes.put("grabStage", "0");
        } else if (r.getActType() == 34 && room.attributes.containsKey("grabStart")) {
            room.attributes.put("grabStage", "2");
            long start = Long.parseLong(room.attributes.remove("grabStart"));
            Map<String, Long> pairs = new java.util.HashMap<>();
            for (Map<String, Object> g : new ArrayList<>(srv.state.list("gifts"))) {
                if (room.id.equals(g.get("roomId")) && (Long) g.get("time") >= start) {
                    pairs.merge(g.get("from") + " " + g.get("to"), ((Number) g.get("count")).longValue(), Long::sum);
                }
            }
            com.google.gson.JsonObject hats = StandInServer.table("GrabHatConfig");
            if (pairs.isEmpty() || hats == null) {
                return;
            }
            String[] best = java.util.Collections.max(pairs.entrySet(), Map.Entry.comparingByValue()).getKey().split(" ");
            String hatId = hats.getAsJsonArray("values").get(0).getAsJsonArray().get(0).getAsString();
            srv.push(RoomProto2.HatMessage.newBuilder().setRoomId(room.id).setType(1).setHatStatus(0).setIsFirst(true)
                    .setHatId(hatId).setCpHatId(hatId).setUserBase(HomeHandlers.userInfo2(srv.state.user(best[0])))
                    .setCpUserBase(HomeHandlers.userInfo2(srv.state.user(best[1]))).build());
        }
    }

    /** The room's grab-hat stage and, while it runs, the milliseconds left. */
    static RoomProto2.FriendRoomData grabStage(State.Room room) {
        int stage = Integer.parseInt(room.attributes.getOrDefault("grabStage", "0"));
        RoomProto2.FriendRoomData.Builder b = RoomProto2.FriendRoomData.newBuilder().setStage(stage);
        if (stage == 1) {
            b.setStageLeftTime(Math.max(0, Long.parseLong(room.attributes.get("grabEnd")) - System.currentTimeMillis()));
        }
        return b.build();
    }
}
