/*
 * Serves the moment detail screen. Most methods hand a request object built by the caller straight
 * to BaseModel.request and return its Observable unchanged, so the caller decides what each
 * request carries. Two methods, banUser and removeComment, instead build their request from plain
 * ids. The follow-state check is delegated to a new ChatPermissionChecker on each call. No fields
 * are kept, so calls can be made in any order.
 */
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

public class DynamicDetailModel extends BaseModel implements TopicContracts.TopicModel {

    @Override
    public Observable<Boolean> fetchFollowState() {
        // Builds a new checker per call and returns its result stream; nothing is cached between
        // calls.
        return new ChatPermissionChecker().check();
    }

    @Override
    public Observable<JsonResultModel<MomentResultProto.MomentItem>> getMomentDetail(MomentProto.MomentDetailRequest request) {
        // Like the pass-through methods below, this does no check or conversion; errors and empty
        // data reach the caller exactly as request emits them.
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> reportMoment(MomentProto.MomentReportRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> unlikeMoment(MomentProto.MomentUnlikeRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> deleteMoment(MomentProto.DeleteMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> removeMoment(MomentProto.MomentRemoveRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> favoriteMoment(MomentProto.MomentFavoriteRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentItems>> publishComment(CommentProto.CommentPublishRequest request) {
        // publishComment and getComments are the only comment calls with a typed payload; the
        // other actions here are declared with Object data.
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentPage>> getComments(CommentProto.CommentListRequest request) {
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
    public Observable<JsonResultModel<Object>> cancelFavorite(CommentProto.CancelFavoriteRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> queryUsers(FollowProto.FriendQueryProto request) {
        // Logs a fixed marker at error level before sending; the request itself is passed through
        // unchanged.
        Logger.e("getUserInfoList-9");
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> setFriendFlag(FollowProto.FriendRequestBuilder friendRequestBuilder) {
        return request(friendRequestBuilder);
    }

    @Override
    public Observable<JsonResultModel<Object>> banUser(String talkUserId, boolean noTalking) {
        // noTalking sets the forever field, so false sends a ban that is not permanent; the reason
        // is always sent as 0.
        ActionProto.BanUserRequest request = ActionProto.BanUserRequest
                .newBuilder()
                .setTargetId(talkUserId)
                .setForever(noTalking)
                .setReason(0)
                .build();
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> removeComment(String talkUserId, String dynamicId) {
        // Sends a ReportMomentRequest with the user id as target and the dynamic id as moment id;
        // no comment id is part of the request.
        ActionProto.ReportMomentRequest request = ActionProto.ReportMomentRequest
                .newBuilder()
                .setTargetId(talkUserId)
                .setMomentId(dynamicId)
                .build();
        return request(request);
    }

}
