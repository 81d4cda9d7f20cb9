/*
 * Creates a payment order through an HttpRequestTask instead of BaseModel.request, so the
 * inherited connectivity check is not applied. The parameters are converted with toTreeMapParam
 * and sent to /Api/PayOrder.do on the ServerUrls host list, and the Observable returned by execute
 * supplies the PayOrderEntity.
 */
package com.belrevel.surelive.mvp.model.common;

import com.belrevel.surelive.HttpRequestTask;
import com.belrevel.surelive.PaymentContract;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.PayOrderEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PayModel extends BaseModel implements PaymentContract.PaymentModel {
    @Override
    public Observable<PayOrderEntity> createOrder(PayOrderParam param) {
        // observeOn rather than subscribeOn: just emits param at once on the subscribing thread,
        // and the flatMap that builds and executes the task runs on io.
        return Observable.just(param)
                .observeOn(Schedulers.io())
                .flatMap(new Function<PayOrderParam, Observable<PayOrderEntity>>() {
                    @Override
                    public Observable<PayOrderEntity> apply(PayOrderParam param) throws Exception {
                        return new HttpRequestTask<PayOrderEntity>(PayOrderEntity.class,
                                "/Api/PayOrder.do",
                                ServerUrls.getHostList(),
                                param.toTreeMapParam()).execute();
                    }
                });

    }
}
