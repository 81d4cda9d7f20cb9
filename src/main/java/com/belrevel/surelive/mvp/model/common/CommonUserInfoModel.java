/*
 * Builds user-lookup protobuf queries and sends them through the inherited request, which checks
 * connectivity first. Friend queries carry user ids plus a type, basic queries carry only user
 * ids, and stranger queries carry stranger ids. Batch and single forms differ only in addAll
 * versus add. The explicit type argument on each request call sets the data type of the returned
 * JsonResultModel.
 */
package com.belrevel.surelive.mvp.model.common;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommonUserInfoModel extends BaseModel {


    /**
     * Most fetchers add subscribeOn io so the request starts off the caller's thread; the stranger
     * fetchers and fetchUserInfoRequest leave that to the caller.
     */
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfo(String userId, long type) {
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        builder.addUserIds(userId).setType(type);
        return this.<UserProto.AnchorInfoEntity>request(builder.build()).subscribeOn(Schedulers.io());
    }

    /**
     * 批量获取对应type类型的用户信息
     */
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUsersInfo(List<String> userIds,long type) {
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        // All ids go into one query, so N ids cost one request; an empty list still sends a query,
        // just with no ids.
        builder.addAllUserIds(userIds).setType(type);
        return this.<UserProto.AnchorInfoEntity>request(builder.build()).subscribeOn(Schedulers.io());
    }
    /**
     * 获取单个用户的信息（固定type）
     */
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfoById(String userId) {
        FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
        // Same as fetchUserInfo, with the type fixed at 4895L.
        builder.addUserIds(userId).setType(4895L);
        return this.<UserProto.AnchorInfoEntity>request(builder.build()).subscribeOn(Schedulers.io());
    }

    /**
     * 批量获取用户基本信息
     */
    public Observable<JsonResultModel<UserProto.UserListResponse>> fetchUsersBasicInfo(List<String> userIds) {
        FollowProto.UserBasicQueryProto.Builder builder = FollowProto.UserBasicQueryProto.newBuilder();
        builder.addAllUserIds(userIds);
        return this.<UserProto.UserListResponse>request(builder.build()).subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户基本信息
     */
    public Observable<JsonResultModel<UserProto.UserListResponse>> fetchUserBasicInfo(String userId) {
        FollowProto.UserBasicQueryProto.Builder builder = FollowProto.UserBasicQueryProto.newBuilder();
        builder.addUserIds(userId);
        return this.<UserProto.UserListResponse>request(builder.build()).subscribeOn(Schedulers.io());
    }

    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfoRequest(FollowProto.FriendQueryProto queryProto) {
        // Passes a caller-built query through unchanged, so it can use fields this class does not
        // set; no subscribeOn is added.
        return request(queryProto);
    }

    /**
     * 批量获取陌生人的信息
     */
    public Observable<JsonResultModel<UserProto.StrangerListResult>> fetchStrangersInfo(List<String> strangerIds) {
        FollowProto.StrangerQueryProto.Builder builder = FollowProto.StrangerQueryProto.newBuilder();
        builder.addAllStrangerId(strangerIds);
        // One StrangerQueryProto for the whole list; the reply type is StrangerListResult, not
        // AnchorInfoEntity.
        return request(builder.build());
    }

    /**
     * 获取单个陌生人的信息
     */
    public Observable<JsonResultModel<UserProto.StrangerListResult>> fetchStrangerInfo(String strangerId) {
        FollowProto.StrangerQueryProto.Builder builder = FollowProto.StrangerQueryProto.newBuilder();
        builder.addStrangerId(strangerId);
        return request(builder.build());
    }
}
