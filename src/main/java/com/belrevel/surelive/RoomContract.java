package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SeriousEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;

/**
 * Contract for the room screen. RoomView gathers every callback the room UI can receive, and
 * RoomModel2 the data calls behind them.
 */
public class RoomContract {
    /**
     * This interface also inherits the PayView and WebViewView callbacks, so a room screen must
     * implement those as well.
     */
    public interface RoomView extends ActivityNavigator, PayContract.PayView, WebViewContract.WebViewView {
        void showBackground(VoiceRoomBackground background);

        void showResult(boolean success, int status, String data);

        void showStatus(boolean success, String desc);

        void showBroadcastEntry(BroadcastProto.BroadcastEntry broadcastData);

        void showBroadcastNotice(BroadcastProto.BroadcastNotice broadcastNotice);

        void showCuteNumber(CuteNumberEntity cuteNumberEntity);

        void hideNetworkError();

        void hideEmptyState();

        void hideLoadMore();

        void showLoadMore();

        /**
         * Updates one list item in place, matched by skillId. uiType and progress are passed
         * through unchanged.
         */
        void updateItem(String skillId, int uiType, int progress);

        /**
         * Of these two gift-queue callbacks, one drops an item without finishing it and the other
         * reports that it has finished.
         */
        void removeGiftQueueItem(RoomInfo item);

        void onGiftQueueItemDone(RoomInfo item);

        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showNetworkError();

        void showEmptyState();

        void setTabIndex(int index);

        /**
         * Passes a slice of the list, described by its start index and its count.
         */
        void showIntList(List<Integer> data, int index, int count);

        void updateText(String id, String text);

        void onRefreshEnd();

        void showNamed(String name, Integer value, String text);

        void setLoading(boolean loading);

        void showTextFlag(String data, boolean flag);

        void showMessageEntry(String title, String content, int type);

        void showBooleanState(Boolean success);

        void showBanners(List<RoomFriendBanner> data);

        void showRoomEvent(RoomProto2.RoomEvent data);

        void onRefreshStart();

        void showRoomActionMessage(RoomProto2.RoomActionMessage data);

        void showRoomAction(RoomProto2.RoomAction data);

        void showRoomNotice(RoomProto2.RoomNotice data);

        void showCar(CarList carList, boolean show, RoomProto2.UserEnterEvent data);

        void showGiftQueueItem(RoomInfo item);

        void setMicEnabled(int position, boolean enabled);

        void showMicState(int position, int state);

        void showLoverMemberList(List<RoomProto2.LoverMember> data);

        /**
         * Overloads showRoomInfo(RoomInfo). Implementers must handle both forms.
         */
        void showRoomInfo(RoomProto2.DynamicDetail data, boolean flag);

        void showRoomUpdate(RoomProto2.RoomUpdate data);

        void showUserEnter(RoomProto2.UserEnterEvent data);

        /**
         * Takes two friend-status records: one for the left side and one for the right side.
         */
        void showFriendStatusChange(UserProto.UserInfo3 left, UserProto.UserInfo3 right);

        void showEnterShow(EnterShowModel data, int type);

        void removeUser(long userId);

        void onRoomLeft();

        void showUserMessage(UserBaseVo user, TIMMessage message);

        void removeSendMessage(SendMessageEntity data);

        void showMicList(List<MicInfoEntity> data);

        void showStringList(List<String> data, int type, boolean flag);

        void showUserPair(UserBaseVo first, UserBaseVo second);

        void showRoomType(RoomType roomType);

        void showStringState(String data, int type, int value);

        /**
         * One call carries the gift set, the selected ids, the count, the type, the position and
         * the shared PublicConfig.
         */
        void showGiftList(GiftListEntity data, List<String> list, int count, int type, int position, PublicConfig publicConfig);

        void showGiftTip(GiftTipInfo data);

        void showMicOp(IMicOpEntiry data);

        void showRoomData(RoomDataEntity data);

        /**
         * speakers comes from the Agora RTC audio-volume callback, together with the total volume
         * reported with it.
         */
        void showVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        void setSelectedIndex(int index);

        void showUserInfo(UserBaseVo data);

        void showCashInfo(ApiResponses.CashInfo data, String title, String content, int type);

        void showPublicConfig(PublicConfig data);

        /**
         * Pairs the server gift-send message with the local queue item it belongs to.
         */
        void showGiftSend(AnchorProto2.GiftSendMessage data, RoomInfo item);

        /**
         * Overloads showWebpAnimation. This form also takes a position.
         */
        void showWebpAnimation(WebpSequenceDrawable data, int position);

        void showWebpAnimation(WebpSequenceDrawable data);

        /**
         * Overloads showImMessage. This form also takes a flag.
         */
        void showImMessage(TIMMessage data, boolean flag);

        void showImMessage(TIMMessage data);

        void showGuardianMessage(GuardProto.GuardianMessage data);

        void setCountdown(int seconds);

        /**
         * The "from" and "to" users each come with their own GrabHatConfig.
         */
        void showGrabHat(UserBaseVo fromUser, UserBaseVo toUser, GrabHatConfig fromConfig, GrabHatConfig toConfig, int type, String message);

        void showActionMessage(RoomProto2.ActionMessage data, RecreationConfig config);

        void onRoomJoined();

        void onMicOpen();

