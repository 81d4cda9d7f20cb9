/*
 * Requests square tab data for a given user id through the inherited request method.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.SquareTabContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class SquareModel extends BaseModel implements SquareTabContract.SquareTabModel {
    @Override
    public Observable<JsonResultModel<RoomProto2.SuggestInfo>> requestSquareTabs(String userId) {
        // The request carries only the user id, and the reply is typed as suggestion info rather
        // than a tab-specific type.
        CenterProto.SquareTabRequest.Builder builder = CenterProto.SquareTabRequest.newBuilder();
        builder.setUserId(userId);
        return request(builder.build());
    }
}
