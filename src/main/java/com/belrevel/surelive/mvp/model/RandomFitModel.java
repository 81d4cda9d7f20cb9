/*
 * Builds MomentProto requests for a random-fit feed and sends them through the inherited request
 * call. One fetches an item at an index, one sends a moment id, and one sends a moment id with an
 * integer reason.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RandomFitContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class RandomFitModel extends BaseModel implements RandomFitContract.ProfileModel {
    @Override
    public Observable<JsonResultModel<MomentResultProto.RandomFitItem>> requestProfile(int nextIdx) {
        MomentProto.RandomFitRequest.Builder builder = MomentProto.RandomFitRequest.newBuilder();
        // nextIdx is passed through unchanged, and this model keeps no cursor, so the caller must
        // track the next index.
        builder.setNextIdx(nextIdx);
        Observable<JsonResultModel<MomentResultProto.RandomFitItem>> randomFitResponseObservable =  request(builder.build());
        return randomFitResponseObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> requestProfileAction(String dynamicId) {
        MomentProto.MomentIdRequest.Builder builder = MomentProto.MomentIdRequest.newBuilder();
        // Only the moment id is sent, and the reply carries no typed data.
        builder.setMomentId(dynamicId);
        Observable<JsonResultModel<Object>> randomFitResponseObservable =  request(builder.build());
        return randomFitResponseObservable;
    }

    @Override
    public Observable<JsonResultModel<Object>> requestProfileUpdate(String dynamicId, int maxValue) {
        MomentProto.ReportRequest.Builder builder = MomentProto.ReportRequest.newBuilder();
        builder.setMomentId(dynamicId);
        // maxValue is sent as the report reason code.
        builder.setReason(maxValue);
        Observable<JsonResultModel<Object>> randomFitResponseObservable =  request(builder.build());
        return randomFitResponseObservable;
    }
}
