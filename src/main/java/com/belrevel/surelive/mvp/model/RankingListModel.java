/*
 * Requests one ranking page through the inherited request call and tags it with the signed-in
 * user's id.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.RankingListContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class RankingListModel extends BaseModel implements RankingListContract.RankModel {
    @Override
    public Observable<JsonResultModel<RankResultProto.RankingResponse>> requestRank(int rankType, int start, int end) {
        CenterProto.RankRequest.Builder requestBuilder = CenterProto.RankRequest.newBuilder();
        // The user id is read from AppPrefs at call time rather than passed in, so it is whatever
        // AppPrefs holds at that moment. Rank type, start and end are copied unchanged.
        requestBuilder.setUserId(AppPrefs.getUid()).setRankType(rankType).setStart(start).setEnd(end);
        Observable<JsonResultModel<RankResultProto.RankingResponse>> userRegisteredListObservable = request(requestBuilder.build());
        return userRegisteredListObservable;
    }
}
