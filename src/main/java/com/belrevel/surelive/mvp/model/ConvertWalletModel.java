/*
 * Gives the wallet balance as an Observable<Long>. On subscribe, fetchBalance starts a
 * WalletRequest on the io scheduler. When the BaseObserver gets a result, it emits the AnchorData
 * balance and completes.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RechargeContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ConvertWalletModel extends BaseModel implements RechargeContract.RechargeModel {
    @Override
    public Observable<Long> fetchBalance() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // The wallet request is subscribed inside create, so each subscriber to
                // fetchBalance sets off its own wallet request.
                requestWallet().subscribeOn(Schedulers.io()).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object data) {
                        // The result arrives as an Object and is cast to the wallet response type.
                        handleWallet((JsonResultModel<AnchorProto2.AnchorData>) data);
                    }

                    public void handleWallet(JsonResultModel<AnchorProto2.AnchorData> baseObject) {
                        // A balance is emitted only for a successful response with non-null data;
                        // otherwise the stream completes with no value.
                        if (baseObject.isSuccess()) {
                            AnchorProto2.AnchorData data = baseObject.getData();
                            if (data != null) {
                                emitter.onNext(data.getBalance());
                                emitter.onComplete();
                            }
                        }
                        emitter.onComplete();
                    }
                });

            }
        });
    }

    private Observable<JsonResultModel<AnchorProto2.AnchorData>> requestWallet() {
        // The wallet request is sent with no fields set.
        return request(AnchorProto.WalletRequest.newBuilder().build());
    }
}
