/*
 * Runs a two-seat voice chat room screen. On creation it parses the room from the "roomData"
 * intent extra, joins the IM group and the audio channel, hands the room to a LoversRoomPresenter,
 * and fills the left and right seat views. Seat state lives in micViews, and gift targets, volume
 * ripples, emoji anchors and the mic button are all found by scanning it for user ids. User
 * actions go to the presenter, and its results come back through the RoomView, gift panel and
 * dispatcher callbacks. Once onUserExit sets roomClosed, most presenter calls are skipped and an
 * exit notice is shown.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppInfo;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BigEmojiPanel;
import com.belrevel.surelive.BigEmojiPlayer;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.DialogUtil;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftBannerManager;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.LiveRoomClient;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.google.protobuf.Message;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDescDialog;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.app.view.scrollview.LoversRoomMicView;
import com.belrevel.surelive.app.widget.FireworksDisplay;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.room.CpRoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.enums.FlashModuleType;
import com.belrevel.surelive.mvp.presenter.LoversRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for the input box, exit popup, gift panel, room view and gift
 * dispatcher. Every presenter call casts the base presenter field to LoversRoomPresenter, so that
 * field must hold the instance made by newPresenter.
 */
public class LoversRoomActivity extends BaseActivity implements LiveRoomInputView.InputListener, RoomExitPopup.OnExitPopupListener, GiftPanelView.GiftPanelListener, RoomContract.RoomView, GiftDispatcher.GiftDispatchListener {


    @BindView(R.id.iv_lovers_room_description)
    ImageView ivRoomDescription;

    /**
     * Bound but hidden in initView, together with rlQuesNum, ivMore and flMsg; nothing in this
     * class makes them visible again.
     */
    @BindView(R.id.iv_more_heiba)
    ImageView ivHeiba;

    @BindView(R.id.rl_ques_num)
    FrameLayout rlQuesNum;

    @BindView(R.id.iv_bottom_more)
    ImageView ivMore;

    @BindView(R.id.tv_room_type)
    TextView tvRoomType;

    //麦位
    @BindView(R.id.mic_left)
    LoversRoomMicView micLeft;
    /**
     * initView adds micLeft and then micRight to micViews, so index 0 is the left seat and index 1
     * the right. Server seat numbers sent through changeMic are that index plus one.
     */
    @BindView(R.id.mic_right)
    LoversRoomMicView micRight;

    //倒计时
    @BindView(R.id.ll_room_count_down)
    LinearLayout llRoomCountDown;
    /**
     * Written by onRoomCountDown. Its container llRoomCountDown is made visible only by
     * handleCpRoom, and only when the CP time left is above zero.
     */
    @BindView(R.id.tv_lovers_room_count_down)
    TextView tvLoversRoomCountDown;

    /**
     * Shows the draft text from the input dialog, or the speak placeholder when the draft is empty
     * (see onInputTextChanged).
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;//输入框

    //大布局的tab
    @BindView(R.id.rl_chatroom_bottom)
    LinearLayout llBottomView;

    /**
     * adjustBackground stretches this to the screen height plus the status bar, so the image also
     * fills the area under the translucent status bar.
     */
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    //关闭自己的麦克风
    @BindView(R.id.iv_close_microphone)
    ImageView ivCloseMicrophone;
    /**
     * Its icon follows speakerMuted. It is set by the click handler and again by
     * updateMicrophoneAndPlayoutVolume.
     */
    @BindView(R.id.iv_close_speaker)
    ImageView ivCloseSpeaker;
    //输入框
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    //关闭
    @BindView(R.id.fl_lovers_room_back)
    FrameLayout flBack;

    //底部右侧两个button
    @BindView(R.id.fl_bottom_msg)
    FrameLayout flMsg;
    @BindView(R.id.iv_big_emoji)
    ImageView ivBigEmoji;
    /**
     * Target of the rotation wiggle in setGiftAnimation that signals a free gift is ready.
     */
    @BindView(R.id.iv_gift_panel)
    ImageView ivGiftPanel;

    //聊天消息
    @BindView(R.id.rv_lovers_room)
    RecyclerView rvMessage;//聊天室的消息列表

    //进入房间效果
    @BindView(R.id.fd_fireworks)
    FireworksDisplay fireworksDisplay;

    //红包
    @BindView(R.id.live_redpacket_view)
    LiveRedPacketView liveRedPacketView;
    /**
     * Container that the GiftDispatcher draws floating gift animations into. It is passed in
     * together with llGiftParent.
     */
    @BindView(R.id.periscope1)
    RelativeLayout periscope1;
    //底部大布局的linearlayout
    @BindView(R.id.ll_gift_parent)
    LinearLayout llGiftParent;

    /* 会话列表 */
    private PublicScreenMessageAdapter messageAdapter;
    /**
     * This list is handed to the adapter at construction. Later changes go through the adapter's
     * addData and setNewData rather than through this field.
     */
    private List<SendMessageEntity> messages = new ArrayList<>();//消息的集合
    /**
     * The popups and dialogs below are built lazily on first use and then reused, so setup done at
     * creation, such as listeners or fixed messages, happens only once.
     */
    private RoomExitPopup exitPopup;
    private CommonDialog.Builder exitConfirmDialog;
    private LiveRoomInputView inputDialog;
    private BigEmojiPanel recreationDialog;
    private GiftPanelView giftPanel;
    /**
     * Built lazily by whichever of handleGiftBroadcast, showBannerGift or showGiftBanner runs
     * first, then reused for every banner.
     */
    private GiftBannerManager giftBannerView;
    /**
     * Replaced by a new BigEmojiPlayer on each showGiftAnimation call that finds the sender on a
     * seat.
     */
    private BigEmojiPlayer carAnimView;
    private AudioEngineManager rtcManager;
    private PermissionRequester permissionChecker;
    /**
     * Built by ensurePeriscope the first time a gift animation plays or the speaker is toggled.
     */
    private GiftDispatcher periscopeView;
    /**
     * Two-digit zero-padding format built lazily in onRoomCountDown.
     */
    private DecimalFormat timeFormat;

    /**
     * Holds exactly the two seat views. updateMicList writes at most list entries 0 and 1 into it,
     * and every seat lookup scans it in left-to-right order.
     */
    private List<LoversRoomMicView> micViews = new ArrayList<LoversRoomMicView>();//麦位view

    /**
     * Parsed in initView, then replaced on every updateRoomData. Gift targeting, message sending
     * and the creator checks all read the room id and creator id from it.
     */
    private RoomDataEntity roomData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lovers_room;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * micMuted and speakerMuted are flipped by the bottom buttons and overwritten from the audio
     * engine flags in updateMicrophoneAndPlayoutVolume. The icons are chosen from them.
     */
    private boolean micMuted;
    private boolean speakerMuted;

    /**
     * Cached from prefs in initView. They are used by the level messages, the self enter message
     * and the self seat lookups; buildSelfMessage reads prefs directly instead.
     */
    private String myNickName;
    private String myUserId;
    private String myHeadUrl;
    private int mySex;

    /**
     * Stays 4 until updateRoomData copies the room's job id. With 4, isJobLevelLow is false and
     * hasSelfOnMic gains no extra true case.
     */
    private int jobId = 4;

    /**
     * 3 * 60 = 180, in whatever unit the presenter's startCountDown takes. onGiftSent restores
     * freeGiftRemainTime to this after a free gift is used.
     */
    private static final long DEFAULT_FREE_GIFT_TIME = 3 * 60L;
    /**
     * initView overwrites this with the room's remaining free-gift time, and initData starts the
     * countdown from it.
     */
    private long freeGiftRemainTime = DEFAULT_FREE_GIFT_TIME;
    /**
     * The first onResume skips refreshRoom because initView has just entered the room. Only later
     * resumes refresh it.
     */
    private boolean firstResume = true;

    /**
     * Set to true only in onUserExit, for status 3 or 4, and never cleared. From then on events,
     * activity results and most presenter requests are dropped.
     */
    private boolean roomClosed = false;


