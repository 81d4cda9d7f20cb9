package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Login contract, covering SMS-code login and third-party account binding.
 */
public class AccountContract {
    public interface AccountView extends ActivityNavigator {
        void showCodeState(boolean isSuc, String msg);
        /**
         * Animation frames for the login screen, passed as decoded WebP sequences.
         */
        void showAnimations(List<WebpSequenceDrawable> webpFields);

        void setLoginEnabled(boolean flag);

        void onLoginSuccess(JsonResultModel<ChatResponses.UserInfoData> readerUser);

        void onCodeSent();

        /**
         * Called when the SMS resend countdown finishes.
         */
        void onCountdownFinished();
    }

    public interface AccountModel extends ActionCallback{
        Observable<JsonResultModel<ChatResponses.UserInfoResponse>> getUserInfoResponse();

        Observable<JsonResultModel<ChatResponses.UserLoginInfo>> login(UserCmdProto.LoginRequest loginRequest);

        Observable<JsonResultModel<Object>> sendSmsCode(String loginPhone);

        /**
         * Logs in with a phone number and the SMS code previously sent to it by sendSmsCode.
         */
        Observable<JsonResultModel<ChatResponses.UserInfoData>> loginByCode(String loginPhone, String locaCode);

        /**
         * Binds a third-party account by openId and accessToken. newDevice is sent as given.
         */
        Observable<JsonResultModel<ChatResponses.UserInfoData>> bindAccount(String openId, String accessToken, boolean newDevice);
    }
}
