/*
 * Declares the room screen's view and model. RoomView is the callback surface a room UI
 * implements: banners, mic seats, gifts, members, Tencent IM messages, Agora audio callbacks and
 * room state changes all arrive through it, alongside the inherited navigator, payment and
 * web-view callbacks. RoomModel returns RxJava Observables. Some wrap a JsonResultModel from the
 * common http package, while config lookups such as getGifts or getRoomType emit their entity
 * directly.
 */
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
 * RoomModel the data calls behind them.
 */
public class RoomContract {
    /**
     * This interface also inherits the PaymentView and WebViewView callbacks, so a room screen must
     * implement those as well.
     */
    public interface RoomView extends ActivityNavigator, PaymentContract.PaymentView, WebViewContract.WebViewView {
        /**
         * Takes the same element type that RoomModel.getSmallBanners emits; showLivingBanners
         * below likewise matches getBanners.
         */
        void showSmallBanners(List<RoomFriendSmallBanner> banners);

        void showLivingBanners(List<RoomFriendBanner> banners);

        void refreshLivingBanner();

        void onMicEntitySelected(IMicOpEntiry entiry);

        void onSidePanelOpen();

        void onSidePanelClose();

        void onGuardPurchased(GuardProto.JoinGuardianBroadcast guardInfo);

        void onLoversStatusChanged(RoomProto2.CpRoomMessage loversStatusInfo);

        void onInviteReset();

        void onOnlineMembersUpdated(int startPosition, List<RoomProto2.LoverMember> loverMembers);

        void onRoomUsersLoaded(List<RoomProto2.LoverMember> loverMembers);

        void onRefresh();

        void updateRoomData(RoomDataEntity roomData);

        /**
         * Receives both the new and the previous owner info in one call, so an implementation can
         * compare the two.
         */
        void updateOwnerInfo(UserProto.UserInfo3 user, UserProto.UserInfo3 previousUser);

        void onRoomBackgroundChanged(VoiceRoomBackground background);

        void onPanelDismiss();

        void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity);

        /**
         * Overloaded with onRoomTypeChanged(RoomType) further down. This overload takes the pushed
         * RoomProto2.RoomTypeChange, so a call passing a bare null must cast it to pick one of the
         * two.
         */
        void onRoomTypeChanged(RoomProto2.RoomTypeChange roomTypeNotify);

        void postMessage(SendMessageEntity messageEntity);

        void onOtherRoomSelected(RoomInfo otherRoomInfo);

        /**
         * slideOthersRoom has two overloads that both take a DynamicDetail; this one adds a
         * blessing flag, and an implementation must provide both.
         */
        void slideOthersRoom(RoomProto2.DynamicDetail roomInfo, boolean blessing);

        void slideOthersRoom(RoomProto2.DynamicDetail otherRoomInfo);

        void changeContributeKing(BroadcastProto.ContributeKingChange contributeKing);

        void changeCharmKing(BroadcastProto.CharmKingChange charmKing);

        void onManagerChanged(String nickName, int jobId, int position);

        void onBalanceChanged(long money);

        /**
         * isSensitive is a boxed Integer and may be null. Comparing it as an int without a null
         * check throws a NullPointerException.
         */
        void onSensitiveResult(String type, Integer isSensitive, String text);

        void onRoomAction(RoomProto2.RoomActionMessage actionMsg);

        void addToMicQueue(UserBaseVo vo);

        void onGiftPanelOpen(String targetId, boolean isSpecified);

        void onGiftCountChanged(long count);

        void onGiftLabelsLoaded(List<GiftLabel> labels);

        /**
         * Delivers the sent gift, its target ids, a remaining count, a total cost, a seconds value
         * and a PublicConfig named forbiddenGift together in one call.
         */
        void onGiftSent(GiftListEntity entity, List<String> targets, int remains, int totalCost, int seconds, PublicConfig forbiddenGift);

        /**
         * handleGiftBroadcast, playGiftAnimation and showBannerGift all take the same RoomInfo
         * gift data; only this one also receives the broadcast message.
         */
        void handleGiftBroadcast(AnchorProto2.GiftSendMessage broadData, RoomInfo giftData);

        void playGiftAnimation(RoomInfo giftData);

        void showBannerGift(RoomInfo giftData);

        void requestRoomPassword(String roomId);

        void onBindPhoneRequired();

        void showBackgrounds(List<VoiceRoomBackground> recents, List<VoiceRoomBackground> others);

        void setAnnouncement(String announcement);

        /**
         * The list type matches what RoomModel.getMicList emits.
         */
        void updateMicList(List<MicInfoEntity> result);

        void refreshMemberList();

        /**
         * Takes the same ForbidTimeResponse type that RoomModel.getForbidTime emits, together with
         * the member's id, name and list position. onMemberTap below carries the same three values
         * without that status.
         */
        void onMemberAction(ApiResponses.ForbidTimeResponse status, String userId, String userName, int postion);