    @Override
    public void handleEvent(EventMessage eventMessage) {
        // After the room closes, level and relogon events are ignored so no new messages are sent
        // into the closed group.
        if (roomClosed) {
            return;
        }
        // The gift table name is read from a field, not a compile-time constant, so it cannot be a
        // case label and is checked before the switch.
        if (StaticDataTables.giftListTable.tableName.equals(eventMessage.getAction())) {
            //更新了礼物列表
            if (giftPanel != null) {
                giftPanel.loadGiftList();
            }
            return;
        }
        switch (eventMessage.getAction()) {
            case "UPDATE_CHARM_LEVEL":
                // Builds a type 8 message whose level type is 1 for charm and 2 for contribute.
                // The cast unboxes the event data, so a payload that is not an Integer throws
                // ClassCastException.
                SendMessageEntity sendMessageEntity = new SendMessageEntity(8);
                sendMessageEntity.setLevelType(1);
                SendUserEntity sendUserEntity = new SendUserEntity();
                sendUserEntity.setNickName(myNickName);
                sendUserEntity.setUserId(myUserId);
                sendUserEntity.setHeadUrl(myHeadUrl);
                sendUserEntity.setSex(mySex);
                sendUserEntity.setCharmLv((int) eventMessage.getData());
                sendMessageEntity.setSender(sendUserEntity);
                ((LoversRoomPresenter) presenter).sendMessageWithLevel(sendMessageEntity);
                break;
            case "UPDATE_CONTRIBUTE_LEVEL":
                SendMessageEntity sendMessageEntity2 = new SendMessageEntity(8);
                sendMessageEntity2.setLevelType(2);
                SendUserEntity sendUserEntity2 = new SendUserEntity();
                sendUserEntity2.setNickName(myNickName);
                sendUserEntity2.setUserId(myUserId);
                sendUserEntity2.setHeadUrl(myHeadUrl);
                sendUserEntity2.setSex(mySex);
                sendUserEntity2.setContributeLv((int) eventMessage.getData());
                sendMessageEntity2.setSender(sendUserEntity2);
                ((LoversRoomPresenter) presenter).sendMessageWithLevel(sendMessageEntity2);
                break;
            // After a re-login the presenter re-establishes the room session. No local message is
            // posted.
            case "LOGON_SUCCESS":
                ((LoversRoomPresenter) presenter).onReLogon();
                break;
            case "TREASURE_BOX_UPDATE":
                if (giftPanel != null) {
                    giftPanel.loadTreasureBoxes();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        // The room arrives as a JSON string in the "roomData" extra. If it is missing or does not
        // parse, the user sees an entry-failed toast and the screen closes before any channel is
        // joined.
        roomData = GsonUtils.fromJson(getIntent().getStringExtra("roomData"), RoomDataEntity.class);

        if (roomData == null) {
            ToastUtil.showToastById(R.string.tip_enter_fail);

            finish();
            return;
        }

        freeGiftRemainTime = roomData.getFreeGiftRemainTime();

        // This is the URL last stored by updateBackground, so the old background shows at once
        // while the room's own background is resolved.
        String bgUrl = SelfPrefs.getRoomBackground();
        if (StringUtils.isNotEmpty(bgUrl)) {
            MiscUtils.loadImageBackground(ivBackground, bgUrl);
            adjustBackground();
        }

        //不用的view
        ivMore.setVisibility(View.GONE);
        flMsg.setVisibility(View.GONE);

        ivHeiba.setVisibility(View.GONE);
        rlQuesNum.setVisibility(View.GONE);

        // The red packet view is removed from the bottom bar rather than hidden, so it takes no
        // space in this room layout.
        llBottomView.removeView(liveRedPacketView);

        // This order fixes the seat indices used everywhere: left is 0 and right is 1.
        micViews.add(micLeft);
        micViews.add(micRight);

        myNickName = SelfPrefs.getNickName();
        myHeadUrl = SelfPrefs.getAvatarUrl();
        myUserId = AppPrefs.getUid();
        mySex = SelfPrefs.getSex();

        // The adapter is built on the shared messages list. The custom layout manager and
        // configure call set up the public message list.
        messageAdapter = new PublicScreenMessageAdapter(messages);
        rvMessage.setLayoutManager(new CustomManager(getActivityInstance()));
        rvMessage.setAdapter(messageAdapter);
        RecyclerViewUtils.configure(rvMessage, 0);

        // The group is entered before the listener is set. The callback then receives the room's
        // stored messages: if there are any they replace the list, otherwise a welcome tip is
        // seeded and sent.
        LiveRoomClient.getInstance().enterRoom(roomData.getRoomId());
        LiveRoomClient.getInstance().setListener(new LiveRoomClient.MessagesCallback() {
            @Override
            public void onMessages(List<SendMessageEntity> msgs) {
                if (msgs.size() != 0) {//说明当前房间有消息数据
                    messageAdapter.setNewData(msgs);
                    scrollMessagesToBottom();
                } else {//房间内没有消息
                    // With no history, a type 2 welcome tip is both stored in the group and shown
                    // locally. Everyone except the creator also announces their own entry, and
                    // then the presenter starts its idle tip.
                    SendMessageEntity welcomeMsg = buildSelfMessage(getResources().getString(R.string.txt_live_room_tips), 2);
                    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(welcomeMsg));
                    messageAdapter.addData(welcomeMsg);

                    if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
                        sendEnterRoomMessage();
                    }

                    ((LoversRoomPresenter) presenter).startIdleTip();

                }
            }
        });

        rtcManager = AudioEngineManager.getInstance();
        // The audio channel is keyed by room id, and the user id from prefs is converted to an int
        // for the engine's uid.
        rtcManager.joinChannel(roomData.getRoomId(), StringUtils.toInt(AppPrefs.getUid()));

        ((LoversRoomPresenter) presenter).enterRoom(roomData);

        // Fills seats, background and job id from the intent data right away, without waiting for
        // the presenter's first refresh.
        updateRoomData(roomData);

        // Runs after the seats are filled, because it looks up the user's own seat to enable or
        // disable the mic button.
        refreshSelfVolume();

        rtcManager.toggleSpeakerphone();

        // Runs after updateRoomData so that seats already taken in the intent data are not
        // requested. At most one changeMic request is made.
        requestMicInfoIfEmpty();

    }

    /**
     * Rejoins the audio channel with the same room id and uid as initView, fetching the engine
     * singleton again first.
     */
    @Override
    public void onRoomStart() {
        rtcManager = AudioEngineManager.getInstance();
        rtcManager.joinChannel(roomData.getRoomId(), StringUtils.toInt(AppPrefs.getUid()));
    }

