package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for video playback and publishing, plus the room, gift and identity-check data shown
 * alongside them.
 */
public class VideoContract {
    public interface VideoView extends ActivityNavigator{
        void showVideoCount(Integer count);

        void showWallet(GiftProto2.WalletInfo walletInfo);

        void hideLoadingVideo();

        void onVideoResumed();

        void showChannels(List<ChannelInfo> data);

        void onVideoError();

        void showVideoUrl(String url);

        void showVideoTags(List<String> data);

        /**
         * isMaster is forwarded with the room info.
         */
        void showRoomInfo(RoomProto2.DynamicDetail data, boolean isMaster);

        void showVideoText(String data, int type);

        void showVideoError(String ret);

        void onVideoPaused();

        void onVideoStart();

        void showFriendStatus(UserProto.UserInfo3 data, boolean flag);

        void showUserInfo(UserProto.UserInfoData data, boolean flag);

        void showLoadingVideo();

        void setPublishing(boolean publishing);

        void showImMessage(TIMMessage data);

        void onVideoEnded();

        /**
         * Pairs the server gift-send message with its local queue item, as RoomView.showGiftSend
         * does.
         */
        void showGiftSend(AnchorProto2.GiftSendMessage data, RoomInfo item);

        void showBrokerApplyInfo(AnchorProto2.BrokerApplyInfo data);

        void setVideoEnabled(boolean enabled);

        void showGiftQueueItem(RoomInfo item);

        void showBroadcastAlert(BroadcastProto.BroadcastAlert data);

        void onVideoStop();

        void setRecording(boolean isLogin);

        void showRoomEvent(RoomProto2.RoomEvent data);

        void showAuthUrl(ApiResponses.AuthUrlResponse data);

        void showRoomInvite(RoomProto2.RoomInviteMessage data);

        /**
         * Identifies the deleted video by a long id, while deleteVideo takes an int.
         */
        void onVideoDeleted(long videoId);

        void showAuthStatus(AuthStatusEntities.AuthStatusEntity data);
    }

    /**
     * Video data calls. onUploadEvent is a plain callback, not an Observable.
     */
    public interface VideoModel extends ActionCallback{
        /**
         * removeVideo takes a String id, while deleteVideo takes an int id.
         */
        Observable<JsonResultModel<Object>> removeVideo(String id);

        Observable<JsonResultModel<UserProto.UserInfoResponse>> uploadVideo(FollowProto.VideoRequest videoRequest);

        /**
         * Upload progress events are delivered to the model directly.
         */
        void onUploadEvent(UploadVideoEvent e);

        Observable<JsonResultModel<Object>> deleteVideo(int id);

        /**
         * refresh is passed through to the lookup.
         */
        Observable<JsonResultModel<UserProto.UserInfoData>> getVideoUserInfo(String uid, String rightUid, boolean refresh);

        Observable<JsonResultModel<GiftProto2.WalletInfo>> getWallet(GiftProto.WalletRequest mIsPublish);

        /**
         * Publishes a video by image URL, id, number and status for rightUid.
         */
        Observable<JsonResultModel<Object>> publishVideo(String imageUrl, int id, String number, int status, String rightUid);

        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo();

        Observable<BroadcastMessage> getVideoBroadcast(String type);

        Observable<GiftListEntity> getVideoGifts(String phone);

        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getVideoAuthStatus();

        Observable<GrabHatConfig> getVideoConfig(String id);

        Observable<JsonResultModel<Object>> requestVideoPermission();
    }
}
