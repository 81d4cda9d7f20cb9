/*
 * Forwards three caller-built FollowProto messages (SeenRequest, DeleteSeenRequest and
 * ProfileRequest) to BaseModel.request unchanged. It builds nothing itself and keeps no state;
 * each method only fixes the reply type.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.GiftRoomContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class SeenModel extends BaseModel implements GiftRoomContract.GiftRoomModel {

    /**
     * The reply type is fixed here as UserProto.SeenListResult.
     */
    @Override
    public Observable<JsonResultModel<UserProto.SeenListResult>> requestGiftRoom(FollowProto.SeenRequest request) {
        return request(request);
    }

    /**
     * The delete reply carries no typed data and is typed only as Object.
     */
    @Override
    public Observable<JsonResultModel<Object>> requestGiftAction(FollowProto.DeleteSeenRequest request) {
        return request(request);
    }

    /**
     * The reply is typed as ApiResponses.ApplyRecord.
     */
    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> requestGiftUser(FollowProto.ProfileRequest request) {
        return request(request);
    }
}
