/*
 * Withdrawal history model. fetchDetail forwards a WithdrawRequest to the inherited request
 * helper, and submitCode sends an SMS code to a phone number.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ReportContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.SmsModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CashHistoryModel extends BaseModel implements ReportContract.ReportModel {
    @Override
    public Observable<JsonResultModel<AnchorProto2.CashResult>> fetchDetail(AnchorProto.WithdrawRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitCode(String phone) {
        // Unlike CashModel, the SMS send waits behind subscribeIo. The phone comes back as an
        // Object and is cast to String before sending.
        return subscribeIo(phone).flatMap(new Function<Object, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(Object o) throws Exception {
                // The SMS type is fixed to 6, the same value CashModel passes.
                return new SmsModel().sendSms((String)o,6);
            }
        });
    }
}
