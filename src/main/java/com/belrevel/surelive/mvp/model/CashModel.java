/*
 * Withdrawal model with the same two methods as CashHistoryModel, except that the SMS call is made
 * directly.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ReportContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.SmsModel;

import io.reactivex.Observable;

public class CashModel extends BaseModel implements ReportContract.ReportModel {
    @Override
    public Observable<JsonResultModel<AnchorProto2.CashResult>> fetchDetail(AnchorProto.WithdrawRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitCode(String phone) {
        // sendSms is called as soon as submitCode runs, not inside a flatMap after a subscribeIo
        // emission.
        return new SmsModel().sendSms(phone,6);
    }
}
