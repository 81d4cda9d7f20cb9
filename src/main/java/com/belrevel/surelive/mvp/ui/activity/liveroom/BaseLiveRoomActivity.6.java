package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftBannerManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Logger2;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RechargeDialog2;
import com.belrevel.surelive.RoomBackgroundView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomContract2;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ShareRoomDialog;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.enums.FlashModuleType;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间基础类
 */
public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RoomGuardDialogFragment.GuardDialogListener, LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener, RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener, RoomContract.RoomView, GiftDispatcher.GiftDispatchListener, MicSeatListener {

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    private int roomType;
    protected String currentUserId;
    protected RoomDataEntity roomData;
    private String roomPassword;
    private String announcement;
    protected String roomId;

    protected RelativeLayout bottomBar2;
    protected RelativeLayout giftAnimLayout;
    protected LinearLayout bottomLayout;
    @BindView(R.id.ll_gift_parent)
    LinearLayout llGiftParent;
    protected ImageView bottomLeftIcon;
    protected FrameLayout flContainer;
    protected RoomBottomMoreView giftView;

    protected ImageView closeIcon;
    protected ImageView hatIcon;
    protected ImageView avatarImage2;
    protected TextView nameText;
    protected TextView charmLevelText;
    protected TextView countLabel;
    protected TextView bottomNoticeText;
    protected ImageView bottomMoreIcon;
    protected TextView bottomShowText;
    protected TextView bottomGiftText;
    protected ImageView ivFollow;
    protected TextView msgBadgeText;
    @BindView(R.id.tv_password_room)
    ImageView tvPasswordRoom;
    @BindView(R.id.google_sequence_image)
    ImageView googleSequenceImage;

    private RoomBackgroundView chatPanel2;
    private RoomExitPopup giftPanelView;
    private LiveRoomInputView chatInputDialog;
    private RoomNoticeView roomNoticeView;
    private RoomQueueView menuPanel;
    private RechargeDialog2 rechargeDialog;
    protected GiftPanelView micPresenter;
    protected boolean isAnchor;
    private LiveRoomLeftFragment leftFragment;

    private ListDialog actionMenu;

    private ShareRoomDialog roomShareTask;

    //礼物动画
    private GiftDispatcher giftAnimView;
    private GiftBannerManager bannerView;

    protected int maxMicCount = 4;

    private PublicScreenMessageAdapter publicScreenAdapter;


    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage actionMsg) {
        final int operationType = actionMsg.getActType();
        Logger.error("actType--" + operationType);
        // Action messages that arrive before room data is bound are dropped. Every branch below
        // reads or writes roomData.
        if (roomData == null) {
            return;
        }

        switch (operationType) {
            case 1://上麦
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).loadMicList(0);
                }
                String userId = actionMsg.getUserId();
                String targetId = actionMsg.getTargetId();
                moveInMicQueue(targetId, false);
                // Forced onto a mic by someone else: the local user's audio is turned off, and one
                // second later a type-11 change is requested, so the user joins muted. This is
                // skipped for the room owner, for self-initiated moves and for rooms of type 6.
                if (!userId.equals(targetId) && currentUserId.equals(targetId) && !isRoomOwner() && roomData.getType() != 6) {
                    isAnchor = false;
                    AudioEngineManager.setLocalAudioEnabled(isAnchor);
                    refreshMuteIcon();
                    hatIcon.setImageResource(R.mipmap.icon_close_microphone);
                    hatIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                ((AbstractLiveRoomPresenter) presenter).changeMic(11, currentUserId, 0, "");
                            }
                        }
                    }, 1 * 1000);
                    CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
                    builder.setMessage(R.string.tip_invite_mic);
                    builder.setNegativeButton("确定", (CommonDialog.OnButtonClickListener) null);
                    builder.show();
                }
                return;
            case 2:// 下麦
                // The system notice is posted only when the param is the literal string "true" and
                // the target is the logged-in user. The presenter is cast without a null check
                // here.
                if ("true".equals(actionMsg.getParam()) && AppPrefs.getUid().equals(actionMsg.getTargetId())) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_down_mic));
                    onSendMessage(entity);
                }
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).loadMicList(0);
                }
                return;
            case 6:// 禁麦
                getMicManager().setMicForbidden(actionMsg.getTargetId(), true);
                refreshMicList();
                if (actionMsg.getTargetId().equals(currentUserId)) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_forbid_mic));
                    onSendMessage(entity);
                }
                return;
            case 7:// 解禁
                getMicManager().setMicForbidden(actionMsg.getTargetId(), false);
                refreshMicList();
                if (actionMsg.getTargetId().equals(AppPrefs.getUid()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_unforbid_mic));
                    onSendMessage(entity);
                }
                return;
            case 8:// 锁麦
                getMicManager().setMicLocked(actionMsg.getPosition(), true);
                refreshMicList();
                return;
            case 9:// 解锁
                getMicManager().setMicLocked(actionMsg.getPosition(), false);
                refreshMicList();
                return;
            case 11:
            case 12:
                // Types 11 and 12 share this branch: 12 opens the mic and 11 closes it. The room
                // creator's mic state goes through initMicState, while any other seat is updated
                // in the mic manager.
                boolean isOpen = operationType == 12;
                if (actionMsg.getTargetId().equals(roomData.getCreateId())) {
                    initMicState(isOpen);
                } else {
                    getMicManager().setMicOpened(actionMsg.getTargetId(), isOpen);
                    refreshMicList();
                }
                // The local audio engine follows the change only when it targets this device's
                // user.
                if (actionMsg.getTargetId().equals(currentUserId)) {
                    AudioEngineManager.setLocalAudioEnabled(isOpen);
                }
                return;
            case 13:// 房间禁言
                if (AppPrefs.getUid().equals(actionMsg.getTargetId()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_forbid));
                    onSendMessage(entity);
                }
                return;
            case 14:// 解除房间禁言
                if (AppPrefs.getUid().equals(actionMsg.getTargetId()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_unforbid));
                    onSendMessage(entity);
                }
                return;
            case 10: // 踢出房间
                if (actionMsg.getTargetId().equals(AppPrefs.getUid())) {
                    // The shown ban length is fixed at 30 minutes and is not read from the
                    // message.
                    String minutes = "30";
                    ToastUtil.showToastAsync(getString(R.string.tip_kick_out_room, minutes));
                    if (presenter != null) {
                        ((AbstractLiveRoomPresenter) presenter).exitRoom();
                    }
                    return;
                }
                return;
            case 18:
                break;
            case 19:
                // An empty target id clears the whole mic queue. moveInMicQueue then skips its
                // search but still refreshes the queue view.
                if (StringUtils.isEmpty(actionMsg.getTargetId())) {
                    roomData.getMicQues().clear();
                }
                moveInMicQueue(actionMsg.getTargetId(), false);
                return;
            case 20:
                // Type 20 moves the target to the head of the queue. Type 19, and the mic-up case,
                // only remove the target.
                moveInMicQueue(actionMsg.getTargetId(), true);
                return;
            case 30:
                roomData.setCreateId(actionMsg.getTargetId());
                roomData.setCreateOnline(true);
                refreshRoomInfo();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                }
                return;
            case 31:
                roomData.clearCreater();
                refreshRoomInfo();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                }
                return;
            case 52:// 广播公告
                if (StringUtils.isNotEmpty(actionMsg.getParam()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(
                            2, "房间公告：\n" + actionMsg.getParam());
                    onSendMessage(entity);
                }
                roomData.setNotic(actionMsg.getParam());
                return;
            case 51:
                // Position 1 means the room now needs a password. Any other value clears the
                // password requirement.
                roomData.setNeedPassword(actionMsg.getPosition() == 1);
                bindLifecycle(actionMsg.getPosition() == 1).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        updatePasswordState((Boolean) result);
                    }

                    public void updatePasswordState(Boolean newState) {
                        tvPasswordRoom.setVisibility(newState ? View.VISIBLE : View.GONE);
                        // The owner id passed to the left panel is the room-owner id for ids that
                        // pass RoomContract2.hasTPrefix, and the creator id otherwise.
                        leftFragment.updateRoom(roomType, roomData.getRoomId(),
                                RoomContract2.hasTPrefix(roomData.getRoomId()) ? roomData.getRoomOwnerId() : roomData.getCreateId(),
                                getMicManager().findMic(currentUserId) != null,
                                maxMicCount, roomData.getRoomMode(), roomData.isNeedPassword());
                    }
                });
                return;
            case 59:// 设置管理员
                applyManagerRole(actionMsg, 3);
                return;
            case 60:// 移除管理员
                applyManagerRole(actionMsg, 4);
                return;
            case 53://设置房间背景
                if (actionMsg.getRoomId().equals(roomData.getRoomId())) {
                    // The background is applied here unless this client is the owner and the owner
                    // made the change, since the owner's own client has already applied it.
                    if (!(isRoomOwner() && actionMsg.getUserId().equals(roomData.getCreateId()))) {
                        roomData.setBg(actionMsg.getParam());
                        requestEnterRoom(actionMsg.getParam());
                    }
                    if ((isRoomOwner() || BehaviorManager.isAllowedNext(53, maxMicCount)) && presenter != null) {
                        ((AbstractLiveRoomPresenter) presenter).loadRoomBackgrounds();
                    }
                }
                return;
            case 61:
                Logger2.error("actionBroadcast -----" + actionMsg.getParam());
                int roomMode = roomData.getRoomMode();
                // The mode is toggled between 0 and 1 locally, not read from the message. A missed
                // or duplicate broadcast leaves the mode inverted.
                roomData.setRoomMode(roomMode == 0 ? 1 : 0);
                if (menuPanel != null) {
                    menuPanel.setRoomMode(roomData.getRoomMode());
                }
                return;
            case 56:
                announcement = actionMsg.getParam();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).loadDividedRate(announcement);
                }
                break;
            default:
                return;
        }
        // Only case 18 and case 56 break out of the switch to reach this point; every other
        // handled type returns early. If the target holds no mic seat, that user's details are
        // fetched from the presenter.
        if (getMicManager().findMic(actionMsg.getTargetId()) == null) {
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadRoomUsers(actionMsg.getTargetId());
            }
        }
    }

    protected void applyManagerRole(RoomProto2.RoomActionMessage info, int role) {
        if (!AppPrefs.getUid().equals(info.getTargetId())) return;
        // The role code is stored in maxMicCount: 3 sets manager and 4 removes it. Later checks
        // compare maxMicCount with 3 to choose the notice text and pass it to BehaviorManager, so
        // the field holds a role rather than a seat count after this call.
        maxMicCount = role;
        roomData.setJobId(role);
        ((AbstractLiveRoomPresenter) presenter).requestRoomExtras(roomData.getRoomId());
        // The view update and notice are posted to the UI thread, because this method is reached
        // from message handling.
        getActivityInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRoomInfoView(roomData);
                String text = getString(maxMicCount == 3 ? R.string.txt_notify_set_manager : R.string.txt_notify_remove_manager);
                SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, text);
                onSendMessage(entity);
            }
        });
    }

    private void refreshMicViews() {
        refreshMicState();
        if (menuPanel != null) {
            menuPanel.setRoomMode(isSeatLimited());
        }
    }

    /**
     * When the target id is found, that user is removed from the queue. With topPriority true, the
     * user is put back at index 0. Only the first match is moved.
     */
    private void moveInMicQueue(String targetId, boolean topPriority) {
        if (StringUtils.isNotEmpty(targetId)) {
            for (int i = 0; i < roomData.getMicQues().size(); i++) {
                UserBaseVo user = roomData.getMicQues().get(i);
                if (targetId.equals(user.getUserId())) {
                    roomData.getMicQues().remove(user);
                    if (topPriority) {
                        roomData.getMicQues().add(0, user);
                    }
                    break;
                }
            }
        }
        if (menuPanel != null) {
            int micPosition = getMicManager().indexOfMic(currentUserId);
            menuPanel.refreshQueue(roomData.getMicQues(), micPosition != -1);
            // targetId is dereferenced here even when it is empty; a null target would throw at
            // this point.
            if (targetId.equals(currentUserId) && micPosition != -1) {
                menuPanel.onTopReached();
            }
        }
        refreshMicState();
    }

    @Override
    public void addToMicQueue(UserBaseVo vo) {
        roomData.getMicQues().add(vo);
        if (menuPanel != null) {
            int micPosition = getMicManager().indexOfMic(currentUserId);
            menuPanel.refreshQueue(roomData.getMicQues(), micPosition != -1);
        }
        refreshMicState();
    }

    public void setRoomBackground(VoiceRoomBackground bg) {
        if (roomData == null) return;
        if (bg == null || StringUtils.isEmpty(bg.getBackgroundid())) {
            return;
        }

        String time;
        if (StringUtils.isNotEmpty(bg.getUpdatetime())) {
            // Separators are removed from the update time to form a cache-busting token, for
            // example "2020-01-02 03:04:05" becomes "20200102030405". Without an update time, the
            // current millis are used, so every call fetches the image again.
            time = bg.getUpdatetime().replace("-", "").replace(":", "").replace(" ", "");
        } else {
            time = String.valueOf(System.currentTimeMillis());
        }
        String url = ImageUrls.getBackgroundPath(bg.getBackgroundid(), true) + "/" + time;
        String requestUrl = ImageUrls.getBackgroundPath(bg.getBackgroundid(), false) + "?v=" + time;
        if (StringUtils.isNotEmpty(url)) {
            // The room creator's client also stores the background URL via saveAuthKey.
            if (AppPrefs.getUid().equals(roomData.getCreateId())) {
                AppConfig2.saveAuthKey(url);
            }
            CommonUtils2.loadImageBackground(ivBackground, url);
            Logger2.error("----------------->" + url);
        }
        // The previous animated background is cleared before the new webp is requested.
        googleSequenceImage.setImageDrawable(null);
        ((AbstractLiveRoomPresenter) presenter).loadBgWebp(requestUrl);
    }

    @Override
    public void onGiftPanelOpen(String targetId, boolean isSpecified) {
        // The panel is rebuilt when it is missing or has no gifts loaded. Its confirm callback
        // restarts a 30-second timer for non-creators when the gift timer flag is on.
        if (micPresenter == null || micPresenter.getGifts() == null || micPresenter.getGifts().size() == 0) {
            micPresenter = new GiftPanelView(this);
            micPresenter.setConfirmCallback(new DataConfirmCallback() {
                @Override
                public void onConfirm(Object data) {
                    FlagState.setGiftPanelShowing(false);
                    if (!roomData.getCreateId().equals(AppPrefs.getUid()) && FlagState.isGiftTimerEnabled()) {
                        ((AbstractLiveRoomPresenter) presenter).startTimer(30);
                    }
                }
            });
        }
        openGiftPanel(targetId, isSpecified);
    }

    public void updateGiftCount(long seconds) {
        if (micPresenter == null) return;
        micPresenter.setCountdown(seconds);
        // A countdown of zero triggers the gift icon animation.
        if (seconds == 0) {
            animateGiftIcon(true);
        }
    }

    @Override
    public void onGiftCountChanged(long count) {// 倒计时
        updateGiftCount(count);
    }

    protected void openGiftPanel(String targetId, boolean isSpecified) {
        setRoomBackgroundUser(AppConfig2.getAccountId());
        micPresenter.setActionListener(this);
        List<UserBaseVo> members = new ArrayList<>();
        for (int i = 0, count = getMicManager().getCount(); i < count; i++) {
            UserBaseVo user = getMicManager().getMicAt(i).getBase();
            // Only occupied seats are collected, and each user is tagged with its seat index.
            if (!StringUtils.isEmpty(user.getUserId())) {
                user.setMicPostion(i);
                members.add(user);
            }
        }
        if (!isSpecified) {// 送全部人
            micPresenter.showForAllMembers(members, roomData);
        } else {
            micPresenter.showForPerson(members, roomData);
        }
        // isMuted is used as a one-shot flag: gift labels are pushed to the panel only once,
        // either here or in onGiftLabelsLoaded, whichever runs first.
        if (!isMuted) {
            isMuted = true;
            micPresenter.setGiftLabels(giftLabels);
        }

        String miniUrl = AppConfig2.getUserSig();
        if (StringUtils.isNotEmpty(miniUrl)) {
            micPresenter.loadBanner(miniUrl);
        }
        micPresenter.loadUserInfo(targetId);
        micPresenter.onShow();
        FlagState.setGiftPanelShowing(true);
        if (roomData != null && roomData.getRoomType() == 6) {
            AnalyticsEvents.reportEvent0010Third(micPresenter.isAlternateMode() ? "1" : "2");
        }
    }

    protected List<GiftLabel> giftLabels = new ArrayList<>();

    private long giftPanelDelay = 180L;
    protected boolean isMuted = false;

    @Override
    public void onGiftLabelsLoaded(List<GiftLabel> labels) {
        this.giftLabels = labels;
        if (micPresenter != null && !isMuted) {
            isMuted = true;
            micPresenter.setGiftLabels(labels);
        }
    }

    @Override
    public void onGiftSent(GiftListEntity entity, List<String> targets, int remains,
                           int totalCost, int seconds, PublicConfig forbiddenGift) {
        // "G101" is the free-gift id used when no config is given. Sending it restarts a
        // 180-second countdown after 500 ms.
        String freeGiftId = forbiddenGift == null ? "G101" : forbiddenGift.getValue();
        if (entity.getGiftid().equals(freeGiftId)) {
            createMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter == null) return;
                    // 3 * 60 is 180 seconds, the same as the initial field value.
                    giftPanelDelay = 3 * 60;
                    ((AbstractLiveRoomPresenter) presenter).startCountDown(giftPanelDelay);
                }
            }, 500);
        }
        if (micPresenter != null) {
            micPresenter.deductGifts(totalCost, seconds);
            micPresenter.setFreeGiftId(freeGiftId);
        }
    }

    protected void sendGiftEntityMessage(RoomInfo gift) {
        SendMessageEntity msg = new SendMessageEntity(4);
        msg.setGroupNum(gift.getSeats());
        msg.setGiftNum(String.valueOf(gift.getLevel()));
        msg.setGiftId(gift.getHost());
        msg.setBoxId(gift.getRemark());

        SendUserEntity sender = new SendUserEntity();
        sender.setUserId(gift.getHeadline());
        sender.setNickName(gift.getNotice());

        SendUserEntity receiver = new SendUserEntity();
        receiver.setUserId(gift.getRoomId());
        receiver.setNickName(gift.getLogo());
        msg.setSender(sender);
        msg.setReceiver(receiver);
        onSendMessage(msg);
    }

    @Override
    public void handleGiftBroadcast(AnchorProto2.GiftSendMessage broadData,
                                    RoomInfo giftData) {
        if (broadData.getRoomId().equals(roomData.getRoomId())) {
            updateContribution(broadData.getContribute());
        }

        if (broadData.getRoomId().equals(roomData.getRoomId())) {
            RoomInfo flash;
            if (giftData.getGift().getGifttype() == 0) {
                // Ordinary gifts, type 0, sent in groups of 520 or 1314 also play a matching group
                // effect.
                if (broadData.getGroupNum() == 520 || broadData.getGroupNum() == 1314) {
                    flash = new RoomInfo(8);
                    FlashModuleType type = broadData.getGroupNum() == 1314 ? FlashModuleType.DONGXIAO_1314 : FlashModuleType.DONGXIAO_520;
                    flash.setFlashModule(new FlashModuleEntity(giftData.getGift().getGiftid(), type));
                    playGiftAnimation(flash);
                }
            }
            List<PointF> animPoints = buildPathPoints(broadData);
            if (animPoints.size() > 0) {
                giftData.setPathPoints(animPoints);
            }
            String configId = giftData.getRemark();
            // A gift with a config id in its remark opens a treasure box. The banner is paused
            // while the box loads, and the gift animation plays only for gifts without one.
            if (StringUtils.isNotEmpty(configId)) {
                if (bannerView == null) {
                    bannerView = new GiftBannerManager(getActivityInstance());
                    bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                        @Override
                        public void onRoomClick(String userId) {
                            if (StringUtils.isNotEmpty(userId) && !userId.equals(roomData.getRoomId())) {
                                ((AbstractLiveRoomPresenter) presenter).joinRoom(userId, "", true);
                            }
                        }
                    });
                }
                bannerView.setPaused(true);
                ((AbstractLiveRoomPresenter) presenter).loadTreasureBox(giftData, configId);
            } else {
                playGiftAnimation(giftData);
            }
        }

        // Type 2 broadcasts show a banner in every room. Type 1 broadcasts show one only in the
        // room where the gift was sent, which is tagged with the room name.
        if (broadData.getBroadcastType() == 2 ||
                broadData.getBroadcastType() == 1 && broadData.getRoomId().equals(roomData.getRoomId())) {
            if (broadData.getRoomId().equals(roomData.getRoomId())) {
                giftData.setTag(StringUtils.nullToEmpty(roomData.getRoomName()));
            }
            showBannerGift(giftData);
        }
    }

    @Override
    public void playGiftAnimation(RoomInfo giftData) {
        initGiftAnimView();
        giftAnimView.dispatchGift(giftData);
        // Room types 1 and 2 mark a large gift as showing.
        if (giftData.getRoomType() == 2 || giftData.getRoomType() == 1) {
            FlagState.setBigGiftShowing(true);
        }
    }

    protected void initGiftAnimView() {
        if (giftAnimView == null) {
            giftAnimView = new GiftDispatcher(getActivityInstance(), getLiveLayout(), llGiftParent);
            giftAnimView.setListener(this);
        }
    }

    @Override
    public void showBannerGift(RoomInfo giftData) {
        // The banner manager is created lazily, and its click handler joins another room only when
        // the id differs from this one.
        if (bannerView == null) {
            bannerView = new GiftBannerManager(getActivityInstance());
            bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                @Override
                public void onRoomClick(String userId) {
                    if (StringUtils.isNotEmpty(userId) && !userId.equals(roomData.getRoomId())) {
                        ((AbstractLiveRoomPresenter) presenter).joinRoom(userId, "", true);
                    }
                }
            });
        }
        bannerView.enqueue(giftData);
    }

    @Override
    public void requestRoomPassword(final String roomId) {
        new RoomPasswordDialog.Builder(getActivityInstance()).build().setListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                ((AbstractLiveRoomPresenter) presenter).enterRoomRequest(roomId, password);
            }
        });
    }

    public void startRoomShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // 1 means no password and 2 means the room is locked.
        params.put("isLockup", roomData.isNeedPassword() ? 2 : 1);// 1无密码 2加密
        params.put("userName", roomData.getNickName());
        params.put("anchorHead", roomData.getHeadIcon());
        params.put("roomId", roomData.getRoomId());
        if (bottomShowText != null) {
            params.put("contribution", bottomShowText.getText().toString());
        } else {
            params.put("contribution", "");
        }
        if (bottomGiftText != null) {
            params.put("personNumber", bottomGiftText.getText().toString());
        } else {
            params.put("personNumber", "");
        }
        for (int i = 0, count = getMicManager().getCount(); i < count; i++) {
            UserBaseVo user = getMicManager().getMicAt(i).getBase();
            if (!TextUtils.isEmpty(user.getUserId())) {
                // Keys are numbered by seat from 1: upperWheatHead1 is seat 0. Empty seats add no
                // key.
                params.put("upperWheatHead" + (i + 1), ImageUrls.getUserHeadUrl(user));
            }
        }
        roomShareTask = new ShareRoomDialog(getActivityInstance(), roomData.getType(),
                roomData.getRoomId(), roomData.getNickName(), roomData.getRoomName(), AudioEngineManager.getInstance().getRoomCode(), params);
        roomShareTask.setCallback(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object data) {
                FlagState.setShareDialogShowing(false);
                onDrawerDismiss();
            }
        });
        roomShareTask.show();
        FlagState.setShareDialogShowing(true);
    }

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // Extra "state": 1 means plugged and 0 means unplugged. Any other value is
                // ignored, and a missing extra counts as unplugged.
                int state = intent.getIntExtra("state", 0);
                Logger.error("---------------onReceive--" + state);
                if (state == 1) {
                    liveController.onHeadsetPlugged();
                } else if (state == 0) {
                    liveController.onHeadsetUnplugged();
                }
            }
        }
    }
}
