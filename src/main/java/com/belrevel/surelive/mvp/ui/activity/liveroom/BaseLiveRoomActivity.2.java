package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.widget.WebpImageView;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BannerImageLoader;
import com.belrevel.surelive.BannerWebViewHolder;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.DivideModeDialog;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.FlashBallHelper;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.NoticeDialog;
import com.belrevel.surelive.OnBannerClickListener;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RechargeDialog2;
import com.belrevel.surelive.RedPacketDialog;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RoomRedPacketHelper;
import com.belrevel.surelive.ScreenShotDialog;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.chat.model.Conversation;
import com.belrevel.surelive.app.view.BottomUpView;
import com.belrevel.surelive.app.view.EggWebView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.fragment.ConversationFragment;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;
import com.youth.banner.Banner;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveRoomActivity extends BaseActivity
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener,
        RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener,
        RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener,
        RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener,
        RoomContract.RoomView,
        GiftDispatcher.GiftDispatchListener,
        MicSeatListener {

    protected RoomBottomMoreView giftView;
    protected RoomRechargeView bannerHelper;
    protected RelativeLayout roomCharmLayout;
    protected boolean isCreator;
    protected PermissionRequester actionSheet;
    private Banner smallBanner;
    private ImageView avatarImage;
    private String announcement;
    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;
    private LoversRoomView chatPanel;
    private RoomExitPopup giftPanelView;
    private RoomNoticeView noticeView;
    private LiveRoomInputView chatInputDialog;
    private RoomQueueView menuPanel;
    private EggWebView eggWebView;
    private PublicScreenMessageAdapter publicScreenAdapter;
    private String roomOwnerId;
    private HeadsetPlugReceiver headsetReceiver;
    private DivideModeDialog divideDialog;
    private NoticeDialog notifyDialog;
    private RoomRedPacketHelper redPacketHelper;
    private RelativeLayout roomGuardLayout;
    private ImageView bigEmojiIcon;
    private String roomContributeId;
    private RoomGuardDialogFragment guardDialog;
    private RechargeDialog2 rechargeDialog;
    private LiveRedPacketView redPacketView;
    private BannerWebViewHolder carHelper;
    private CommonDialog.Builder confirmDialog;
    private boolean isFollowing;
    protected ImageView bottomLeftIcon;

    @BindView(R.id.buv_msg_list)
    BottomUpView buvMsgList;
    protected TextView nameText;
    protected TextView msgBadgeText;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    protected ImageView avatarImage2;
    protected TextView charmLevelText;
    protected TextView countLabel;
    protected ImageView hatIcon;
    protected ImageView bottomMoreIcon;
    protected ImageView bottomHeibaIcon;
    protected ImageView ivFollow;
    protected TextView bottomNoticeText;

    @BindView(R.id.living_banner)
    Banner livingBanner;
    protected FrameLayout flContainer;
    protected TextView bottomShowText;
    protected TextView bottomGiftText;
    protected RelativeLayout ownerMicInfoLayout;
    protected String roomId;
    protected String currentUserId;

    @BindView(R.id.tv_apply_up_mic)
    TextView tvApplyUpMic;
    protected int roomMode;
    protected RoomDataEntity roomData;
    protected AudioEngineManager liveController;
    protected LinearLayout bottomLayout;
    protected boolean isAnchor;
    protected int maxMicCount = 4;
    private boolean heibaLocked = false;


    @Override
    public void showSmallBanners(final List<RoomFriendSmallBanner> banners) {
        if (smallBanner != null) {
            smallBanner.a(new BannerImageLoader());
            if (banners != null && banners.size() > 0) {
                smallBanner.b(banners);
                smallBanner.a(true);
                smallBanner.a(3000);
                smallBanner.a(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The click looks the item up with getOrNull, so a stale or out-of-range
                        // position does nothing instead of throwing.
                        if (ListUtils.isEmpty(banners)) return;
                        RoomFriendSmallBanner bannerInfo = ListUtils.getOrNull(banners, position);
                        if (bannerInfo == null) return;
                        AnalyticsEvents.reportBannerClick("4");
                        // Recharge type takes precedence over the banner type: 1 opens recharge, 2
                        // opens guard, and only other values fall through to room-jump or web.
                        if (bannerInfo.getRechargetype() == 1) {//充值页面
                            // The recharge dialog is created once and reused on later clicks.
                            if (rechargeDialog == null) rechargeDialog = new RechargeDialog2(getActivityInstance());
                            rechargeDialog.show();
                        } else if (bannerInfo.getRechargetype() == 2) {//显示守护
                            showGuardDialog();
                        } else {
                            if (bannerInfo.getType() == 2) {//跳转房间
                                String roomId = bannerInfo.getTargetobject();
                                if (StringUtils.hasText(roomId)) {
                                    // Joining the room already shown would reload it for nothing,
                                    // so the same id only shows a toast.
                                    if (!roomId.equals(roomData.getRoomId())) {
                                        ((AbstractLiveRoomPresenter) presenter).joinRoom(roomId, "", true);
                                    } else {
                                        ToastUtil.showToastAsync("已是当前房间！");
                                    }
                                }
                            } else {
                                H5Entity h5Entity = new H5Entity(bannerInfo.getTitle(), bannerInfo.getTargetobject(), bannerInfo.getSharedsubtitle(), bannerInfo.getSharediconurl());
                                h5Entity.setIsShare(bannerInfo.getIsshare());
                                WebViewActivity.start(getActivityInstance(), h5Entity);
                            }
                        }
                    }
                });
                smallBanner.a();
            } else {
                // An empty or null list hides the small banner; a missing banner view is skipped
                // entirely.
                smallBanner.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void showLivingBanners(final List<RoomFriendBanner> banners) {
        if (banners != null && banners.size() > 0) {
            // The holder is created once with the creator id at that time and reused on later
            // refreshes.
            if (carHelper == null) carHelper = new BannerWebViewHolder(roomData.getCreateId());
            livingBanner.setVisibility(View.VISIBLE);
            livingBanner.b(banners);
            // The page count is set to the list size before the holder and autoplay are attached.
            livingBanner.c(banners.size());
            livingBanner.a(carHelper);
            livingBanner.a(true);
            livingBanner.a(3000);
            livingBanner.a(new OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    AnalyticsEvents.reportBannerClick("2");
                    // Unlike the small banner, positions here are used with get directly and are
                    // expected to be within the list.
                    if (banners.get(position).getType() == 2) {//跳转房间
                        String roomId = banners.get(position).getTargetobject();
                        if (StringUtils.hasText(roomId)) {
                            if (!roomId.equals(roomData.getRoomId())) {
                                ((AbstractLiveRoomPresenter) presenter).joinRoom(roomId, "", true);
                            } else {
                                ToastUtil.showToastAsync("已是当前房间！");

                            }
                        }
                    } else {
                        H5Entity h5Entity = new H5Entity(banners.get(position).getTitle(), banners.get(position).getTargetobject(), banners.get(position).getSharedsubtitle(), banners.get(position).getSharediconurl(), banners.get(position).getIsshare());
                        h5Entity.setIsShare(banners.get(position).getIsshare());
                        WebViewActivity.start(getActivityInstance(), h5Entity);
                    }
                }
            });
            livingBanner.a();
        } else {
            livingBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshLivingBanner() {
        if (carHelper != null) {
            // Marking the holder changed and re-binding it restarts the banner so it redraws; this
            // does nothing until showLivingBanners has created the holder.
            carHelper.setIsChange(true);
            livingBanner.a(carHelper);
            livingBanner.a();
        }

    }

    private void registerHeadsetReceiver() {

        // The speaker state is toggled before the receiver is registered, so later plug events
        // override it.
        liveController.toggleSpeakerphone();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        headsetReceiver = new HeadsetPlugReceiver();
        registerReceiver(headsetReceiver, mFilter);

    }

    class HeadsetPlugReceiver extends BroadcastReceiver {

        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also delivers outgoing-call and connectivity broadcasts, but only
            // headset-plug events are acted on.
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // A missing state extra reads as 0 and is treated like an unplug, which turns the
                // speaker on. Values other than 0 and 1 are ignored.
                int headsetStatus = intent.getIntExtra("state", 0);
                Logger.e("---------------onReceive--" + headsetStatus);
                if (headsetStatus == 1) {//插入耳机

                    liveController.disableSpeakerphone();
                } else if (headsetStatus == 0) {//拔掉耳机

                    liveController.enableSpeakerphone();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            ((AbstractLiveRoomPresenter) presenter).onViewResumed();
        if (presenter != null)
            ((AbstractLiveRoomPresenter) presenter).refreshRoom();

        AudioEngineManager.resumeRoomVoice();
        AudioEngineManager.setDucking(true);

        captureScreen(new ScreenshotCallback() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                // A null or recycled bitmap from the capture is ignored so that the dialog never
                // draws a freed bitmap.
                if (bitmap == null || bitmap.isRecycled()) return;
                new ScreenShotDialog(BaseLiveRoomActivity.this, bitmap).show();
            }
        });
        if (isFollowing) refreshFollowState();
        getMicManager().notifyDataSetChanged();
        if (AppConfig2.isLoggedIn() && !TextUtils.isEmpty(AppPrefs.getPhone())) {
            // The pending confirm dialog is shown only for a logged-in user with a phone number
            // and a live activity, so that a finished activity is never shown a dialog.
            if (confirmDialog != null && !ActivityGuard.isActivityDead(this)) {
                confirmDialog.show();
            }
        }
        if (presenter != null)
            ((AbstractLiveRoomPresenter)presenter).setPaused(eggWebView != null ? eggWebView.isActive() : false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered on pause.
        unregisterHeadsetReceiver();

        AudioEngineManager.setDucking(false);

        if (presenter != null)
            ((AbstractLiveRoomPresenter)presenter).setPaused(true);


    }

    private void autoApplyUpMic() {
        // Room type 2 auto-joins the first free seat. Every other room type instead sends
        // change-mic op 11 for the current uid. The room owner never auto-applies in either case.
        if (!isRoomOwner() && StringUtils.hasText(roomOwnerId) && roomData.getRoomType() == 2) {
            for (int i = 0, n = getMicManager().getCount(); i < n; i++) {
                if (StringUtils.isEmptyId(getMicManager().getMicInfo(i).getBase().getUserId())) {
                    AnalyticsEvents.reportApplyMic("2");
                    // Seat numbers sent to the server are 1-based, so list index i becomes i + 1.
                    // Example: the first empty seat at index 2 requests seat 3. Only the first
                    // empty seat is requested, because the loop breaks after it.
                    requestMicAt(currentUserId, i + 1, "");//自己自动去上麦
                    break;
                }
            }
            // The early return keeps a type-2 room from also reaching the op-11 branch below, even
            // when no seat was free.
            return;
        }
        if (!isRoomOwner() && !TextUtils.isEmpty(roomOwnerId) && roomData.getRoomType() != 2) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(11, AppPrefs.getUid(), 0, "");
        }
    }


    protected void onMicClick(IMicOpEntiry op, int position) {
        // The owner manages seats: an occupied seat opens user operations and an empty one opens
        // the lock menu. Everyone else goes to onMicClicked.
        if (isRoomOwner()) {
            if (StringUtils.hasText(op.getUserId())) {
                showMicOperationMenu(op, position);//管理麦上用户
            } else {
                showMicLockMenu(op, position, true);
            }
        } else {
            onMicClicked(op, position);
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three entry points route through onMicClick so the owner and guest rules apply the
        // same way.
        onMicClick((IMicOpEntiry) getMicManager().getMicInfo(position), position);
    }

    @Override
    public final void onMicSeatChanged(MicInfoEntity info, int position) {
        onMicClick((IMicOpEntiry) info, position);
    }

    @Override
    public final void onMicEntitySelected(IMicOpEntiry entiry) {
        onMicClick(entiry, entiry.getPosition());
    }

    protected void bindClickListeners() {
        getMicManager().setOnMicClickListener(this);
        if (bottomMoreIcon != null) {
            bottomMoreIcon.setOnClickListener(this);
        }
        if (bottomHeibaIcon != null) {
            bottomHeibaIcon.setOnClickListener(this);
        }
        // These views are dereferenced without null checks and must already be bound. Only the
        // more, heiba, container and apply-mic views may be absent.
        bottomLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        hatIcon.setOnClickListener(this);
        bottomLeftIcon.setOnClickListener(this);
        avatarImage2.setOnClickListener(this);
        if (flContainer != null) {
            flContainer.setOnClickListener(this);
        }
        if (tvApplyUpMic != null) {
            tvApplyUpMic.setOnClickListener(this);
        }
        roomCharmLayout.setOnClickListener(this);
        roomGuardLayout.setOnClickListener(this);
        bigEmojiIcon.setOnClickListener(this);

        // The red-packet view decides eligibility by asking live for mic presence and ownership,
        // rather than from a snapshot taken at bind time.
        if (redPacketView != null)
            redPacketView.setListener(new LiveRedPacketView.RedPacketCallback() {
                @Override
                public boolean isOnMic() {
                    return getMicManager().findByUserId(AppPrefs.getUid()) != null;
                }

                @Override
                public boolean isOwner() {
                    return isRoomOwner();
                }
            });
        // A pending red packet is shown once and then cleared to 0, so it is not shown again on
        // the next bind.
        if (AppConfig2.getPendingRedPacket() > 0) {
            new RedPacketDialog(getBaseActivity(), AppConfig2.getPendingRedPacket()).show();
            AppConfig2.setPendingRedPacket(0);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ques_num://排麦数
            case R.id.tv_apply_up_mic://申请上麦
                int meIndex = getMicManager().indexOfUser(currentUserId);
                UserBaseVo vo = UserInfoModel.getCurrentUser();
                // The id is overwritten with currentUserId so that the contains check against the
                // mic queue matches this room's user.
                vo.setUserId(currentUserId);
                boolean isGoodGirl = isSeatLimited();
                // The owner, seat-limited users and anyone already queued see the queue panel
                // instead of applying. Queue membership relies on the equals of UserBaseVo, so the
                // user id is set first.
                if (isRoomOwner() || isGoodGirl || roomData.getMicQues().contains(vo)) {
                    menuPanel = new RoomQueueView(getBaseActivity(), isRoomOwner(), isGoodGirl, roomData.getRoomMode());
                    menuPanel.setQueueListener(this);
                    menuPanel.refreshQueue(roomData.getMicQues(), meIndex != -1);
                    menuPanel.setDismissCallback(new DataConfirmCallback() {
                        @Override
                        public void onConfirm(Object param) {
                            FlagState.setMicQueueShowing(false);
                            onDrawerDismiss();
                        }
                    });

                    menuPanel.show();
                    FlagState.setMicQueueShowing(true);
                } else if (meIndex == -1 && !roomData.getMicQues().contains(vo)) {//上麦
                    AnalyticsEvents.reportApplyMic("1");
                    // Seat 0 here means no particular seat is asked for. The request is sent only
                    // when the user is neither seated nor already in the queue.
                    requestMicAt(currentUserId, 0, "");
                }
                break;
            case R.id.iv_close_microphone://开关麦克风
                // Toggling isAnchor flips both the icon and the local audio. Headset focus is kept
                // only when the creator opens the mic; every other case releases it.
                isAnchor = !isAnchor;
                hatIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
                if (isAnchor) {

                    if (isCreator) {
                        setHeadsetFocus(true);
                    } else {
                        setHeadsetFocus(false);
                    }
                } else {
                    setHeadsetFocus(false);
                }
                //开关麦
                AudioEngineManager.setLocalAudioEnabled(isAnchor);
                ((AbstractLiveRoomPresenter)presenter).changeMic(isAnchor ? 12 : 11, AppPrefs.getUid(), 0, "");

                break;
            case R.id.iv_notice://公告
            case R.id.tv_notice://公告
                if (isRoomOwner() || isSeatLimited()) {
                    if (noticeView == null) {
                        noticeView = new RoomNoticeView(this);
                    }
                    noticeView.setNoticeListener(this);
                    noticeView.setText(roomData.getNotic());

                    noticeView.setDismissCallback(
                            new DataConfirmCallback() {
                                @Override
                                public void onConfirm(Object param) {
                                    FlagState.setNoticeShowing(false);
                                    onDrawerDismiss();
                                }
                            });

                    noticeView.show();
                    FlagState.setNoticeShowing(true);
                } else {
                    if (notifyDialog == null) {
                        notifyDialog = new NoticeDialog(this, roomData.getNotic());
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
            case R.id.iv_divide://切换模式 分麦
                if (divideDialog == null) {
                    divideDialog = new DivideModeDialog(this, announcement);
                }
                divideDialog.selectMode(announcement);
                divideDialog.show();
                break;
            case R.id.ll_input://输入框
                // Input is blocked when content control rule "3" matches, and the error message is
                // shown instead.
                if (ContentControlCache.getInstance().isMatched("3")) {
                    ToastUtil.showToastAsync(CommonUtils2.getErrorMessage());
                    return;
                }
                if (chatInputDialog == null) {
                    chatInputDialog = new LiveRoomInputView(this);
                }
                chatInputDialog.setOnInputListener(this);
                Logger.e("liveRoomInputView show");
                chatInputDialog.setDismissCallback(new DataConfirmCallback() {
                    @Override
                    public void onConfirm(Object param) {
                        FlagState.setInputShowing(false);
                        onDrawerDismiss();
                    }
                });
                chatInputDialog.show();
                FlagState.setInputShowing(true);
                break;
            case R.id.iv_room_owner_avatar://房主头像
                ((AbstractLiveRoomPresenter)presenter).handleMicOp(roomData);
                break;
            case R.id.iv_bottom_msg://消息
                // Returning here skips the break, which has the same effect because nothing
                // follows the switch.
                if (buvMsgList == null) return;
                if (buvMsgList.getVisibility() == View.GONE) {
                    buvMsgList.setVisibility(View.VISIBLE);
                    if (msgBadgeText.getVisibility() == View.VISIBLE) {
                        msgBadgeText.setVisibility(View.GONE);
                    }
                    buvMsgList.setonViewHideListener(new BottomUpView.OnViewHideListener() {
                        @Override
                        public void onShown() {
                            FlagState.setMsgListShowing(true);
                        }

                        @Override
                        public void onHidden() {
                            FlagState.setMsgListShowing(false);
                            onDrawerDismiss();
                        }
                    });
                    buvMsgList.show((FragmentActivity) getActivityInstance(), ConversationFragment.newInstance(1), "消息列表");
                    // The item listener is attached 500 ms later, after the fragment has had time
                    // to attach. The null check covers a view released meanwhile.
                    buvMsgList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (buvMsgList == null) return;
                            buvMsgList.setOnItemClickListener(new ConversationFragment.ConversationSelectListener() {
                                @Override
                                public void onConversationSelected(Conversation conversation) {
                                    Map<String, String> contentMap = new HashMap<>();
                                    contentMap.put("key1", "6");
                                    AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", contentMap);
                                    String name = conversation.getName();
                                    // A null conversation name is passed on as an empty string.
                                    if (name == null) name = "";
                                    String id = conversation.getIdentify();
                                    startConversation(name, id, conversation.getType());
                                }
                            });
                        }
                    }, 500);
                }
                break;
            case R.id.iv_bottom_more: {
                if (isRoomOwner() || isSeatLimited())
                    ((AbstractLiveRoomPresenter)presenter).loadPublicConfig(44);
                else {
                    // A non-owner who is not seated gets no menu. A seated one gets it built from
                    // a null config.
                    if (AudioEngineManager.isOnSeat())
                        handlePublicConfig((PublicConfig) null);
                }
                break;
            }
            case R.id.rl_room_guard:
                showGuardDialog();
                break;
            case R.id.iv_gift_panel://开启礼物
                animateGiftIcon(false);
                openGiftPanel(roomData.getCreateId(), false);
                break;
            case R.id.iv_show://点击秀
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 2);
                setPanelVisible(false);
                break;
            case R.id.iv_give://赠送
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 3);
                setPanelVisible(false);
                break;
            case R.id.iv_big_emoji://大表情
                openBigEmoji();
                break;
            case R.id.rl_room_charm_lv://查看房间魅力榜单
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_vulgar_tycoon://粗俗大贾点击
                // An empty contributor id shows a placeholder toast instead of opening a profile.
                if (StringUtils.isEmptyId(roomContributeId)) {
                    ToastUtil.showToastAsync("虚位以待");
                    return;
                }
                UserInfoActivity.start(this, roomContributeId, 2);
                break;

            case R.id.iv_more_heiba:
                // Taps are dropped while heiba is locked or a flash ball is animating, and also
                // while the user's own slot still shows an animation.
                if (heibaLocked || FlashBallHelper.isFlashAnimating) return;
                if (!isMicSlotEmpty()) return;
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 1);
                setPanelVisible(true);
                break;
            default:
                break;
        }

    }

    private void sendSystemMessage(String content) {
        // Type 14 marks the message as a system message; it goes through the normal send path.
        SendMessageEntity systemMsg = new SendMessageEntity(14);
        systemMsg.setContent(content);
        onSendMessage(systemMsg);
    }

    // Returns false while a webp or flash animation is shown in the current user's mic slot
    private boolean isMicSlotEmpty() {
        RelativeLayout targetView = null;
        if (isRoomOwner()) {
            targetView = ownerMicInfoLayout;
        } else {
            // A guest not on a mic has index -1 and no slot view, so the method reports the slot
            // as empty.
            int guestIdx = getMicManager().indexOfUser(currentUserId);
            if (guestIdx != -1) {
                // The grid child at the guest's mic index is assumed to be that guest's seat view;
                // this relies on the grid and the mic manager using the same order.
                targetView = (RelativeLayout) getGiftGridView().getChildAt(guestIdx).findViewById(R.id.rl_mic_info);
            }
        }
        if (targetView != null) {
            WebpImageView webpView = (WebpImageView) targetView.findViewById(R.id.webp_view);
            RCTFlashTextureView flashView = (RCTFlashTextureView) targetView.findViewById(R.id.rct_flash_texture);
            // Any webp or flash child in the slot counts as an animation still playing, so the
            // heiba tap is ignored until those views are removed.
            if (flashView != null || webpView != null) return false;
        }
        return true;
    }

    /**
     * 显示守护dialog
     */
    protected void showGuardDialog() {
        // Nothing is shown without room data or a creator id, because the guard dialog is keyed on
        // the creator.
        if (roomData == null || TextUtils.isEmpty(roomData.getCreateId()))
            return;
        if (null == guardDialog) {
            guardDialog = RoomGuardDialogFragment.newInstance(roomData.getCreateId(), roomData.getGuardName(), 0);
            guardDialog.setListener(this);
        } else {
            // A reused dialog is refreshed with the current creator and guard name before it is
            // shown.
            guardDialog.updateGuard(roomData.getCreateId(), roomData.getGuardName(), 0);
        }
        // The dialog is shown only when it is not already added and no fragment with the same tag
        // exists, so repeat taps do not stack copies.
        if (!guardDialog.isAdded() && getSupportFragmentManager().findFragmentByTag(RoomGuardDialogFragment.TAG) == null) {
            guardDialog.setSource("1");
            guardDialog.show(getSupportFragmentManager(), RoomGuardDialogFragment.TAG);
        }
    }


    @Override
    public void onSidePanelOpen() {
        FlagState.setSidePanelShowing(true);
    }

    @Override
    public void onSidePanelClose() {
        // Closing the side panel clears its flag first, then runs the shared dismiss handling like
        // the other panels.
        FlagState.setSidePanelShowing(false);
        onDrawerDismiss();
    }


}
