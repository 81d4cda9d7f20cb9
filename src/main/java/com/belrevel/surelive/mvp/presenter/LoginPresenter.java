/*
 * Drives every sign-in path of the login screens and leaves the user id and ticket stored in
 * AppPrefs. SMS, password, WeChat and QQ each build their own parameter set with
 * DeviceInfo.buildCommonParams. All of them funnel into requestLogin, which chains the parameter
 * login and the token login into one Observable. WeChat and QQ first fetch the third-party token
 * and profile, then join that same path. Every chain ends in loginObserver, which saves the login
 * way and password flag and then tells the view; the firstLogin field carries the register flag
 * from requestLogin to that observer.
 */
package com.belrevel.surelive.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.App;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.DeviceInfo;
import com.belrevel.surelive.RetrofitFactory;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.SocialLoginApi;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.LoginModel;
import com.belrevel.surelive.mvp.model.entity.QQInfoEntity;
import com.belrevel.surelive.mvp.model.entity.WeChatInfoEntity;
import com.belrevel.surelive.mvp.model.entity.WeChatTokenEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Phone/SMS, WeChat and QQ login. Each way ends the same as the visitor login: a signed parameter
 * request gives the user id and ticket, then the token login opens the session.
 */
public class LoginPresenter extends BasePresenter<AccountContract.AccountModel, AccountContract.AccountView> {

    /**
     * The WeChat id and secret are formatted, together with the code WeChat returns, into the
     * access-token URL in loginWithWeChatCode.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Used only when loginByQQ first creates the Tencent instance.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Sent only with the SMS login; it stays 0 until setLoginType is called.
     */
    private int loginType;
    /**
     * Created by the first loginByQQ and reused by every later one.
     */
    private Tencent tencent;
    /**
     * Replaced on each loginByQQ call, so onActivityResult hands QQ's answer to the listener set
     * last; while it is still null, results are ignored.
     */
    private IUiListener qqListener;

