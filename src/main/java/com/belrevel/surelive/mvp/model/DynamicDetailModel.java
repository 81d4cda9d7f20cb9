package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ChatPermissionChecker;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.TopicContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Moment detail model; every call except the permission check sends one request through
 * BaseModel.request.
 */
public class DynamicDetailModel extends BaseModel implements TopicContracts.TopicModel2 {

    @Override
    public Observable<Boolean> checkPermission() {
        return new ChatPermissionChecker().check();
    }

    @Override
    public Observable<JsonResultModel<MomentResultProto.MomentItem>> fetchMoment(MomentProto.GetMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> unlikeMoment(MomentProto.UnlikeMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> deleteMoment(MomentProto.DeleteMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> editMoment(MomentProto.EditMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> topMoment(MomentProto.TopMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentItems>> publishComment(CommentProto.PublishCommentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentPage>> fetchComments(CommentProto.CommentListRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> deleteComment(CommentProto.DeleteCommentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> likeComment(CommentProto.LikeCommentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> reportComment(CommentProto.ReportCommentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto request) {
        Logger.e("getUserInfoList-9");
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder friendRequestBuilder) {
        return request(friendRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<Object>> banUser(String talkUserId, boolean noTalking) {
        // Reason is always sent as 0, and noTalking selects a permanent ban.
        ActionProto.BanUserRequest request = ActionProto.BanUserRequest
                .newBuilder()
                .setTargetId(talkUserId)
                .setForever(noTalking)
                .setReason(0)
                .build();
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> reportMoment(String talkUserId, String dynamicId) {
        ActionProto.ReportMomentRequest request = ActionProto.ReportMomentRequest
                .newBuilder()
                .setTargetId(talkUserId)
                .setMomentId(dynamicId)
                .build();
        return request(request);
    }

}
