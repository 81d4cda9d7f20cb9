/*
 * Builds two user-center requests and returns the inherited request helper's Observable for each
 * one.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class CenterCmdModel extends BaseModel {
    public Observable<JsonResultModel<ApiResponses.CenterCmdResponse>> getCenterInfo() {
        CenterProto.CenterInfoRequest.Builder builder = CenterProto.CenterInfoRequest.newBuilder();
        // The user id is read from AppPrefs each time this is called; no id is passed in.
        builder.setUserId(AppPrefs.getUid());
        return request(builder.build());
    }

    public Observable<JsonResultModel<RoomProto2.DatingDynamicResponse>> getUserTopList(String userId, int start, boolean dating) {
        // start is sent as the index, and getTopOne is fixed to false for every call.
        CenterProto.TopListRequest.Builder builder = CenterProto.TopListRequest.newBuilder();
        builder.setUserId(userId);
        builder.setIndex(start);
        builder.setGetTopOne(false);
        return request(builder.build());
    }
}
