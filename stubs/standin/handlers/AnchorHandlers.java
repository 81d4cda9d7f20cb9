// A stand-in for the app's backend, anchor and broker (matchmaker) area: the user's anchor and
// matchmaker standing. Answers come from the signed-in user's state.
package standin.handlers;

import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ActivityResultProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.HomeReqProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;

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

    /** The user's seconds on a mic seat, which the matchmaker application counts. */
    public static final String MIC_SECONDS = "onMicSeconds";

    public static void register(StandInServer s) {
        // The user's time on mic seats, which the matchmaker application counts.
        s.on(ProtoCmd.LiveRoomCmdapplyMatchmakerTask, ProtoCmd.LiveResultApplyMatchmakerTask, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            Object seconds = u.extra.get(MIC_SECONDS);
            return AnchorProto2.OnMicInfo.newBuilder().setOnMicTime(seconds == null ? 0L : ((Number) seconds).longValue()).build();
        });
        // The user's standing: statuses, and the real-name check (authType 2) with the certificate's sex.
        s.on(ProtoCmd.LiveRoomCmdmyLiveInfo, ProtoCmd.LiveResultLiveInfo, (m, srv) -> brokerInfo(srv));
        // A matchmaker application: under review (status 0) until the platform decides.
        s.on(ProtoCmd.LiveRoomCmdapplyMatchmaker, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            u.extra.put(BROKER_STATUS, 0);
            return null;
        });
        // Broker tasks: records {userId, taskId, reachNum} in the "brokerTasks" list; claiming marks one claimed.
        s.on(ProtoCmd.ActivityCmdgetTaskList, ProtoCmd.ActivityResultTaskList, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            ActivityResultProto.BrokerRecordDetail.Builder b = ActivityResultProto.BrokerRecordDetail.newBuilder();
            for (java.util.Map<String, Object> t : srv.state.list("brokerTasks")) {
                if (u.id.equals(t.get("userId"))) {
                    b.addTasks(ActivityResultProto.BrokerTask.newBuilder().setTaskId((String) t.get("taskId"))
                            .setReachNum(t.containsKey("claimed") ? -1 : ((Number) t.get("reachNum")).intValue()));
                }
            }
            return b.build();
        });
        s.on(ProtoCmd.ActivityCmddrawTaskAward, ProtoCmd.ActivityResultTaskList, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            for (java.util.Map<String, Object> t : srv.state.list("brokerTasks")) {
                if (u.id.equals(t.get("userId")) && t.get("taskId").equals(((HomeReqProto.TaskInfoRequest) m).getTaskId())) {
                    t.put("claimed", true);
                    return null;
                }
            }
            return srv.error(2, "no such task");
        });
        s.on(ProtoCmd.LiveRoomCmdgetLiveData, ProtoCmd.LiveResultLiveData, (m, srv) -> anchorData(srv));
        s.on(ProtoCmd.LiveRoomCmdgetLiveRecv, ProtoCmd.LiveResultLiveData, (m, srv) -> anchorData(srv));
        s.on(ProtoCmd.LiveRoomCmdgetLiveRecvList, ProtoCmd.LiveResultLiveRecvData, (m, srv) -> flowRecords((AnchorProto.FlowRecordRequest) m, srv));
        // The face check: a pending certification with its own certify id, handed back in the
        // biz_content of the certify URL the client opens in the Alipay app.
        s.on(ProtoCmd.LiveRoomCmdgetCertificationData, ProtoCmd.CommonResultStringArrayResult, (m, srv) -> {
            AnchorProto.CertifyRequest r = (AnchorProto.CertifyRequest) m;
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            String certifyId = srv.state.newId();
            srv.state.list("certifications").add(State.record("userId", u.id, "certifyId", certifyId,
                    "certName", r.getCertName(), "certNo", r.getCertNo()));
            String biz = "{\"certify_id\":\"" + certifyId + "\"}";
            try {
                return ApiResponses.AuthUrlResponse.newBuilder().addDatas("https://openapi.alipay.com/gateway.do?biz_content="
                        + java.net.URLEncoder.encode(biz, "UTF-8")).build();
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static com.google.protobuf.Message anchorData(StandInServer srv) {
        State.User u = srv.state.signedIn();
        if (u == null) {
            return srv.error(3, "not signed in");
        }
        return AnchorProto2.AnchorData.newBuilder().setDayLiveRecv(num(u, DAY_RECV)).setDayLiveEarn(num(u, DAY_EARN))
                .setWeekLiveEarn(num(u, WEEK_EARN)).setTotalLiveEarn(num(u, TOTAL_EARN)).setBalance((long) num(u, EARN_BALANCE))
                .build();
    }

    /** Gifts the user received between startDate and endDate (yyyy-MM-dd, inclusive), after lastId (the gift's index). */
    private static com.google.protobuf.Message flowRecords(AnchorProto.FlowRecordRequest r, StandInServer srv) {
        State.User u = srv.state.signedIn();
        if (u == null) {
            return srv.error(3, "not signed in");
        }
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        AnchorProto2.FlowRecordListResponse.Builder b = AnchorProto2.FlowRecordListResponse.newBuilder();
        java.util.List<java.util.Map<String, Object>> gifts = new java.util.ArrayList<>(srv.state.list("gifts"));
        int from = r.getLastId().isEmpty() ? 0 : Integer.parseInt(r.getLastId()) + 1;
        for (int i = from; i < gifts.size() && (r.getRow() <= 0 || b.getListCount() < r.getRow()); i++) {
            java.util.Map<String, Object> g = gifts.get(i);
            long time = ((Number) g.get("time")).longValue();
            String d = day.format(new java.util.Date(time));
            if (!u.id.equals(g.get("to")) || d.compareTo(r.getStartDate()) < 0 || d.compareTo(r.getEndDate()) > 0) {
                continue;
            }
            State.User from2 = srv.state.users.get((String) g.get("from"));
            UserProto.UserInfo2.Builder sender = UserProto.UserInfo2.newBuilder().setUserId((String) g.get("from"));
            if (from2 != null && from2.nickName != null) {
                sender.setNickName(from2.nickName);
            }
            Object value = g.get("value");
            b.addList(AnchorProto2.GiftRecord.newBuilder().setId(String.valueOf(i)).setCreateTime(time)
                    .setGiftId((String) g.get("giftId")).setRecv(value == null ? 0 : ((Number) value).floatValue())
                    .setSendUserBase(sender));
        }
        return b.build();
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
                .setCertificationSex(u.authType == 2 ? u.sex : 0).build();
    }

    private static int status(State.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? -1 : ((Number) v).intValue();
    }
}
