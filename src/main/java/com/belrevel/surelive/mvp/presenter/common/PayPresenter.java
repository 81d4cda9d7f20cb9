/*
 * Starts a payment by choosing a pay channel from the order's pay type, asking the model to create
 * the order, and then passing the channel-specific data from the response to that channel on the
 * main thread. Pay type 1 reads a single order string, and pay type 2 builds a
 * WxPayHandler.PayOrder from the fields of a JSON object. If the order request fails, a
 * PayResultEvent with code 2 is posted on the default EventBus. The chosen channel is kept in a
 * field so that onActivityResult can forward results to it, which means pay must run first.
 */
package com.belrevel.surelive.mvp.presenter.common;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiSubscriber;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.PayChannel;
import com.belrevel.surelive.PayChannelFactory;
import com.belrevel.surelive.PaymentContract;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.WxPayHandler;
import com.belrevel.surelive.mvp.model.common.PayModel;
import com.belrevel.surelive.mvp.model.entity.AbstractApiEntity;
import com.belrevel.surelive.mvp.model.entity.PayOrderEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayPresenter extends BasePresenter<PaymentContract.PaymentModel, PaymentContract.PaymentView> {

    /**
     * Channel from the most recent pay call. It stays null until pay runs, and onActivityResult
     * checks for that.
     */
    private PayChannel payChannel;

    public PayPresenter(PaymentContract.PaymentView view) {
        super(new PayModel(), view);
    }

    public void pay(Activity activity, PayOrderParam payOrderParam) {
        // The channel is assigned before the order request is made, so it is already in place when
        // the order or a returning activity result needs it.
        payChannel = PayChannelFactory.create(payOrderParam.getPayType());
        model.createOrder(payOrderParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(AbstractApiEntity data) {
                        PayOrderEntity entity = (PayOrderEntity) data;
                        // Pay type 1 reads "orderString" as a string from payChannelData, and type
                        // 2 reads the "payInfo" object. For any other type, the created order is
                        // not passed to the channel here.
                        if (payOrderParam.getPayType() == 1) {
                            //支付宝
                            String payInfo = entity.getPayChannelData().get("orderString").getAsString();
                            StringUtils.nullToEmpty(payInfo);
                            payChannel.pay(activity, PayPresenter.this, payInfo);
                        } else if (payOrderParam.getPayType() == 2) {
                            //微信
                            JsonObject payInfo = entity.getPayChannelData().getAsJsonObject("payInfo");
                            // Each key must be present in payInfo, because Gson's JsonObject.get
                            // returns null for a missing key and getAsString is then called on it.
                            WxPayHandler.PayOrder order = new WxPayHandler.PayOrder();
                            order.setNonceStr(payInfo.get("noncestr").getAsString());//随机数
                            order.setPartnerId(payInfo.get("partnerid").getAsString());//商户号
                            order.setPrepayId(payInfo.get("prepayid").getAsString());//预支付交易会话ID
                            order.setSign(payInfo.get("sign").getAsString());//签名
                            order.setTimeStamp(payInfo.get("timestamp").getAsString());//时间戳
                            order.setAppId(payInfo.get("appid").getAsString());

                            payChannel.pay(activity, PayPresenter.this, order);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed order request is reported by posting a PayResultEvent with code
                        // 2 on the default EventBus, not by calling the view.
                        EventBus.getDefault().post(new PayResultEvent(2));
                    }
                });
    }

    /**
     * Forwards an activity result to the channel from the last pay call. If pay has never run, the
     * result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payChannel != null) {
            payChannel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
