/*
 * Sends phone-binding and SMS requests for one contract model. The SMS send runs as a flatMap
 * after subscribeIo emits. Every other method builds or forwards one protobuf message to the
 * inherited request helper and returns that Observable unchanged.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.CommonActionContract;
import com.belrevel.surelive.EventProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.SmsModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * description ：绑定手机
 */
public class BindPhoneModel extends BaseModel implements CommonActionContract.CommonActionModel {
    @Override
    public Observable<JsonResultModel<Object>> submitWithCount(String phone, int type) {
        // The phone goes through subscribeIo and comes back as an Object, so apply casts it back
        // to String; no SMS is sent until this upstream emits.
        return subscribeIo(phone).flatMap(new Function<Object, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(Object o) throws Exception {
                // A new SmsModel is made for each emission; type is passed through and the third
                // argument is fixed to true.
                return new SmsModel().sendSmsWithCheck((String) o,type, true);
            }
        });
    }

    @Override
    public Observable<JsonResultModel<Object>> submitOrder(FollowProto.ChangePhoneRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitForm(FollowProto.BindPhoneRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitRequest(EventProto.VerifyRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitPair(String id, String code) {
        // The recharge id and the SMS code travel together in one RechargeRequest.
        return request(AnchorProto.RechargeRequest.newBuilder()
                .setRechargeId(id)
                .setSmsCode(code)
                .build());
    }

    @Override
    public Observable<JsonResultModel<Object>> submitById(String code) {
        FollowProto.TeenagerModeRequest.Builder builder = FollowProto.TeenagerModeRequest.newBuilder();
        // Open is fixed to false, so only the message code changes between calls.
        builder.setOpen(false);
        builder.setMsgCode(code);
        return request(builder.build());
    }
}
