package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Phone-binding contract. The result reports success, a code, and whether this was a rebind.
 */
public class PhoneBindContract {
    public interface PhoneBindView extends ActivityNavigator {
        void showBindResult(boolean isSuc, int code, boolean isRebind);

        void onCodeSent();
    }

    public interface PhoneBindModel extends ActionCallback {
        Observable<JsonResultModel<Object>> sendPhoneCode(String smsPhone);

        /**
         * The trailing int is sent together with the phone number and code.
         */
        Observable<JsonResultModel<UserProto.LogInfoResponse>> bindPhone(String bindPhone, String bindCode, int i);
    }
}
