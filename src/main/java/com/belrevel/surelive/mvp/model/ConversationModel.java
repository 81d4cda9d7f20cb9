/*
 * Serves the conversation list with permission checks, message deletion and friend status. It also
 * turns id lists into maps keyed by user or group id. The three lookup methods return an empty map
 * without a request when the input is null or empty; otherwise one batch request is mapped into a
 * HashMap. Stranger and user lookups use a new CommonUserInfoModel each time, group lookups use
 * the inherited request helper, and UserConvert converts each entry.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ChatPermissionChecker;
import com.belrevel.surelive.ConversationContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.user.ConversationVo;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.StrangerBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationModel extends BaseModel implements ConversationContract.ConversationModel {
    @Override
    public Observable<Boolean> checkLogin() {
        // Makes a new checker each call and returns its Observable directly, without the
        // subscribeIo step that ChatSettingModel uses.
        return new ChatPermissionChecker().check();
    }

    @Override
    public Observable<JsonResultModel<UserProto.ProfileResponse>> submitFilter(FollowProto.ProfileRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitKeyword(String id) {
        //删除单个消息
        ActionProto.DeleteMessageRequest.Builder builder = ActionProto.DeleteMessageRequest.newBuilder();
        builder.setMsgId(id);
        return request(builder.build());
    }

    @Override
    public Observable<Map<String, ConversationVo>> fetchConversations(List<String> ids) {
        // Null or empty ids emit one empty map, and no request is sent.
        if(ids == null || ids.size() == 0){
            return Observable.just(new HashMap<>());
        }
        // A new CommonUserInfoModel is made for each call and is not kept in a field.
        return new CommonUserInfoModel().fetchStrangersInfo(ids).map(new Function<JsonResultModel<UserProto.StrangerListResult>, Map<String, ConversationVo>>() {
            @Override
            public Map<String, ConversationVo> apply(JsonResultModel<UserProto.StrangerListResult> strangerListResultJsonResultModel) throws Exception {
                Map<String, ConversationVo> map = new HashMap<>();
                // Null data gives an empty map rather than an error.
                if (strangerListResultJsonResultModel.getData() != null && strangerListResultJsonResultModel.getData().getBaseList() != null) {
                    // Walks getBaseCount entries, reading each with getBase(i) and converting it
                    // to a StrangerBaseVo stored as a ConversationVo.
                    for (int i = 0; i < strangerListResultJsonResultModel.getData().getBaseCount(); i++) {
                        StrangerBaseVo strangerBaseVo = UserConvert.userBase2UserBaseVo(strangerListResultJsonResultModel.getData().getBase(i));
                        // Entries are keyed by the converted object's user id, so a repeated id
                        // keeps only the later entry.
                        map.put(strangerBaseVo.getUserId(), strangerBaseVo);
                    }
                }
                return map;
            }
        });
    }

    @Override
    public Observable<Map<String, UserBaseVo>> fetchUserMap(List<String> ids) {
        if(ids == null || ids.size() == 0){
            return Observable.just(new HashMap<>());
        }
        return new CommonUserInfoModel().fetchUsersBasicInfo(ids)
                .map(new Function<JsonResultModel<UserProto.UserListResponse>, Map<String, UserBaseVo>>() {
                    @Override
                    public Map<String, UserBaseVo> apply(JsonResultModel<UserProto.UserListResponse> listResult) throws Exception {
                        Map<String, UserBaseVo> map = new HashMap<>();
                        if (listResult.getData().getListList() != null) {
                            for (int i = 0; i < listResult.getData().getListCount(); i++) {
                                // Entries are keyed by the raw response entry's user id, not the
                                // converted object's as in fetchConversations.
                                map.put(listResult.getData().getList(i).getUserId(), UserConvert.userBase2UserBaseVo(listResult.getData().getList(i)));
                            }
                        }
                        return map;
                    }
                });
    }

    @Override
    public Observable<Map<String, ConversationVo>> fetchConversationMap(List<String> list) {
        if(list == null || list.size() == 0){
            return Observable.just(new HashMap<>());
        }
        GroupProto.GroupInfosRequest.Builder builder = GroupProto.GroupInfosRequest.newBuilder();
        // All the group ids go into one request.
        builder.addAllGroupIds(list);
        // The explicit type witness sets request's result type to GroupProto2.RoomInfo so that it
        // matches the map function's input type.
        return this.<GroupProto2.RoomInfo>request(builder.build())
                .map(new Function<JsonResultModel<GroupProto2.RoomInfo>, Map<String, ConversationVo>>() {
                    @Override
                    public Map<String, ConversationVo> apply(JsonResultModel<GroupProto2.RoomInfo> listResult) throws Exception {
                        Map<String, ConversationVo> map = new HashMap<>();
                        if (listResult.getData() != null && listResult.getData().getInfosList() != null) {
                            for (int i = 0; i < listResult.getData().getInfosCount(); i++) {
                                GroupVo vo = UserConvert.groupInfo2GroupVo(listResult.getData().getInfos(i));
                                // Keyed by the response entry's group id; a repeated id keeps only
                                // the later GroupVo.
                                map.put(listResult.getData().getInfos(i).getGroupId(), vo);
                            }
                        }
                        return map;
                    }
                });
    }

    @Override
    public Observable<JsonResultModel<UserProto.LogInfoResponse>> fetchStatus(String id) {
        //获取好友最新动态
        FollowProto.UserLogRequest.Builder builder = FollowProto.UserLogRequest.newBuilder();
        builder.setUserId(id);
        // lastId is empty and row is fixed to 1, so one entry is asked for with no earlier id to
        // start from.
        builder.setLastId("");
        builder.setRow(1);
        return request(builder.build());
    }
}
