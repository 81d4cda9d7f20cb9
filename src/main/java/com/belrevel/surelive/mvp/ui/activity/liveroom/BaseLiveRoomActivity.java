package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.BigEmojiPanel;
import com.belrevel.surelive.BottomBarView;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.DivideModeDialog;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.LiveRoomClient;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.NoticeDialog;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RechargeDialog2;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.RoomActionHelper;
import com.belrevel.surelive.RoomBackgroundView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomMenuHelper;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RoomRedPacketHelper;
import com.belrevel.surelive.RoomShareDialogHolder;
import com.belrevel.surelive.RoomTaskHelper;
import com.belrevel.surelive.RoomToolHelper;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.app.view.BottomUpView;
import com.belrevel.surelive.app.view.EggWebView;
import com.belrevel.surelive.app.view.GashaponWebView;
import com.belrevel.surelive.app.view.livemsgbubble.MsgBubbleView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;
import com.youth.banner.Banner;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音房封装
 */

public abstract class BaseLiveRoomActivity extends BaseActivity implements RoomContract.RoomView, View.OnClickListener, AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener, LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener, RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener, RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener, GiftPanelView.GiftPanelListener, GiftDispatcher.GiftDispatchListener, MicSeatListener {
    /**
     * Not read by any shown code; the value works out to 180, the same as the initial
     * giftPanelDelay before initView replaces it with the room's free-gift remaining time.
     */
    private static final long DEFAULT_TIMEOUT = 3 * 60L;

    @Override
    public BasePresenter createPresenter() {
        return createLivePresenter();
    }

    protected AbstractLiveRoomPresenter createLivePresenter() {
        return new AbstractLiveRoomPresenter(this);
    }

    protected BigEmojiPanel bottomPanel;
    protected RoomBottomMoreView giftView;
    protected RoomRechargeView bannerHelper;
    protected RelativeLayout giftAnimLayout;
    protected BottomBarView bottomBar;
    protected boolean isCreator;

    protected PermissionRequester actionSheet;
    private Banner smallBanner;
    private ImageView avatarImage;
    private String announcement;
    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;
    private LoversRoomView chatPanel;
    private RoomExitPopup giftPanelView;
    private RoomNoticeView roomMenuListener;
    private LiveRoomInputView chatInputDialog;
    private RoomShareDialogHolder roomShareTask;
    private RoomDivisionView profilePanel;
    private BgMusicView bottomPanel2;
    private RoomBackgroundView chatPanel2;
    private ListDialog actionMenu;
    private RoomQueueView menuPanel;
    private RoomRechargeGradePopup micMenuPanel;
    private RoomActionHelper roomActionHelper;
    private RoomContract roomContract;
    private RoomToolHelper roomToolHelper;
    private List<VoiceRoomBackground> roomBackgrounds;
    private List<VoiceRoomBackground> ownedBackgrounds;
    private Disposable roomDisposable;
    private EggWebView eggWebView;
    private WebpSequenceDrawable sequenceDrawable;
    private WebpSequenceDrawable secondSequenceDrawable;
    private GashaponWebView gashaponWebView;
    private LiveRoomLeftFragment leftFragment;
    private LiveRoomRankFragment rankFragment;
    private RoomMenuHelper roomMenuHelper;
    private PublicScreenMessageAdapter publicScreenAdapter;

    private String inviteFlag;
    /**
     * 手机事件接收器
     */
    private HeadsetPlugReceiver headsetReceiver;
    private DivideModeDialog divideDialog;
    /**
     * 公告显示
     */
    private NoticeDialog notifyDialog;
    private RoomRedPacketHelper redPacketHelper;
    private RelativeLayout roomCharmLayout;

    private ImageView bigEmojiIcon;
    private String roomContributeId;

    private String roomCharmId;
    private String roomPassword;
    private String roomExtraInfo;
    private RoomGuardDialogFragment guardDialogFragment;
    private RoomGuardRechargeDialogFragment guardRechargeDialogFragment;
    private RechargeDialog2 rechargeDialog;
    private LiveRedPacketView redPacketView;
    private RoomTaskHelper roomTaskHelper;
    private int currentPosition;
    private CommonDialog.Builder confirmDialog;
    private boolean isFollowing;
    private ObjectAnimator giftRotateAnimator;
    private View heibaPopupView;

