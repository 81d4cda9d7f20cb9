/*
 * Turns a server-signed prepay order into a WeChat PayReq and hands it to the WeChat app through
 * the shared App.getWxApi() instance. The order arrives as an untyped payInfo, so pay relies on it
 * being a PayOrder. The presenter argument is not used here. The only result this class reports
 * itself is a failed hand-over, which it posts on EventBus as a PayResultEvent with 2.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.surelive.mvp.presenter.common.PayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay: hands the prepaid order to the WeChat app. WeChat reports the result to the app's
 * WXPayEntryActivity, which posts the PayResultEvent; nothing here marks an order paid.
 */
public class WxPayHandler implements PayChannel {

    /**
     * The signed prepay order the server created.
     */
    public static class PayOrder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    @Override
    public void pay(Activity activity, PayPresenter presenter, Object payInfo) {
        // Any other payInfo type fails here with a ClassCastException, before WeChat is called.
        PayOrder order = (PayOrder) payInfo;
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timeStamp;
        // A fixed constant rather than an order field. Every other request field is copied from
        // the order unchanged.
        req.packageValue = "Sign=WXPay";
        req.sign = order.sign;
        // A false return means the request never reached WeChat, so no result would come back
        // later. The event is posted at once instead.
        if (!App.getWxApi().sendReq(req)) {
            EventBus.getDefault().post(new PayResultEvent(2));
        }
    }

    /**
     * Left empty because the WeChat result does not come back through activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