    /**
     * Requests the gift labels, answered in onGiftLabelsLoaded, and starts the free-gift countdown
     * from freeGiftRemainTime. Each tick is delivered to onGiftCountChanged.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((LoversRoomPresenter) presenter).loadGiftLabels();
        ((LoversRoomPresenter) presenter).startCountDown(freeGiftRemainTime);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the record-audio check fails, setMicMute(false) runs, which also sends seat change
        // code 11. When it passes, remote audio is enabled.
        if (!checkPermission()) {
            setMicMute(false);
        } else {
            AudioEngineManager.setRemoteAudioEnabled(true);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the presenter is re-run with the current roomData. The new intent's extras are not
        // parsed, so the room cannot be changed this way.
        super.onNewIntent(intent);

        if (presenter != null) {
            ((LoversRoomPresenter) presenter).enterRoom(roomData);
            ((LoversRoomPresenter) presenter).refreshRoom();

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the presenter's paused flag before the room refresh below, so refreshed data is
        // not treated as arriving while paused.
        if (presenter != null) {
            ((LoversRoomPresenter) presenter).setPaused(false);
        }

        if (presenter != null) {
            // Only resumes after the first one refresh the room, and not after it has closed.
            // Returning from a sub-screen such as the wallet or the picture picker therefore
            // reloads the room state.
            if (firstResume) {
                firstResume = false;
            } else if (!roomClosed) {
                //进入IM房间组
                ((LoversRoomPresenter) presenter).refreshRoom();

            }
        }
        // Voice is resumed and keep-alive turned on each time the screen is visible. onPause turns
        // keep-alive off again.
        AudioEngineManager.resumeRoomVoice();
        AudioEngineManager.setKeepAlive(true);

        // Fireworks run only while the screen is resumed; onPause and onDestroy stop them.
        fireworksDisplay.start();


    }

    @Override
    public void onPause() {
        super.onPause();
        if (fireworksDisplay != null) {
            fireworksDisplay.stop();
        }

        AudioEngineManager.setKeepAlive(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and then cleared. Later calls that cast presenter without a
        // null check would then fail.
        if (presenter != null) {
            ((LoversRoomPresenter) presenter).onStop();
        }

        presenter = null;
        // Cancels a scroll still waiting on its 300 ms timer, so it cannot touch the list after
        // destruction.
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        if (fireworksDisplay != null) {
            fireworksDisplay.stop();
        }

        // Removes this activity from RxBus in the same teardown step.
        RxBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Once the room is closed, returning from the camera, picker or payment does nothing.
        if (roomClosed) {
            //房间已经关闭
            return;
        }

        if (resultCode == RESULT_OK) {
            //上传图片到服务器
            switch (requestCode) {
                // Request code 4 does not read the returned data. The image path comes from the
                // input dialog that started the capture, so no upload happens if that dialog was
                // never created.
                case 4://图片、自拍
                    if (inputDialog != null) {
                        inputDialog.dismiss();
                        String imagePath = inputDialog.getCapturedImagePath();
                        ((LoversRoomPresenter) presenter).uploadImage(imagePath);
                    }

                    break;
                // Request code 188 is the picture selector's result. Only the first picked item is
                // uploaded, and an empty selection uploads nothing.
                case 188://图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (inputDialog != null) {
                        inputDialog.dismiss();
                    }

                    if (selectList.size() > 0) {
                        ((LoversRoomPresenter) presenter).uploadImage(selectList.get(0).getPath());
                    }
                    break;
                default:

                    break;

            }
        }

        // This test is separate from the RESULT_OK branch above. Result code 77 reopens the gift
        // panel on the other seat user and returns before the payment handler.
        if (resultCode == 77) {
            onGiftPanelOpen(findOtherMicUserId(), true);
            return;
        }

        ((LoversRoomPresenter) presenter).onPayResult(requestCode, resultCode, data);

    }


    /**
     * 在公屏显示自己进入房间的消息
     */
    private void sendEnterRoomMessage() {
        // Builds the self enter message as type 9, or type 10 when the user has a car id. It is
        // posted to the group and shown locally on the main thread, where the adapter must be
        // touched.
        createObservable("")
                .flatMap(new Function<String, ObservableSource<SendMessageEntity>>() {
                    @Override
                    public ObservableSource<SendMessageEntity> apply(String s) throws Exception {

                        String carId = SelfPrefs.getCarId();

                        SendMessageEntity msg = new SendMessageEntity(TextUtils.isEmpty(carId) ? 9 : 10);
                        SendUserEntity user = new SendUserEntity();
                        user.setUserId(myUserId);
                        user.setNickName(StringUtils.nullToEmpty(myNickName));
                        user.setContributeLv(SelfPrefs.getContributeLv());
                        user.setSex(SelfPrefs.getSex());
                        msg.setCarId(SelfPrefs.getCarId());
                        msg.setSender(user);
                        // showWelcome is false for the user's own entry. sendCarEnterMessage sets
                        // it from hasSelfOnMic for other users.
                        msg.setShowWelcome(false);

                        // The font colour depends only on whether the stored sex is 2. The nick
                        // name and car id are HTML-escaped, so characters such as < and & appear
                        // as text inside the markup.
                        String color = (SelfPrefs.getSex() == 2 ? "<font color=#FF8AA7>" : "<font color=#B7B2FF>");

                        String nickName = TextUtils.htmlEncode(StringUtils.nullToEmpty(myNickName));

                        msg.setContent(TextUtils.isEmpty(carId) ? color + nickName + "</font>进入了房间 " : color +
                                nickName + "</font>进入了房间 <img src='" + TextUtils.htmlEncode(carId) + "'>");

                        return Observable.just(msg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onResult(SendMessageEntity msg) {
                        LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(msg));
                        messageAdapter.addData(msg);
                        scrollMessagesToBottom();
                    }
                });
    }

    private Disposable scrollDisposable;

    /**
     * Debounces scrolling: each call cancels the pending timer, so a burst of messages causes a
     * single scroll 300 ms after the last one.
     */
    private void scrollMessagesToBottom() {

        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }

        RxTimer.delayMillis(300L)
                .subscribe(new ResultCallback<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        scrollDisposable = d;
                    }

                    @Override
                    public void onComplete() {

                        // The scroll target comes from the adapter's bottom data position rather
                        // than the list size. The null checks cover a timer that completes while
                        // views are gone.
                        if (rvMessage != null && messageAdapter != null) {
                            int pos = messageAdapter.getBottomDataPosition();
                            rvMessage.scrollToPosition(pos);
                        }
                    }
                });


    }

    /**
     * Unlike the cached my* fields, this reads the user's profile fresh from prefs and also fills
     * the head frame id. Message type and content come from the caller.
     */
    private SendMessageEntity buildSelfMessage(String message, int type) {
        SendMessageEntity sendMessageEntity = new SendMessageEntity(type);
        SendUserEntity sendUserEntity = new SendUserEntity();
        sendUserEntity.setUserId(AppPrefs.getUid());
        sendUserEntity.setNickName(SelfPrefs.getNickName());
        sendUserEntity.setHeadUrl(SelfPrefs.getAvatarUrl());
        sendUserEntity.setContributeLv(SelfPrefs.getContributeLv());
        sendUserEntity.setSex(SelfPrefs.getSex());
        sendUserEntity.setHeadFrameId(SelfPrefs.getHeadFrameId());
        sendMessageEntity.setSender(sendUserEntity);
        sendMessageEntity.setContent(message);
        return sendMessageEntity;
    }

    /**
     * 若有空麦位，则申请第一个空麦位
     */
    private void requestMicInfoIfEmpty() {
        // Requests only the first empty seat. Example: the left seat is occupied and the right is
        // empty, so changeMic(1, uid, 2, "") asks for seat 2. If both seats are taken nothing is
        // sent.
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            if (micView.getMicInfo() == null) {
                if (!roomClosed) {
                    ((LoversRoomPresenter) presenter).changeMic(1, AppPrefs.getUid(), i + 1, "");
                }
                break;
            }
        }
    }

    /**
     * Factory used by createPresenter. Every cast in this class expects the LoversRoomPresenter it
     * returns.
     */
    protected LoversRoomPresenter newPresenter() {
        return new LoversRoomPresenter(this);
    }

    /**
     * 判断当前用户是否是房主
     */
    protected boolean isRoomOwner() {
        // False while no room is loaded; otherwise the creator id is compared with the stored uid.
        if (roomData == null) {
            return false;
        } else {
            return roomData.getCreateId().equals(AppPrefs.getUid());
        }
    }

    protected boolean isJobLevelLow() {
        Logger.e("-------------------mJobId-->" + (jobId <= 3));
        // Job ids 3 and below count as low. The log line prints the same comparison.
        return jobId <= 3;
    }

    private void adjustBackground() {
        // Example: a 1920 px screen height with a 60 px status bar gives an image height of 1980
        // px, so the image also covers the translucent bar.
        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight() + DensityUtils.getStatusBarHeight(getActivityInstance());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        ivBackground.setLayoutParams(params);
    }

    @OnClick({
            R.id.fl_lovers_room_back,
            R.id.iv_close_microphone,
            R.id.iv_close_speaker,
            R.id.ll_input,
            R.id.iv_big_emoji,
            R.id.iv_gift_panel,
            R.id.iv_lovers_room_description
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_lovers_room_back:
                showExitPopup();

                break;
            case R.id.iv_close_microphone:
                // Without the record-audio permission the tap does nothing, and micMuted keeps its
                // old value.
                if (!checkPermission()) {
                    return;
                }
                micMuted = !micMuted;
                setMicMute(micMuted);
                break;
            case R.id.iv_close_speaker:
                // Besides the engine call, the speaker state is pushed to the gift dispatcher,
                // which is created first if needed, so gift sound effects follow the speaker
                // button.
                speakerMuted = !speakerMuted;
                ivCloseSpeaker.setImageResource(speakerMuted ? R.mipmap.icon_horn_mute : R.mipmap.icon_close_voice);
                AudioEngineManager.setRemoteAudioEnabled(speakerMuted);
                ensurePeriscope();
                periscopeView.setVoiceEnabled(!speakerMuted);
                break;

            case R.id.ll_input:
                //点击显示输入框
                showInputDialog();
                break;

            case R.id.iv_big_emoji:
                showEmojiDialog();
                break;
            case R.id.iv_gift_panel:
                // Stops the free-gift wiggle before the panel opens, then preselects the user on
                // the other seat, or "" if none.
                setGiftAnimation(false);
                onGiftPanelOpen(findOtherMicUserId(), true);
                break;

            case R.id.iv_lovers_room_description:
                new RoomDescDialog(getActivityInstance()).show();
                break;

            default:
                break;
        }
    }

    private void setMicMute(boolean mute) {
        // The flag is passed to the engine unchanged, and the icon is chosen from the same flag.
        AudioEngineManager.setLocalAudioEnabled(mute);
        ivCloseMicrophone.setImageResource(mute ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);

        // Reports the change as seat code 12 when mute is true and 11 otherwise, with seat 0.
        // onRoomAction reloads the seats when those codes arrive for a seated user.
        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).changeMic(mute ? 12 : 11, AppPrefs.getUid(), 0, "");
        }
    }

    private CommonDialog.Builder exitNoticeDialog;

    private void showExitPopup() {
        if (exitPopup == null) {
            exitPopup = new RoomExitPopup(this);
            exitPopup.setListener(this);
        }
        // The popup is anchored to the back button's top end and is reused after its first
        // creation.
        exitPopup.showAtLocation(flBack, Gravity.END | Gravity.TOP, 0, 0);
    }


    private boolean exiting = false;

    @Override
    public void onRetract() {

        // The order here matters: RxBus is told with code 100, autoplay is enabled and message
        // listening stops before the screen finishes. setKeepGroup(true) makes the presenter keep
        // the IM group while the room is minimised.
        RxBus.getDefault().send(100);

        AudioEngineManager.setAutoPlayEnabled(true);

        ((LoversRoomPresenter) presenter).unregisterMessageListener();


        Logger.e("1111111111111111111111111--收起直播间");

        AudioEngineManager.setKeepAlive(false);//关闭保活
        ((LoversRoomPresenter) presenter).setKeepGroup(true);
        finish();


    }

    @Override
    public void onClose() {
        // Built once. The positive button sets exiting before asking the presenter to leave, so
        // the user-exit event that follows does not show the other-party notice.
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new CommonDialog.Builder(getActivityInstance());
            exitConfirmDialog.setMessage(R.string.txt_exit_lovers_room_confirm);
            exitConfirmDialog.setNegativeButton(getResources().getString(R.string.cancel), (CommonDialog.NegativeListener) null);
            exitConfirmDialog.setPositiveButton(getResources().getString(R.string.txt_sure), new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    exiting = true;
                    ((LoversRoomPresenter) presenter).exitRoom();
                }
            });
        }
        exitConfirmDialog.show();
    }

    /**
     * 将输入框显示在界面上
     *
     */
    private void showInputDialog() {
        // Created on first use with this activity as its listener for send and text-change events.
        // It is also dismissed on image results and by the back key.
        if (inputDialog == null) {
            inputDialog = new LiveRoomInputView(getActivityInstance());
            inputDialog.setOnInputListener(this);

        }
        inputDialog.show();

    }

    /**
     * 点击发送按钮
     *
     * @param text 消息内容
     */

    @Override
    public void onSend(String text) {


        ((LoversRoomPresenter) presenter).sendSerious("sensitive_input_view", text, false);
    }

    @Override
    public void onInputTextChanged(String text) {
        // With an empty draft the bar shows the placeholder string; otherwise it echoes the draft
        // text.
        if (TextUtils.isEmpty(text)) {
            tvMessage.setText(getString(R.string.txt_speak));
        } else {
            tvMessage.setText(text);
        }
    }


    private void showEmojiDialog() {
        // Choosing an emoji asks the presenter to load its result. The animation then comes back
        // through showGiftAnimation, and resetEmojiPanel makes the panel selectable again.
        if (recreationDialog == null) {
            recreationDialog = new BigEmojiPanel(this);
            recreationDialog.setListener(new BigEmojiPanel.OnGiftSelectListener() {
                @Override
                public void onGiftSelected(RecreationConfig gift) {
                    if (!roomClosed) {
                        ((LoversRoomPresenter) presenter).loadRecreations(gift.getId());
                    }
                }
            });
        }

        recreationDialog.show();
    }


    //------------------------------免费礼物---------------------
    private ObjectAnimator giftRotateAnimator;

    public void setGiftAnimation(boolean start) {

        // Nothing changes while the gift panel is open, so an open panel is neither animated nor
        // stopped here.
        if (giftPanel != null && giftPanel.isShowing()) {
            return;
        }
        if (ivGiftPanel == null) {
            return;
        }

        if (start) {
            if (giftRotateAnimator == null) {
                // There are 10 keyframes over 1500 ms, giving 9 steps of about 167 ms. The icon
                // swings 0, 15, -15, 15 and back to 0 in about 667 ms, then rests for about 833 ms
                // before repeating.
                giftRotateAnimator = ObjectAnimator.ofFloat(ivGiftPanel, "rotation", 0, 15, -15, 15, 0, 0, 0, 0, 0, 0);
                giftRotateAnimator.setDuration(1500);
                giftRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                giftRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
                giftRotateAnimator.setInterpolator(new LinearInterpolator());
            }
            giftRotateAnimator.start();
        } else {
            if (giftRotateAnimator != null) {
                // The animator is paused and then cancelled, which stops it and drops it back to
                // the start value.
                giftRotateAnimator.pause();
                giftRotateAnimator.cancel();
            }
        }


    }

    /**
     * Nothing happens, not even the wiggle, until the gift panel exists. When the countdown
     * reaches 0 the icon starts wiggling to show the free gift is ready.
     */
    public void setGiftTimer(long time) {
        if (giftPanel == null) {
            return;
        }

        giftPanel.updateFreeGiftCountdown(time);
        if (time == 0) {
            setGiftAnimation(true);
        }

    }


    //----------------------
    @Override
    public void onGiftPanelOpen(String s, boolean forFriend) {

        // A fresh panel is created when none exists or when its gift list is missing or empty, so
        // a panel that loaded no gifts is rebuilt on the next open.
        if (null == this.giftPanel || null == this.giftPanel.getGifts() || this.giftPanel.getGifts().size() == 0) {
            this.giftPanel = new GiftPanelView(LoversRoomActivity.this);
        }
        showGiftPanel(s, forFriend);
    }

    /**
     * The first argument is passed to loadUserInfo; callers pass the other seat's user id. The
     * flag chooses between the single-recipient and all-members layouts.
     */
    protected void showGiftPanel(String giftId, boolean b) {
        // Pushes the cached balance to the panel before it is shown, so the displayed balance is
        // current.
        onBalanceChanged(SelfPrefs.getBalance());
        giftPanel.setActionListener(this);
        List<UserBaseVo> list2 = new ArrayList<>();//麦上的用户
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity micInfo = micView.getMicInfo();
            if (micInfo != null) {
                UserBaseVo user = micInfo.getBase();
                if (null != user) {
                    if (!StringUtils.isEmpty(user.getUserId())) {
                        // The seat index is written into the seat's own UserBaseVo, so the panel
                        // can tell which seat each recipient sits on.
                        user.setMicPostion(i);
                        list2.add(user);
                    }
                }
            }
        }
        if (!b) {
            giftPanel.showForAllMembers(list2, roomData);
        } else {
            giftPanel.showForPerson(list2, roomData);
        }
        // Labels are pushed at most once. If they have not loaded yet, onGiftLabelsLoaded pushes
        // them when they arrive.
        if (!giftLabelsLoaded) {
            giftLabelsLoaded = true;
            giftPanel.setGiftLabels(giftLabels);
        }

        String bg = SelfPrefs.getRoomBackground();
        if (StringUtils.isNotEmpty(bg)) {
            this.giftPanel.loadBanner(bg);
        }
        this.giftPanel.loadUserInfo(giftId);
        this.giftPanel.show();

    }

    protected boolean giftLabelsLoaded = false;
    protected List<GiftLabel> giftLabels = new ArrayList<>();

    @Override
    public void onGiftSendCount(GiftListEntity gift, String value, boolean isOwn, int num, boolean randomGift) {

        List<String> targets = new ArrayList<>();

        // For "all seats", targets are the creator (unless that is the user) plus every seated
        // user except the user, without duplicates. Example: creator A is on the left seat and the
        // user B is on the right seat, which gives targets [A].
        if (isOwn) {//赠送全麦
            if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
                //房主不是自己
                targets.add(roomData.getCreateId());//将房主加入全麦列表
            }

            for (int i = 0, size = micViews.size(); i < size; i++) {
                LoversRoomMicView micView = micViews.get(i);
                MicInfoEntity micInfo = micView.getMicInfo();
                if (micInfo != null) {
                    UserBaseVo user = micInfo.getBase();
                    if (null != user) {
                        String userId = user.getUserId();
                        if (!StringUtils.isEmpty(userId) && !userId.equals(AppPrefs.getUid()) && !targets.contains(userId)) {//自己不能给自己赠送全麦。。。
                            targets.add(userId);
                        }
                    }
                }
            }

            // With no one to receive the gift, a toast is shown and no request is sent.
            if (targets.size() == 0) {
                ToastUtil.showToastAsync("当前麦位上木有人哦！");
                return;
            }

        } else {
            // For a single recipient, both branches add the same id.
            if (roomData.getCreateId().equals(value)) {
                targets.add(roomData.getCreateId());
            } else {
                targets.add(value);
            }
        }

        // The presenter gets the gift count num and the number of targets. onGiftSent reports the
        // result.
        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).sendGift(gift, targets, 1, num, targets.size(), randomGift);
        }
    }

    private void payRecharge(int channel, Recharge recharge, String custom) {
        if (recharge == null) {
            return;
        }
        PayOrderParam param = new PayOrderParam();
        param.setAppName(AppInfo.getAppName());
        param.setAppPackage(AppInfo.getPackageName());
        // The price string is parsed as whole units and multiplied by 100. Example: "6" becomes
        // 600. A price such as "6.00" makes parseInt throw NumberFormatException.
        param.setMoney(Integer.parseInt(recharge.getPrice()) * 100);
        param.setPayType(channel);
        param.setProductId(recharge.getId());
        param.setProductDesc(recharge.getDesc());
        param.setProductName(recharge.getProductName());
        param.setWapPay(false);
        param.setUserId(AppPrefs.getUid());
        param.setUserName(AppPrefs.getString("user_logon_userName"));
        param.setExtension(custom);

        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).pay(this, param);
        }
    }

    @Override
    public void onGiftSend(GiftListEntity gift, int num, boolean isOwn) {

        if (gift == null) {
            return;
        }

        // The money available is the balance plus the gift's own count times its price, so gifts
        // the user already holds count toward what is affordable.
        long money = SelfPrefs.getBalance() + gift.getCount() * gift.getPrice();
        int needTicket = 0;
        if (isOwn) {

            int count = 0;

            // Counts recipients for "all seats": the creator when the creator is not the user,
            // plus each seated user other than the user.
            if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
                //房主不是自己
                count = count + 1;
            }


            for (int i = 0, size = micViews.size(); i < size; i++) {
                LoversRoomMicView micView = micViews.get(i);
                MicInfoEntity micInfo = micView.getMicInfo();
                if (micInfo != null) {
                    UserBaseVo user = micInfo.getBase();
                    if (null != user) {
                        String userId = user.getUserId();
                        if (StringUtils.isNotEmpty(userId) && !userId.equals(AppPrefs.getUid())) {//自己不能给自己赠送全麦。。。
                            count = count + 1;
                        }
                    }
                }
            }


            // Example: price 10, num 2 and count 3 give a cost of 60. The panel shows the recharge
            // tip when the cost exceeds the money available, with the difference as the shortfall.
            needTicket = needTicket + (gift.getPrice() * num * count);

        } else {
            needTicket = (gift.getPrice() * num);
        }


        if (giftPanel != null) {
            giftPanel.updateRechargeTip(needTicket > money, needTicket - money, gift);
        }

    }

    /**
     * Sends one gift to one user. Both branches add that same id, and the count and target total
     * are both 1.
     */
    @Override
    public void onGiftSendToUser(GiftListEntity gift, String userId, boolean randomGift) {
        List<String> targets = new ArrayList<>();
        if (roomData.getCreateId().equals(userId)) {
            //给房主送礼
            targets.add(roomData.getCreateId());
        } else {
            targets.add(userId);
        }
        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).sendGift(gift, targets, 1, 1, targets.size(), randomGift);
        }
    }

    @Override
    public void onUserInfoClick(String s) {
        // Opens the profile screen for the tapped user, with source flag 2.
        UserInfoActivity.start(getActivityInstance(), s, 2);
    }

    @Override
    public void onRecharge() {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    @Override
    public void onLike(String targetUserId, String roomId) {
        // Asks the presenter to follow the user, with flag true and type 2. On success
        // onFriendAdded hides the panel's like button.
        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).setFriendFlag(targetUserId, roomId, true, 2);
        }
    }

    private RoomRechargeGradePopup rechargePopup;
    private RoomRechargeView rechargeDialog;

    /**
     * The recharge view is built once. Each call updates its threshold to the amount passed in,
     * and selecting a channel starts payRecharge with an empty extension.
     */
    @Override
    public void onLocalRecharge(long e) {

        if (rechargeDialog == null) {
            rechargeDialog = new RoomRechargeView(this);
            rechargeDialog.setListener(new RoomRechargeView.OnRechargeActionListener() {
                @Override
                public void onPayChannelSelected(int paytype, Recharge recharge) {
                    payRecharge(paytype, recharge, "");
                }

                @Override
                public void onConvertRequested() {

                }

                @Override
                public void onGradeClicked(View view) {
                    showRechargePopup(view);
                }
            });
        }

        rechargeDialog.setThreshold(e);
        rechargeDialog.show();
    }

    private void showRechargePopup(View v) {
        if (rechargePopup == null) {
            rechargePopup = new RoomRechargeGradePopup(this);
            rechargePopup.setListener(new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
                @Override
                public void onRechargeGradeSelected(Recharge recharge) {
                    if (rechargeDialog != null) {
                        rechargeDialog.setRecharge(recharge);
                    }
                }
            });
            // The popup's selected tier is taken from the recharge view only when the popup is
            // created. Later choices flow back through onRechargeGradeSelected.
            rechargePopup.selectRecharge(rechargeDialog.getRecharge());
        }

        final int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        // Centres the popup horizontally on the anchor and places it 1200 px above the anchor's
        // top. Example: an anchor at x=300 that is 100 px wide, with a 400 px popup, gives x = 300
        // + 50 - 200 = 150.
        rechargePopup.showAtLocation(v, Gravity.NO_GRAVITY, locations[0] + (v.getWidth() / 2) - rechargePopup.getWidth() / 2, locations[1] - 1200);

    }

    public void updateBackground(VoiceRoomBackground background) {
        if (background != null && !StringUtils.isEmpty(background.getBackgroundid())) {
            String version;
            if (StringUtils.isNotEmpty(background.getUpdatetime())) {
                // The version keeps only the characters left after removing '-', ':' and spaces,
                // so a value like "YYYY-MM-DD hh:mm:ss" becomes a run of digits. Without an update
                // time, the current millisecond value is used, so the URL changes on every call.
                version = background.getUpdatetime().replace("-", "").replace(":", "").replace(" ", "");
            } else {
                version = String.valueOf(System.currentTimeMillis());
            }
            // The local URL takes the version as a path suffix and the remote URL as a "v" query
            // parameter. The local one is stored in prefs, where initView and showGiftPanel read
            // it later.
            String localUrl = ImageUrls.getVoiceBackgroundUrl(background.getBackgroundid(), true) + "/" + version;
            String remoteUrl = ImageUrls.getVoiceBackgroundUrl(background.getBackgroundid(), false) + "?v=" + version;
            if (StringUtils.isNotEmpty(localUrl)) {
                SelfPrefs.setRoomBackground(localUrl);
                MiscUtils.loadImageBackground(ivBackground, localUrl);
                Logger.info("----------------->" + localUrl);
            }
            // The remote URL is handed to the presenter so it can load the animated background.
            if (!roomClosed) {
                ((LoversRoomPresenter) presenter).loadBgWebp(remoteUrl);
            }
        }
    }

    private void updateMicrophoneAndPlayoutVolume(String userId) {

        // Only the user's own id has an effect. Both flags are read back from the engine, which
        // keeps the icons in line with whatever the engine was last given.
        if (userId.equals(myUserId)) {

            micMuted = AudioEngineManager.isLocalAudioEnabled();
            Logger.e("-----------updateMicrophoneAndPlayoutVolume--->" + micMuted);
            ivCloseMicrophone.setImageResource(micMuted ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
            speakerMuted = AudioEngineManager.isRemoteAudioEnabled();
            ivCloseSpeaker.setImageResource(speakerMuted ? R.mipmap.icon_horn_mute : R.mipmap.icon_close_voice);
        }

    }

    /**
     * When the user is not on a seat nothing changes, so the mic button keeps its previous enabled
     * state.
     */
    protected void refreshSelfVolume() {
        LoversRoomMicView micView = findMicViewByUser(AppPrefs.getUid());
        if (micView == null) {
            return;
        }
        setMicButtonEnabled(micView.isMicForbidden());
    }

    /**
     * Returns the first seat, left then right, whose user id equals the given id. Seats with no
     * info, no base or an empty id are skipped, and null is returned when nothing matches.
     */
    private LoversRoomMicView findMicViewByUser(String userId) {
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity info = micView.getMicInfo();
            if (info == null) {
                continue;
            }
            UserBaseVo base = info.getBase();
            if (base == null) {
                continue;
            }
            String uid = base.getUserId();
            if (!StringUtils.isEmpty(uid)) {
                if (uid.equals(userId)) {
                    return micView;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findMicViewByUser but returns the seat index, or -1 when the user is not
     * seated. onRoomAction uses it to decide whether to reload the seats.
     */
    private int findMicIndexByUser(String userId) {
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity info = micView.getMicInfo();
            if (info == null) {
                continue;
            }
            UserBaseVo base = info.getBase();
            if (base == null) {
                continue;
            }
            String uid = base.getUserId();
            if (!StringUtils.isEmpty(uid)) {
                if (uid.equals(userId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scans both seats without stopping, so the last seated user who is not the user wins. If
     * others sit on both seats, the right seat's id is returned; with nobody else seated the
     * result is "".
     */
    private String findOtherMicUserId() {
        String mic = "";
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity info = micView.getMicInfo();
            if (info == null) {
                continue;
            }
            UserBaseVo base = info.getBase();
            if (base == null) {
                continue;
            }
            String uid = base.getUserId();
            if (!StringUtils.isEmpty(uid)) {
                if (!uid.equals(AppPrefs.getUid())) {
                    mic = uid;
                }
            }


        }
        return mic;
    }

    // 参数为 true 时禁用麦克风按钮
    private void setMicButtonEnabled(boolean enabled) {
        // Disabling also dims the button to half opacity, so the forbidden state is visible.
        if (enabled) {
            ivCloseMicrophone.setEnabled(false);
            ivCloseMicrophone.setAlpha(0.5f);
        } else {
            ivCloseMicrophone.setEnabled(true);
            ivCloseMicrophone.setAlpha(1.0f);
        }
    }

    private void sendCarEnterMessage(RoomProto2.UserEnterEvent event) {

        // Same message shape as the self enter message, built from the event's user. Its
        // showWelcome flag is true when the user is seated or has job id 3.
        createObservable(event)
                .flatMap(new Function<RoomProto2.UserEnterEvent, ObservableSource<SendMessageEntity>>() {
                    @Override
                    public ObservableSource<SendMessageEntity> apply(RoomProto2.UserEnterEvent userInfo) throws Exception {

                        String carId = userInfo.getCarId();

                        SendMessageEntity msg = new SendMessageEntity(TextUtils.isEmpty(carId) ? 9 : 10);
                        SendUserEntity user = new SendUserEntity();
                        user.setUserId(userInfo.getBase().getUserId());
                        user.setNickName(StringUtils.nullToEmpty(userInfo.getBase().getNickName()));
                        user.setContributeLv(userInfo.getContributeLv());
                        user.setSex(userInfo.getBase().getSex());
                        msg.setCarId(userInfo.getCarId());
                        msg.setSender(user);
                        msg.setShowWelcome(hasSelfOnMic());

                        String color = (userInfo.getBase().getSex() == 2 ? "<font color=#FF8AA7>" : "<font color=#B7B2FF>");

                        String nickName = TextUtils.htmlEncode(StringUtils.nullToEmpty(userInfo.getBase().getNickName()));

                        msg.setContent(TextUtils.isEmpty(carId) ? color + nickName + "</font>进入了房间 " : color +
                                nickName + "</font>进入了房间 <img src='" + TextUtils.htmlEncode(carId) + "'>");

                        return Observable.just(msg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onResult(SendMessageEntity msg) {
                        LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(msg));
                        messageAdapter.addData(msg);
                        scrollMessagesToBottom();
                    }
                });
    }


    /**
     * True when the user occupies either seat. It is also true when jobId is exactly 3, even off
     * seat.
     */
    private boolean hasSelfOnMic() {
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity info = micView.getMicInfo();
            if (info == null) {
                continue;
            }
            UserBaseVo base = info.getBase();
            if (base == null) {
                continue;
            }
            String uid = base.getUserId();
            if (!StringUtils.isEmpty(uid)) {
                if (uid.equals(AppPrefs.getUid())) {
                    return true;
                }
            }
        }
        if (jobId == 3) {
            return true;
        }
        return false;
    }

    /**
     * Stays "" unless the room carries CP data. onExitRoom uses it to go back to the previous
     * room.
     */
    private String cpOldRoomId = "";

    private void handleCpRoom(RoomDataEntity roomData) {
        CpRoomDataEntity cpRoomData = roomData.getCpRoomData();
        if (cpRoomData == null) {
            return;
        }
        // The CP and previous room ids are posted on EventBus even when no time is left. Only the
        // countdown depends on leftTime being positive.
        cpOldRoomId = cpRoomData.getOldRoomId();

        //进入cp房的倒计时
        EventBus.getDefault().post(new EventMessage("SEND_CP_ROOM_ID", roomData.getRoomId()));
        EventBus.getDefault().post(new EventMessage("SEND_OLD_ROOM_ID", cpOldRoomId));

        long leftTime = cpRoomData.getCpLeftTime();
        // With no time left the countdown stays hidden, or keeps whatever visibility an earlier
        // call set.
        if (leftTime <= 0) {
            return;
        }

        llRoomCountDown.setVisibility(View.VISIBLE);

        if (!roomClosed) {
            ((LoversRoomPresenter) presenter).startCountdown(leftTime);
        }

    }

    /**
     * Returns one point per user found on a seat, so the list can be shorter than the ids or
     * empty. Example: an emoji view at (40, 500) that is 200 by 100 gives (40 + 50, 500 - 50) =
     * (90, 450).
     */
    private List<PointF> collectBigEmojiPoints(List<String> userIds) {
        List<PointF> positions = new ArrayList<>();
        for (int i = 0; i < userIds.size(); i++) {
            LoversRoomMicView micView = findMicViewByUser(userIds.get(i));
            if (micView == null) {
                continue;
            }
            RelativeLayout micView2 = micView.getBigEmojiView();
            if (micView2 == null) {
                continue;
            }
            PointF point = new PointF();
            int[] micPosition = new int[2];
            micView2.getLocationInWindow(micPosition);
            point.x = micPosition[0] + micView2.getWidth() / 4;
            point.y = micPosition[1] - micView2.getHeight() / 2;
            positions.add(point);
        }
        return positions;
    }

    protected void sendGiftMessage(RoomInfo msg) {
        // Copies the RoomInfo getters into a type 4 message as the code pairs them. Seats become
        // the group number, level the gift number, host the gift id and remark the box id.
        // Headline and notice become the sender's id and name, and roomId and logo the receiver's.
        SendMessageEntity sendMessageEntity = new SendMessageEntity(4);
        sendMessageEntity.setGroupNum(msg.getSeats());
        sendMessageEntity.setGiftNum(String.valueOf(msg.getLevel()));
        sendMessageEntity.setGiftId(msg.getHost());
        sendMessageEntity.setBoxId(msg.getRemark());
        SendUserEntity user = new SendUserEntity();
        user.setUserId(msg.getHeadline());
        user.setNickName(msg.getNotice());
        SendUserEntity targetUser = new SendUserEntity();
        targetUser.setUserId(msg.getRoomId());
        targetUser.setNickName(msg.getLogo());
        sendMessageEntity.setSender(user);
        sendMessageEntity.setReceiver(targetUser);
        LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(sendMessageEntity));
        messageAdapter.addData(sendMessageEntity);
        scrollMessagesToBottom();
    }

    /**
     * Passes the gift and its remark to the presenter to load the treasure box tip.
     */
    private void sendGiftTip(RoomInfo msg, String remark) {
        ((LoversRoomPresenter) presenter).loadTreasureBox(msg, remark);
    }

    /**
     * The requester is created once and reused. The result tells whether record-audio is granted
     * at this moment.
     */
    private boolean checkPermission() {
        if (permissionChecker == null) {
            permissionChecker = new PermissionRequester(getBaseActivity());
        }
        return permissionChecker.ensurePermissions(PermissionGroups.RECORD_AUDIO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the top overlay in a fixed order: recharge view, gift panel, input, emoji
        // panel. With none open it shows the exit popup, so the key never finishes the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
                return true;
            }

            if (null != giftPanel && giftPanel.isShowing()) {
                giftPanel.dismiss();
                return true;
            }
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();

                return true;
            }

            if (recreationDialog != null && recreationDialog.isShowing()) {
                recreationDialog.dismiss();
                return true;
            }

            showExitPopup();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /*---------------------IRtcEngineEventHandler------------------------------*/
    @Override
    public void onJoinChannel(String channel, int uid, int elapsed) {
        // Autoplay is enabled only when the join event is for the user's own uid. Joins by other
        // users are just logged.
        if (AppPrefs.getUid().equals(String.valueOf(uid))) {
            AudioEngineManager.setAutoPlayEnabled(true);
        }
        Logger.e("onJoinChannelSuccess---" + uid);
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int speakerNumber) {
        if (speakers != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                // Only speakers louder than 20 get a ripple. The engine reports the local speaker
                // with uid 0, so 0 is mapped to the user's own id before the seat lookup.
                if (info.volume > 20) {
                    String uid = (info.uid == 0 ? AppPrefs.getUid() : String.valueOf(info.uid));
                    LoversRoomMicView micView = findMicViewByUser(uid);
                    if (micView != null) {
                        micView.showVolumeRipple(info);
                    }
                }
            }
        }
    }

    /*----------------Socket消息通知---------------------*/

    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage message) {

        if (roomClosed) {
            //房间已经关闭
            return;
        }

        // Reads the action type and handles a fixed set: 1, 6, 7, 11, 12 and 53. Other values are
        // only logged.
        int messageId = message.getActType();

        Logger.e("actType--" + messageId);
        SendMessageEntity sendMessageEntity;
        switch (messageId) {

            // Action 1 always reloads the seat list.
            case 1:
                ((LoversRoomPresenter) presenter).loadMicList(0);
                break;

            case 6:
                // Actions 6 and 7 reload the seats only when the target is seated. If the target
                // is the user, a local type 3 tip is also posted to the group and shown.
                if (findMicIndexByUser(message.getTargetId()) != -1) {
                    ((LoversRoomPresenter) presenter).loadMicList(0);
                }
                if (message.getTargetId().equals(AppPrefs.getUid())) {
                    sendMessageEntity = buildSelfMessage(getResources().getString(R.string.txt_forbid_mic), 3);
                    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(sendMessageEntity));
                    messageAdapter.addData(sendMessageEntity);

                }
                break;
            case 7:
                if (findMicIndexByUser(message.getTargetId()) != -1) {
                    ((LoversRoomPresenter) presenter).loadMicList(0);
                }
                if (message.getTargetId().equals(AppPrefs.getUid())) {
                    sendMessageEntity = buildSelfMessage(getResources().getString(R.string.txt_unforbid_mic), 3);
                    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(sendMessageEntity));
                    messageAdapter.addData(sendMessageEntity);

                }
                break;
            case 11:
            case 12:
                // Seat codes 11 and 12, which setMicMute also sends, reload the seats only when
                // the target is seated.
                if (findMicIndexByUser(message.getTargetId()) != -1) {
                    ((LoversRoomPresenter) presenter).loadMicList(0);
                }
                break;
            case 53:
                // Action 53 takes the new background id from the message's param. It is stored and
                // loaded only when the sender is not the room creator.
                if (!message.getUserId().equals(roomData.getCreateId())) {
                    roomData.setBg(message.getParam());
                    ((LoversRoomPresenter) presenter).loadBackground(message.getParam());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onUserEnter(RoomProto2.UserEnterEvent event) {
        // Users with no base info, an empty id or a hidden id are not announced. Everyone else
        // gets an enter message posted to the group.
        UserProto.UserInfo2 userInfo = event.getBase();
        if (userInfo == null) {
            return;
        }
        String userId = userInfo.getUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        if (ImageUrls.isHiddenUser(userId)) {
            return;
        }
        sendCarEnterMessage(event);
    }

    @Override
    public void updateMicList(List<MicInfoEntity> list) {
        int size = list.size();
        // Only the first two entries are used, one per seat. A null entry leaves that seat view
        // unchanged, and the first entry's user also sets the engine's room code.
        for (int i = 0; i < size && i <= 1; i++) {
            MicInfoEntity entity = list.get(i);
            if (i == 0 && entity != null) {
                UserBaseVo user = entity.getBase();
                if (user != null) {
                    AudioEngineManager.setRoomCode(ImageUrls.getLogoUrl(user));
                }
            }

            if (entity != null) {
                LoversRoomMicView view = micViews.get(i);
                view.setMicInfo(entity);


            }
        }

        // If the user is seated, the engine joins the seat with publishing on only when the seat's
        // mic is open and not forbidden. If not seated, the engine leaves the seat.
        LoversRoomMicView micView = findMicViewByUser(myUserId);
        MicInfoEntity info = micView == null ? null : micView.getMicInfo();
        if (info != null && StringUtils.isNotEmpty(info.getBase().getUserId()) && myUserId.equals(info.getBase().getUserId())) {
            rtcManager.enterSeat(info.isOpenMic() && !info.isForbidMic());
        } else {
            rtcManager.leaveSeat();
        }

        // The gift panel re-sends its selected gift and the mic button state is refreshed after
        // the seat change.
        refreshGiftPanel();
        refreshSelfVolume();
    }

    protected void refreshGiftPanel() {
        if (giftPanel != null) {
            giftPanel.sendSelectedGift();
        }
    }

    @Override
    public void refreshMemberList() {
        //更新礼物面板的麦位信息
        if (giftPanel != null && giftPanel.isShowing()) {
            List<UserBaseVo> list2 = new ArrayList<>();
            for (int i = 0, size = micViews.size(); i < size; i++) {
                LoversRoomMicView micView = micViews.get(i);
                MicInfoEntity micInfo = micView.getMicInfo();
                if (micInfo != null) {
                    UserBaseVo user = micInfo.getBase();
                    if (user != null && !StringUtils.isEmpty(user.getUserId())) {
                        user.setMicPostion(i);
                        list2.add(user);
                    }
                }
            }

            giftPanel.updateRecipients(list2);
        }
    }

    @Override
    public void updateRoomData(RoomDataEntity roomData) {

        // A null room leaves everything as it was.
        if (roomData == null) {
            return;
        }

        //1. 通知界面更新房间数据
        this.roomData = roomData;

        // The engine is tagged with the room id and type before the background and seats are
        // updated.
        AudioEngineManager.setCurrentMusicName(this.roomData.getRoomId());

        AudioEngineManager.setRoomType(this.roomData.getRoomType());

        //2. 更新房间背景
        VoiceRoomBackground bg = new VoiceRoomBackground();
        // Wraps the bare background id in a VoiceRoomBackground with no update time, so
        // updateBackground versions the URL with the current time.
        bg.setBackgroundid(this.roomData.getBg());
        updateBackground(bg);

        // jobId is set before the seats are updated, so enter messages built after this see the
        // new value.
        jobId = roomData.getJobId();


        // 3. 加载麦位列表
        updateMicList(roomData.getInfos());


        //4. 更新礼物面板的麦位信息
        refreshMemberList();

        // The CP room handling runs last, after the seats and button icons reflect the new data.
        updateMicrophoneAndPlayoutVolume(myUserId);


        handleCpRoom(roomData);
    }

    @Override
    public void onCustomMessages(TIMMessage tim, boolean sendMode) {

        // Each custom element's bytes are decoded with the platform default charset and parsed as
        // a message. Only when sendMode is false is it also stored in the room group. The list
        // scrolls once, after all elements.
        for (int i = 0; i < tim.getElementCount(); i++) {
            TIMElem elem = tim.getElement(i);
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                String json = new String(customElem.getData());
                SendMessageEntity msg = GsonUtils.fromJson(json, SendMessageEntity.class);


                if (!sendMode) {
                    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(msg));
                }
                messageAdapter.addData(msg);

            }
        }
        scrollMessagesToBottom();

    }

    @Override
    public void handleGiftBroadcast(AnchorProto2.GiftSendMessage msg, RoomInfo senderGiftMessage) {
        // Animations play only for gifts in this room. A gift of type 0 sent in groups of 520 or
        // 1314 gets an extra flash animation before the normal one, so two dispatches happen.
        if (msg.getRoomId().equals(roomData.getRoomId())) {

            if (senderGiftMessage.getGiftList().getGifttype() == 0 && (msg.getGroupNum() == 520 || msg.getGroupNum() == 1314)) {
                FlashModuleType flashModuleType = FlashModuleType.DONGXIAO_520;
                if (msg.getGroupNum() == 1314) {
                    flashModuleType = FlashModuleType.DONGXIAO_1314;
                }
                senderGiftMessage.setFlashModule(new FlashModuleEntity(senderGiftMessage.getGiftList().getGiftid(), flashModuleType));

                playGiftAnimation(senderGiftMessage);
            }

            List<String> targets = new ArrayList<>();
            for (int i = 0; i < msg.getReceiverInfosList().size(); i++) {
                targets.add(msg.getReceiverInfos(i).getToUserId());
            }
            // Receiver positions give the animation a path from each seated receiver's emoji view.
            // Receivers who are not seated add no point.
            if (targets.size() > 0) {
                List<PointF> points = collectBigEmojiPoints(targets);
                senderGiftMessage.setPathPoints(points);
            }

            String remark = senderGiftMessage.getRemark();
            if (StringUtils.isNotEmpty(remark)) {
                sendGiftTip(senderGiftMessage, remark);
            }

            playGiftAnimation(senderGiftMessage);
        }

        // A banner shows for broadcast type 2 from any room, or type 1 from this room. For this
        // room it is tagged with the room name and skipped when the gift's include list holds a
        // comma.
        if (msg.getBroadcastType() == 2 || (msg.getBroadcastType() == 1 && msg.getRoomId().equals(roomData.getRoomId()))) {
            //广播
            if (msg.getRoomId().equals(roomData.getRoomId())) {
                senderGiftMessage.setTag(StringUtils.nullToEmpty(roomData.getRoomName()));

                String include = senderGiftMessage.getGiftList().getInclude();
                if (StringUtils.isNotEmpty(include)) {
                    if (include.contains(",")) {
                        return;
                    }
                }

            }

            if (giftBannerView == null) {
                giftBannerView = new GiftBannerManager(getActivityInstance());
                giftBannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                    @Override
                    public void onRoomClick(String roomId) {
                        // Tapping a banner switches rooms only when it names a different,
                        // non-empty room.
                        if (StringUtils.isNotEmpty(roomId) && !roomId.equals(roomData.getRoomId())) {
                            ((LoversRoomPresenter) presenter).switchRoom(roomId, "", true);
                        }
                    }
                });
            }
            giftBannerView.enqueue(senderGiftMessage);

        }


    }

    @Override
    public void onBalanceChanged(long count) {
        // Only updates the panel's balance; with no panel the value is dropped.
        if (giftPanel != null) {
            giftPanel.setMoney(count);
        }
    }

    @Override
    public void onGiftSent(GiftListEntity giftToSend, List<String> userIds, int giftCount, int totalCount, int group, PublicConfig e) {
        //礼物是否属于免费礼物
        String freeGift = (e == null ? "" : e.getValue());
        // The free gift id comes from the config value, with "G101" when there is no config or it
        // is empty.
        if (StringUtils.isEmpty(freeGift)) {
            freeGift = "G101";
        }
        if (giftToSend.getGiftid().equals(freeGift)) {
            //使用免费礼物，倒计时复位
            createMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    freeGiftRemainTime = DEFAULT_FREE_GIFT_TIME;
                    if (!roomClosed) {
                        ((LoversRoomPresenter) presenter).startCountDown(freeGiftRemainTime);
                    }

                }
            }, 500);
        }

        // The panel deducts the sent totals, learns the free gift id and reloads its list.
        if (giftPanel != null) {
            giftPanel.deductGifts(totalCount, group);
            giftPanel.setFreeGiftId(freeGift);
            giftPanel.loadGiftList();
        }


    }

    @Override
    public void onSendMessage(SendMessageEntity message) {
        // Before the adapter exists, the message is neither shown nor stored.
        if (messageAdapter == null) {
            return;
        }
        LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(message));
        messageAdapter.addData(message);
        scrollMessagesToBottom();
    }

    @Override
    public void showGiftAnimation(final RoomProto2.RecreationBroadcast message, RecreationConfig bigEmoji) {

        // Uses the emoji view of the last seat whose user sent the emoji. Without a match no
        // animation plays.
        RelativeLayout view = null;
        for (int i = 0, size = micViews.size(); i < size; i++) {
            LoversRoomMicView micView = micViews.get(i);
            MicInfoEntity micInfo = micView.getMicInfo();
            if (micInfo != null) {
                UserBaseVo user = micInfo.getBase();
                if (null != user) {
                    String userId = user.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        if (userId.equals(message.getUserId())) {
                            view = micView.getBigEmojiView();
                        }
                    }
                }
            }
        }
        if (view != null) {
            carAnimView = new BigEmojiPlayer(getActivityInstance(), view);
            StringBuilder code = new StringBuilder();
            // The result values are joined as decimal text with no separator. Example: results [3,
            // 5] give the code "35".
            for (int i = 0; i < message.getResultsList().size(); i++) {
                code.append(message.getResultsList().get(i));
            }
            carAnimView.enqueue(bigEmoji, code.toString());
            carAnimView.setCallback(new BigEmojiPlayer.FrameBitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // When the sender is the user, each frame callback makes the emoji panel
                    // selectable again.
                    if (recreationDialog != null && message.getUserId().equals(myUserId)) {
                        recreationDialog.resetSelectable();
                    }
                }
            });
        }

    }

    @Override
    public void resetEmojiPanel() {
        // Lets the presenter unlock the emoji panel, for example after a failed request; with no
        // panel nothing happens.
        if (recreationDialog != null) {
            recreationDialog.resetSelectable();
        }
    }


    @Override
    public void onGiftCountChanged(long time) {
        // Passes each countdown tick to setGiftTimer, so a value of 0 starts the gift icon wiggle.
        setGiftTimer(time);
    }

    @Override
    public void onGiftLabelsLoaded(List<GiftLabel> labels) {
        // Labels are always stored. They reach an existing panel only if none were pushed yet;
        // otherwise showGiftPanel pushes them.
        this.giftLabels = labels;
        if (giftPanel != null && !giftLabelsLoaded) {
            giftLabelsLoaded = true;
            giftPanel.setGiftLabels(giftLabels);
        }
    }

    @Override
    public void onRoomUsersLoaded(List<RoomProto2.LoverMember> roomPK) {

    }

    @Override
    public void onUserExit(RoomProto2.UserExitEvent event) {
        int reason = event.getStatus();
        // Status 3 or 4 closes the room. If the user triggered the exit through onClose or
        // onExitRoom, the flag is consumed and no notice appears.
        if (3 == reason || 4 == reason) {

            //对方退出或超时，房间关闭
            roomClosed = true;

            if (exiting) {
                exiting = false;
                return;
            }

            if (exitNoticeDialog == null) {
                // The notice dialog is built once, so its message follows the first status
                // received. Confirming it asks the presenter to exit.
                exitNoticeDialog = new CommonDialog.Builder(getActivityInstance());
                exitNoticeDialog.setMessage(3 == reason ? R.string.txt_other_is_exit_lovers_room_confirm : R.string.txt_time_out_lovers_room_confirm);
                exitNoticeDialog.setPositiveButton(getResources().getString(R.string.txt_i_got_it), new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        ((LoversRoomPresenter) presenter).exitRoomAsync();
                    }
                });
            }
            exitNoticeDialog.show();
        }

    }

    @Override
    public void onLockChanged(Boolean isSuccess) {

    }


    //------------------------------倒计时-------------------
    @Override
    public void onRoomCountDown(long time) {

        if (timeFormat == null) {
            timeFormat = new DecimalFormat("00");
        }

        // time is in milliseconds. Example: 3,725,000 ms is 3,725 s, giving 5 seconds, 62 minutes
        // and 1 hour, shown as "01:02:05". Hours above 99 print more than two digits.
        long seconds = time / 1000 % 60;
        long minutes = time / 1000 / 60;
        long hours = minutes / 60;

        tvLoversRoomCountDown.setText(String.format("%s:%s:%s", timeFormat.format(hours), timeFormat.format(minutes % 60), timeFormat.format(seconds)));

    }

    @Override
    public void playGiftAnimation(RoomInfo gift) {
        // The dispatcher is created on demand and also reports animation start and end back
        // through the listener methods.
        ensurePeriscope();
        periscopeView.dispatchGift(gift);
    }


    private void ensurePeriscope() {
        if (periscopeView == null) {
            periscopeView = new GiftDispatcher(getActivityInstance(), periscope1, llGiftParent);
            periscopeView.setListener(this);
        }
    }

    @Override
    public void showBannerGift(RoomInfo gift) {
        // Created on first use with a listener that switches rooms only for a different, non-empty
        // room id.
        if (giftBannerView == null) {
            giftBannerView = new GiftBannerManager(getActivityInstance());
            giftBannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                @Override
                public void onRoomClick(String roomId) {
                    if (StringUtils.isNotEmpty(roomId) && !roomId.equals(roomData.getRoomId())) {
                        ((LoversRoomPresenter) presenter).switchRoom(roomId, "", true);
                    }
                }
            });
        }
        giftBannerView.enqueue(gift);

    }

    @Override
    public void setEggDrawable(WebpSequenceDrawable drawable, int loopTimes) {
    }

    @Override
    public void onGiftEnd(RoomInfo receivedGiftMessage) {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoversRoomActivity.class));
    }


    @Override
    public void showSequenceImage(WebpSequenceDrawable drawable) {
    }

    @Override
    public void onGiftStart(RoomInfo gift) {
        // Reports a gift display event, then writes the gift to the public screen. The report is
        // in its own try block, so a failure there does not stop the message.
        if (gift != null) {
            // 上报礼物展示统计
            try {
                Map<String, String> map = new HashMap<>();
                map.put("key1", "1");
                AnalyticsReporter.sendAnalyticsLog("0005", "0005-0005", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendGiftMessage(gift);
        }
    }

    @Override
    public void onExitRoom() {

        // Failures while unregistering or dismissing the loading dialog are only logged, so the
        // exit still goes on.
        try {
            ((LoversRoomPresenter) presenter).unregisterMessageListener();
            DialogUtil.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before leaving, so the user-exit event from this exit does not open the notice
        // dialog.
        exiting = true;

        // After a CP room exit, the user goes back to the previous room when its id is known;
        // opening that room (slideOthersRoom) finishes this screen.
        if (StringUtils.isEmpty(cpOldRoomId)) {
            finish();
            return;
        }
        ((LoversRoomPresenter) presenter).switchRoom(cpOldRoomId, "", false);
    }


    @Override
    public void showMsgBubble(UserBaseVo targetUserInfo, TIMMessage tip) {

    }

    @Override
    public void onGrabHatRemoved(UserBaseVo targetUserInfo, UserBaseVo operatorUserInfo) {

    }


    @Override
    public void onFriendAdded(String tip, String value) {
        // The local follow counter is incremented only when counting is enabled in prefs.
        ToastUtil.showToastAsync("关注成功");

        if (SelfPrefs.isFollowCountEnabled()) {
            SelfPrefs.setFollowCount(SelfPrefs.getFollowCount() + 1);

        }

        if (giftPanel != null) {
            giftPanel.hideLikeButton();
        }

    }

    public void showGiftBanner(RoomInfo gift) {
        // Null gifts are ignored. A banner created here has no room-click listener.
        if (gift != null) {
            if (giftBannerView == null) {
                giftBannerView = new GiftBannerManager(getActivityInstance());
            }
            giftBannerView.enqueue(gift);
        }
    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail detail) {

        // Opens the target room with flags true and false.
        LiveRoomLauncher.openRoom(getActivityInstance(), detail, true, false);
    }

    @Override
    public void onSensitiveResult(String type, Integer dfa1, String word) {
        //点击发送按钮  若内容为空,则提示不能为空
        if (StringUtils.isEmpty(word)) {
            // An empty word stops here with a toast, and the input is not cleared.
            ToastUtil.showToastAsync("输入内容不能为空！");
            return;
        }
        Logger.info("------------serious-->" + dfa1);
        // Only results for the input view are handled. dfa1 is unboxed, so it must not be null. A
        // result of 0 sends a presenter-built system message of type 1; any other value posts the
        // text as the user's own type 1 message.
        if (type.equals("sensitive_input_view")) {
            if (dfa1 == 0) {
                ((LoversRoomPresenter) presenter).sendMessage(((LoversRoomPresenter) presenter).buildSystemMessage(1, word));
            } else {
                SendMessageEntity msg = buildSelfMessage(word, 1);
                onSendMessage(msg);
            }
            if (inputDialog != null) {
                inputDialog.clearInput();
            }
        }
    }

    /**
     * This method and every callback below it has an empty body. The screen ignores these view
     * events.
     */
    @Override
    public void requestRoomPassword(String word) {

    }

    @Override
    public void onSpeakerStateChanged(int count) {

    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onInviteReset() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSidePanelOpen() {

    }

    @Override
    public void updateOwnerInfo(UserProto.UserInfo3 userInfo, UserProto.UserInfo3 userInfo3) {

    }

    @Override
    public void onManagerChanged(String recreationId, int userJoinNum, int onlineNum) {

    }

    @Override
    public void onMemberTap(String reqTag, String targetUserId, int relationType) {

    }

    public void onGlobalBroadcast(BroadcastProto.GlobalBroadcast broadcast) {

    }

    public void onRoomBroadcast(BroadcastProto.RoomBroadcast broadcast) {

    }

    @Override
    public void onHeibaStateChanged(boolean result) {

    }


    @Override
    public void setAnnouncement(String content) {

    }

    @Override
    public void onSidePanelClose() {

    }

    @Override
    public void onGiftActionResult(boolean result) {

    }

    public void onRoomReward(RoomProto2.RoomReward reward) {

    }

    @Override
    public void onNameChanged(String message) {

    }

    @Override
    public void onRoomTypeChanged(RoomType type) {

    }

    public void onRelationInfo(ApiResponses.RelationInfo model, String targetUserId, String type, int remainDays) {

    }

    @Override
    public void onGrabHatResult(UserBaseVo user, UserBaseVo operator, GrabHatConfig config, GrabHatConfig nextConfig, int count, String message) {

    }

    @Override
    public void showSmallBanners(List<RoomFriendSmallBanner> list) {

    }

    @Override
    public void showLivingBanners(List<RoomFriendBanner> list) {

    }

    @Override
    public void onCarEnter(CarList carList, boolean isLover, RoomProto2.UserEnterEvent event) {

    }

    @Override
    public void showEggWebp() {

    }

    @Override
    public void showGiftTip(GiftTipInfo info) {

    }

    @Override
    public void showGuardRecharge() {

    }

    @Override
    public void onPushMessage(int position, Message message) {

    }

    public void onPositionMessageFailed(int position, Message message) {

    }

    @Override
    public void refreshSeatVideo(int oldPos, int newPos) {

    }

    @Override
    public void onRoomUpdated(int first, int second, int third) {

    }

    public void onRequestError(int code, String message) {

    }

    @Override
    public void onOnlineMembersUpdated(int type, List<RoomProto2.LoverMember> list) {

    }

    @Override
    public void onFlagChanged(int position, boolean open) {

    }

    @Override
    public void onNewMessage(TIMMessage message) {

    }

    public void onGuardMessage(GuardProto.GuardInfo info) {

    }

    public void onRoomNotice(RoomProto2.RoomNotice notice) {

    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail detail, boolean show) {

    }

    @Override
    public void onRoomEvent(RoomProto2.RoomUpdate event) {

    }

    @Override
    public void showGuardEnter(EnterShowModel model, int type) {

    }

    /**
     * Background changes reach this screen through onRoomAction code 53 and updateBackground
     * instead.
     */
    @Override
    public void onRoomBackgroundChanged(VoiceRoomBackground background) {

    }

    @Override
    public void onDragonBallAction(List<Integer> list, int first, int second) {

    }

    @Override
    public void showBackgrounds(List<VoiceRoomBackground> list, List<VoiceRoomBackground> list1) {

    }

    @Override
    public void postMessage(SendMessageEntity entity) {

    }

    @Override
    public void onUserKicked(UserBaseVo vo) {

    }

    @Override
    public void onMicRefresh(int count) {

    }

    @Override
    public void addToMicQueue(UserBaseVo vo) {

    }


    @Override
    public void refreshLivingBanner() {

    }

    @Override
    public void onMicEntitySelected(IMicOpEntiry operationVo) {

    }

    @Override
    public void onUsersUpdated(List<String> userIds, int width, boolean isFamily) {

    }

    public void onRoomStatus(String roomId, int userId, int status) {

    }

    @Override
    public void onSpeakingChanged(boolean success, String userId) {

    }

    @Override
    public void onOnlineUsersChanged(boolean success, int actionType, String userId) {

    }

    @Override
    public void setUnreadCount(long amount, boolean hasUserTicket) {
    }

    @Override
    public void onPublicConfigChanged(PublicConfig entity) {
    }

    @Override
    public void onPanelDismiss() {

    }

    @Override
    public void onDrawerDismiss() {

    }

    @Override
    public void updateGuardCount() {

    }

    @Override
    public void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity) {

    }

    @Override
    public void onGuardPurchased(GuardProto.JoinGuardianBroadcast guardInfo) {
    }

    /**
     * Ignored here; the CP countdown and room closing come from handleCpRoom, onRoomCountDown and
     * onUserExit.
     */
    @Override
    public void onLoversStatusChanged(RoomProto2.CpRoomMessage loversStatusInfo) {
    }

    @Override
    public void onRoomTypeChanged(RoomProto2.RoomTypeChange roomTypeNotify) {
    }

    @Override
    public void onOtherRoomSelected(RoomInfo otherRoomInfo) {
    }

    @Override
    public void changeContributeKing(BroadcastProto.ContributeKingChange contributeKing) {
    }

    @Override
    public void changeCharmKing(BroadcastProto.CharmKingChange charmKing) {
    }

    @Override
    public void onBindPhoneRequired() {
    }

    @Override
    public void onMemberAction(ApiResponses.ForbidTimeResponse status, String userId, String userName, int postion) {
    }

    @Override
    public void followHost() {
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onRoomLeave() {
    }

    @Override
    public void onStateUpdated(int profit, String roomPassword) {
    }

    @Override
    public void onMicModeToggled(boolean enabled) {
    }

    @Override
    public void onUserJoined(long uid) {
    }

    @Override
    public void hideGameView() {
    }

    @Override
    public void onAtUser(RoomProto2.AtUserEvent event) {
    }

    @Override
    public void showHatUser(UserBaseVo user) {
    }

    @Override
    public void onGiftError(int errorCode) {
    }

    @Override
    public void onMarkFailed() {
    }

    @Override
    public void onAlreadyFriend() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onHeartClick(String userId) {
    }

    @Override
    public void onAllStopped() {
    }
}
