/*
 * Performs account login and related calls. After a reply arrives, it writes the returned account
 * state into preferences and the in-memory session before passing the reply on. login sends a
 * caller-built request and stores auth type, youth mode type, user id and the registration flag.
 * loginWithToken builds a token request carrying channel and app version, then stores the
 * signature, flags, serialized login info and static data versions, and stores auth and youth
 * types only when relogon is true. These writes run inside flatMap, so nothing is saved until the
 * Observable is subscribed and a reply arrives.
 */
package com.belrevel.surelive.mvp.model;

import com.qq.gdt.action.GDTAction;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.UserSession;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.SmsModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginModel extends BaseModel implements AccountContract.AccountModel {

    /**
     * 请求登录
     */
    @Override
    public Observable<JsonResultModel<UserProto.UserLoginInfo>> login(ApiRequest.RequestBuilder loginRequest) {
        Observable<JsonResultModel<UserProto.UserLoginInfo>> observable = request(loginRequest);
        FileLogger.error("--------------------------------------------LoginModel");
        // The function re-emits the same result unchanged through Observable.just, so its only
        // work is the preference and session writes.
        return observable.flatMap(new Function<JsonResultModel<UserProto.UserLoginInfo>, ObservableSource<JsonResultModel<UserProto.UserLoginInfo>>>() {
            @Override
            public ObservableSource<JsonResultModel<UserProto.UserLoginInfo>> apply(JsonResultModel<UserProto.UserLoginInfo> result) throws Exception {
                // 账号保存用户的登录状态
                AppPrefs.saveAuthType(result.getData().getUserId(), result.getData().getAuthType());
                AppPrefs.saveYoungType(result.getData().getUserId(), result.getData().getYoungType());
                UserSession.setUserId(result.getData().getUserId());
                SelfPrefs.setRegister(result.getData().getIsRegister());

                return Observable.just(result);
            }
        });
    }

    /**
     * 请求登录
     */
    @Override
    public Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(String userId, String tickToken) {
        // The two-argument form passes relogon false, so this path does not store auth and youth
        // types.
        return loginWithToken(userId, tickToken, false);
    }

    @Override
    public Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(final String userId, String tickToken, final boolean relogon) {
        ApiRequest.TokenLoginRequest.Builder requestBuilder = ApiRequest.TokenLoginRequest.newBuilder();
        requestBuilder.setUserId(userId);
        requestBuilder.setTickToken(tickToken);
        requestBuilder.setChannelId(ChannelManager.getChannel());
        // refToken is always false here, while relogon is both sent in the request and checked in
        // the callback below.
        requestBuilder.setRelogon(relogon);
        requestBuilder.setRefToken(false);
        requestBuilder.setVersion(AppVersionUtils.getVersionName());

        return this.<UserProto.ApiResult>request(requestBuilder.build()).flatMap(new Function<JsonResultModel<UserProto.ApiResult>, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
            @Override
            public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(JsonResultModel<UserProto.ApiResult> data) throws Exception {
                // The uid and session id come from the argument, not the reply, and are saved
                // before any reply field is read.
                AppPrefs.saveUid(userId);
                UserSession.setUserId(userId);

                UserProto.UserInitData userInitData = data.getData().getInitData();
                SelfPrefs.setNewPkgGift(userInitData.getNewPkgGift());
                // The login package prompt is on if either a login package can be claimed or a new
                // red packet exists; e.g. false and true gives true.
                SelfPrefs.setShowLoginPackage(userInitData.getCanGetLoginPkg() || userInitData.getNewRedPkg());
                SelfPrefs.setShowCharacterTest(userInitData.getShowCharacterTest());
                saveLoginState(data);
                // When ChannelManager reports that channel, a REGISTER action is logged through
                // GDTAction after every token login that reaches this point.
                if (ChannelManager.isGuangdiantongChannel()) {
                    GDTAction.logAction("REGISTER");
                }
                AppPrefs.saveUserSig(userId, data.getData().getTlsSig()); //TLS sig 存储
                AppPrefs.saveYoungOpen(data.getData().getYoungOpen());  //  青少年模式状态
                // Auth and youth types are written here only on a relogin; a first login through
                // this path leaves them unchanged.
                if (relogon) {
                    AppPrefs.saveAuthType(userId, data.getData().getAuthType()); //  认证状态
                    AppPrefs.saveYoungType(userId, data.getData().getYoungType());
                }
                // The whole ApiResult is serialized to JSON with Gson and stored under the
                // user_logon_info key, so any reader must deserialize it with the same shape.
                AppPrefs.saveObject("user_logon_info", GsonUtils.toJson(data.getData()));
                // The version list from the reply is forwarded to StaticDataRepository before the
                // reply is emitted.
                StaticDataRepository.updateDataVersions(data.getData().getDataVersionsList());
                SelfPrefs.setChannelRoomTips(data.getData().getChannelRoomTips());
                SelfPrefs.setChannelRoom(data.getData().getChannelRoom());
                return Observable.just(data);
            }
        });
    }

    /**
     * Stores only the blacklist flag, and only when the reply carries an ApiResult.
     */
    private void saveLoginState(JsonResultModel<UserProto.ApiResult> data) {
        UserProto.ApiResult result = data.getData();
        if (result != null) {
            AppPrefs.saveBlack(result.getIsBlack());
        }
    }

    @Override
    public Observable<JsonResultModel<Object>> sendLoginSms(String user) {
        // subscribeIo wraps the user string in an Observable first, and the SmsModel call is made
        // inside flatMap, so the send is created per emission rather than when this method is
        // called; sendSms receives the fixed argument 10.
        return subscribeIo(user).flatMap(new Function<String, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(String user) throws Exception {
                return new SmsModel().sendSms(user, 10);
            }
        });

    }

    @Override
    public Observable<JsonResultModel<UserProto.UserInfoResponse>> getUserInfo() {
        FollowProto.UserInfoRequest.Builder requestBuilder = FollowProto.UserInfoRequest.newBuilder();
        requestBuilder.setUserId("");
        return request(requestBuilder.build());
    }

}
