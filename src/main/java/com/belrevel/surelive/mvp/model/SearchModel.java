/*
 * Runs room searches. requestFriendRoom passes a caller-built ActionProto.SearchRequest through
 * BaseModel.request. requestFriendRooms builds a CenterProto.SearchRequest from a user id, keyword
 * and index and converts the reply into RoomInfoEntity objects with RoomConvert. Neither method
 * keeps state.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.FriendRoomContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SearchModel extends BaseModel implements FriendRoomContract.FriendRoomModel {

    /**
     * The request is sent exactly as the caller built it, and the reply is typed
     * UserProto.RoomSearchResult.
     */
    @Override
    public Observable<JsonResultModel<UserProto.RoomSearchResult>> requestFriendRoom(ActionProto.SearchRequest request) {
        return request(request);
    }
    /**
     * A null reply or missing data yields an empty list, never null. Unlike
     * RoomModel.requestRoomsByPage, the results are not written to the cache, whatever the index.
     */
    @Override
    public Observable<List<RoomInfoEntity>> requestFriendRooms(String userId, String keyword, int index) {
        CenterProto.SearchRequest.Builder builder= CenterProto.SearchRequest.newBuilder();
        // The keyword is sent as given; an empty keyword is not rejected here.
        builder.setUserId(userId).setKeyword(keyword).setIndex(index);
        CenterProto.SearchRequest uicRequest=builder.build();
        return this.<RoomProto2.DatingDynamicResponse>request(uicRequest)
                .map(new Function<JsonResultModel<RoomProto2.DatingDynamicResponse>, List<RoomInfoEntity>>() {
                    @Override
                    public List<RoomInfoEntity> apply(JsonResultModel<RoomProto2.DatingDynamicResponse> jsonResultModel) throws Exception {
                        List<RoomInfoEntity> entities = new ArrayList<>();
                        if (jsonResultModel == null) return entities;
                        if (jsonResultModel.getData() == null) {
                            return entities;
                        }
                        if (jsonResultModel.getData().getListCount() > 0) {
                            for (int i = 0; i < jsonResultModel.getData().getListCount(); i++) {
                                entities.add(RoomConvert.roomInfo2Entity(jsonResultModel.getData().getList(i)));
                            }
                        }
                        return entities;
                    }
                });

    }
}
