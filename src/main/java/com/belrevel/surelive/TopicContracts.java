package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.Observable;

/**
 * Pairs the view callbacks and model calls for the topic screen; the view receives results, the
 * model returns them as Observables.
 */
public class TopicContracts {
    /**
     * Every show or on method is a result delivered to the screen; what the code number means in
     * onResultCode is not fixed here.
     */
    public interface TopicView extends ActivityNavigator {

        void onResultCode(int code);

        void showMomentItem(MomentResultProto.MomentItem momentItem);

        void showCommentItems(CommentListProto.CommentItems commentItems);

        void showCommentPage(CommentListProto.CommentPage commentPage);

        void showAnchorInfo(UserProto.AnchorInfoEntity anchorInfoEntity);

        void showTopicConfig(TopicConfig topicConfig);

        void onLoadFailed();

        void showDynamicDetail(RoomProto2.DynamicDetail dynamicDetail);

        void showFollowState(boolean isFollowing);

        void onMomentDeleted();

        void onCommentDeleted();

        void onReportSuccess();

        void onForwardSuccess();

        void onCommentSuccess();

        void onLikeSuccess();

        void showRemarkName(String remarkName);

        void onBatchNumberLoaded(String batchNumber);

        void onBatchNumberChanged(String batchNumber);

        void showVerifyReason(String verifyReason);
    }

    /**
     * Each request returns an Observable wrapped in JsonResultModel; nothing is sent until it is
     * subscribed.
     */
    public interface TopicModel2 extends ActionCallback {
        Observable<JsonResultModel<MomentResultProto.MomentItem>> getMomentDetail(MomentProto.MomentDetailRequest queryProto);

        Observable<JsonResultModel<Object>> publishMoment(MomentProto.PublishMoment publishMoment);

        Observable<JsonResultModel<Object>> deleteMoment(MomentProto.DeleteMomentRequest deleteMoment);

        Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest likeRequest);

        Observable<JsonResultModel<Object>> commentMoment(CommentProto.CommentMoment commentRequest);

        Observable<JsonResultModel<Object>> forwardMoment(CommentProto.ForwardMoment forwardRequest);

        Observable<JsonResultModel<Object>> addComment(CommentProto.AddComment addComment);

        Observable<JsonResultModel<Object>> replyComment(CommentProto.ReplyComment replyComment);

        Observable<JsonResultModel<Object>> deleteComment(CommentProto.DeleteCommentRequest deleteComment);

        Observable<JsonResultModel<Object>> submitReport(String id, String reason);

        Observable<JsonResultModel<Object>> setFollow(String id, boolean follow);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getAnchorInfo(FollowProto.FriendQueryProto queryProto);

        Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder requestBuilder);

        /**
         * Reporting a comment answers with a fresh comment page rather than an empty result, so
         * the caller can redraw the list.
         */
        Observable<JsonResultModel<CommentListProto.CommentPage>> reportComment(CommentProto.ReportComment requestBuilder);

        /**
         * Liking a comment answers with the updated comment items.
         */
        Observable<JsonResultModel<CommentListProto.CommentItems>> likeComment(MomentProto.LikeComment likeComment);

        /**
         * Emits a Boolean state, not a server result wrapper.
         */
        Observable<Boolean> checkState();
    }
}
