/*
 * Contract for a moment detail screen with its comments and its author. The model covers moment
 * load, like, unlike, report, favorite, remove and delete, plus comment listing, publishing,
 * liking, deleting and removal, user lookup, a friend flag and a ban. Every model method except
 * fetchFollowState returns an Observable of JsonResultModel. The view gets one callback per
 * outcome, plus empty, loading-end and bind-phone states.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.Observable;

public class TopicContracts {
    public interface TopicView extends ActivityNavigator {

        void onLoadingEnd();

        void onDataEmpty();

        /**
         * Receives the blacklist state of the moment's author.
         */
        void showMoreMenu(int officer);

        void onNeedBindPhone();

        void setQuickBanState(boolean res);

        /**
         * Opens the room that was joined.
         */
        void openGiftDialog(RoomProto2.DynamicDetail user);

        /**
         * The room needs a password.
         */
        void showReportDialog(String roomId);

        void onMomentLoaded(MomentResultProto.MomentItem item);

        void showLikeSuccess(String momentId);

        void onUnlikeSuccess(String momentId);

        void onDeleteSuccess();

        void onReportSuccess();

        void onBlockSuccess();

        void onCommentPublished(CommentListProto.CommentItems commentItems);

        void onCommentsLoaded(CommentListProto.CommentPage modelList);

        void onCommentDeleted(String commentAuthor);

        void onFriendStatusLoaded(UserProto.AnchorInfoEntity entity);

        void updateFriendStatus();

        void showTopic(TopicConfig config);
    }

    public interface TopicModel extends ActionCallback {
        /**
         * Emits a bare Boolean rather than a JsonResultModel.
         */
        Observable<Boolean> fetchFollowState();

        Observable<JsonResultModel<MomentResultProto.MomentItem>> getMomentDetail(MomentProto.MomentDetailRequest request);

        Observable<JsonResultModel<CommentListProto.CommentPage>> getComments(CommentProto.CommentListRequest request);

        Observable<JsonResultModel<Object>> removeMoment(MomentProto.MomentRemoveRequest request);

        Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest request);

        Observable<JsonResultModel<Object>> unlikeMoment(MomentProto.MomentUnlikeRequest request);

        Observable<JsonResultModel<Object>> reportMoment(MomentProto.MomentReportRequest request);

        Observable<JsonResultModel<Object>> favoriteMoment(MomentProto.MomentFavoriteRequest request);

        Observable<JsonResultModel<CommentListProto.CommentItems>> publishComment(CommentProto.CommentPublishRequest request);

        Observable<JsonResultModel<Object>> deleteMoment(MomentProto.DeleteMomentRequest request);

        Observable<JsonResultModel<Object>> likeComment(CommentProto.LikeCommentRequest request);

        /**
         * Built from a CommentProto request, while favoriteMoment takes a MomentProto one.
         */
        Observable<JsonResultModel<Object>> cancelFavorite(CommentProto.CancelFavoriteRequest request);

        Observable<JsonResultModel<Object>> deleteComment(CommentProto.DeleteCommentRequest request);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> queryUsers(FollowProto.FriendQueryProto request);

        Observable<JsonResultModel<Object>> setFriendFlag(FollowProto.FriendRequestBuilder friendRequestBuilder);

        /**
         * noTalking is the ban flag sent with the user id; the view's setQuickBanState also takes
         * a boolean.
         */
        Observable<JsonResultModel<Object>> banUser(String talkUserId, boolean noTalking);

        /**
         * Takes a user id and a moment id as strings, unlike deleteComment, which takes a request
         * object.
         */
        Observable<JsonResultModel<Object>> removeComment(String talkUserId, String dynamicId);
    }
}
