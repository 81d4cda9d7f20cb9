// A stand-in for the app's backend, rankings/levels/medals/dress/guards area: the basic user
// lookups the boards show, answered from the users the stand-in knows; the hosts a user guards and
// the name of a host's guards; levels from the gifts the
// client sent (one diamond per gift), the online exp kept in State.User.extra "exp" and the level tables.
package standin.handlers;

import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.GuardianReqProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RankHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.MyCmdgetUserList2, ProtoCmd.UserResultUserBaseList, (m, srv) -> {
            FollowProto.UserBasicQueryProto r = (FollowProto.UserBasicQueryProto) m;
            UserProto.UserListResponse.Builder b = UserProto.UserListResponse.newBuilder();
            for (String id : r.getUserIdsCount() > 0 ? r.getUserIdsList() : r.getAllUserIdsList()) {
                State.User u = srv.state.users.get(id);
                if (u != null) {
                    b.addList(HomeHandlers.userInfo2(u));
                }
            }
            return b.build();
        });
        s.on(ProtoCmd.GuardianCmdgetGuardians2, ProtoCmd.GuardianResultInGuards, (m, srv) -> myGuards((GuardianReqProto.GuardianListRequest) m, srv));
        s.on(ProtoCmd.GuardianCmdsetGuardianName, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State.User me = srv.state.signedIn();
            if (me == null) {
                return srv.error(3, "not signed in");
            }
            me.extra.put(GUARDIAN_NAME, ((GuardianReqProto.NameRequest) m).getName());
            return ApiResponses.ApplyRecord.newBuilder().setData(1).build();
        });
        s.on(ProtoCmd.MyCmdgetUserLevel, ProtoCmd.UserResultUserLevel, (m, srv) -> {
            String id = ((FollowProto.UserIdRequest) m).getUserId();
            long sent = 0;
            long received = 0;
            for (Map<String, Object> g : new ArrayList<>(srv.state.list("gifts"))) {
                long c = ((Number) g.get("count")).longValue();
                sent += id.equals(g.get("from")) ? c : 0;
                received += id.equals(g.get("to")) ? c : 0;
            }
            int exp = ((Number) srv.state.user(id).extra.getOrDefault("exp", 0)).intValue();
            return UserProto.UserLevelInfo.newBuilder().setContribute(sent).setContributeLv(level("ContributeLevel", sent))
                    .setCharm((int) received).setCharmLv(level("CharmLevel", received))
                    .setExp(exp).setLevel(level("Level", exp)).build();
        });
    }

    /** Key in State.User.extra: the name a host gives the guards. */
    public static final String GUARDIAN_NAME = "guardianName";

    /**
     * The hosts the signed-in user guards, from "guards" (targetId, userId, level, intimacy; time
     * and expired when known), rows start..end counted from 1.
     */
    private static com.google.protobuf.Message myGuards(GuardianReqProto.GuardianListRequest r, StandInServer srv) {
        State.User me = srv.state.signedIn();
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        GuardProto.GuardListData.Builder b = GuardProto.GuardListData.newBuilder();
        int row = 0;
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("guards"))) {
            if (!me.id.equals(g.get("userId")) || ++row < r.getStart() || r.getEnd() > 0 && row > r.getEnd()) {
                continue;
            }
            State.User host = srv.state.user((String) g.get("targetId"));
            long since = g.get("time") == null ? System.currentTimeMillis() : ((Number) g.get("time")).longValue();
            State.Room room = srv.state.rooms.get(String.valueOf(srv.state.roomOf.get(host.id)));
            b.addList(GuardProto.GuardItem.newBuilder().setUserId(host.id)
                    .setGuardName(String.valueOf(host.extra.getOrDefault(GUARDIAN_NAME, "")))
                    .setGuardTime((System.currentTimeMillis() - since) / 86400000L + 1 + "天")
                    .setIsOverTime(Boolean.TRUE.equals(g.get("expired")) ? 1 : 0)
                    .setRoomId(room == null ? "" : room.id).setRoomStatus(room == null ? 0 : 1)
                    .setInfo(GuardProto.GuardMember.newBuilder().setBase(HomeHandlers.userInfo2(host))
                            .setLevel(((Number) g.get("level")).intValue())
                            .setIntimacy(((Number) g.get("intimacy")).longValue())));
        }
        return b.build();
    }

    /** The highest level of the table whose exp the value reaches. */
    static int level(String table, long value) {
        JsonObject t = StandInServer.table(table);
        int lv = 0;
        for (com.google.gson.JsonElement row : t.getAsJsonArray("values")) {
            JsonArray r = row.getAsJsonArray();
            if (value >= r.get(1).getAsLong()) {
                lv = Math.max(lv, r.get(0).getAsInt());
            }
        }
        return lv;
    }
}