        void onUserLeft(long userId);

        void showSendMessage(SendMessageEntity data);

        void showSeatStatus(int position, int status, int type);

        void showRoomInfo(RoomProto2.DynamicDetail data);

        void showBackgrounds(List<VoiceRoomBackground> backgrounds, List<VoiceRoomBackground> otherBackgrounds);

        void onRoomClosed();

        void showLoverMembers(int type, List<RoomProto2.LoverMember> members);

        void showUserCard(UserBaseVo userBase);

        void showNotice(int type, String message);

        void showSmallBanners(List<RoomFriendSmallBanner> data);

        void setProgressVisible(boolean visible);

        /**
         * Identifies the user by numeric uid, unlike the String ids used in RoomModel2.
         */
        void setUserMuted(long uid, boolean mic);

        /**
         * Attaches a message to the mic seat at this position.
         */
        void showMicMessage(int position, com.google.protobuf.Message message);

        void onMicClose();

        void onUserKicked(long userId);

        void showGiftLabels(List<GiftLabel> data);
    }

    /**
     * Data calls behind RoomView. Results that are not wrapped in JsonResultModel return the
     * entity directly.
     */
    public interface RoomModel2 extends ActionCallback {
        Observable<JsonResultModel<Object>> reportGift(String id, int type, String content, int count, String extra);

        Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> getAuthUrl();

        Observable<JsonResultModel<Object>> removeItem(String friendUuid);

        /**
         * force is passed straight through to the implementation.
         */
        Observable<SeriousEntity> getSeriousInfo(String uuid, boolean force);

        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo();

        Observable<RichLv> getRichLv(int userRichLv);

        /**
         * uiids and rightUid are both passed to the same status query.
         */
        Observable<JsonResultModel<UserProto.FriendStatusList>> getFriendStatusList(List<String> uiids, long rightUid);

        Observable<JsonResultModel<GuardProto.GuardianInfo>> getGuardianInfo(String id);

        Observable<JsonResultModel<Object>> setRoomOption(String roomId, String key, int value);

        Observable<GiftListEntity> getAllGifts();

        Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder request);

        Observable<JsonResultModel<UserProto.FriendStatusList>> getFriendStatus(String uuid);

        Observable<JsonResultModel<Object>> leaveRoom();

        /**
         * Submits the seat list along with id, count, audio flag and mode in a single request.
         */
        Observable<JsonResultModel<Object>> submitMicList(String roomId, String type, List<String> seats, int id, int count, boolean audio, int mode);

        /**
         * Overloads getRoomInfo(roomId, userId). Both forms return the same RoomInfo wrapper.
         */
        Observable<JsonResultModel<RoomProto2.DynamicDetail>> getRoomInfo(String roomId);

        Observable<JsonResultModel<Object>> setRoomAdmin(String roomId, String userId);

        Observable<List<CarList>> getCarList();

        Observable<List<RoomFriendSmallBanner>> getSmallBanners();

        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus();

        Observable<Boolean> isFollowed(String id);

        Observable<Boolean> isBlocked(String id);

        Observable<VoiceRoomBackground> getBackground(String id);

        Observable<JsonResultModel<RoomProto2.DynamicDetail>> getRoomInfo(String roomId, String userId);

        /**
         * page and size are passed through unchanged for paging.
         */
        Observable<JsonResultModel<RoomProto2.RoomListResponse>> getRoomList(String roomId, int page, int size);

        Observable<BroadcastMessage> getBroadcastMessage(String type);

        Observable<CharmLv> getCharmLv(int grade);

        Observable<List<GiftLabel>> getGiftLabels();

        Observable<JsonResultModel<ConfigListProto.RequestType>> getRequestTypes();

        Observable<GrabHatConfig> getGrabHatConfig(String id);

        Observable<JsonResultModel<RoomProto2.RoomDetail>> getRoomDetail(String roomId);

        Observable<JsonResultModel<GiftProto2.DressInfo>> getDressInfo();

        Observable<JsonResultModel<ConfigListProto.RechargeEntry>> getRechargeEntry(String id);

        Observable<JsonResultModel<Object>> setRoomText(String roomId, String title, String content);

        /**
         * Gift query with filter, sort order and page arguments.
         */
        Observable<GiftListEntity> queryGifts(String type, String roomId, String userId, int count, String orderBy, int page);

        Observable<GiftListEntity> getGifts(String type);

        /**
         * Emits the raw stream for url, which the subscriber must close.
         */
        Observable<InputStream> downloadStream(String url);

        Observable<PublicConfig> getPublicConfig(int type);

        Observable<List<VoiceRoomBackground>> getBackgrounds();

        Observable<Boolean> checkPermission(String id);

        Observable<JsonResultModel<Object>> updateMic(String mic, int id);

        /**
         * Mic list for topicId, paged by page.
         */
        Observable<List<MicInfoEntity>> getMicList(String topicId, int page);

        Observable<RoomType> getRoomType(int roomId);

        Observable<JsonResultModel<ApiResponses.CashInfo>> getCashInfo(String id, String uuid);

        Observable<List<RoomFriendBanner>> getBanners();

        Observable<JsonResultModel<ApiResponses.ApplyRecord>> getApplyRecord(String id, String uuid);

        Observable<GuardianLevel> getGuardianLevel(int level);
    }
}