    protected ImageView bottomLeftIcon;
    protected TextView bottomNoticeText;
    protected TextView msgBadgeText;
    protected ImageView avatarImage2;
    protected TextView bottomShowText;
    protected TextView bottomGiftText;
    protected ImageView hatIcon;
    protected ImageView bottomMoreIcon;
    protected ImageView ivFollow;
    protected TextView countLabel;
    protected FrameLayout flContainer;
    protected ImageView closeIcon;
    protected TextView charmLevelText;
    protected TextView nameText;
    protected RelativeLayout bottomBar2;
    protected String roomId;
    protected String currentUserName;
    protected String currentUserId;
    protected int roomMode;
    protected RoomDataEntity roomData;
    protected AudioEngineManager liveController;
    protected GiftPanelView micPresenter;
    protected LinearLayout bottomLayout;
    protected boolean isOnMic;
    protected int micColumnCount = 4;
    private List<SendMessageEntity> publicScreenMessages = new ArrayList<>();
    protected List<GiftLabel> giftLabels = new ArrayList<>();
    private long giftPanelDelay = 180L;
    private boolean isClosing = false;
    private int displayMode = 2;
    private String inputText = "";
    private List<UserBaseVo> onlineUsers = new ArrayList<>();
    protected boolean isPaused = false;
    private boolean isEggLoaded = false;
    private boolean isGashaponLoaded = false;
    protected Boolean hasEntered = false;
    private boolean isRankLoaded = false;

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Headset plug broadcasts carry "state": 1 when a headset is plugged in and 0 when it
            // is removed. Audio goes to the headset on plug-in and back to the speakerphone on
            // removal; any other value changes nothing.
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // Defaults to 0 when the extra is absent, which is treated the same as an unplug
                // and turns the speakerphone on.
                int state = intent.getIntExtra("state", 0);
                Logger.e("---------------onReceive--" + state);
                if (state == 1) {
                    liveController.disableSpeakerphone();

                } else if (state == 0) {
                    liveController.enableSpeakerphone();

                }
            }
        }
    }

    /**
     * Raw resource ids must match the R.id cases in the switch below; a view id not handled there
     * falls through to default and does nothing.
     */
    @OnClick({2131297930, 2131297152, 2131298254, 2131297060, 2131297983, 2131296942})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.view_game:
                showEggGame();
                AnalyticsEvents.reportGameEntry("3");

                break;
            case R.id.iv_share_icon:
                startRoomShare();
                break;
            case R.id.ll_right:
                showRightMenu();
                break;
            // Follows the room creator, using the name currently shown in the owner name view.
            case R.id.tv_like:
                ((AbstractLiveRoomPresenter) presenter).setFriendFlag(roomData.getCreateId(), nameText.getText().toString(), true, 3);
                break;
            case R.id.tv_notice:
                // The owner, or a user passing isSeatLimited, gets the editable notice view.
                // Everyone else gets a read-only dialog. Both set the notice-showing flag on open
                // and clear it, then call onDrawerDismiss, when closed.
                if (isRoomOwner() || isSeatLimited()) {
                    if (roomMenuListener == null) {
                        roomMenuListener = new RoomNoticeView(BaseLiveRoomActivity.this);
                    }
                    roomMenuListener.setListener(BaseLiveRoomActivity.this);
                    roomMenuListener.setText(roomData.getNotic());
                    roomMenuListener.setConfirmCallback(new DataConfirmCallback() {
                        @Override
                        public void onConfirm(Object o) {
                            FlagState.setNoticeShowing(false);
                            onDrawerDismiss();
                        }
                    });
                    roomMenuListener.showDialog();
                    FlagState.setNoticeShowing(true);
                } else {
                    if (notifyDialog == null) {
                        // The dialog is created once and reused; its content is refreshed on every
                        // open so notice edits show up.
                        notifyDialog = new NoticeDialog(BaseLiveRoomActivity.this, roomData.getNotic());
                    }
                    notifyDialog.setNoticeContent(roomData.getNotic());
                    notifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            FlagState.setNoticeShowing(false);
                            onDrawerDismiss();
                        }
                    });
                    notifyDialog.show();
                    FlagState.setNoticeShowing(true);
                }
                break;
            default:
                break;
        }
    }

    protected void showRightMenu() {

        // The popup is created lazily and reused. The listener is set again on each open, and the
        // popup is anchored to the top-right of llRight.
        if (giftPanelView == null) {
            giftPanelView = new RoomExitPopup(BaseLiveRoomActivity.this);
        }
        giftPanelView.setListener(BaseLiveRoomActivity.this);
        giftPanelView.showAtLocation(llRight, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtil.setTranslucent(this);
        initWindow();
        String json = getIntent().getStringExtra("roomData");
        roomData = GsonUtils.fromJson(json, RoomDataEntity.class);
        inviteFlag = getIntent().getStringExtra("isInvite");
        // The room JSON comes from the launching Intent. If it is missing or does not parse, leave
        // before anything below reads roomData, since every later step dereferences it.
        if (roomData == null) {
            ToastUtil.showToastById(R.string.tip_enter_fail);
            finish();
            return;
        }
        // Global flags such as notice-showing are cleared only after roomData has parsed, so a
        // failed entry leaves the previous state untouched.
        FlagState.resetFlags();
        giftPanelDelay = roomData.getFreeGiftRemainTime();
        //设置背景
        String bg = AppConfig2.getRoomBackground();
        if (StringUtils.isNotEmpty(bg)) {
            CommonUtils2.loadImageBackground(ivBackground, bg);
        }

        // Order matters here. The top views are looked up on the mic view before it is attached.
        // The bottom view is added to llRoomBottom inside bindBottomViews before its children are
        // read. Chat setup then needs roomData, which is why it comes after the null check above.
        View micView = createMicView();
        bindTopViews(micView);
        flMic.addView(micView);
        View bottomView = LayoutInflater.from(getBaseActivity()).inflate(getLayoutId(), null);
        bindBottomViews(bottomView);
        initChatView();
        initRoomViews();
        setupViews(bundle, micView, bottomView);

        ((AbstractLiveRoomPresenter) presenter).enterRoom(roomData);
        onRoomDataReady(roomData);

        setRoomBackgroundById(roomData.getBg());
        initRoomTitle();
        AudioEngineManager.setRemoteAudioEnabled(true);
        // Remote audio is always turned on. The local microphone is opened at entry only for the
        // room owner, and only when the room data asks the creator's mic to be open.
        if (isRoomOwner() && roomData.isCreateOpenMic()) {
            AudioEngineManager.setLocalAudioEnabled(true);
        }

        onUserIdReady(currentUserId);
        autoApplyUpMic();
        registerHeadsetReceiver();
        bindClickListeners();
        initMessageList();

        refreshMicViews();
        resizeBackground();
        ((AbstractLiveRoomPresenter) presenter).loadBanners();
        ((AbstractLiveRoomPresenter) presenter).loadSmallBanners();
        initRoomState();

        ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
        // Only visitors, not the room creator, load the join delay configuration. This assumes
        // getCreateId() is non-null.
        if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
            ((AbstractLiveRoomPresenter) presenter).loadJoinDelayConfig();
        }
    }

    protected void setRoomBackgroundById(String bgId) {
        // Wraps a bare background id in an otherwise empty entity; only the id is set here before
        // it is handed to setRoomBackground.
        VoiceRoomBackground bg = new VoiceRoomBackground();
        bg.setBackgroundid(bgId);
        setRoomBackground(bg);
    }

    protected void requestEnterRoom(String roomId) {
        ((AbstractLiveRoomPresenter) presenter).loadBackground(roomId);
    }

    private void initChatView() {
        roomId = AppConfig2.getRoomId();
        currentUserName = AppConfig2.getUserName();
        currentUserId = AppPrefs.getUid();
        roomMode = AppConfig2.getRoomMode();
        bottomBar = new BottomBarView();
        bottomBar.setListener(this);
        publicScreenAdapter = new PublicScreenMessageAdapter(publicScreenMessages);
        lvMessage.setLayoutManager(new CustomManager(getActivityInstance()));
        lvMessage.setAdapter(publicScreenAdapter);
        // lvMessage and the adapter are set up before the client's message callback is registered,
        // so the first batch of messages has a list to land in.
        RecyclerViewUtils.setup(lvMessage, 0);
        LiveRoomClient.getInstance().enterRoom(roomData.getRoomId());
        LiveRoomClient.getInstance().setListener(new LiveRoomClient.MessagesCallback() {
            @Override
            public void onMessages(List<SendMessageEntity> messages) {
                // An empty history is taken to mean this user's first entry. In that case the
                // welcome tip is both broadcast to the room and added locally, the notice is
                // posted, the entry broadcast is sent, and the entry effect is shown. A non-empty
                // history simply replaces the list and scrolls to the end.
                if (messages.size() != 0) {
                    publicScreenAdapter.setNewData(messages);
                    scrollToBottomDelayed();
                } else {
                    //自己第一次进房间的提示
                    SendMessageEntity welcomeMessage = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, getResources().getString(R.string.txt_live_room_tips));
                    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(welcomeMessage));
                    publicScreenAdapter.addData(welcomeMessage);
                    //进房公告
                    if (StringUtils.isNotEmpty(roomData.getNotic())) {
                        SendMessageEntity annoucementMessage = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, "房间公告：\n" + roomData.getNotic());
                        onSendMessage(annoucementMessage);
                    }
                    //进房间广播
                    try {
                        // Entering one's own room sends no entry broadcast. The try/catch keeps a
                        // failure here, for example a null currentUserId, from skipping the idle
                        // tip and entry effect below.
                        if (!currentUserId.equals(roomData.getCreateId())) {
                            sendSelfEnterMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //进房车效
                    ((AbstractLiveRoomPresenter) presenter).startIdleTip();
                    // With a car configured, the entry effect is driven by the car info. Otherwise
                    // a local entry show is built from guardian data keyed by the creator id and
                    // the current user id.
                    if (StringUtils.isNotEmpty(AppConfig2.getCarId())) {
                        ((AbstractLiveRoomPresenter) presenter).notifyCarInfo(AppConfig2.getCarId(), true, null);
                    } else {
                        String chatId = roomData.getCreateId();
                        String userId = AppPrefs.getUid();
                        EnterShowModel model = new EnterShowModel();
                        model.setGuardian(AppConfig2.getGuardian(chatId, userId));
                        model.setCarId(AppConfig2.getCarId());
                        model.setGuardianLv(AppConfig2.getGuardianLv(chatId, userId));
                        model.setGuardianName(roomData.getGuardName());
                        model.setUserBase(UserInfoModel.getCurrentUserBase());
                        showEnterShow(model);
                    }
                }
                // Called on both the empty and the non-empty path, after the list has been filled.
                onMessagesLoaded();
            }
        });

        // The invite notice is posted only for the owner of a room that was opened with a
        // non-empty "isInvite" extra.
        if (isRoomOwner() && StringUtils.isNotEmpty(inviteFlag)) {
            SendMessageEntity messageEntity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, "已发起房间邀请，等TA一下下哦~");
            onSendMessage(messageEntity);
        }

        confirmDialog = new CommonDialog.Builder(BaseLiveRoomActivity.this, false);
    }

    @BindView(value = R.id.view_game)
    ImageView ivGameView;

    @BindView(value = R.id.iv_background)
    ImageView ivBackground;

    protected ImageView bottomHeibaIcon;

    @BindView(R.id.fl_mic)
    FrameLayout flMic;
    @BindView(R.id.google_sequence_image)
    ImageView googleSequenceImage;

    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.mbv_add_view)
    MsgBubbleView msgBubbleView;
    @BindView(R.id.buv_msg_detail)
    BottomUpView buvMsgDetail;
    @BindView(R.id.buv_msg_list)
    BottomUpView buvMsgList;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_left_view)
    LinearLayout drawerLeftView;
    @BindView(R.id.drawer_right_view)
    LinearLayout drawerRightView;
    @BindView(R.id.left_slide)
    FrameLayout leftSlide;
    @BindView(R.id.living_banner)
    Banner livingBanner;
    @BindView(R.id.ll_enter_show)
    LinearLayout llEnterShow;
    @BindView(R.id.ll_gift_parent)
    LinearLayout llGiftParent;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_room_bottom)
    FrameLayout llRoomBottom;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.ll_video_make_friends)
    LinearLayout llVideoMakeFriends;
    @BindView(R.id.lv_message)
    RecyclerView lvMessage;
    @BindView(R.id.right_slide)
    FrameLayout rightSlide;
    @BindView(R.id.rl_public)
    RelativeLayout rlPublic;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.room_owner_id)
    TextView roomOwnerId;
    @BindView(R.id.room_owner_id_icon)
    ImageView roomOwnerIdIcon;
    @BindView(R.id.room_owner_id_ll)
    LinearLayout roomOwnerIdLl;
    @BindView(R.id.tv_apply_up_mic)
    TextView tvApplyUpMic;
    @BindView(R.id.tv_des_man)
    TextView tvDesMan;
    @BindView(R.id.tv_house_owner_name)
    TextView tvHouseOwnerName;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_password_room)
    ImageView tvPasswordRoom;

    private void bindTopViews(View sourceView) {
        smallBanner = (Banner) sourceView.findViewById(R.id.small_banner);
        bottomShowText = (TextView) sourceView.findViewById(R.id.tv_room_charm_lv);
        nameText = (TextView) sourceView.findViewById(R.id.tv_owner_name);
        closeIcon = (ImageView) sourceView.findViewById(R.id.iv_sex);
        bottomBar2 = (RelativeLayout) sourceView.findViewById(R.id.fl_create);
        giftAnimLayout = (RelativeLayout) sourceView.findViewById(R.id.rl_room_charm_lv);
        roomCharmLayout = (RelativeLayout) sourceView.findViewById(R.id.rl_room_guard);
        bottomGiftText = (TextView) sourceView.findViewById(R.id.tv_guard);
        bigEmojiIcon = (ImageView) sourceView.findViewById(R.id.iv_vulgar_tycoon);
    }

    private void bindBottomViews(View sourceView) {
        llRoomBottom.addView(sourceView);
        redPacketView = (LiveRedPacketView) sourceView.findViewById(R.id.live_redpacket_view);
        hatIcon = (ImageView) sourceView.findViewById(R.id.iv_close_microphone);
        charmLevelText = (TextView) sourceView.findViewById(R.id.tv_message);
        bottomLeftIcon = (ImageView) sourceView.findViewById(R.id.iv_bottom_msg);
        bottomNoticeText = (TextView) sourceView.findViewById(R.id.unread_message);
        msgBadgeText = (TextView) sourceView.findViewById(R.id.unread_point);
        avatarImage2 = (ImageView) sourceView.findViewById(R.id.iv_bottom_more);
        bottomMoreIcon = (ImageView) sourceView.findViewById(R.id.iv_big_emoji);
        bottomHeibaIcon = (ImageView) sourceView.findViewById(R.id.iv_more_heiba);
        bottomLayout = (LinearLayout) sourceView.findViewById(R.id.ll_input);
        avatarImage = (ImageView) sourceView.findViewById(R.id.iv_gift_panel);
        ivFollow = (ImageView) sourceView.findViewById(R.id.iv_up_mic);
        countLabel = (TextView) sourceView.findViewById(R.id.iv_up_mic_ques_num);
        flContainer = (FrameLayout) sourceView.findViewById(R.id.rl_ques_num);
    }

    public void animateGiftIcon(boolean isAnimate) {
        // Leaves the gift icon alone while the gift panel is open, so the animator is neither
        // started nor stopped behind the panel.
        if (micPresenter != null && micPresenter.isPanelShowing()) {
            return;
        }
        // avatarImage is only assigned in bindBottomViews, so a call before the bottom layout is
        // bound must return here.
        if (null == avatarImage) {
            return;
        }
        if (isAnimate) {
            // The animator is built once and reused, so repeated start calls restart the same
            // animator instead of stacking new ones on the icon.
            if (null == giftRotateAnimator) {
                // One 1500 ms cycle walks 10 keyframes, 9 equal segments of about 167 ms each. The
                // swing 0, 15, -15, 15, 0 takes the first four segments, about 667 ms, and the
                // trailing zeros hold the icon still for the remaining five, about 833 ms, so the
                // icon shakes and then rests before each restart.
                giftRotateAnimator = ObjectAnimator.ofFloat(avatarImage, "rotation", 0f, 15f, -15f, 15f, 0f, 0f, 0f, 0f, 0f, 0f);
                giftRotateAnimator.setDuration(1500);
                // The animation repeats forever, so it runs until animateGiftIcon(false) is
                // called.
                giftRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                giftRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                giftRotateAnimator.setInterpolator(new LinearInterpolator());
            }
            giftRotateAnimator.start();
        } else {
            if (null != giftRotateAnimator) {
                // Stopping happens with pause followed by cancel. This only ends the running
                // animation; the rotation the view had when stopped is not reset here.
                giftRotateAnimator.pause();
                giftRotateAnimator.cancel();
            }
        }
    }

    /**
     * 动态设置背景区域大小
     */
    private void resizeBackground() {
        int w = DensityUtils.getScreenWidth();
        // The height adds the navigation and status bar heights to the screen height, so the
        // background also covers the area under the translucent bars set in initView. The same
        // params object is applied to both the background image and the sequence image so they
        // stay the same size.
        int h = DensityUtils.getScreenHeight() + DensityUtils.getNavigationBarHeight(getActivityInstance()) +
                StatusBarUtil.getStatusBarHeight((Context) this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        ivBackground.setLayoutParams(params);
        googleSequenceImage.setLayoutParams(params);
    }
}
