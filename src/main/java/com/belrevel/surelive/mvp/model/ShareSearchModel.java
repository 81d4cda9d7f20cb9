/*
 * Forwards a caller-built search request unchanged to the inherited request method and types the
 * reply as a room search result for the room-detail contract.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.RoomDetailContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class ShareSearchModel extends BaseModel implements RoomDetailContract.RoomDetailModel {
    @Override
    public Observable<JsonResultModel<UserProto.RoomSearchResult>> requestRoomDetail(ActionProto.SearchRequest request) {
        return request(request);
    }
}
