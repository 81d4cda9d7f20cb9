package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CenterCmdProto;
import com.belrevel.surelive.DataCmdProto;
import com.belrevel.surelive.ProtoMessages;
import com.belrevel.surelive.ChatResponses;
import com.belrevel.surelive.FriendRoomContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend and room search.
 */
public class SearchModel extends BaseModel implements FriendRoomContract.FriendRoomModel {

    @Override
    public Observable<JsonResultModel<ChatResponses.SearchResult>> requestFriendRoom(DataCmdProto.FriendSearchRequest request) {
        return request(request);
    }
    /**
     * Keyword search for rooms, paged by index; the results are not cached.
     */
    @Override
    public Observable<List<RoomInfoEntity>> requestFriendRooms(String userId, String keyword, int index) {
        CenterCmdProto.SearchRequest.Builder builder= CenterCmdProto.SearchRequest.newBuilder();
        builder.setUserId(userId).setKeyword(keyword).setIndex(index);
        CenterCmdProto.SearchRequest uicRequest=builder.build();
        return request(uicRequest)
                .map(new Function<JsonResultModel<ProtoMessages.DatingDynamicResponse>, List<RoomInfoEntity>>() {
                    @Override
                    public List<RoomInfoEntity> apply(JsonResultModel<ProtoMessages.DatingDynamicResponse> jsonResultModel) throws Exception {
                        List<RoomInfoEntity> entities = new ArrayList<>();
                        // Checks for a null reply as well as null data; both give an empty list.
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
