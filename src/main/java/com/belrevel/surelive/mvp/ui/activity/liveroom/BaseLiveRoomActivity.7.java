package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BannerWebViewHolder;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomBackgroundView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomRedPacketHelper;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ShareRoomDialog;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.TreasureBoxManager;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.enums.RoomActionEnum;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;
import com.youth.banner.Banner;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener, LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener, RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener, RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener, GiftPanelView.GiftPanelListener, RoomContract.RoomView, GiftDispatcher.GiftDispatchListener, MicSeatListener {

    protected FrameLayout flContainer;

    protected ImageView bottomLeftIcon;

    protected TextView bottomNoticeText;

    protected TextView msgBadgeText;

    protected ImageView avatarImage2;

    protected ImageView closeIcon;
    protected TextView bottomGiftText;
    protected TextView bottomShowText;
    protected ImageView hatIcon;
    private String announcement;
    protected TextView nameText;
    protected TextView charmLevelText;
    protected TextView tipText;

    protected RoomBottomMoreView giftView;
    protected ImageView ivFollow;
    @BindView(R.id.tv_like)
    TextView tvLike;
    protected ImageView bottomMoreIcon;
    protected ImageView bottomHeibaIcon;
    protected RelativeLayout bottomBar2;
    private Banner smallBanner;
    private BannerWebViewHolder carHelper;

    private BgMusicView bottomPanel2;
    private RoomBackgroundView backgroundView;

    private RoomDivisionView profilePanel;
    private ShareRoomDialog roomShareTask;
    private RoomNoticeView noticeView;
    private RoomExitPopup giftPanelView;
    private List<VoiceRoomBackground> recentBackgrounds;
    protected boolean isCreator;

    protected PermissionRequester actionSheet;
    private List<VoiceRoomBackground> uniqueBackgrounds;
    private ListDialog actionMenu;

    private LiveRoomInputView chatInputDialog;
    protected RoomDataEntity roomData;
    protected String nickName;
    protected String currentUserId;
    protected String roomId;
    private PublicScreenMessageAdapter publicScreenAdapter;
    private boolean dataLoaded = false;
    private List<SendMessageEntity> publicScreenMessages = new ArrayList<>();
    protected int maxMicCount = 4;
    private boolean followPending = false;
    private RoomGuardRechargeDialogFragment guardRechargeDialog;
    private LiveRedPacketView redPacketView;
    private RoomRedPacketHelper redPacketHelper;
    private LoversRoomView chatPanel;
    private String roomOwnerId;
    private CommonDialog.Builder confirmDialog;
    private String roomPassword;

    protected int roomMode;

    protected AudioEngineManager liveController;
    protected GiftPanelView micPresenter;
    protected boolean isAnchor;
    protected boolean isMuted = false;


    @Override
    public void onLike(String userId, String userName) {
        ToastUtil.showToastAsync("关注成功");
        // Visitors keep a local follow count, raised by one here.
        if (AppConfig2.isVisitor()) {
            AppConfig2.setFollowCount(1 + AppConfig2.getFollowCount());
        }

        if (micPresenter != null) {
            micPresenter.refreshLikeButton();
        }

        if (redPacketHelper != null) {
            if (redPacketHelper.isShowing()) {
                redPacketHelper.dismiss();
            }
        }

        if (roomData != null)
            if (userId.equals(roomData.getCreateId())) {
                //显示关注按钮隐藏
                tvLike.setVisibility(View.GONE);
            }

        // followPending is cleared before the async scan runs, so a second onLike arriving
        // meanwhile will not start another removal pass.
        if (followPending) {
            followPending = false;
            // remove the last public screen message of type 11
            bindLifecycle("").map(new Function<String, Integer>() {
                @Override
                public Integer apply(String json) throws Exception {
                    // Scans the whole list and keeps overwriting the index, so the result is the
                    // last type-11 message, not the first; -1 means none was found.
                    int matchedIndex = -1;
                    for (int i = 0; i < publicScreenAdapter.getItemCount(); i++) {
                        SendMessageEntity message = publicScreenAdapter.getItem(i);
                        if (message != null && message.getType() == 11) {
                            matchedIndex = i;
                        }
                    }
                    return matchedIndex;
                }
            }).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<Integer>() {
                @Override
                public void onResult(Integer result) {
                    // The scan runs off the main thread and the removal runs on the delivery
                    // scheduler; the list may have changed in between, so the index is only a
                    // snapshot from the scan.
                    if (result >= 0) {
                        publicScreenAdapter.remove(result);
                    }
                }
            });
        }
        // Type 3 message announces the follow to the room on the public screen.
        SendMessageEntity message = new SendMessageEntity(3);
        message.setContent(AppConfig2.getNickName() + "关注了" + StringUtils.toDisplayName(userName));
        ((AbstractLiveRoomPresenter) presenter).sendMessage(message);
    }

    // 未绑定手机号不允许操作
    @Override
    public void onBindPhoneRequired() {
        showBindPhoneDialog();
    }


    private void showBindPhoneDialog() {
        if (ActivityGuard.isActivityDead(this)) {
            return;
        }
        // The same builder is reused by the bind-phone and charge-bind prompts, so every field is
        // set again before each show.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.Builder(this, false);
        }
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(R.string.txt_visitor_model_bind_phone_message);
        confirmDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), (CommonDialog.NegativeListener) null);
        confirmDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View view) {
                BindPhoneActivity.findActivity(BaseLiveRoomActivity.this);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showBackgrounds(List<VoiceRoomBackground> recents, List<VoiceRoomBackground> others) {

        if (backgroundView != null) {
            backgroundView.showBackgrounds(recents, others);
        }
        // The lists are cached so a panel built later can be filled without a new request.
        recentBackgrounds = recents;
        uniqueBackgrounds = others;


    }

    public void showBackgroundPanel() {
        if (backgroundView == null) {
            backgroundView = new RoomBackgroundView(this);
        }
        // roomData must already be set; this dereferences it without a null check.
        backgroundView.setRoomId(roomData.getRoomId());
        backgroundView.showBackgrounds(recentBackgrounds, uniqueBackgrounds);
        backgroundView.setListener(new RoomBackgroundView.BackgroundListener() {
            @Override
            public void onBackgroundSelected(View background, VoiceRoomBackground backgroundUrl) {
                BaseLiveRoomActivity.this.previewBackground(backgroundUrl);

            }

            @Override
            public void onBackgroundUse(VoiceRoomBackground backgroundObj) {
                if (backgroundObj != null) {
                    //切换背景
                    Map<String, String> anaMap1 = new HashMap<>();
                    anaMap1.put("key1", "1");
                    AnalyticsReporter.sendAnalyticsLog("0005", "0005-0009", anaMap1);

                    ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("bg", backgroundObj.getBackgroundid());

                }
            }
        });
        backgroundView.show();
    }

    public void showInvitePanel() {

        if (profilePanel == null) {
            profilePanel = new RoomDivisionView(this);
        }

        profilePanel.setListener(this);
        // The panel is reused between openings, so its selection is set again from the cached id
        // each time.
        profilePanel.setSelectedId(announcement);

        profilePanel.show();
    }

    @Override
    public void onSelect(RoomDividedRateMode divisionItem) {
        if (divisionItem != null) {
            // The chosen id is kept locally so the panel reopens with it selected.
            announcement = divisionItem.getId();
            ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("dividedId", divisionItem.getId());

        }
    }

    public void showMusicPanel() {
        if (bottomPanel2 == null) {
            bottomPanel2 = new BgMusicView(this);
        }

        bottomPanel2.setListener(new BgMusicView.BgMusicListener() {
            @Override
            public void onMusicSelected(String filePath) {
                // Sound effect id 12 is the only one this panel uses, so onMusicStopped stops all
                // effects, not just this one.
                AudioEngineManager.getInstance().playSoundEffect(12, filePath, 0D);
            }

            @Override
            public void onMusicStopped(String musicPath) {
                AudioEngineManager.getInstance().stopSoundEffects();
            }

            @Override
            public void onMusicToggle(boolean isChecked, String filePath) {


                AudioEngineManager liveController = AudioEngineManager.getInstance();
                // Music state 0 starts the given file, 1 pauses and 2 resumes; any other state
                // does nothing.
                if (AudioEngineManager.getInstance().getMusicState() == 0) {
                    liveController.playMusicPath(filePath);
                } else if (AudioEngineManager.getInstance().getMusicState() == 1) {
                    liveController.pauseMusic();
                } else if (AudioEngineManager.getInstance().getMusicState() == 2) {
                    liveController.playMusic();
                }
            }

            @Override
            public void onMusicLibsClick() {
                BaseLiveRoomActivity.this.startActivity(new Intent(BaseLiveRoomActivity.this.getActivityInstance(), MusicLibraryActivity.class));

            }
        });
        bottomPanel2.show();
    }

    private void showChargeBindDialog() {
        if (ActivityGuard.isActivityDead(this)) {
            return;
        }
        boolean isVisitor = AppConfig2.isVisitor();
        // A bound phone number ends the charge prompt; for a visitor an open bind dialog is
        // dismissed as well, since binding is done.
        if (!TextUtils.isEmpty(AppPrefs.getPhone())) {
            if (isVisitor) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }

            }
            return;
        }
        // Only visitors without a phone number are asked to bind; non-visitors without a phone get
        // no dialog.
        if (isVisitor) {
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog.Builder(this, false);
            }
            confirmDialog.setMessage(R.string.txt_visitor_model_bind_phone_charge_message);
            confirmDialog.setCancelable(false);
            confirmDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), (CommonDialog.NegativeListener) null);
            confirmDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity.findActivity(BaseLiveRoomActivity.this);
                }
            });
            confirmDialog.show();
        }


    }

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // The extra defaults to 0 when missing, which is treated as unplugged and turns
                // the speaker back on.
                int state = intent.getIntExtra("state", 0);//获取上述广播的extra数据，设备状态，0为未插入，1为已插入
                Logger.e("---------------onReceive--" + state);
                // With a headset plugged in the speakerphone is turned off, so sound goes to the
                // headset.
                if (state == 1) {
                    liveController.disableSpeakerphone();
                } else if (state == 0) {
                    liveController.enableSpeakerphone();
                }
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 4 takes the path of the image captured by the input view; request 188 takes
            // the first item from the picture selector and ignores the others.
            if (requestCode == 4) {
                if (chatInputDialog != null) {
                    chatInputDialog.resetCapture();
                    String imagePath = chatInputDialog.getCapturedImagePath();
                    ((AbstractLiveRoomPresenter) presenter).uploadImage(imagePath);
                }
            } else if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (chatInputDialog != null) {
                    chatInputDialog.resetCapture();
                }
                // An empty selection uploads nothing, but the capture state is still reset above.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    ((AbstractLiveRoomPresenter) presenter).uploadImage(media.getPath());
                }
            }
        }

        // Result code 77 reopens the gift panel on the room creator and returns early, so neither
        // the share handler nor the presenter's pay-result handling sees this result.
        if (resultCode == 77) {
            openGiftPanel(roomData.getCreateId(), false);
            return;
        }

        if (roomShareTask != null) {
            roomShareTask.handleActivityResult(requestCode, resultCode, data);
        }
        ((AbstractLiveRoomPresenter) presenter).onPayResult(requestCode, resultCode, data);
    }


    @Override
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }


    @Override
    public void onSubmit(String notice) {
        ((AbstractLiveRoomPresenter) presenter).sendSerious("sensitive_notify", notice, false);
    }


    public void refreshMicList() {
        updateMicList(null);
    }

    @Override
    public void updateMicList(List<MicInfoEntity> result) {
        int count = 0;
        if (result != null) {
            // The manager's seat state is refreshed first, so the rebuild below and the lookups
            // after it see this update.
            getMicManager().setMicInfos(result);
            count = result.size();
        }
        // A server list of exactly 8 seats is used as given; a null or any other size is replaced
        // by a rebuild from the mic manager's sparse array, read by keys 0..size-1.
        if (result == null || count != 8) {
            result = new ArrayList<MicInfoEntity>();
            SparseArray<MicInfoEntity> map = getMicManager().getMicSparseArray();
            // The sparse array is read with map.get(i) for i from 0 to size-1, which assumes the
            // keys are contiguous from 0; a gap yields a null entry in the seat list.
            for (int i = 0; i < map.size(); i++) {
                result.add(map.get(i));
            }
        }
        roomData.setInfos(result);
        if (roomData.getType() == 6) {
            AudioEngineManager.updateSeatVideo(result, roomData.getCreateId());
        }
        // Only non-owners check their own seat here; a non-owner who is not found on any seat is
        // taken off the audio seat by leaveSeat.
        if (!isRoomOwner()) {
            MicInfoEntity me = getMicManager().findMicByUserId(currentUserId);
            if (me != null && StringUtils.isNotEmpty(me.getBase().getUserId()) && currentUserId.equals(me.getBase().getUserId())) {
                refreshOwnMicUi();
                // Local audio is enabled only when the user's own seat mic is open and not
                // forbidden; refreshMicIcon below reads this state back, so it must run after this
                // call.
                AudioEngineManager.setLocalAudioEnabled(me.isOpenMic() && !me.isForbidMic());
                refreshMicIcon(me.getBase().getUserId());
                // The dragon ball view shows only when exactly three dragon balls are present; any
                // other count, or null, hides it.
                if (me.getDragonBalls() != null && me.getDragonBalls().size() == 3) {
                    setDragonBallVisible(true);
                } else {
                    setDragonBallVisible(false);
                }
            } else {
                liveController.leaveSeat();
            }
            releaseMicPresenter();
            updateMicButtons();
            refreshMicState();
        }

    }


    protected void updateMicButtons() {
        refreshMicBar();
        if (isRoomOwner()) {
            closeIcon.setImageResource(R.mipmap.icon_more);
            hatIcon.setVisibility(View.VISIBLE);
            if (bottomMoreIcon != null) {
                bottomMoreIcon.setVisibility(View.GONE);
            }
            // The Heiba icon shows only after the room data has loaded.
            if (dataLoaded) {
                if (bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            MicInfoEntity mic = getMicManager().findMicByUserId(currentUserId);
            if (mic != null) {
                if (!isSeatLimited()) {
                    if (bottomMoreIcon != null) {
                        bottomMoreIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bottomMoreIcon != null) {
                        bottomMoreIcon.setVisibility(View.GONE);
                    }
                }

                closeIcon.setImageResource(R.mipmap.icon_more);
                if (dataLoaded && bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                }
                setMicForbiddenState(mic.isForbidMic());
                // In room type 6 without a seat limit a seated user loses the hat icon; in every
                // other case it shows.
                if (roomData.getType() == 6 && !isSeatLimited()) {
                    hatIcon.setVisibility(View.GONE);
                } else {
                    hatIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // A listener who is not seated gets no close icon in unlimited rooms and the more
                // icon in seat-limited rooms; the hat, more and Heiba controls are hidden.
                if (!isSeatLimited()) {
                    closeIcon.setImageDrawable(null);
                } else {
                    closeIcon.setImageResource(R.mipmap.icon_more);
                }
                hatIcon.setVisibility(View.GONE);
                if (bottomMoreIcon != null) {
                    bottomMoreIcon.setVisibility(View.GONE);
                }
                if (bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.GONE);
                    setDragonBallVisible(false);
                }
            }
        }
    }

    protected void refreshMicIcon(String uid) {
        // Only the current user's own seat changes the mic icon; isAnchor mirrors the local audio
        // state.
        if (uid.equals(currentUserId)) {
            // 麦克风状态图标显示
            isAnchor = AudioEngineManager.isLocalAudioEnabled();
            hatIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
        }
    }


    private void setMicForbiddenState(boolean isForbidden) {
        if (isForbidden) {
            // A forbidden mic disables the hat icon and dims it to half alpha; both are reset when
            // the mic is allowed again.
            hatIcon.setEnabled(false);
            hatIcon.setAlpha(0.5f);
        } else {
            hatIcon.setEnabled(true);
            hatIcon.setAlpha(1.0f);
        }
    }

    @Override
    public void refreshMemberList() {
        if (micPresenter != null && micPresenter.hasRecipients()) {
            List<UserBaseVo> recipients = new ArrayList<UserBaseVo>();
            int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                UserBaseVo base = getMicManager().getMicAt(i).getBase();
                // Only occupied seats become gift recipients, each tagged with its seat index so
                // the panel can tell who sits where.
                if (!StringUtils.isEmpty(base.getUserId())) {
                    base.setMicPostion(i);
                    recipients.add(base);
                }
            }
            micPresenter.updateRecipients(recipients);
        }
    }

    @Override
    public void handleEvent(EventMessage msg) {
        if (StaticDataTables.giftListTable.tableName.equals(msg.getEvent())) {
            if (micPresenter != null) {
                micPresenter.loadGiftList();
            }
        } else if (StaticDataTables.treasureBoxDisplayConfigTable.tableName.equals(msg.getEvent())) {
            TreasureBoxManager.loadConfig();
        } else if (StaticDataTables.grabHatConfigTable.tableName.equals(msg.getEvent())) {
            if (getMicManager() != null) {
                getMicManager().resetMics();
            }
        } else if (StaticDataTables.roomFriendBannerTable.tableName.equals(msg.getEvent())) {
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadBanners();
            }
        } else if (StaticDataTables.behaviorTable.tableName.equals(msg.getEvent())) {
            BehaviorManager.loadBehaviors();
        } else if (StaticDataTables.voiceRoomBackgroundTable.tableName.equals(msg.getEvent())) {
            checkLiveRights();
        } else {
            switch (msg.getEvent()) {
                case "UPDATE_CUTE_NUMBER":
                    ((AbstractLiveRoomPresenter) presenter).loadCuteNumber();
                    break;
                case "UPDATE_CHARM_LEVEL": {
                    Integer level = (Integer) msg.getPayload();
                    SendMessageEntity m = new SendMessageEntity(8);
                    m.setLevelType(1);
                    SendUserEntity user = new SendUserEntity();
                    user.setNickName(nickName);
                    user.setUserId(currentUserId);
                    // The level message carries roomId in the head-URL field and roomMode in the
                    // sex field.
                    user.setHeadUrl(roomId);
                    user.setSex(roomMode);
                    user.setCharmLv(level);
                    m.setSender(user);
                    ((AbstractLiveRoomPresenter) presenter).sendMessageWithLevel(m);
                    break;
                }
                case "UPDATE_CONTRIBUTE_LEVEL": {
                    Integer level = (Integer) msg.getPayload();
                    SendMessageEntity m = new SendMessageEntity(8);
                    m.setLevelType(2);
                    SendUserEntity user = new SendUserEntity();
                    user.setNickName(nickName);
                    user.setUserId(currentUserId);
                    user.setHeadUrl(roomId);
                    user.setSex(roomMode);
                    user.setContributeLv(level);
                    m.setSender(user);
                    ((AbstractLiveRoomPresenter) presenter).sendMessageWithLevel(m);
                    break;
                }
                case "SHARE_SUC_EVENT":
                    ((AbstractLiveRoomPresenter) presenter).shareRoom(StringUtils.toDisplayName(AppConfig2.getNickName()));
                    break;
                case "UPDATE_GENDER":
                    // UPDATE_GENDER stores its payload in roomMode and redraws the mic bar.
                    roomMode = (Integer) msg.getPayload();
                    refreshMicBar();
                    break;
                case "LOGON_SUCCESS":
                    ((AbstractLiveRoomPresenter) presenter).onReLogon();
                    break;
                case "BREAK_INVITE":
                    int status = (Integer) msg.getPayload();
                    Logger.e("--------------------breakInvite-->" + status);
                    // In a room of type 2 a refused or unanswered invite ends the room: the dialog
                    // blocks Back, and its only button exits. Status 3 means no reply, any other
                    // status means refused.
                    if (roomData.getRoomType() == 2) {
                        CommonDialog.Builder dialog = new CommonDialog.Builder(getActivityInstance());
                        if (status == 3) {
                            dialog.setMessage("您邀请的TA没有回应，房间失效了哦~");
                        } else {
                            dialog.setMessage("您邀请的TA已拒绝，房间失效了哦~");
                        }
                        dialog.setPositiveButton("好的", new CommonDialog.PositiveListener() {
                            @Override
                            public void onClick(View view) {
                                ((AbstractLiveRoomPresenter) presenter).exitRoom();
                            }
                        });
                        dialog.show().setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });
                    } else {
                        // In other room types the failed invite only adds a system line and clears
                        // roomOwnerId.
                        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, "您邀请的TA没有进房哦~"));
                        roomOwnerId = "";
                    }
                    break;
                case "TREASURE_BOX_UPDATE":
                    if (micPresenter != null) {
                        micPresenter.loadTreasureBoxes();
                    }
                    break;
                case "UPDATA_MESSAGE_COUNT":
                    String msg_1 = (String) msg.getPayload();
                    bottomNoticeText.setText(msg_1);
                    break;
            }
        }
    }


    @Override
    public void onMemberAction(ApiResponses.ForbidTimeResponse status, final String userId, final String userName, final int postion) {
        long forbidTime = status.getData();
        // Rooms that are not seat-limited use the action menu; limited ones use showMemberMenu,
        // which also receives the seat position.
        if (!isSeatLimited()) {
            showMemberActionMenu(userId, userName, forbidTime);
        } else {
            showMemberMenu(userId, userName, forbidTime, postion);
        }

    }

    @Override
    public final void onMemberTap(final String userId, final String userName, final int position) {
        // Behaviour ids 13 and 14 are checked against this seat and the room's mic count; if
        // neither is allowed the tap only opens the user's profile.
        if (BehaviorManager.isAllowed(13, maxMicCount, position) || BehaviorManager.isAllowed(14, maxMicCount, position)) {
            // 房主
            if (isRoomOwner() && !userId.equals(AppPrefs.getUid())) {
                ((AbstractLiveRoomPresenter) presenter).sendReward(roomData.getRoomId(), userId, userName, position);
            } else if (isSeatLimited() && !userId.equals(AppPrefs.getUid())) {
                ((AbstractLiveRoomPresenter) presenter).sendReward(roomData.getRoomId(), userId, userName, position);
            } else {
                UserInfoActivity.start4(getActivityInstance(), userId, 2);
            }
        } else {
            UserInfoActivity.start4(getActivityInstance(), userId, 2);
        }
    }

    private void showMemberActionMenu(final String userId, final String userName, final long forbidTime) {
        int queueIndex = -1;

        final RoomActionEnum[] actions = new RoomActionEnum[]{RoomActionEnum.KICK_MEMBER, RoomActionEnum.VIEW_INFO, RoomActionEnum.SEND_GIFTS, RoomActionEnum.HUG_MIC_DOWN, RoomActionEnum.FORBID};
        // micIndex is -1 when the user is not on any seat; the hug action then changes to
        // HUG_MIC_UP.
        final int micIndex = getMicManager().indexOfUser(userId);

        if (micIndex == -1) {
            actions[3] = RoomActionEnum.HUG_MIC_UP;
            int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                // The first unlocked, empty seat is chosen; queueIndex is 1-based, so seat index 2
                // gives 3, and it stays -1 when every seat is locked or taken.
                if (!getMicManager().getMicAt(i).isLock() && StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
                    queueIndex = i + 1;
                    break;
                }
            }
        } else {
            queueIndex = micIndex + 1;
        }
        final int queuePos = queueIndex;
        // A non-zero remaining mute time turns the fifth entry into UNFORBID, so one menu slot
        // acts as a toggle.
        if (forbidTime != 0) {
            actions[4] = RoomActionEnum.UNFORBID;
        }
        actionMenu = new ListDialog(this);
        actionMenu.setItems(actions);
        actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onMenuItemClick(View view, int position) {
                switch (actions[position]) {

                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, userId, micIndex != -1 ? queuePos : 0, "");
                        break;
                    case FORBID:
                    case UNFORBID:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(forbidTime == 0 ? 13 : 14, userId, forbidTime == 0 ? 30 : 0, "");
                        ToastUtil.showToastAsync("您已将" + StringUtils.toDisplayName(userName) + (forbidTime == 0 ? "禁言30分钟" : "解除禁言"));
                        break;
                    case VIEW_INFO:
                        UserInfoActivity.start4(getActivityInstance(), userId, 2);
                        break;
                    case SEND_GIFTS:
                        openGiftPanel(userId, true);
                        break;
                    case HUG_MIC_DOWN:
                    case HUG_MIC_UP:
                        // An off-seat user is hugged through hugToMic with position 0; an on-seat
                        // user is moved with action 2 at their 1-based position.
                        if (micIndex == -1) {
                            AnalyticsEvents.reportEvent0005Sixth("3");
                            hugToMic(userId, 0, "true");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(2, userId, queuePos, "true");
                        }
                        // queuePos is -1 only when the user is off-seat and no free seat exists,
                        // so the hug is reported as a queue entry.
                        if (queuePos == -1) {
                            ToastUtil.showToastAsync("您已进入排队列表");
                        } else {
                            ToastUtil.showToastAsync("您已将" + StringUtils.toDisplayName(userName) + (micIndex == -1 ? "抱上麦" : "抱下麦"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();

    }
}
