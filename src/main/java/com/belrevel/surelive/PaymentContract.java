/*
 * Declares a payment view with no methods of its own, which ActionView and AvatarView extend, and
 * a model that creates an order from a PayOrderParam.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.PayOrderEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;

import io.reactivex.Observable;

public class PaymentContract {
    public interface PaymentView extends ActivityNavigator {
    }
    public interface PaymentModel extends ActionCallback {
        Observable<PayOrderEntity> createOrder(PayOrderParam request);
    }
}