        void onMemberTap(String userId, String userName, int position);

        void onMicRefresh(int micIndex);

        void onJoinChannel(String channel, int uid, int elapsed);

        void onCarEnter(CarList car, boolean self, RoomProto2.UserEnterEvent userEnterEvent);

        void onUserEnter(RoomProto2.UserEnterEvent event);

        void onUserExit(RoomProto2.UserExitEvent event);

        void onOnlineUsersChanged(boolean isAdd, int number, String userId);

        void showGuardEnter(EnterShowModel enterShow, int guardianLv);

        /**
         * Callbacks from here to onCustomMessages take a TIMMessage from the Tencent IM SDK.
         * showMsgBubble also takes the sender as a UserBaseVo.
         */
        void onNewMessage(TIMMessage message);

        void showMsgBubble(UserBaseVo sender, TIMMessage message);

        void onCustomMessages(TIMMessage message, boolean self);

        void onSendMessage(SendMessageEntity message);

        void followHost();

        void onExitRoom();

        void resetEmojiPanel();

        void showSequenceImage(WebpSequenceDrawable drawable);

        void setUnreadCount(long unreadCount, boolean isCountMessage);

        void showGuardRecharge();

        void showEggWebp();

        void setEggDrawable(WebpSequenceDrawable drawable, int type);

        void onRefreshRequested();

        /**
         * The flag is a boxed Boolean, so a null value throws when unboxed in a plain if.
         */
        void onLockChanged(Boolean isLocked);

        void onHeibaStateChanged(boolean hasBackground);

        void onDragonBallAction(List<Integer> dragonBalls, int type, int picPos);

        void onUserKicked(UserBaseVo userBase);

        /**
         * Carries two GrabHatConfig values, one of them for the pairing, of the type
         * RoomModel.getGrabHatConfig emits by key.
         */
        void onGrabHatResult(UserBaseVo tManBase, UserBaseVo tGirlBase, GrabHatConfig grabHatConfig, GrabHatConfig cpGrabHatConfig, int grabAction, String nickName);

        void onGrabHatRemoved(UserBaseVo tManBase, UserBaseVo tGirlBase);

        void onPublicConfigChanged(PublicConfig publicConfig);

        void onDrawerDismiss();

        void showGiftTip(GiftTipInfo giftTipInfo);

        void onRoomStart();

        void onRoomEvent(RoomProto2.RoomUpdate update);

        void onRoomLeave();

        void onRoomTypeChanged(RoomType roomType);

        void onUsersUpdated(List<String> userIds, int cursor, boolean isMemberUpdate);

        void onSpeakingChanged(boolean speaking, String uid);

        /**
         * Receives Agora's per-speaker AudioVolumeInfo array along with a total volume value.
         */
        void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        void onCountChanged(int totalCount);

        void onNameChanged(String t);

        void refreshSeatVideo(int online, int guestCount);

        void onRoomUpdated(int roomNo, int level, int popularity);

        void onStateUpdated(int profit, String roomPassword);

        /**
         * userId is an int here, while most other callbacks take user ids as String, so callers
         * must convert.
         */
        void onFlagChanged(int userId, boolean flag);

        void onMicModeToggled(boolean enabled);

        void showGiftAnimation(RoomProto2.RecreationBroadcast action, RecreationConfig recreationConfig);

        void updateGuardCount();

        void onSpeakerStateChanged(int count);

        /**
         * uid is a long here but an int in onJoinChannel.
         */
        void onUserJoined(long uid);

        void hideGameView();

        void onAtUser(RoomProto2.AtUserEvent event);

        void onFriendAdded(String targetId, String roomId);

        void showHatUser(UserBaseVo user);

        void onGiftActionResult(boolean success);

        void onGiftError(int errorCode);

        /**
         * A seat refused for the real-name check (error -21); message is the certification status.
         * Only the video room asks for it.
         */
        default void onAuthResult(int state, String message) {
        }

        void onMarkFailed();

        void onAlreadyFriend();

        void onPermissionDenied();

