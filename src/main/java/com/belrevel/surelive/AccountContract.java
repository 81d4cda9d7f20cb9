/*
 * Declares the account screen's view and model pair. AccountView receives the loading state, the
 * get-code button state, WebP sequence drawables and login outcomes. AccountModel exposes
 * user-info, login, SMS and token-login calls, each as an RxJava Observable of a JsonResultModel.
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

public class AccountContract {
    public interface AccountView extends ActivityNavigator {
        void showLoading();

        void hideLoading();

        /**
         * Enables the get-code button with its text, or disables it showing the seconds left.
         */
        void updateGetCodeButton(boolean enabled, String text);

        void onWebpLoaded(List<WebpSequenceDrawable> drawables);

        void onLoginResult(boolean isFirstLogin);

        void onUserInfoResult(JsonResultModel<UserProto.ApiResult> result);
    }

    public interface AccountModel extends ActionCallback{
        Observable<JsonResultModel<UserProto.UserInfoResponse>> getUserInfo();

        Observable<JsonResultModel<UserProto.UserLoginInfo>> login(ApiRequest.RequestBuilder loginRequest);

        Observable<JsonResultModel<Object>> sendLoginSms(String loginPhone);

        Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(String userId, String tickToken);

        /**
         * Overload of loginWithToken that adds a relogon flag. The two-argument form above takes
         * no flag, so an implementation must choose what that form does without one.
         */
        Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(String userId, String tickToken, boolean relogon);
    }
}
