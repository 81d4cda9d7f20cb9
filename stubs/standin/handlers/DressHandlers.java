// A stand-in for the app's backend, dress and medal area: the goods a user holds (head frames,
// cars, medals) in State list "goods" (userId, goodsId, type 4 frame / 3 car / 7 medal, expire
// in ms), bought with the diamonds in State.User.extra "diamonds" at the prices of the stand-in's
// static tables; the frame and car in use and the medals shown in State.User.extra.
package standin.handlers;

import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class DressHandlers {

    /** Keys in State.User.extra. */
    public static final String HEAD_FRAME = "useHeadFrameId";
    public static final String CAR = "useCarId";
    public static final String MEDALS = "medals";
    public static final int FRAME = 4;
    public static final int CAR_TYPE = 3;
    /** Result state of a purchase the diamonds do not cover. */
    public static final int NOT_ENOUGH = 20;
    private static final long PERIOD = 30L * 86400000L;

    public static void register(StandInServer s) {
        // The list requests of bag and dress pages share one command and one layout; type 2 is the
        // signed-in user's gift backpack.
        s.on(ProtoCmd.BagCmdgetGoodsList, ProtoCmd.BagResultGoodsList, (m, srv) -> {
            GiftProto.BagRequest r = (GiftProto.BagRequest) m;
            return r.getType() == 2 ? MomentHandlers.backpack(srv) : goods(srv, r.getTargetUserId(), r.getType());
        });
        s.on(ProtoCmd.BagCmdbuyHeadFrame, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            GiftProto.FrameRequest r = (GiftProto.FrameRequest) m;
            return buy(srv, new String[]{r.getFrameId()}, r.getTimeType());
        });
        s.on(ProtoCmd.BagCmdbuyCar, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            GiftProto.CarRequest r = (GiftProto.CarRequest) m;
            return buy(srv, new String[]{r.getCarId()}, r.getTimeType());
        });
        s.on(ProtoCmd.BagCmdbuyGoods, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            GiftProto.BuyRequest r = (GiftProto.BuyRequest) m;
            return buy(srv, r.getGoodsIdsList().toArray(new String[0]), r.getTimeTypesCount() > 0 ? r.getTimeTypes(0) : 1);
        });
        s.on(ProtoCmd.BagCmduseHeardFrame, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            GiftProto.GoodsFlagRequest r = (GiftProto.GoodsFlagRequest) m;
            return use(srv, HEAD_FRAME, r.getGoodsId(), r.getFlag());
        });
        s.on(ProtoCmd.BagCmduseCar, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            GiftProto.GoodsSwitchRequest r = (GiftProto.GoodsSwitchRequest) m;
            return use(srv, CAR, r.getGoodsId(), r.getFlag());
        });
        s.on(ProtoCmd.BagCmduseMedal, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State.User me = srv.state.signedIn();
            if (me == null) {
                return srv.error(3, "not signed in");
            }
            for (String id : ((GiftProto.SubmitGoodsRequest) m).getGoodsIdsList()) {
                if (held(srv, me.id, id) == null) {
                    return srv.error(2, "not held: " + id);
                }
            }
            me.extra.put(MEDALS, new ArrayList<>(((GiftProto.SubmitGoodsRequest) m).getGoodsIdsList()));
            return ApiResponses.ApplyRecord.newBuilder().setData(1).build();
        });
    }

    /** The goods of a type a user (the signed-in one when empty) holds, expired ones with no time left. */
    private static com.google.protobuf.Message goods(StandInServer srv, String target, int type) {
        String id = target.isEmpty() ? srv.state.signedInUserId : target;
        if (id == null) {
            return srv.error(3, "not signed in");
        }
        State.User u = srv.state.user(id);
        GiftProto2.DressInfo.Builder b = GiftProto2.DressInfo.newBuilder()
                .setUseHeadFrameId(String.valueOf(u.extra.getOrDefault(HEAD_FRAME, "")))
                .setUseCarId(String.valueOf(u.extra.getOrDefault(CAR, "")));
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("goods"))) {
            if (id.equals(g.get("userId")) && ((Number) g.get("type")).intValue() == type) {
                long left = ((Number) g.get("expire")).longValue() - System.currentTimeMillis();
                b.addGoods(GiftProto2.GoodsStatus.newBuilder().setGoodsId((String) g.get("goodsId"))
                        .setNum(1).setRemainTime((int) Math.max(0, (left + 999) / 1000)));
            }
        }
        return b.build();
    }

    /**
     * Buys the goods for 30 days (time type 1, the only one the client sends; its buy prompt says
     * "/30天") at the table price (frames "price", cars "coinyear"); a frame or car bought is put in use.
     */
    private static com.google.protobuf.Message buy(StandInServer srv, String[] ids, int timeType) {
        State.User me = srv.state.signedIn();
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        if (timeType != 1) {
            return srv.error(2, "time type " + timeType);
        }
        long total = 0;
        int[] types = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Map<String, String> frame = row("CS_AvatarBox", "avatarboxid", ids[i]);
            Map<String, String> car = row("CS_CarList", "carid", ids[i]);
            if (frame == null && car == null) {
                return srv.error(2, "no such goods: " + ids[i]);
            }
            types[i] = frame != null ? FRAME : CAR_TYPE;
            total += Long.parseLong(frame != null ? frame.get("price") : car.get("coinyear"));
        }
        long diamonds = ((Number) me.extra.getOrDefault(WalletHandlers.DIAMONDS, 0L)).longValue();
        if (total > diamonds) {
            return srv.error(NOT_ENOUGH, "余额不足");
        }
        me.extra.put(WalletHandlers.DIAMONDS, diamonds - total);
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> g = held(srv, me.id, ids[i]);
            if (g == null) {
                g = State.record("userId", me.id, "goodsId", ids[i], "type", types[i], "expire", System.currentTimeMillis());
                srv.state.list("goods").add(g);
            }
            g.put("expire", Math.max(((Number) g.get("expire")).longValue(), System.currentTimeMillis()) + PERIOD);
            me.extra.put(types[i] == FRAME ? HEAD_FRAME : CAR, ids[i]);
        }
        // The wallet attribute (103) tells the client its new balance.
        srv.push(UserProto.AttributeUpdateMessage.newBuilder().addAttrIds(103).addAttrValues((int) (diamonds - total)).build());
        return ApiResponses.ApplyRecord.newBuilder().setData(1).build();
    }

    /** Puts a held, unexpired frame or car in use (flag true) or takes it off. */
    private static com.google.protobuf.Message use(StandInServer srv, String key, String goodsId, boolean flag) {
        State.User me = srv.state.signedIn();
        if (me == null) {
            return srv.error(3, "not signed in");
        }
        Map<String, Object> g = held(srv, me.id, goodsId);
        if (g == null || ((Number) g.get("expire")).longValue() <= System.currentTimeMillis()) {
            return srv.error(2, "not held: " + goodsId);
        }
        if (flag) {
            me.extra.put(key, goodsId);
        } else if (goodsId.equals(me.extra.get(key))) {
            me.extra.remove(key);
        }
        return ApiResponses.ApplyRecord.newBuilder().setData(1).build();
    }

    private static Map<String, Object> held(StandInServer srv, String userId, String goodsId) {
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("goods"))) {
            if (userId.equals(g.get("userId")) && goodsId.equals(g.get("goodsId"))) {
                return g;
            }
        }
        return null;
    }

    /** The row of a stand-in table whose column has this value, as column -> value; null if none. */
    private static Map<String, String> row(String table, String column, String value) {
        JsonObject t = StandInServer.table(table);
        if (t == null) {
            return null;
        }
        JsonArray keys = t.getAsJsonArray("keys");
        for (com.google.gson.JsonElement e : t.getAsJsonArray("values")) {
            JsonArray v = e.getAsJsonArray();
            Map<String, String> r = new java.util.HashMap<>();
            for (int i = 0; i < keys.size(); i++) {
                r.put(keys.get(i).getAsString(), v.get(i).getAsString());
            }
            if (value.equals(r.get(column))) {
                return r;
            }
        }
        return null;
    }
}