        void onRoomCountDown(long time);
    }

    /**
     * Every call returns an Observable. Cold-versus-hot behaviour and the thread it emits on are
     * left to the implementation.
     */
    public interface RoomModel extends ActionCallback {
        Observable<JsonResultModel<ConfigListProto.UserConfig>> fetchUserInfo(String id);

        Observable<JsonResultModel<ApiResponses.RoomTargetResponse>> queryRoomTarget(String uid, String target);

        /**
         * doRoomAction carries a target, position and parameter, while setRoomAction takes only an
         * id and gid.
         */
        Observable<JsonResultModel<Object>> doRoomAction(String roomId, int gid, String targetId, int position, String param);

        Observable<JsonResultModel<Object>> setRoomAttributes(String roomId, String key, String value);

        /**
         * Emits the downloaded content as an InputStream handed to the subscriber.
         */
        Observable<InputStream> downloadStream(String url);

        Observable<JsonResultModel<Object>> leaveRoom(String id);

        Observable<JsonResultModel<Object>> getRoomState();

        Observable<JsonResultModel<RoomProto2.RoomDetail>> getRoomDetail(String id);

        Observable<JsonResultModel<Object>> removeRoomItem(String uid, String key);

        Observable<JsonResultModel<RoomProto2.DynamicDetail>> getRoomInfo(String id);

        Observable<List<MicInfoEntity>> getMicList(String uid, int type);

        /**
         * Seven-argument room gift send; it differs from GiftContract's GiftModel.sendGift, which
         * has no groupNum or onMic arguments.
         */
        Observable<JsonResultModel<Object>> sendGift(String roomId, String targetId, List<String> uids, int num, int groupNum, boolean onMic, int type);

        Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> getAuthUrl();

        Observable<JsonResultModel<ApiResponses.RoomUserResponse>> fetchRoomMember(String user, String targetId);

        Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder builder);

        Observable<JsonResultModel<Object>> setRoomAction(String id, int gid);

        Observable<JsonResultModel<GiftProto2.DressInfo>> getBagGoods();

        Observable<JsonResultModel<RoomProto2.RoomHistory>> getRoomHistory(String uid, int order, int page);

        Observable<JsonResultModel<GuardProto.GuardStatus>> getTargetStatus(String status);

        Observable<JsonResultModel<ConfigListProto.CountsData>> getConfig();

        Observable<GrabHatConfig> getGrabHatConfig(String key);

        Observable<GiftListEntity> getGifts(String key);

        Observable<List<CarList>> getCarList();

        Observable<List<RoomFriendSmallBanner>> getSmallBanners();

        Observable<List<RoomFriendBanner>> getBanners();

        /**
         * getCharmLv, getRichLv and getGuardianLevel look up one level entity by int level.
         */
        Observable<CharmLv> getCharmLv(int level);

        Observable<RichLv> getRichLv(int level);

        /**
         * Emits a single list, whereas the view's showBackgrounds takes recents and others as two
         * lists of the same type.
         */
        Observable<List<VoiceRoomBackground>> getBackgrounds();

        Observable<VoiceRoomBackground> getBackground(String id);

        Observable<PublicConfig> getPublicConfig(int id);

        Observable<BroadcastMessage> getBroadcastMessage(String giftId);

        /**
         * Emits the list type that onGiftLabelsLoaded takes.
         */
        Observable<List<GiftLabel>> getGiftLabels();

        Observable<Boolean> checkChannelVisible(String id);

        Observable<Boolean> checkVersionVisible(String id);

        Observable<GuardianLevel> getGuardianLevel(int level);

        Observable<JsonResultModel<Object>> submitRoomCommand(String command, String type, int result);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> queryCertification(String user);

        /**
         * Takes a list of user ids plus a long timestamp and returns a single AnchorInfoEntity.
         */
        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> batchQueryUsers(List<String> users, long timestamp);

        /**
         * Emits the RoomType that the second onRoomTypeChanged overload takes.
         */
        Observable<RoomType> getRoomType(int roomType);

        /**
         * Returns a DynamicDetail, the same type as getRoomInfo and the slideOthersRoom callbacks.
         */
        Observable<JsonResultModel<RoomProto2.DynamicDetail>> enterRoom(String roomId, String password);

        Observable<Boolean> canShowEgg(String roomID);

        Observable<SeriousEntity> getSeriousInfo(String name, boolean result);

        /**
         * Same signature as GiftContract's GiftModel.getRoseGift.
         */
        Observable<GiftListEntity> getRoseGift();

        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getCertificateStatus();

        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getCertificationInfo();

        /**
         * Returns a GiftListEntity directly rather than a JsonResultModel, unlike sendGift.
         */
        Observable<GiftListEntity> sendGiftChecked(String giftId, String targetId, String name, int limitSex, String extra, int defaultType);

        Observable<JsonResultModel<ApiResponses.ApplyRecord>> getApplyRecord(String userId, String targetId);

        Observable<JsonResultModel<Object>> loadRecreation(String roomId, String configId);

        Observable<JsonResultModel<RoomProto2.MicListResponse>> loadMicDivided(String roomId);

        Observable<JsonResultModel<GuardProto.GuardInfo>> getGuardianInfo(String targetId);

        Observable<JsonResultModel<ApiResponses.ForbidTimeResponse>> getForbidTime(String roomId, String userId);

        Observable<JsonResultModel<ConfigListProto.MoneyTotal>> loadTotalMoney(String roomId);

        /**
         * start and end bound the member range requested for the room.
         */
        Observable<JsonResultModel<RoomProto2.MemberListResponse>> loadRoomUsers(String roomId, int start, int end);

        /**
         * checkMute and isBlocked answer with a bare Boolean, without a JsonResultModel wrapper.
         */
        Observable<Boolean> checkMute(String roomId);

        Observable<Boolean> isBlocked(String id);
    }
}
