// A stand-in for the app's backend, anchor and broker (matchmaker) area: the user's anchor and
// matchmaker standing. Answers come from the signed-in user's state.
package standin.handlers;

import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;

import standin.StandInServer;
import standin.State;

public class AnchorHandlers {

    /** Keys in State.User.extra: anchor status and matchmaker status (1 = is one, -1/absent = none). */
    public static final String ANCHOR_STATUS = "anchorStatus";
    public static final String BROKER_STATUS = "brokerStatus";
    /** Anchor earnings in fen: today's gift flow, today's / this week's / all-time earnings, withdrawable balance. */
    public static final String DAY_RECV = "anchorDayRecv";
    public static final String DAY_EARN = "anchorDayEarn";
    public static final String WEEK_EARN = "anchorWeekEarn";
    public static final String TOTAL_EARN = "anchorTotalEarn";
    public static final String EARN_BALANCE = "anchorBalance";

    public static void register(StandInServer s) {
        // Both requests answer the same standing: statuses, and the real-name check (authType 2).
        s.on(AnchorProto.BrokerApplyRequest.class, (m, srv) -> brokerInfo(srv));
        s.on(AnchorProto.BrokerApplyInfoRequest.class, (m, srv) -> brokerInfo(srv));
        s.on(AnchorProto.AnchorDataRequest.class, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            return AnchorProto2.AnchorData.newBuilder().setDayLiveRecv(num(u, DAY_RECV)).setDayLiveEarn(num(u, DAY_EARN))
                    .setWeekLiveEarn(num(u, WEEK_EARN)).setTotalLiveEarn(num(u, TOTAL_EARN)).setBalance((long) num(u, EARN_BALANCE))
                    .build();
        });
    }

    private static float num(State.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? 0 : ((Number) v).floatValue();
    }

    private static com.google.protobuf.Message brokerInfo(StandInServer srv) {
        State.User u = srv.state.signedIn();
        if (u == null) {
            return srv.error(3, "not signed in");
        }
        return AnchorProto2.BrokerApplyInfo.newBuilder().setAnchorStatus(status(u, ANCHOR_STATUS))
                .setMatchmakerStatus(status(u, BROKER_STATUS)).setIsCertification(u.authType == 2)
                .setCertificationSex(u.sex).build();
    }

    private static int status(State.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? -1 : ((Number) v).intValue();
    }
}
