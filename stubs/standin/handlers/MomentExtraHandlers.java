// A stand-in for the app's backend: the personality test (results, same-type users, test clicks and counts),
// the recommended room, and the random voice cards (next card, shield, report), all from what clients sent.
package standin.handlers;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class MomentExtraHandlers {

    /** The server's answer when no voice card is left. */
    private static final int NO_CARD = 38;

    public static void register(StandInServer s) {
        s.on(ProtoCmd.MyCmdcharacterTest, null, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            u.extra.put("characterTest", ((FollowProto.CharacterTestRequest) m).getCharacterTest());
            u.extra.remove("characterTestDue");
            return null;
        });
        s.on(ProtoCmd.DataCmdgetSameCharacters, ProtoCmd.UserResultUserBaseList, (m, srv) -> {
            State.User me = srv.state.signedIn();
            Object type = me == null ? null : me.extra.get("characterTest");
            UserProto.UserListResponse.Builder b = UserProto.UserListResponse.newBuilder();
            for (State.User u : srv.state.users.values()) {
                if (type != null && u != me && type.equals(u.extra.get("characterTest"))
                        && b.getListCount() < ((ActionProto.DataListRequest) m).getSize()) {
                    b.addList(HomeHandlers.userInfo2(u));
                }
            }
            return b.build();
        });
        s.on(ProtoCmd.DataCmdclickTestSubject, null, (m, srv) -> {
            srv.state.list("testClicks").add(State.record("userId", srv.state.signedInUserId,
                    "subjectId", ((ActionProto.DataDetailRequest) m).getSubjectId()));
            return null;
        });
        s.on(ProtoCmd.DataCmdgetTestSubjectData, ProtoCmd.CommonResultKeyValueData, (m, srv) -> {
            ApiResponses.DataListResponse.Builder b = ApiResponses.DataListResponse.newBuilder();
            JsonObject table = StandInServer.table("CS_TestSubject");
            int idColumn = indexOf(table.getAsJsonArray("keys"), "subjectid");
            for (JsonElement row : table.getAsJsonArray("values")) {
                String id = row.getAsJsonArray().get(idColumn).getAsString();
                long persons = srv.state.list("testClicks").stream().filter(c -> id.equals(c.get("subjectId")))
                        .map(c -> c.get("userId")).distinct().count();
                b.addData(ApiResponses.DataEntry.newBuilder().setKey(id).setValue(String.valueOf(persons)));
            }
            return b.build();
        });
        s.on(ProtoCmd.CenterCmdgetRecommendRoomId, ProtoCmd.CommonResultStringResult, (m, srv) -> {
            // The busiest room someone else keeps.
            State.Room best = null;
            for (State.Room r : srv.state.rooms.values()) {
                if (!r.members.isEmpty() && !((CenterProto.CenterInfoRequest) m).getUserId().equals(r.ownerId)
                        && (best == null || r.members.size() > best.members.size())) {
                    best = r;
                }
            }
            return ApiResponses.CenterCmdResponse.newBuilder().setData(best == null ? "" : best.id).build();
        });
        s.on(ProtoCmd.MomentCmdnextVoiceCard, ProtoCmd.MomentResultVoiceCardData, (m, srv) -> {
            List<Map<String, Object>> cards = cards(srv);
            int idx = ((MomentProto.RandomFitRequest) m).getNextIdx();
            if (cards.isEmpty()) {
                return srv.error(NO_CARD, "no voice card");
            }
            Map<String, Object> x = cards.get(idx % cards.size());
            State.User u = srv.state.user((String) x.get("userId"));
            return MomentResultProto.RandomFitItem.newBuilder().setUserId(u.id).setDataId((String) x.get("id"))
                    .setNickName(u.nickName == null ? "" : u.nickName).setVoice((String) x.get("voice"))
                    .setActive(srv.state.roomOf.containsKey(u.id) ? "online" : "").setNextIdx(idx % cards.size() + 1).build();
        });
        s.on(ProtoCmd.MomentCmdshieldingMoment, null, (m, srv) -> {
            srv.state.list("shieldedMoments").add(State.record("userId", srv.state.signedInUserId,
                    "momentId", ((MomentProto.MomentIdRequest) m).getMomentId()));
            return null;
        });
        s.on(ProtoCmd.MomentCmdreportMoment2, null, (m, srv) -> {
            MomentProto.ReportRequest r = (MomentProto.ReportRequest) m;
            srv.state.list("momentReports").add(State.record("userId", srv.state.signedInUserId,
                    "momentId", r.getMomentId(), "reason", r.getReason()));
            return null;
        });
    }

    /** Voice cards of other users, newest first, less the ones the signed-in user shielded. */
    private static List<Map<String, Object>> cards(StandInServer srv) {
        String me = srv.state.signedInUserId;
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (srv.state.moments) {
            for (Map<String, Object> x : srv.state.moments) {
                boolean shielded = srv.state.list("shieldedMoments").stream()
                        .anyMatch(sh -> sh.get("momentId").equals(x.get("id")) && sh.get("userId").equals(me));
                if (Integer.valueOf(1).equals(x.get("isVoiceCard")) && !x.get("userId").equals(me) && !shielded) {
                    out.add(x);
                }
            }
        }
        return out;
    }

    private static int indexOf(JsonArray keys, String key) {
        for (int i = 0; i < keys.size(); i++) {
            if (key.equals(keys.get(i).getAsString())) {
                return i;
            }
        }
        return -1;
    }
}
