// A stand-in for the app's backend, rankings/levels/medals/dress/guards area: the basic user
// lookups the boards show, answered from the users the stand-in knows; levels from the gifts the
// client sent (one diamond per gift), the online exp kept in State.User.extra "exp" and the level tables.
package standin.handlers;

import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.UserProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RankHandlers {

    public static void register(StandInServer s) {
        s.on(FollowProto.UserBasicQueryProto.class, (m, srv) -> {
            FollowProto.UserBasicQueryProto r = (FollowProto.UserBasicQueryProto) m;
            UserProto.UserListResponse.Builder b = UserProto.UserListResponse.newBuilder();
            for (String id : r.getUserIdsCount() > 0 ? r.getUserIdsList() : r.getAllUserIdsList()) {
                State.User u = srv.state.users.get(id);
                if (u != null) {
                    b.addList(HomeHandlers.user2(u));
                }
            }
            return b.build();
        });
        s.on(FollowProto.UserIdRequest.class, (m, srv) -> {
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
