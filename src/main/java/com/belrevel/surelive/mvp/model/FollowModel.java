/*
 * Passes prebuilt follow-list, user-info and room-list requests unchanged to BaseModel.request and
 * returns their response streams, keeping no state.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.BagContracts;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class FollowModel extends BaseModel implements BagContracts.BagModel {

    @Override
    public Observable<JsonResultModel<UserProto.UserIdListResponse>> getFollowList(FollowProto.FollowListRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto request) {
        // Writes a fixed marker at error level each time user info is requested; the request is
        // not altered.
        Logger.e("getUserInfoList-8");
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.RoomMessageItem>> getRoomList(RoomProto.RoomRequestBuilder request) {
        return request(request);
    }
}
