package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.BigEmojiPanel;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.GiftBannerManager;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.LiveRoomClient;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Logger2;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.ProtoMessage;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomBackgroundView;
import com.belrevel.surelive.RoomBottomBarView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ShareRoomDialog;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.app.view.EggWebView;
import com.belrevel.surelive.app.view.GashaponWebView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.RoomManagerActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener,RoomExitPopup.OnExitPopupListener ,
        RoomNoticeView.OnNoticeSubmitListener,
        ShareRoomDialog.OnShareListener, RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener, RoomContract.RoomView,
        GiftDispatcher.GiftDispatchListener, MicSeatListener {

    protected ImageView closeIcon;
    protected TextView charmLevelText,msgBadgeText;
    protected LinearLayout bottomLayout;
    protected ImageView avatarImage, avatarImage2;

    protected RelativeLayout bottomBar2;
    protected TextView bottomShowText;
    protected TextView nameText;
    protected TextView bottomGiftText;
    protected TextView bottomNoticeText;
    protected ImageView hatIcon;
    protected ImageView bottomMoreIcon;
    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;
    @BindView(R.id.google_sequence_image)
    ImageView googleSequenceImage;
    @BindView(R.id.view_game)
    ImageView ivGameView;

    private LoversRoomView chatPanel;
    private ImageView bottomLeftIcon;
    protected String roomId;
    protected String currentUserId;
    protected String nickName;

    private RoomExitPopup giftPanelView;
    private RoomNoticeView noticeView;
    private LiveRoomInputView chatInputDialog;
    private ShareRoomDialog roomShareTask;
    private RoomDivisionView profilePanel;
    private BgMusicView bottomPanel2;
    private RoomBackgroundView chatPanel2;
    private ListDialog actionMenu;
    private RoomQueueView menuPanel;
    private RoomRechargeGradePopup micMenuPanel;
    protected RoomBottomBarView bottomBar;
    protected RoomBottomMoreView giftView;
    protected RoomRechargeView bannerHelper;
    protected BigEmojiPanel bottomPanel;

    protected GiftPanelView micPresenter;
    private GiftDispatcher giftAnimView;
    private GiftBannerManager bannerView;
    private Disposable scrollDisposable;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    private EggWebView eggWebView;
    private WebpSequenceDrawable normalEggDrawable;
    private WebpSequenceDrawable startEggDrawable;
    private GashaponWebView gashaponWebView;
    @BindView(R.id.lv_message)
    RecyclerView lvMessage;

    private PublicScreenMessageAdapter publicScreenAdapter;
    private HeadsetPlugReceiver headsetReceiver;

    private RoomGuardRechargeDialogFragment guardRechargeDialog;

    private int roomType;

    private CommonDialog.Builder confirmDialog;
    private boolean isFollowing;
    @BindView(R.id.tv_like)
    TextView tvLike;

    private ObjectAnimator giftRotateAnimator;
    private View overlayView;
    protected RoomDataEntity roomData;
    protected int maxMicCount = 4;
    private List<SendMessageEntity> publicScreenMessages = new ArrayList<>();
    protected List<GiftLabel> giftLabels = new ArrayList<>();

    private String cpRoomId = "";

    private boolean followMessageSent = false;
    private boolean gashaponLoading = false;


    /**
     * Receives headset plug broadcasts so the speakerphone follows the headset: it is turned off
     * when one is plugged in and back on when it is removed.
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // The "state" extra defaults to 0 when it is absent, so a broadcast with no state
                // is handled as an unplug and re-enables the speakerphone.
                int state = intent.getIntExtra("state", 0);
                Logger.debug("---------------onReceive--" + state);
                if (state == 1) {
                    liveController.disableSpeakerphone();
                } else if (state == 0) {
                    liveController.enableSpeakerphone();
                }
            }
        }
    }

    /**
     * Scrolls the message list to the last data row after 300 ms. A call made before the previous
     * timer fires disposes that timer, so a burst of messages produces a single scroll.
     */
    private void scrollToBottomDelayed() {
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        RxTimer.timer(300L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                scrollDisposable = disposable;
            }

            @Override
            public void onComplete() {
                // The timer can complete after the view or adapter is gone, so both are checked
                // before scrolling.
                if (lvMessage != null && publicScreenAdapter != null) {
                    int bottomDataPosition = publicScreenAdapter.getBottomDataPosition();
                    lvMessage.scrollToPosition(bottomDataPosition);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped and dropped after super.onDestroy(). Callbacks that arrive
        // later find presenter null.
        if (presenter != null) {
            ((AbstractLiveRoomPresenter)presenter).onStop();
        }
        presenter = null;
        if (giftAnimView != null) {
            giftAnimView.stopVoice();
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        // Dismissing can throw once the window is gone during teardown, so the error is ignored
        // and the reference is cleared either way.
        if (confirmDialog != null) {
            try {
                confirmDialog.dismiss();
            } catch (Exception ignored) {
            }
            confirmDialog = null;
        }
    }

    @Override
    public void followHost() {
        if (isLikeHidden()) {
            return;
        }
        // The follow prompt, a type-11 message posted as if sent by the host, is shown only while
        // the host is online and the like button is visible.
        if (!roomData.isCreateOnline()) {
            return;
        }
        SendMessageEntity entity = new SendMessageEntity(11);
        SendUserEntity user = new SendUserEntity();
        user.setUserId(roomData.getCreateId());
        user.setNickName(roomData.getNickName());
        user.setHeadUrl(roomData.getHeadIcon());
        entity.setSender(user);
        entity.setContent("关注主播哦！");
        onSendMessage(entity);
        followMessageSent = true;
    }

    /**
     * Back press closes the topmost open overlay first and consumes the key. The checks run in a
     * fixed order, so when several overlays are open, the one earlier in the list is closed first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.error("-----------------onKeyDown----->" + Thread.currentThread());
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (bannerHelper != null && bannerHelper.isShowing()) {
                bannerHelper.dismiss();
                return true;
            }
            if (menuPanel != null && menuPanel.isShowing()) {
                menuPanel.dismiss();
                return true;
            }
            if (micPresenter != null && micPresenter.isShowing()) {
                micPresenter.dismiss();
                return true;
            }
            if (actionMenu != null && actionMenu.isShowing()) {
                actionMenu.dismiss();
                return true;
            }
            if (profilePanel != null && profilePanel.isShowing()) {
                profilePanel.dismiss();
                return true;
            }
            if (giftPanelView != null && giftPanelView.isShowing()) {
                giftPanelView.dismiss();
                return true;
            }
            if (chatPanel2 != null && chatPanel2.isShowing()) {
                chatPanel2.dismiss();
                return true;
            }
            if (bottomPanel2 != null && bottomPanel2.isShowing()) {
                bottomPanel2.dismiss();
                return true;
            }
            if (chatInputDialog != null && chatInputDialog.isShowing()) {
                chatInputDialog.dismiss();
                return true;
            }
            if (giftView != null && giftView.isShowing()) {
                giftView.dismiss();
                return true;
            }
            if (bottomPanel != null && bottomPanel.isShowing()) {
                bottomPanel.dismiss();
                return true;
            }
            if (noticeView != null && noticeView.isShowing()) {
                noticeView.dismiss();
                return true;
            }
            if (loversTimeHelper != null && loversTimeHelper.isShowing()) {
                loversTimeHelper.dismiss();
                return true;
            }
            if (chatPanel != null && chatPanel.isShowing()) {
                chatPanel.dismiss();
                return true;
            }
            // The egg game is a WebView rather than a dialog, so closing it means hiding the view,
            // showing the game entry icon again and clearing the global egg-game flag.
            if (eggWebView != null && eggWebView.getVisibility() == View.VISIBLE) {
                ivGameView.setVisibility(View.VISIBLE);
                eggWebView.setVisibility(View.GONE);
                FlagState.setEggGameShowing(false);
                onDrawerDismiss();
                return true;
            }
            if (gashaponWebView != null && gashaponWebView.getVisibility() == View.VISIBLE) {
                gashaponWebView.setVisibility(View.GONE);
                FlagState.setGashaponShowing(false);
                onDrawerDismiss();
                return true;
            }
            // When nothing is open, back never falls through to the default finish; it opens the
            // right-hand menu, so leaving goes through that menu.
            showRightMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears local room history, detaches message listeners and marks stored open rooms invalid. A
     * failure in any of these is logged and does not block finish().
     */
    @Override
    public void onExitRoom() {
        try {
            LiveRoomClient.getInstance().clearRoomHistory(roomData.getRoomId());
            RxBus.getDefault().send(100);
            ((AbstractLiveRoomPresenter)presenter).unregisterMessageListener();
            DialogUtil.hideLoading();
            invalidateOpenRooms();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        // After leaving, a non-empty cpRoomId means the user enters that room next. The presenter
        // is used after finish(), and finish() has already called stop() on it.
        if (StringUtils.isNotEmpty(cpRoomId)) {
            ((AbstractLiveRoomPresenter)presenter).enterRoomWithFlag(cpRoomId, "", false);
        }

    }



    /**
     * 清除开放房间数据
     */
    public void invalidateOpenRooms() {
        // Runs the database work off the main thread. Only stored open rooms of type 2 for the
        // current user are flagged invalid ("1"), and each one is saved with its own
        // fire-and-forget write on the io scheduler.
        bindLifecycle("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s){
                        List<OpenRoomEntity> rooms = StaticDataDbManager.getInstance().getOpenRoomsByUser(AppPrefs.getUid());
                        if (rooms != null) {
                            for (OpenRoomEntity room : rooms) {
                                if (room.getRoomType() != 2) {
                                    continue;
                                }
                                room.setInvalid("1");
                                StaticDataDbManager.getInstance().saveOpenRoomAsync(room).subscribeOn(Schedulers.io()).subscribe();
                            }
                        }
                        return "";
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe();
    }



    @Override
    public void onGiftEnd(RoomInfo entity) {
        if (entity != null) {

            if (entity.getFlashModule() != null) {
                if (bannerView == null) {
                    bannerView = new GiftBannerManager(getActivityInstance());
                    bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                        @Override
                        public void onRoomClick(String roomId) {
                            // Tapping a banner that points at the room already open does nothing;
                            // only other, non-empty room ids trigger a join.
                            if (StringUtils.isNotEmpty(roomId)) {
                                if (!roomId.equals(roomData.getRoomId())) {
                                    ((AbstractLiveRoomPresenter)presenter).joinRoom(roomId, "", true);
                                }
                            }
                        }
                    });
                }
                bannerView.setPaused(false);
            }

            if (entity.getCar() != null) {
                final EnterShowModel mCurrentShowModel = entity.getEnterShow();
                if (mCurrentShowModel != null) {
                    showEnterShow(entity.getEnterShow());
                    return;
                }

                // With no supplied enter show, one is built from local guardian and car settings,
                // and only when the headline user is the current user.
                if (entity.getHeadline().equals(currentUserId)) {
                    final String roomId = roomData.getCreateId();
                    final String userId = AppPrefs.getUid();
                    EnterShowModel model = new EnterShowModel();
                    model.setGuardian(AppConfig2.getGuardianState(roomId, userId));
                    model.setCarId(AppConfig2.getCarId());
                    model.setGuardianLv(AppConfig2.getGuardianLevel(roomId, userId));
                    model.setGuardianName(roomData.getGuardName());
                    model.setUserBase(UserInfoModel.getCurrentUser());
                    showEnterShow(model);
                }
            }
        }
    }

    @Override
    public void onAllStopped() {
        FlagState.setGiftAnimating(false);
        onDrawerDismiss();
    }

    /**
     * Each gift start sends one analytics event, and any failure there is swallowed so the gift
     * message is still posted to the public screen.
     */
    @Override
    public void onGiftStart(RoomInfo entity) {
        if (entity != null) {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("key1", "1");
                AnalyticsReporter.sendAnalyticsLog("0005", "0005-0005", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendGiftEntityMessage(entity);
        }
    }

    /**
     * Minimises the room instead of leaving it: listeners are detached, but the group is kept and
     * timer state is saved so the room can be resumed.
     */
    @Override
    public void onRetract() {
        if (presenter == null) {
            return;
        }
        RxBus.getDefault().send(100);

        AudioEngineManager.setAutoPlayEnabled(true);
        ((AbstractLiveRoomPresenter)presenter).unregisterMessageListener();
        AudioEngineManager.setDucking(false);
        ((AbstractLiveRoomPresenter)presenter).setKeepGroup(true);
        ((AbstractLiveRoomPresenter)presenter).saveTimerState();
        finish();
    }

    @Override
    public void onClose() {
        if (presenter == null) {
            return;
        }
        // Closing a type-2 room also removes the other party, so the user confirms first; other
        // room types exit right away.
        if (roomData.getRoomType() == 2) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage("若关闭房间，则当前失效对方也将移除房间哦~");
            builder.setPositiveButton("好的", new CommonDialog.PositiveListener() {
                @Override
                public void onConfirm(View view) {
                    ((AbstractLiveRoomPresenter)presenter).exitRoom();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
            return;
        }
        ((AbstractLiveRoomPresenter)presenter).exitRoom();
    }

    /**
     * Returns true when the current user holds a mic seat or owns the room. Otherwise the result
     * equals isSeatLimited(), so rooms with 3 or fewer seats also count as on mic.
     */
    private boolean isCurrentUserOnMic() {
        int count = getMicManager().getCount();
        for (int i = 0; i < count; i++) {
            if (AppPrefs.getUid().equals(getMicManager().getMicItem(i).getBase().getUserId())) {
                return true;
            }
        }
        if (AppPrefs.getUid().equals(roomData.getCreateId())) {
            return true;
        }
        return isSeatLimited();
    }

    private boolean isLikeHidden() {
        return tvLike.getVisibility() == View.GONE;
    }

    public void sendBigEmoji(Bitmap bitmap, SendUserEntity sender) {
        SendMessageEntity entity = new SendMessageEntity(15);
        entity.setBigEmojiBitmap(bitmap);
        entity.setSender(sender);
        onSendMessage(entity);
    }

    @Override
    public void resetEmojiPanel() {
        if(bottomPanel!=null){
            bottomPanel.resetSelectable();
        }
    }

    @Override
    public void showSequenceImage(WebpSequenceDrawable drawable) {
        try {
            if (!drawable.isDestroyed()) {
                googleSequenceImage.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoClick(String uid) {
        UserInfoActivity.start(getActivityInstance(), uid, 2);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            ((AbstractLiveRoomPresenter)presenter).refreshRoom();
        }
    }

    /**
     * Rooms with at most 3 mic seats follow the limited-seat rules. The default maxMicCount is 4,
     * which is not limited.
     */
    protected boolean isSeatLimited() {
        return maxMicCount <= 3;
    }

    public void openRoomManager() {
        RoomManagerActivity.start(this, roomData.getRoomId());
    }

    @Override
    public void onCancelClick() {
        // The owner, or a seated user in a limited-seat room, gets changeMic 19 with an empty user
        // id. Other users either leave the mic queue or, if not queued, request seat 0.
        int index = getMicManager().findMicIndex(currentUserId);
        if (isRoomOwner() || (index !=-1 && isSeatLimited())) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(19, "", 0, "");
            return;
        }
        UserBaseVo user = new UserBaseVo();
        user.setUserId(currentUserId);
        // contains() works only if UserBaseVo equality is based on the user id, because this probe
        // object carries nothing else.
        if (roomData.getMicQues().contains(user)) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(19, currentUserId, 0, "");
        } else {
            AnalyticsEvents.reportEvent0005Sixth("4");
            sitDown(currentUserId, 0, "");
        }
    }

    @Override
    public void onRemoveClick(UserBaseVo user) {
        ((AbstractLiveRoomPresenter)presenter).changeMic(19, user.getUserId(), 0, "");
    }

    @Override
    public void onTopClick(UserBaseVo user) {
        if (user == null) {
            return;
        }
        // In a room mode other than 0, the queued user is seated directly on the first free seat.
        // Seat numbers passed to sitDown are 1-based, so loop index 0 becomes seat 1.
        if (roomData.getRoomMode() != 0) {
            int count = getMicManager().getCount();
            int emptyIndex = -1;
            for (int i = 0; i < count; i++) {
                // A seat qualifies only if it is unlocked, allows the user's sex and has no
                // occupant.
                if (!getMicManager().getMicItem(i).isLock() && !isSexRestricted(i, user.getSex()) && StringUtils.isEmpty(getMicManager().getMicItem(i).getBase().getUserId())) {
                    emptyIndex = i + 1;
                    break;
                }
            }
            if (emptyIndex == -1) {
                ToastUtil.showToastById(R.string.txt_no_mic);
                return;
            }
            AnalyticsEvents.reportEvent0005Sixth("4");
            sitDown(user.getUserId(), emptyIndex, "");
            return;
        }
        ((AbstractLiveRoomPresenter)presenter).changeMic(20, user.getUserId(), 0, "");
    }

    @Override
    public void onRoomModeClick(int mode) {
        ((AbstractLiveRoomPresenter)presenter).updateRoomPassword("roomMode", String.valueOf(mode));
    }

    @Override
    public void onUpMicClick() {
        // Picks a random queued user. Nothing happens if that user is null or already seated, so
        // one tap may leave the queue unchanged.
        if (roomData.getMicQues() == null || roomData.getMicQues().size() <= 0) {
            ToastUtil.showToastById(R.string.txt_no_mic_ques);
            return;
        }
        // pick a random user from the mic queue
        int idx = new Random().nextInt(roomData.getMicQues().size());
        final UserBaseVo user = (UserBaseVo) roomData.getMicQues().get(idx);
        if (user == null) {
            return;
        }
        int index = getMicManager().findMicIndex(user.getUserId());
        if (index != -1) {
            return;
        }
        int count = getMicManager().getCount();
        int emptyIndex = -1;
        for (int i = 0; i < count; i++) {
            if (!getMicManager().getMicItem(i).isLock() &&
                    !isSexRestricted(i, user.getSex()) &&
                    StringUtils.isEmpty(getMicManager().getMicItem(i).getBase().getUserId())) {
                // Seat numbers are 1-based: loop index 2 becomes seat 3. The value -1 means no
                // seat was found.
                emptyIndex = i + 1;
                break;
            }
        }
        if (emptyIndex == -1) {
            // Room type 6 shows a different "no free seat" message from the other room types.
            if (roomData.getType() == 6) {
                ToastUtil.showToastById(R.string.txt_no_empty_mic);
            } else {
                ToastUtil.showToastById(R.string.txt_no_mic);
            }
            return;
        }
        sitDown(user.getUserId(), emptyIndex, "");
    }

    @Override
    public void setUnreadCount(long unreadCount,boolean isCountMessage) {
        if (bottomNoticeText != null) {
            // Counts above 99 show as "99+". At zero the count badge is hidden, and the message
            // badge is shown instead when isCountMessage is set.
            if (unreadCount > 0) {
                bottomNoticeText.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    bottomNoticeText.setText("99+");
                } else {
                    bottomNoticeText.setText(String.valueOf(unreadCount));
                }
            } else {
                if(isCountMessage){
                    msgBadgeText.setVisibility(View.VISIBLE);
                }
                bottomNoticeText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGuardRecharge() {
        // The recharge dialog is created once and reused. A purchase is skipped if the room data
        // has been cleared by the time a recharge is chosen.
        if (guardRechargeDialog == null) {
            guardRechargeDialog = RoomGuardRechargeDialogFragment.newInstance();
            guardRechargeDialog.setOnRechargeSelectedListener(new RoomGuardRechargeDialogFragment.OnRechargeSelectedListener() {
                @Override
                public void onRechargeSelected(int payType, Recharge recharge) {
                    if (roomData == null) {
                        return;
                    }
                    payRecharge(payType, recharge, roomData.getCreateId());
                }
            });
        }
        guardRechargeDialog.show(getSupportFragmentManager(), "room_guard_recharge_dialog_fragment");
    }

    @Override
    public void showEggWebp() {
        ivGameView.setVisibility(View.VISIBLE);
        ((AbstractLiveRoomPresenter)presenter).loadEggWebp("egg_normal_webp", 0);

    }

    private void showEggGame() {
        if (eggWebView == null) {
            eggWebView = new EggWebView(this,roomData.getRoomId(), new EggWebView.EggListener() {
                @Override
                public void onActivated() {
                    // A destroyed cached drawable cannot be restarted, so it is reloaded through
                    // the presenter. Type 1 is the start animation and type 0 the normal
                    // animation.
                    if (startEggDrawable == null || startEggDrawable.isDestroyed()) {
                        ((AbstractLiveRoomPresenter)presenter).loadEggWebp("egg_start_webp", 1);
                    } else {
                        ivGameView.setImageDrawable(startEggDrawable);
                        startEggDrawable.start();
                    }
                    // Presenter work is paused while the egg game is active and resumed when it is
                    // deactivated.
                    if (presenter != null) {
                        ((AbstractLiveRoomPresenter)presenter).setPaused(true);
                    }
                }

                @Override
                public void onDeactivated() {
                    if (normalEggDrawable == null || normalEggDrawable.isDestroyed()) {
                        ((AbstractLiveRoomPresenter)presenter).loadEggWebp("egg_normal_webp", 0);
                    } else {
                        ivGameView.setImageDrawable(normalEggDrawable);
                        normalEggDrawable.start();
                    }
                    if (presenter != null) {
                        ((AbstractLiveRoomPresenter)presenter).setPaused(false);
                    }
                }

                @Override
                public void onStateChanged(int active) {
                    eggWebView.setVisibility(View.GONE);
                    ivGameView.setVisibility(View.VISIBLE);
                    FlagState.setEggGameShowing(false);
                    onDrawerDismiss();
                }
            });
            // The game view is added to the root layout only once. Later calls just toggle its
            // visibility.
            rootView.addView(eggWebView);
        }
        eggWebView.setVisibility(View.VISIBLE);
        ivGameView.setVisibility(View.GONE);
        FlagState.setEggGameShowing(true);
    }

    @Override
    public void setEggDrawable(WebpSequenceDrawable drawable, int type) {
        // Type 0 caches the normal drawable, and any other value caches the start drawable.
        // Whichever arrives is shown and started at once.
        if (type == 0) {
            normalEggDrawable = drawable;
        } else {
            startEggDrawable = drawable;
        }
        ivGameView.setImageDrawable(drawable);
        drawable.start();
    }

    @Override
    public void onPushReceived(int seq, ProtoMessage hmMsg) {
        if (eggWebView != null) {
            eggWebView.onBroadcast(seq, hmMsg);
        }
    }

    private void showGashapon() {
        // The gashapon view is never shown twice. gashaponLoading is set here and is never reset
        // within this class.
        if (gashaponLoading) {
            return;
        }
        gashaponLoading = true;
        if (gashaponWebView == null) {
            gashaponWebView = new GashaponWebView(this, roomData.getRoomId(), new GashaponWebView.GashaponListener() {
                @Override
                public void onStateChanged(int active) {
                    gashaponWebView.setVisibility(View.GONE);
                    FlagState.setGashaponShowing(false);
                    onDrawerDismiss();
                }
            });
            rootView.addView(gashaponWebView);
        }
        gashaponWebView.setVisibility(View.VISIBLE);
        FlagState.setGashaponShowing(true);
    }

    private void setHeadsetFocus(boolean headsetFocus) {
        AudioEngineManager.getInstance().setAgoraMuted(headsetFocus);
    }

    /**
     * Stops the presenter on every finish path, including minimising and exiting, after the
     * activity has been told to finish.
     */
    @Override
    public void finish() {
        super.finish();
        if (presenter != null) {
            ((AbstractLiveRoomPresenter)presenter).stop();
        }
    }

}
