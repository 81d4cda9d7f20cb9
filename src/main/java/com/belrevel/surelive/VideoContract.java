/*
 * Contract for a video screen. VideoView takes callbacks for login and forced logout, room
 * details, invites and switching, wallet, broker and auth info, unread counts, IM messages, and
 * several red-point and guide prompts. VideoModel exposes video upload, publish and removal, plus
 * wallet, broker, auth and config lookups, as RxJava Observables; onUploadEvent is the one void
 * method.
 */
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

public class VideoContract {
    public interface VideoView extends ActivityNavigator{
        void onUnlockRequired(String roomId, int enterType);

        void onUserInfoLoaded(UserProto.UserInfo3 userInfo3, boolean isLogon);

        void onAuthStatus(AuthStatusEntities.AuthStatusEntity entity);

        void onAuthUrlLoaded(ApiResponses.AuthUrlResponse response);

        void onRoomDetailLoaded(RoomProto2.DynamicDetail detail, boolean isPersonal);

        void onUnreadCountChanged(long unreadCount);

        void onBroadcastResult(BroadcastProto.SystemAction state);

        void refreshMessages();

        void onLogonSuccess(UserProto.ApiResult apiResult, boolean reentry);

        void onLogonResult(boolean enterRoom);

        void showDynamicNotify();

        void onRoomInvite(RoomProto2.RoomInviteMessage inviteMsg);

        void refreshEnterRoom();

        void onChannelsLoaded(List<ChannelInfo> channels);

        void onForceLogout(boolean forceLogoff);

        void onLoverStatusChanged(RoomProto2.CpRoomMessage message);

        void onRoomLinkResult(String code);

        void onPendingRoomUpdated(String roomId);

        void onRoomsLoaded(List<String> rooms);

        void onSwitchRoom(String roomId);

        void onTeenagerModeChanged(boolean activated);

        void showGuide();

        void onWalletLoaded(GiftProto2.WalletInfo walletInfo);

        void resumeHomeTab();

        void onBrokerInfoLoaded(AnchorProto2.BrokerApplyInfo brokerInfo);

        void onCountResult(Integer count);

        void showGiftBanner(RoomInfo info);

        void onGiftSent(AnchorProto2.GiftSendMessage message, RoomInfo info);

        void openCharacterTest();

        void onImMessage(TIMMessage message);

        void onRedPointChanged();

        void showMedalRedPoint();

        void showRedEnvelope(boolean show);
    }

    public interface VideoModel extends ActionCallback{
        /**
         * removeVideo takes a String id while deleteVideo takes an int id, so the two calls are
         * not interchangeable by argument.
         */
        Observable<JsonResultModel<Object>> removeVideo(String id);

        Observable<JsonResultModel<UserProto.UserInfoResponse>> uploadVideo(FollowProto.VideoRequest videoRequest);

        /**
         * Takes an UploadVideoEvent in and returns nothing, unlike every other method in this
         * model.
         */
        void onUploadEvent(UploadVideoEvent e);

        Observable<JsonResultModel<Object>> deleteVideo(int id);

        /**
         * Takes two user ids and a refresh flag. Its UserInfoData result differs from the
         * UserInfo3 that onUserInfoLoaded takes.
         */
        Observable<JsonResultModel<UserProto.UserInfoData>> getVideoUserInfo(String uid, String rightUid, boolean refresh);

        /**
         * Emits the WalletInfo type that onWalletLoaded receives.
         */
        Observable<JsonResultModel<GiftProto2.WalletInfo>> getWallet(GiftProto.WalletRequest mIsPublish);

        Observable<JsonResultModel<Object>> publishVideo(String imageUrl, int id, String number, int status, String rightUid);

        /**
         * Same signature as CuteNumberModel.getBrokerApplyInfo, emitting the type
         * onBrokerInfoLoaded takes.
         */
        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo();

        /**
         * getVideoBroadcast, getVideoGifts and getVideoConfig emit entity types directly, without
         * a JsonResultModel.
         */
        Observable<BroadcastMessage> getVideoBroadcast(String type);

        Observable<GiftListEntity> getVideoGifts(String phone);

        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getVideoAuthStatus();

        Observable<GrabHatConfig> getVideoConfig(String id);

        Observable<JsonResultModel<Object>> requestVideoPermission();
    }
}
