/*
 * Requests an SMS verification code by sending an SmsCodeProto with phone number, message type and
 * a nocheck flag through BaseModel's connectivity-checked request.
 */
package com.belrevel.surelive.mvp.model.common;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.EventProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class SmsModel extends BaseModel {

    /**
     * 发送短信验证码
     */
    public Observable<JsonResultModel<Object>> sendSms(String phoneNumber, int msgType) {
        // Example: sendSms(phone, 1) equals sendSmsWithCheck(phone, 1, false). No subscribeOn is
        // added, so the caller picks the thread.
        return sendSmsWithCheck(phoneNumber, msgType, false);
    }

    public Observable<JsonResultModel<Object>> sendSmsWithCheck(String phoneNumber, int msgType, boolean noCheck) {
        EventProto.SmsCodeProto.Builder builder = EventProto.SmsCodeProto.newBuilder();
        builder.setPhoneNumber(phoneNumber);
        builder.setMsgType(msgType);
        builder.setNocheck(noCheck);
        return request(builder.build());
    }
}
