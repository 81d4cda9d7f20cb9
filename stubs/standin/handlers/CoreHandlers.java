// A stand-in for the app's backend: sign-in (visitor, phone + SMS code, password, WeChat/QQ),
// token login, SMS codes, the signed-in user's info and profile edits, phone binding, password, and sign-out.
package standin.handlers;

import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.EventProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import standin.StandInServer;
import standin.State;

public class CoreHandlers {

    /** The state a wrong SMS code, password or sign gets (ResultStatus table row "10"). */
    public static final int WRONG_CREDENTIALS = 10;
    /** The state that makes the client sign in again (an unknown token). */
    public static final int RELOGIN = 8;

    public static void register(StandInServer s) {
        s.on(ProtoCmd.UserCmdlogin, ProtoCmd.UserResultLogin, (m, srv) -> login((ApiRequest.RequestBuilder) m, srv));
        s.on(ProtoCmd.UserCmdlogon, ProtoCmd.UserResultLogon, (m, srv) -> tokenLogin((ApiRequest.TokenLoginRequest) m, srv));
        s.on(ProtoCmd.ServiceCmdsendGetMsgCode, null, (m, srv) -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            srv.state.smsCodes.put(((EventProto.SmsCodeProto) m).getPhoneNumber(), code);
            return null;
        });
        s.on(ProtoCmd.MyCmdgetPersonPage, ProtoCmd.UserResultPersonPage, (m, srv) -> userInfo((FollowProto.UserInfoRequest) m, srv));
        s.on(ProtoCmd.MyCmdmodifyUserInfo, null, (m, srv) -> {
            FollowProto.UpdateUserInfoRequest r = (FollowProto.UpdateUserInfoRequest) m;
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            if (r.hasNickName()) u.nickName = r.getNickName();
            if (r.hasSex()) u.sex = r.getSex();
            if (r.hasBirthday()) u.birthday = r.getBirthday();
            if (r.hasSlogan()) u.slogan = r.getSlogan();
            if (r.hasPosition()) u.position = r.getPosition();
            if (r.hasCityCode()) u.cityCode = r.getCityCode();
            if (r.hasPhotoIds()) u.photoIds = r.getPhotoIds();
            if (r.hasHeadUrl()) u.headUrl = r.getHeadUrl();
            return null;
        });
        s.on(ProtoCmd.MyCmdbindMobile, null, (m, srv) -> {
            FollowProto.BindPhoneRequest r = (FollowProto.BindPhoneRequest) m;
            return setPhone(srv, r.getMobile(), r.getMsgCode());
        });
        s.on(ProtoCmd.ServiceCmdcheckMatchSms, null, (m, srv) -> {
            EventProto.VerifyRequest r = (EventProto.VerifyRequest) m;
            return r.getCode().equals(srv.state.smsCodes.get(r.getPhoneNumber())) ? null : srv.error(WRONG_CREDENTIALS, "wrong code");
        });
        s.on(ProtoCmd.MyCmdchangeMobile, null, (m, srv) -> {
            FollowProto.ChangePhoneRequest r = (FollowProto.ChangePhoneRequest) m;
            State.User u = srv.state.signedIn();
            if (u == null || u.phone == null || !r.getMsgCode().equals(srv.state.smsCodes.get(u.phone))) {
                return srv.error(WRONG_CREDENTIALS, "wrong code");
            }
            return setPhone(srv, r.getNewPhoneNum(), r.getNewMsgCode());
        });
        // The password as the client sends it (MD5); a change must bring the current one.
        s.on(ProtoCmd.MyCmdsetPassword, null, (m, srv) -> {
            FollowProto.ChangePasswordRequest r = (FollowProto.ChangePasswordRequest) m;
            State.User u = srv.state.users.get(r.getUserId());
            if (u == null || !r.getOldPassword().equals(u.password == null ? "" : u.password)) {
                return srv.error(WRONG_CREDENTIALS, "wrong password");
            }
            u.password = r.getNewPassword();
            return null;
        });
        s.on(ProtoCmd.UserCmdoffline, null, (m, srv) -> {
            srv.state.signedInUserId = null;
            return null;
        });
    }

    /** UserCmd.login: the parameters say how (user_from) and with what. */
    private static UserProto.UserLoginInfo.Builder loginInfo(State.User u, boolean isNew) {
        return UserProto.UserLoginInfo.newBuilder().setUserId(u.id).setTickToken(u.token)
                .setPhoneNumber(u.phone == null ? "" : u.phone).setIsRegister(isNew)
                .setAuthType(u.authType).setYoungType(u.youngType);
    }

    private static com.google.protobuf.Message login(ApiRequest.RequestBuilder r, StandInServer srv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < r.getParamKeyCount() && i < r.getParamValueCount(); i++) {
            p.put(r.getParamKey(i), r.getParamValue(i));
        }
        State st = srv.state;
        String from = String.valueOf(p.get("user_from"));
        State.User u = null;
        switch (from) {
            case "visitor": {
                String deviceId = String.valueOf(p.get("deviceId"));
                if (!md5(deviceId.toUpperCase() + p.get("time") + StandInServer.APP_KEY).equals(p.get("sign"))) {
                    return srv.error(WRONG_CREDENTIALS, "bad sign");
                }
                for (State.User x : st.users.values()) {
                    if (x.visitor && deviceId.equals(x.deviceId)) u = x;
                }
                break;
            }
            case "phone":
                if (p.get("code") == null || !p.get("code").equals(st.smsCodes.get(p.get("phone")))) {
                    return srv.error(WRONG_CREDENTIALS, "wrong code");
                }
                u = byPhone(st, p.get("phone"));
                break;
            case "mobile":
                u = byPhone(st, p.get("phone"));
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) {
                    return srv.error(WRONG_CREDENTIALS, "wrong password");
                }
                break;
            default: // wechat, qq
                for (State.User x : st.users.values()) {
                    if (p.get("openId") != null && p.get("openId").equals(x.openId)) u = x;
                }
        }
        boolean isNew = u == null;
        if (isNew) {
            u = st.user(st.newId());
            u.visitor = from.equals("visitor");
            u.deviceId = p.get("deviceId");
            u.phone = p.get("phone");
            u.openId = p.get("openId");
            u.nickName = p.containsKey("nickName") ? p.get("nickName") : "User" + u.id;
            u.headUrl = p.get("headUrl");
        }
        u.token = "t" + st.newId();
        return loginInfo(u, isNew).build();
    }

    /** Binds a phone number to the signed-in user when the code is the one last sent to it. */
    private static com.google.protobuf.Message setPhone(StandInServer srv, String phone, String code) {
        State.User u = srv.state.signedIn();
        if (u == null || !code.equals(srv.state.smsCodes.get(phone))) {
            return srv.error(WRONG_CREDENTIALS, "wrong code");
        }
        u.phone = phone;
        return null;
    }

    private static State.User byPhone(State st, String phone) {
        for (State.User x : st.users.values()) {
            if (phone != null && phone.equals(x.phone)) return x;
        }
        return null;
    }

    /** UserCmd.logon: a known user must bring its current token; a token from an earlier run is taken as is. */
    private static com.google.protobuf.Message tokenLogin(ApiRequest.TokenLoginRequest r, StandInServer srv) {
        State st = srv.state;
        State.User u = st.users.get(r.getUserId());
        if (u == null) {
            u = st.user(r.getUserId());
            u.token = r.getTickToken();
            u.nickName = "User" + u.id;
        } else if (!r.getTickToken().equals(u.token)) {
            return srv.error(RELOGIN, "token expired");
        }
        st.signedInUserId = u.id;
        UserProto.ApiResult.Builder b = UserProto.ApiResult.newBuilder()
                .setTlsSig("sig-" + u.id).setAuthType(u.authType).setYoungType(u.youngType)
                .setYoungOpen(false).setIsBlack(false).setSetpassword(u.password != null)
                .setInitData(UserProto.UserInitData.newBuilder().setNewPkgGift(false).setCanGetLoginPkg(false)
                        .setShowCharacterTest(Boolean.TRUE.equals(u.extra.get("characterTestDue"))));
        String roomId = st.roomOf.get(u.id);
        if (roomId != null) {
            b.setRoomId(roomId);
        }
        // The room a channel sends its users to, with the tip the client offers it with.
        for (java.util.Map<String, Object> c : st.list("channelRooms")) {
            if (r.getChannelId().equals(c.get("channelId"))) {
                b.setChannelRoom((String) c.get("roomId")).setChannelRoomTips((String) c.get("tips"));
            }
        }
        return b.build();
    }

    private static com.google.protobuf.Message userInfo(FollowProto.UserInfoRequest r, StandInServer srv) {
        String id = r.getUserId().isEmpty() ? srv.state.signedInUserId : r.getUserId();
        State.User u = id == null ? null : srv.state.users.get(id);
        if (u == null) {
            return srv.error(3, "no such user");
        }
        UserProto.UserInfo3.Builder info = UserProto.UserInfo3.newBuilder()
                .setUserId(u.id).setSex(u.sex)
                .setNickName(u.nickName == null ? "" : u.nickName)
                .setPhoneNum(u.phone == null ? "" : u.phone)
                .setLevel(u.level);
        if (u.birthday != null) info.setBirthday(u.birthday);
        if (u.position != null) info.setPosition(u.position);
        if (u.slogan != null) info.setSlogan(u.slogan);
        String roomId = srv.state.roomOf.get(u.id);
        State.Room room = roomId == null ? null : srv.state.rooms.get(roomId);
        // the room the user is in: 1 open, 2 locked
        if (roomId != null) info.setRoomId(roomId).setRoomStatus(room != null && room.password != null && !room.password.isEmpty() ? 2 : 1);
        // follow counts, the moments posted, and how the viewer and the user follow each other:
        // 1 both, 2 the viewer follows, 3 neither, 4 the user follows the viewer
        String viewer = srv.state.signedInUserId;
        int fans = (int) srv.state.follows.values().stream().filter(f -> f.contains(u.id)).count();
        info.setFriends(fans).setMyLoves(srv.state.setOf(srv.state.follows, u.id).size());
        synchronized (srv.state.moments) {
            info.setMomentNum((int) srv.state.moments.stream().filter(x -> u.id.equals(x.get("userId"))).count());
        }
        if (viewer != null && !viewer.equals(u.id)) {
            boolean follows = srv.state.setOf(srv.state.follows, viewer).contains(u.id);
            boolean followed = srv.state.setOf(srv.state.follows, u.id).contains(viewer);
            info.setFriendStatus(follows ? (followed ? 1 : 2) : (followed ? 4 : 3));
        }
        return UserProto.UserInfoResponse.newBuilder().setInfo(info).build();
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
