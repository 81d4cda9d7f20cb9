/*
 * Groups the view and model interfaces of the red-packet withdrawal screen. Each of the model's
 * two calls takes the payee's real name, account and SMS code, and returns an Rx observable of a
 * JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract for withdrawing the red-packet balance to an Alipay account.
 */
public class RedEnvelopeConfigContract {
    public interface WithdrawView extends ActivityNavigator {
        void showCodeButton(boolean resend, String text);

        void showLimit(Float amount);

        void openConvertWallet();

        void onWithdrawSuccess();
    }

    public interface WithdrawContractModel extends ActionCallback {
        Observable<JsonResultModel<Object>> requestWithdraw(String payeeRealName, String payeeAccount, String smsCode);

        Observable<JsonResultModel<Object>> bindAccount(String payeeRealName, String payeeAccount, String smsCode);
    }
}