    public LoginPresenter(AccountContract.AccountView view) {
        super(new LoginModel(), view);
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Sends the login SMS code; on success the resend countdown starts.
     */
    public void sendSmsCode(String phone) {
        // The countdown starts only when the server reports success; a failed result starts no
        // countdown and shows no toast here.
        model.sendLoginSms(phone)
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToastAsync("短信发送成功，请注意查收！");
                            startCountdown();
                        }
                    }
                });
    }

    /**
     * Disables the get-code button for 60 s, showing the seconds left.
     */
    public void startCountdown() {
        // The first label is set in doOnSubscribe, before any tick arrives, so the button is
        // disabled at once. Each tick's value is then shown with "s" appended, and completion
        // re-enables the button.
        RxTimer.countdown(60)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registers the subscription with the presenter through BasePresenter's
                        // addDisposable.
                        addDisposable(disposable);
                        view.updateGetCodeButton(false, "60s");
                    }
                })
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The view may already be detached when a tick or the completion arrives,
                        // so both callbacks check it.
                        if (view != null) {
                            view.updateGetCodeButton(false, o + "s");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.updateGetCodeButton(true, "重获验证码");
                        }
                    }
                });
    }

    /**
     * The SMS path labels its params "phone" and is the only path that sends loginType.
     */
    public void loginBySmsCode(String phone, String code) {
        ApiRequest.RequestBuilder.Builder builder = DeviceInfo.buildCommonParams("phone");
        builder.addParamKey("phone").addParamValue(phone);
        builder.addParamKey("code").addParamValue(code);
        builder.addParamKey("loginType").addParamValue(String.valueOf(loginType));
        // The phone is stored before the request runs, so it stays saved even when the login
        // fails; the password path does the same.
        AppPrefs.savePhone(phone);
        AppPrefs.saveString("user_logon_phone", phone);
        login(builder, "login_by_phone");
    }

    /** Logs in with a phone number and its password (LoginByPasswordActivity). */
    public void loginByPassword(String phone, String password) {
        // Same as the SMS path, except the params are labelled "mobile", a password takes the
        // place of the code, and no loginType is sent.
        ApiRequest.RequestBuilder.Builder builder = DeviceInfo.buildCommonParams("mobile");
        builder.addParamKey("phone").addParamValue(phone);
        builder.addParamKey("password").addParamValue(password);
        AppPrefs.savePhone(phone);
        AppPrefs.saveString("user_logon_phone", phone);
        login(builder, "login_by_password");
    }

    /**
     * Asks WeChat for an auth code; the code comes back through the "get_wx_code_handler"
     * broadcast to loginWithWeChatCode.
     */
    public void loginWithWeChat() {
        // The snsapi_userinfo scope is what lets the profile request in loginWithWeChatCode
        // succeed; the state "login" travels with the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        App.getWxApi().sendReq(req);
    }

    /**
     * Four requests run in order on one chain: code to access token, token plus openid to profile,
     * then requestLogin's parameter login and token login. An error at any step skips the rest and
     * reaches loginObserver's onError. The loading shown here is cleared only by that observer.
     */
    public void loginWithWeChatCode(String code) {
        final SocialLoginApi api = RetrofitFactory.createService(SocialLoginApi.class);
        view.showLoading();
        api.getWeChatToken(String.format(ServerUrls.wechatAccessTokenUrlFormat, WX_APP_ID, WX_APP_SECRET, code))
                .flatMap(new Function<WeChatTokenEntity, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(final WeChatTokenEntity token) throws Exception {
                        return api.getWeChatInfo(String.format(ServerUrls.wechatUserInfoUrlFormat, token.getAccess_token(), token.getOpenid()))
                                .flatMap(new Function<WeChatInfoEntity, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
                                    @Override
                                    public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(WeChatInfoEntity info) throws Exception {
                                        ApiRequest.RequestBuilder.Builder builder = DeviceInfo.buildCommonParams("wechat");
                                        // The token comes from the outer flatMap's scope, so
                                        // openid and access token are taken from the first
                                        // response, and nickname, avatar and sex from the second.
                                        builder.addParamKey("openId").addParamValue(token.getOpenid());
                                        builder.addParamKey("accessToken").addParamValue(token.getAccess_token());
                                        // nonNull turns a missing nickname or avatar URL into an
                                        // empty string, so the builder never receives null.
                                        builder.addParamKey("nickName").addParamValue(nonNull(info.getNickname()));
                                        builder.addParamKey("headUrl").addParamValue(nonNull(info.getHeadimgurl()));
                                        builder.addParamKey("sex").addParamValue(String.valueOf(info.getSex()));
                                        return requestLogin(builder);
                                    }
                                });
                    }
                })
                .compose(RxTransformers.<JsonResultModel<UserProto.ApiResult>>applySchedulers())
                .subscribe(loginObserver("login_by_wechat"));
    }

    /**
     * Logs in through the QQ SDK; its answer comes back through onActivityResult.
     */
    public void loginByQQ(Activity activity) {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        }
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // QQ answers with a JSONObject. optString gives "" for a missing openid or token,
                // so the chain still runs and the profile request receives empty values.
                JSONObject json = (JSONObject) o;
                final String openId = json.optString("openid");
                final String accessToken = json.optString("access_token");
                // Loading is shown only after QQ has answered, so onError and onCancel have no
                // progress to hide.
                view.showLoading();
                RetrofitFactory.createService(SocialLoginApi.class)
                        .getQqInfo(String.format(ServerUrls.qqUserInfoUrlFormat, accessToken, openId))
                        .flatMap(new Function<QQInfoEntity, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
                            @Override
                            public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(QQInfoEntity info) throws Exception {
                                ApiRequest.RequestBuilder.Builder builder = DeviceInfo.buildCommonParams("qq");
                                builder.addParamKey("openId").addParamValue(openId);
                                builder.addParamKey("accessToken").addParamValue(accessToken);
                                builder.addParamKey("nickName").addParamValue(nonNull(info.getNickname()));
                                builder.addParamKey("headUrl").addParamValue(nonNull(info.getFigureurl_qq_2()));
                                // QQ's gender goes out as a string under "gender", whereas the
                                // WeChat path sends String.valueOf(getSex()) under "sex".
                                builder.addParamKey("gender").addParamValue(nonNull(info.getGender()));
                                return requestLogin(builder);
                            }
                        })
                        .compose(RxTransformers.<JsonResultModel<UserProto.ApiResult>>applySchedulers())
                        .subscribe(loginObserver("login_by_qq"));
            }

            @Override
            public void onError(UiError uiError) {
                // A QQ error only shows its message; a cancel does nothing at all.
                ToastUtil.showToastAsync(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        };
        tencent.login(activity, "all", qqListener);
    }

    /**
     * The hosting activity must forward its onActivityResult here; without that, QQ's answer never
     * reaches qqListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (qqListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Shared end of the SMS and password paths: it shows loading, runs requestLogin through
     * RxTransformers' schedulers and reports through loginObserver tagged with loginWay.
     */
    private void login(ApiRequest.RequestBuilder.Builder builder, String loginWay) {
        view.showLoading();
        requestLogin(builder)
                .compose(RxTransformers.<JsonResultModel<UserProto.ApiResult>>applySchedulers())
                .subscribe(loginObserver(loginWay));
    }

    /**
     * The parameter login (LoginModel.login stores the auth and youth types) gives the user id and
     * ticket; they are stored and the token login follows.
     */
    private Observable<JsonResultModel<UserProto.ApiResult>> requestLogin(ApiRequest.RequestBuilder.Builder builder) {
        // A failed parameter login is passed on unchanged. The raw cast only changes the generic
        // type, and loginObserver checks isSuccess before reading any data, so the token login
        // never runs in that case. On success, the ticket and user id are stored before the token
        // login starts, and the register flag is parked in firstLogin.
        return model.login(builder.build())
                .flatMap(new Function<JsonResultModel<UserProto.UserLoginInfo>, ObservableSource<JsonResultModel<UserProto.ApiResult>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.ApiResult>> apply(JsonResultModel<UserProto.UserLoginInfo> result) throws Exception {
                        if (!result.isSuccess()) {
                            return Observable.just((JsonResultModel<UserProto.ApiResult>) (JsonResultModel) result);
                        }
                        UserProto.UserLoginInfo info = result.getData();
                        AppPrefs.saveToken(info.getTickToken());
                        AppPrefs.saveUid(info.getUserId());
                        // Kept in a field because the token-login result that reaches
                        // loginObserver no longer carries this flag.
                        firstLogin = info.getIsRegister();
                        return model.loginWithToken(info.getUserId(), info.getTickToken(), true);
                    }
                });
    }

    /**
     * Holds the isRegister value of the most recent parameter login until loginObserver passes it
     * to onLoginResult; a later login overwrites it.
     */
    private boolean firstLogin;

    /**
     * loginWay is kept under "tips_login_way"; a QQ or WeChat login skips the profile completion.
     * Whether the account has a password is kept under "is_set_pwd", as the visitor login does.
     */
    private BaseObserver<JsonResultModel<UserProto.ApiResult>> loginObserver(final String loginWay) {
        return new BaseObserver<JsonResultModel<UserProto.ApiResult>>() {
            @Override
            public void onResult(JsonResultModel<UserProto.ApiResult> result) {
                // With the view detached, nothing is shown and no prefs are written.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // On a failed result only the loading is hidden; nothing is saved and the view is
                // not called.
                if (result.isSuccess()) {
                    // The settings screen reads is_set_pwd to choose the type extra for the
                    // password screen.
                    AppPrefs.saveString("tips_login_way", loginWay);
                    AppPrefs.saveBoolean("is_set_pwd", result.getData().getSetpassword());
                    // User info is handed to the view first, because BaseLoginActivity's
                    // onLoginResult finishes the screen.
                    view.onUserInfoResult(result);
                    view.onLoginResult(firstLogin);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs BaseObserver's own error handling before the loading is
                // hidden.
                super.onError(e);
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
