/*
 * Pairs the profile page's view callbacks with the request methods of its model. Requests return
 * RxJava Observables, mostly wrapped in JsonResultModel, and the screen is expected to hand each
 * result to the matching callback.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for a user's profile page: the model's requests and the screen's callbacks.
 */
public class MomentListener {

    /**
     * Callbacks the screen implements; it also inherits ActivityNavigator.
     */
    public interface MomentCallback extends ActivityNavigator {
        void onUserInfoLoaded(UserProto.UserInfoResponse response);

        void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity);

        /**
         * Receives the blacklist state of the shown user.
         */
        void showOptionsMenu(int state);

        /**
         * Asks the user to bind a phone before following.
         */
        void onDataEmpty();

        /**
         * Receives whether the user may chat (the silenced flag).
         */
        void onLoadingChanged(boolean isLoading);

        void onFollowToggled();

        void onCommentItems(CommentListProto.CommentItems commentItems);

        void onRichLevelLoaded(RichLv data);

        void onMomentsLoaded(List<SquareMomentEntity> moments);

        void onTopicsLoaded(List<TopicConfig> topics);

        void onGiftsLoaded(List<GiftListEntity> gifts);

        /**
         * A like was withdrawn from the moment.
         */
        void onUploadProgress(String momentId, int type);

        /**
         * A like was added to the moment.
         */
        void onStatusChanged(String momentId, int type);

        /**
         * The report was accepted.
         */
        void onReportSuccess(Object o);

        /**
         * The room needs a password.
         */
        void onMessage(String roomId);

        /**
         * Delivers the detail of a room.
         */
        void onMessageReceived(RoomProto2.DynamicDetail data);

        void onFollowStateChanged(UserProto.AnchorInfoEntity entity);
    }

    /**
     * Despite its name, this is the data side: it extends ActionCallback and only declares
     * requests.
     */
    public interface Presenter extends ActionCallback {
        /**
         * Emits a plain Boolean instead of a JsonResultModel.
         */
        Observable<Boolean> checkChatPermission();

        Observable<JsonResultModel<UserProto.UserInfoResponse>> requestUserInfo(FollowProto.UserInfoRequest request);

        Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder request);

        /**
         * Emits a bare list rather than a wrapped result; lastId is passed through with the user
         * id.
         */
        Observable<List<SquareMomentEntity>> fetchUserMoments(String userId, String lastId);

        Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest request);

        Observable<JsonResultModel<Object>> cancelPraiseMoment(MomentProto.CancelPraiseRequest request);

        /**
         * Emits the comment items that onCommentItems receives.
         */
        Observable<JsonResultModel<CommentListProto.CommentItems>> publishMoment(CommentProto.Comment request);

        Observable<JsonResultModel<Object>> reportIllegal(FollowProto.ReportIllegal request);

        /**
         * Its GiftListResponse result differs from the List<GiftListEntity> that onGiftsLoaded
         * takes, so the caller converts between them.
         */
        Observable<JsonResultModel<GiftProto2.GiftListResponse>> requestGiftList(int type, String userId);

        /**
         * Takes a uuid and a boolean mode.
         */
        Observable<JsonResultModel<Object>> banUser(String uuid, boolean mode);

        Observable<JsonResultModel<Object>> requestUserAction(String targetId);
    }
}
