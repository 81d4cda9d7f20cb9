/*
 * Runs a voice or video live room screen. It parses the room passed in the launching intent,
 * builds the seat area, the bottom bar and the public message list, and sends user actions to an
 * AbstractLiveRoomPresenter. The presenter's results and server broadcasts come back through the
 * RoomContract.RoomView callbacks. Seat actions (take, leave, lock, mute, kick, set or remove a
 * manager) are picked from menus built from the user's role and BehaviorManager checks, then sent
 * as numbered changeMic operations. Broadcasts with the same numbers return through onRoomAction,
 * which updates roomData and the seat view. Panels raise a FlagState flag when shown and lower it
 * in their close callback before calling onDrawerDismiss, and subclasses supply the seat view and
 * several layout hooks that initView calls in a fixed order.
 */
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
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.BigEmojiPanel;
import com.belrevel.surelive.BottomBarView;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MiscUtils;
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
import com.belrevel.surelive.WebRechargeDialog;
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
import android.view.WindowManager;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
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
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.widget.WebpImageView;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.BannerImageLoader;
import com.belrevel.surelive.BannerWebViewHolder;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.FlashBallHelper;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.OnBannerClickListener;
import com.belrevel.surelive.RedPacketDialog;
import com.belrevel.surelive.ScreenShotDialog;
import com.belrevel.surelive.app.chat.model.Conversation;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.fragment.ConversationFragment;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;
import java.util.HashMap;
import java.util.Map;
import com.tencent.imsdk.TIMConversationType;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.InviteLoversRoomDialog;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.ShareRoomDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.UserInfoFetcher;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.ui.fragment.chat.ChatFragment;
import java.text.DecimalFormat;
import me.jessyan.autosize.utils.AutoSizeUtils;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.enums.RoomActionEnum;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.LiveRoomHelper;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.ui.activity.ImageActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import android.graphics.PointF;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.GiftBannerManager;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.enums.FlashModuleType;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.KeyEvent;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.TreasureBoxManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;
import android.view.animation.DecelerateInterpolator;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.widget.GiftAnimLayout;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.AnimUtil;
import com.belrevel.surelive.RoomUnlockDialog;
import com.belrevel.surelive.RoomLockDialog;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import java.util.Locale;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.ui.activity.RoomManagerActivity;
import io.reactivex.schedulers.Schedulers;
import java.util.Random;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.widget.GridView;
import com.belrevel.surelive.GrabHatUpgradeView;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.SplitMenuHelper;
import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import io.agora.rtc.IRtcEngineEventHandler;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音房封装
 */

public abstract class BaseLiveRoomActivity extends BaseActivity implements RoomContract.RoomView, View.OnClickListener, AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener, LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener, RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener, RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener, GiftPanelView.GiftPanelListener, GiftDispatcher.GiftDispatchListener, MicSeatListener {
    private static final long DEFAULT_TIMEOUT = 3 * 60L;

    /**
     * Delegates to createLivePresenter so a subclass can supply its own presenter. Every later
     * call casts the BasePresenter field back to AbstractLiveRoomPresenter, so an override must
     * return that type or a subclass of it.
     */
    @Override
    public BasePresenter createPresenter() {
        return createLivePresenter();
    }

    /**
     * Default presenter, bound to this activity as its RoomView; subclasses override this to add
     * room-type behaviour.
     */
    protected AbstractLiveRoomPresenter createLivePresenter() {
        return new AbstractLiveRoomPresenter(this);
    }

    /**
     * Big emoji panel, created on the first showBigEmojiPanel call and reused afterwards;
     * resetEmojiPanel and the back key act on it only once it exists.
     */
    protected BigEmojiPanel bottomPanel;
    /**
     * More-menu panel; handlePublicConfig builds a new one on every open, and the back key
     * dismisses whichever one is current.
     */
    protected RoomBottomMoreView giftView;
    /**
     * Local recharge panel created by onLocalRecharge; showRechargePopup reads its selected
     * recharge and the back key closes it before any other panel.
     */
    protected RoomRechargeView bannerHelper;
    protected GiftAnimLayout giftAnimLayout;
    protected BottomBarView bottomBar;
    /**
     * Ear-monitoring toggle, flipped from the more menu and passed to setHeadsetFocus; opening the
     * mic also reads it to decide whether monitoring turns on.
     */
    protected boolean isCreator;

    /**
     * Permission requester, created lazily by requestMic and reused for every later seat request.
     */
    protected PermissionRequester actionSheet;
    private Banner smallBanner;
    private ImageView bottomGiftIcon;
    /**
     * Current divided-rate mode id. It is set by broadcast 56, setAnnouncement and onSelect, and
     * preselected when the divide dialog or the division view opens.
     */
    private String announcement;
    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;
    /**
     * Lovers-room member panel; onOnlineMembersUpdated and onOnlineUsersChanged update it only
     * once showLoversRoomPopup has created it.
     */
    private LoversRoomView chatPanel;
    /**
     * Exit popup shown by showRightMenu, which is both the right-hand menu and the back key's last
     * step.
     */
    private RoomExitPopup giftPanelView;
    /**
     * Notice editor used by the annotated tv_notice click; onSensitiveResult closes it after a
     * notice passes the sensitive-word check.
     */
    private RoomNoticeView roomMenuListener;
    private LiveRoomInputView chatInputDialog;
    /**
     * Last share dialog; onActivityResult forwards results to it so share callbacks can finish.
     */
    private ShareRoomDialog roomShareTask;
    private RoomDivisionView profilePanel;
    private BgMusicView musicPanel;
    /**
     * The most recent ListDialog. Each menu builder replaces it, and the back key dismisses it
     * when it is showing.
     */
    private ListDialog actionMenu;
    /**
     * Mic queue panel, rebuilt on every open. moveInMicQueue, addToMicQueue and broadcast 61
     * refresh it only while it exists.
     */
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
    /**
     * Adapter over publicScreenMessages. Nearly every screen line reaches it through
     * onSendMessage, which also scrolls and stores the line.
     */
    private PublicScreenMessageAdapter publicScreenAdapter;

    /**
     * The "isInvite" intent extra. A non-empty value makes autoApplyUpMic seat an invited user and
     * makes an owner post the invite notice; BREAK_INVITE clears it in rooms that are not type 2.
     */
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
    /**
     * Gift tip popup built fresh by showGiftTip; onFriendAdded closes it when it is still showing.
     */
    private RoomRedPacketHelper redPacketHelper;
    private RelativeLayout roomGuardLayout;

    /**
     * Top contributor avatar in the seat area; a tap opens that user's profile, or shows a toast
     * when no contributor is known.
     */
    private ImageView tycoonIcon;
    /**
     * User id of the room's top contributor, passed with worldContributeId to the adapter so their
     * messages can be marked.
     */
    private String roomContributeId;

    private String roomCharmId;
    /**
     * Holds roomData.getWorldCharm() at first, then the id from non-room charm king broadcasts. It
     * is passed as the second charm id to the adapter.
     */
    private String roomPassword;
    private String roomExtraInfo;
    private RoomGuardDialogFragment guardDialogFragment;
    private RoomGuardRechargeDialogFragment guardRechargeDialogFragment;
    private WebRechargeDialog rechargeDialog;
    private LiveRedPacketView redPacketView;
    private RoomTaskHelper roomTaskHelper;
    private int currentPosition;
    /**
     * Bind-phone dialog builder shared by showBindPhoneDialog and showChargeBindDialog. onResume
     * closes it once a visitor has a phone number, and onDestroy closes and clears it.
     */
    private CommonDialog.Builder confirmDialog;
    /**
     * Set by a successful payment or by onAlreadyFriend; onResume then hides the like button
     * through refreshFollowState.
     */
    private boolean isFollowing;
    /**
     * Wiggle animator for the gift icon, built once by animateGiftIcon and restarted on later
     * calls.
     */
    private ObjectAnimator giftRotateAnimator;
    /**
     * Give/show popup for the dragon balls, inflated once and added to or removed from rootView by
     * showHeibaPopup.
     */
    private View heibaPopupView;

    protected ImageView bottomLeftIcon;
    protected TextView unreadCountText;
    protected TextView msgBadgeText;
    protected ImageView moreMenuIcon;
    protected TextView roomCharmText;
    protected TextView guardText;
    protected ImageView micSwitchIcon;
    protected ImageView bottomBigEmojiIcon;
    protected ImageView upMicIcon;
    protected TextView countLabel;
    protected FrameLayout flContainer;
    protected ImageView sexIcon;
    protected TextView messageText;
    protected TextView nameText;
    protected RelativeLayout ownerMicInfoLayout;
    /**
     * Filled from SelfPrefs.getAvatarUrl() in initChatView and used as the sender's head URL in
     * level-up messages; room calls use roomData.getRoomId() instead.
     */
    protected String roomId;
    protected String currentUserId;
    /**
     * Filled from SelfPrefs.getSex() and replaced by the UPDATE_GENDER event; level-up messages
     * send it as the sender's sex. The room's seating mode is kept in roomData.getRoomMode().
     */
    protected int roomMode;
    protected RoomDataEntity roomData;
    /**
     * Not assigned in this class, so a subclass must set it before initView reaches updateRoomData
     * and registerHeadsetReceiver, which both call it without a null check.
     */
    protected AudioEngineManager liveController;
    /**
     * Gift panel. onGiftPanelOpen rebuilds it when it is absent or has no gifts, and balance,
     * countdown and recipient updates are skipped while it is null.
     */
    protected GiftPanelView micPresenter;
    protected LinearLayout inputLayout;
    protected boolean isOnMic;
    protected int micColumnCount = 4;
    /**
     * Backing list for publicScreenAdapter; it is created empty and then changed only through the
     * adapter.
     */
    private List<SendMessageEntity> publicScreenMessages = new ArrayList<>();
    protected List<GiftLabel> giftLabels = new ArrayList<>();
    /**
     * Seconds left on the free gift countdown. It starts from roomData.getFreeGiftRemainTime(), is
     * passed to startCountDown in initData, and is reset to 180 after the free gift is sent.
     */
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

    /**
     * Switches audio output on headset plug broadcasts: plugged in turns the speakerphone off,
     * unplugged turns it back on. The filter also lists outgoing-call and connectivity actions,
     * but every action other than ACTION_HEADSET_PLUG is ignored.
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // The extra defaults to 0, so a plug broadcast without "state" counts as unplugged
                // and turns the speakerphone on; values other than 0 and 1 change nothing.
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
     * Butter Knife binds this handler to the listed view ids; the switch compares against the R.id
     * constants, and ids with no case fall to default and do nothing.
     */
    @OnClick({2131297930, 2131297152, 2131298254, 2131297060, 2131297983, 2131296942})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.view_game:
                showEggGame();
                AnalyticsEvents.reportEvent0005Twelfth("3");

                break;
            case R.id.iv_share_icon:
                startRoomShare();
                break;
            case R.id.ll_right:
                showRightMenu();
                break;
            case R.id.tv_like:
                ((AbstractLiveRoomPresenter) presenter).setFriendFlag(roomData.getCreateId(), nameText.getText().toString(), true, 3);
                break;
            case R.id.tv_notice:
                // Owners and users with seat control get the editable RoomNoticeView; everyone
                // else gets the read-only NoticeDialog. Both paths raise the notice flag on show
                // and lower it in their close callback before onDrawerDismiss.
                if (isRoomOwner() || isSeatLimited()) {
                    if (roomMenuListener == null) {
                        roomMenuListener = new RoomNoticeView(BaseLiveRoomActivity.this);
                    }
                    roomMenuListener.setListener(BaseLiveRoomActivity.this);
                    // The text is set again on every open because broadcast 52 can replace
                    // roomData's notice while the view is kept.
                    roomMenuListener.setText(roomData.getNotic());
                    roomMenuListener.setConfirmCallback(new DataConfirmCallback() {
                        @Override
                        public void onConfirm(Object o) {
                            FlagState.setNoticeShowing(false);
                            onDrawerDismiss();
                        }
                    });
                    roomMenuListener.show();
                    FlagState.setNoticeShowing(true);
                } else {
                    if (notifyDialog == null) {
                        notifyDialog = new NoticeDialog(BaseLiveRoomActivity.this, roomData.getNotic());
                    }
                    // The dialog is reused, so its content is reloaded from roomData each time; a
                    // dialog created earlier would otherwise show an old notice.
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

    /**
     * Shows the exit popup at the top right, anchored on llRight. onKeyDown falls back to this
     * when no other panel is open, so the back key never finishes the activity directly.
     */
    protected void showRightMenu() {

        if (giftPanelView == null) {
            giftPanelView = new RoomExitPopup(BaseLiveRoomActivity.this);
        }
        giftPanelView.setListener(BaseLiveRoomActivity.this);
        giftPanelView.showAtLocation(llRight, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    /**
     * Builds the room screen in a fixed order. roomData is parsed first, the bottom layout is
     * bound before initChatView and bindClickListeners use its views, and updateRoomData runs
     * after enterRoom so seats and owner state come from the passed data.
     */
    @Override
    public void initView(Bundle bundle) {
        StatusBarUtil.setTranslucent(this);
        initWindow();
        String json = getIntent().getStringExtra("roomData");
        roomData = GsonUtils.fromJson(json, RoomDataEntity.class);
        inviteFlag = getIntent().getStringExtra("isInvite");
        // A missing or unparsable "roomData" extra leaves roomData null; the activity then shows a
        // toast and finishes before any view or presenter work.
        if (roomData == null) {
            ToastUtil.showToastById(R.string.tip_enter_fail);
            finish();
            return;
        }
        // FlagState is class-level state, so flags left over from an earlier room are reset before
        // any panel here can raise one.
        FlagState.resetFlags();
        // Starts the free gift countdown from the server's remaining seconds; initData passes this
        // value to startCountDown.
        giftPanelDelay = roomData.getFreeGiftRemainTime();
        //设置背景
        String bg = SelfPrefs.getRoomBackground();
        // setRoomBackground saves the background URL only for the room creator, so a creator sees
        // the last background at once while the server one loads.
        if (StringUtils.isNotEmpty(bg)) {
            MiscUtils.loadImageBackground(ivBackground, bg);
        }

        // The subclass supplies the seat area view; its child views are bound into fields before
        // the view is added to flMic.
        View micView = getContentView();
        bindTopViews(micView);
        flMic.addView(micView);
        // The bottom bar layout resource comes from getRoomSeatLimit(); bindBottomViews adds it to
        // llRoomBottom and binds its controls.
        View bottomView = LayoutInflater.from(getBaseActivity()).inflate(getRoomSeatLimit(), null);
        bindBottomViews(bottomView);
        initChatView();
        initRoomViews();
        setupLayout(bundle, micView, bottomView);

        ((AbstractLiveRoomPresenter) presenter).enterRoom(roomData);
        updateRoomData(roomData);

        setRoomBackgroundById(roomData.getBg());
        initMicViews();
        // Remote audio is turned on for every user; local audio starts only for the owner, and
        // only when the room says the owner's mic is open.
        AudioEngineManager.setRemoteAudioEnabled(true);
        if (isRoomOwner() && roomData.isCreateOpenMic()) {
            AudioEngineManager.setLocalAudioEnabled(true);
        }

        // Syncs the mic icon with the audio engine after the owner's mic may have just been
        // enabled.
        refreshMicIcon(currentUserId);
        autoApplyUpMic();
        // Toggles the speakerphone once and then registers the headset receiver, so the starting
        // output is set before plug events arrive.
        registerHeadsetReceiver();
        bindClickListeners();
        initMessageList();

        refreshMicViews();
        resizeBackground();
        ((AbstractLiveRoomPresenter) presenter).loadBanners();
        ((AbstractLiveRoomPresenter) presenter).loadSmallBanners();
        initGiftPanel();

        ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
        // Users other than the room creator also load the join delay config.
        if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
            ((AbstractLiveRoomPresenter) presenter).loadJoinDelayConfig();
        }
        // Drawers come last because their fragments read roomData's final type, owner, job id,
        // mode and password state.
        setupDrawers();
    }

    /**
     * Wraps a bare id in a VoiceRoomBackground with no update time, so setRoomBackground versions
     * the URL with the current milliseconds and fetches it again.
     */
    protected void setRoomBackgroundById(String bgId) {
        VoiceRoomBackground bg = new VoiceRoomBackground();
        bg.setBackgroundid(bgId);
        setRoomBackground(bg);
    }

    /**
     * The argument is passed to loadBackground; broadcast 53 calls this with the new background
     * id.
     */
    protected void requestEnterRoom(String roomId) {
        ((AbstractLiveRoomPresenter) presenter).loadBackground(roomId);
    }

    /**
     * Reads the current user's identity, sets up the message list and joins the room in
     * LiveRoomClient; the callback installed below receives the room's stored messages.
     */
    private void initChatView() {
        roomId = SelfPrefs.getAvatarUrl();
        nickName = SelfPrefs.getNickName();
        currentUserId = AppPrefs.getUid();
        roomMode = SelfPrefs.getSex();
        bottomBar = new BottomBarView();
        bottomBar.setListener(this);
        publicScreenAdapter = new PublicScreenMessageAdapter(publicScreenMessages);
        lvMessage.setLayoutManager(new CustomManager(getActivityInstance()));
        lvMessage.setAdapter(publicScreenAdapter);
        RecyclerViewUtils.configure(lvMessage, 0);
        // Joins the room's message store before setting the listener that receives its history.
        LiveRoomClient.getInstance().enterRoom(roomData.getRoomId());
        LiveRoomClient.getInstance().setListener(new LiveRoomClient.MessagesCallback() {
            @Override
            public void onMessages(List<SendMessageEntity> messages) {
                // A non-empty history replaces the adapter data. An empty one is handled as a
                // first entry: welcome tip, notice, entry broadcast and entry effect.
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
                        // The creator does not announce their own entry. The try block keeps a
                        // failure in the entry message from stopping the car and effect steps
                        // below.
                        if (!currentUserId.equals(roomData.getCreateId())) {
                            sendEnterRoomMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //进房车效
                    ((AbstractLiveRoomPresenter) presenter).startIdleTip();
                    // With a car id the presenter resolves the car first (notifyCarInfo with self
                    // true), and onCarEnter plays it. Without one, an entry show is built from
                    // locally saved guardian data and played at once.
                    if (StringUtils.isNotEmpty(SelfPrefs.getCarId())) {
                        ((AbstractLiveRoomPresenter) presenter).notifyCarInfo(SelfPrefs.getCarId(), true, null);
                    } else {
                        String chatId = roomData.getCreateId();
                        String userId = AppPrefs.getUid();
                        EnterShowModel model = new EnterShowModel();
                        model.setGuardian(SelfPrefs.isGuardian(chatId, userId));
                        model.setCarId(SelfPrefs.getCarId());
                        model.setGuardianLv(SelfPrefs.getGuardianLv(chatId, userId));
                        model.setGuardianName(roomData.getGuardName());
                        model.setUserBase(UserInfoModel.getCurrentUserBaseVo());
                        showEnterShow(model);
                    }
                }
                scrollToBottomDelayed();
            }
        });

        // An owner who arrived through an invite sees a system line that the invite was sent.
        if (isRoomOwner() && StringUtils.isNotEmpty(inviteFlag)) {
            SendMessageEntity messageEntity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, "已发起房间邀请，等TA一下下哦~");
            onSendMessage(messageEntity);
        }

        // Created here so that onResume and onDestroy can dismiss it even if no bind dialog was
        // shown yet.
        confirmDialog = new CommonDialog.Builder(BaseLiveRoomActivity.this, false);
    }

    @BindView(value = R.id.view_game)
    ImageView ivGameView;

    @BindView(value = R.id.iv_background)
    ImageView ivBackground;

    /**
     * Found in the bottom layout, which may not contain it; every use checks for null.
     */
    protected ImageView bottomHeibaIcon;

    @BindView(R.id.fl_mic)
    FrameLayout flMic;
    /**
     * Animated background layer. setRoomBackground clears it and showSequenceImage fills it when
     * the webp background arrives.
     */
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
    TextView tvRoomOwnerId;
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

    /**
     * Looks up views in the subclass content view. roomGuardLayout, roomCharmLayout, tycoonIcon
     * and sexIcon must exist in every subclass layout because later code dereferences them without
     * checks.
     */
    private void bindTopViews(View sourceView) {
        smallBanner = (Banner) sourceView.findViewById(R.id.small_banner);
        roomCharmText = (TextView) sourceView.findViewById(R.id.tv_room_charm_lv);
        nameText = (TextView) sourceView.findViewById(R.id.tv_owner_name);
        sexIcon = (ImageView) sourceView.findViewById(R.id.iv_sex);
        ownerMicInfoLayout = (RelativeLayout) sourceView.findViewById(R.id.fl_create);
        // The same id serves giftAnimLayout and roomCharmLayout, so both fields hold one view.
        giftAnimLayout = (GiftAnimLayout) sourceView.findViewById(R.id.rl_room_charm_lv);
        roomGuardLayout = (RelativeLayout) sourceView.findViewById(R.id.rl_room_guard);
        roomCharmLayout = (RelativeLayout) sourceView.findViewById(R.id.rl_room_charm_lv);
        guardText = (TextView) sourceView.findViewById(R.id.tv_guard);
        tycoonIcon = (ImageView) sourceView.findViewById(R.id.iv_vulgar_tycoon);
    }

    /**
     * Adds the bottom layout to llRoomBottom first, then binds its controls. redPacketView,
     * bottomBigEmojiIcon, bottomHeibaIcon and flContainer may be absent and are null-checked where
     * used.
     */
    private void bindBottomViews(View sourceView) {
        llRoomBottom.addView(sourceView);
        redPacketView = (LiveRedPacketView) sourceView.findViewById(R.id.live_redpacket_view);
        micSwitchIcon = (ImageView) sourceView.findViewById(R.id.iv_close_microphone);
        messageText = (TextView) sourceView.findViewById(R.id.tv_message);
        bottomLeftIcon = (ImageView) sourceView.findViewById(R.id.iv_bottom_msg);
        unreadCountText = (TextView) sourceView.findViewById(R.id.unread_message);
        msgBadgeText = (TextView) sourceView.findViewById(R.id.unread_point);
        moreMenuIcon = (ImageView) sourceView.findViewById(R.id.iv_bottom_more);
        bottomBigEmojiIcon = (ImageView) sourceView.findViewById(R.id.iv_big_emoji);
        bottomHeibaIcon = (ImageView) sourceView.findViewById(R.id.iv_more_heiba);
        inputLayout = (LinearLayout) sourceView.findViewById(R.id.ll_input);
        bottomGiftIcon = (ImageView) sourceView.findViewById(R.id.iv_gift_panel);
        upMicIcon = (ImageView) sourceView.findViewById(R.id.iv_up_mic);
        countLabel = (TextView) sourceView.findViewById(R.id.iv_up_mic_ques_num);
        flContainer = (FrameLayout) sourceView.findViewById(R.id.rl_ques_num);
    }

    /**
     * Starts or stops the gift icon wiggle that marks a ready free gift. Nothing changes while the
     * gift panel is showing.
     */
    public void animateGiftIcon(boolean isAnimate) {
        if (micPresenter != null && micPresenter.isShowing()) {
            return;
        }
        // bottomGiftIcon is only assigned in bindBottomViews, so a call before the bottom layout is
        // bound must return here.
        if (null == bottomGiftIcon) {
            return;
        }
        if (isAnimate) {
            if (null == giftRotateAnimator) {
                // Ten keyframes give nine equal steps of about 167 ms. The first four move 0 → 15
                // → -15 → 15 → 0 (about 667 ms), and the last five hold at 0 (about 833 ms), then
                // the cycle repeats without end.
                giftRotateAnimator = ObjectAnimator.ofFloat(bottomGiftIcon, "rotation", 0f, 15f, -15f, 15f, 0f, 0f, 0f, 0f, 0f, 0f);
                giftRotateAnimator.setDuration(1500);
                giftRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                giftRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                giftRotateAnimator.setInterpolator(new LinearInterpolator());
            }
            giftRotateAnimator.start();
        } else {
            if (null != giftRotateAnimator) {
                // Cancelling leaves the animator for reuse; the next true call starts it again
                // from the first keyframe.
                giftRotateAnimator.pause();
                giftRotateAnimator.cancel();
            }
        }
    }

    /**
     * 动态设置背景区域大小
     */
    private void resizeBackground() {
        // The height adds the navigation bar and status bar heights to the screen height; for
        // example 1920 + 126 + 72 = 2118 px. Both background layers get the same size.
        int w = DensityUtils.getScreenWidth();
        int h = DensityUtils.getScreenHeight() + DensityUtils.getNavigationBarHeight(getActivityInstance()) +
                DensityUtils.getStatusBarHeight((Context) this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        ivBackground.setLayoutParams(params);
        googleSequenceImage.setLayoutParams(params);
    }
    /**
     * Editable notice view used by the iv_notice and tv_notice cases in onClick, separate from the
     * annotated handler's roomMenuListener.
     */
    private RoomNoticeView noticeView;
    private RelativeLayout roomCharmLayout;
    /**
     * Guard dialog fragment, created once and updated with the current creator and guard name on
     * each later open.
     */
    private RoomGuardDialogFragment guardDialog;
    private BannerWebViewHolder livingBannerBinder;
    /**
     * Local mic-open state shown by micSwitchIcon. The mic button flips it, and refreshMicIcon
     * resyncs it from the audio engine.
     */
    protected boolean isAnchor;
    /**
     * Holds the user's job id, taken from roomData.getJobId() or set to 3 or 4 by
     * applyManagerRole, and not a seat count. isSeatLimited and every BehaviorManager check read
     * it.
     */
    protected int maxMicCount = 4;
    /**
     * True while the heiba popup is in rootView. It stops the popup being added twice and blocks
     * the heiba bottom button.
     */
    private boolean heibaLocked = false;


    /**
     * Shows the small banner with a 3000 ms auto-play; a null or empty list hides it. The click
     * listener captures the list passed in.
     */
    @Override
    public void showSmallBanners(final List<RoomFriendSmallBanner> banners) {
        if (smallBanner != null) {
            smallBanner.setImageLoader(new BannerImageLoader());
            if (banners != null && banners.size() > 0) {
                smallBanner.setImages(banners);
                smallBanner.isAutoPlay(true);
                smallBanner.setDelayTime(3000);
                smallBanner.setOnBannerListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Positions are checked against the list because the banner may report a
                        // position the list does not hold.
                        if (ListUtils.isEmpty(banners)) return;
                        RoomFriendSmallBanner bannerInfo = ListUtils.getOrNull(banners, position);
                        if (bannerInfo == null) return;
                        AnalyticsEvents.reportEvent0007Sixth("4");
                        // Recharge type 1 opens the web recharge and 2 the guard dialog. Other
                        // values fall to the target type: type 2 switches rooms unless the target
                        // is the current room, and any other type opens a web page.
                        if (bannerInfo.getRechargetype() == 1) {//充值页面
                            if (rechargeDialog == null) rechargeDialog = new WebRechargeDialog(getActivityInstance());
                            rechargeDialog.show();
                        } else if (bannerInfo.getRechargetype() == 2) {//显示守护
                            showGuardDialog();
                        } else {
                            if (bannerInfo.getType() == 2) {//跳转房间
                                String roomId = bannerInfo.getTargetobject();
                                if (StringUtils.isNotEmpty(roomId)) {
                                    if (!roomId.equals(roomData.getRoomId())) {
                                        ((AbstractLiveRoomPresenter) presenter).switchRoom(roomId, "", true);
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
                smallBanner.start();
            } else {
                smallBanner.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void showLivingBanners(final List<RoomFriendBanner> banners) {
        if (banners != null && banners.size() > 0) {
            // The holder is created once with the creator id at that moment; refreshLivingBanner
            // reuses it.
            if (livingBannerBinder == null) livingBannerBinder = new BannerWebViewHolder(roomData.getCreateId());
            livingBanner.setVisibility(View.VISIBLE);
            livingBanner.setImages(banners);
            // The offscreen limit equals the page count, so every banner page stays created while
            // the user pages.
            livingBanner.setOffscreenPageLimit(banners.size());
            livingBanner.setImageLoader(livingBannerBinder);
            livingBanner.isAutoPlay(true);
            livingBanner.setDelayTime(3000);
            livingBanner.setOnBannerListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    AnalyticsEvents.reportEvent0007Sixth("2");
                    // A type 2 banner switches to its target room unless that room is already
                    // open; any other type opens its web page.
                    if (banners.get(position).getType() == 2) {//跳转房间
                        String roomId = banners.get(position).getTargetobject();
                        if (StringUtils.isNotEmpty(roomId)) {
                            if (!roomId.equals(roomData.getRoomId())) {
                                ((AbstractLiveRoomPresenter) presenter).switchRoom(roomId, "", true);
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
            livingBanner.start();
        } else {
            livingBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the loader as changed and restarts the banner with it; this does nothing before the
     * first banners have arrived.
     */
    @Override
    public void refreshLivingBanner() {
        if (livingBannerBinder != null) {
            livingBannerBinder.setIsChange(true);
            livingBanner.setImageLoader(livingBannerBinder);
            livingBanner.start();
        }

    }

    /**
     * Toggles the speakerphone once on entry, then starts listening for headset plugs.
     */
    private void registerHeadsetReceiver() {

        liveController.toggleSpeakerphone();
        listenForHeadset();
    }

    /**
     * Creates and registers a new receiver on every call. onResume calls this only when onPause
     * has unregistered and cleared the previous one.
     */
    private void listenForHeadset() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        headsetReceiver = new HeadsetPlugReceiver();
        registerReceiver(headsetReceiver, mFilter);

    }

    /**
     * Unpauses the presenter, refreshes the room, resumes voice, registers the headset receiver
     * again, arms the screenshot listener, then syncs follow and seat state. The last call sets
     * the paused state again from the egg game, so an active egg game keeps the presenter paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            ((AbstractLiveRoomPresenter) presenter).setPaused(false);
        if (presenter != null)
            ((AbstractLiveRoomPresenter) presenter).refreshRoom();

        AudioEngineManager.resumeRoomVoice();
        AudioEngineManager.setDucking(true);
        if (headsetReceiver == null) {
            listenForHeadset();
        }

        // A screenshot taken while the room is in front opens a share dialog; a null or recycled
        // bitmap is ignored.
        captureScreen(new ScreenshotCallback() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) return;
                new ScreenShotDialog(BaseLiveRoomActivity.this, bitmap).show();
            }
        });
        // A payment or an earlier follow set isFollowing, so the like button is hidden on return.
        if (isFollowing) refreshFollowState();
        // Redraws the seats, whose state may have changed while the room was in the background.
        getMicManager().notifyDataSetChanged();
        if (SelfPrefs.isVisitor() && !TextUtils.isEmpty(AppPrefs.getPhone())) {
            // Once a visitor has a phone number, for example after binding it, the bind-phone
            // dialog is closed; a finished activity is left alone.
            if (confirmDialog != null && !ActivityGuard.isActivityDead(this)) {
                confirmDialog.dismiss();
            }
        }
        if (presenter != null)
            ((AbstractLiveRoomPresenter)presenter).setPaused(eggWebView != null ? eggWebView.isActive() : false);

    }

    /**
     * Pairs with onResume: the receiver is removed, ducking is turned off and the presenter is
     * marked paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered on pause and registered again on resume.
        unregisterHeadsetReceiver();

        AudioEngineManager.setDucking(false);

        if (presenter != null)
            ((AbstractLiveRoomPresenter)presenter).setPaused(true);


    }

    /**
     * Seats invited non-owners. In room type 2 the user takes the first free seat, whose 1-based
     * position is index + 1 (index 0 gives position 1). In other types op 11 is sent for the user
     * without taking a seat. Owners and uninvited users do nothing.
     */
    private void autoApplyUpMic() {
        if (!isRoomOwner() && StringUtils.isNotEmpty(inviteFlag) && roomData.getRoomType() == 2) {
            for (int i = 0, n = getMicManager().getCount(); i < n; i++) {
                if (StringUtils.isEmptyId(getMicManager().getMicAt(i).getBase().getUserId())) {
                    AnalyticsEvents.reportEvent0005Sixth("2");
                    requestMic(currentUserId, i + 1, "");//自己自动去上麦
                    break;
                }
            }
            // The type 2 branch returns even when every seat is taken, so no request is made in
            // that case.
            return;
        }
        if (!isRoomOwner() && !TextUtils.isEmpty(inviteFlag) && roomData.getRoomType() != 2) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(11, AppPrefs.getUid(), 0, "");
        }
    }


    /**
     * Single entry for seat taps from the grid, the seat listener and entity callbacks. Owners
     * manage occupied seats or get the lock menu for empty ones; everyone else goes through
     * onMicClicked.
     */
    protected void onMicClick(IMicOpEntiry op, int position) {
        if (isRoomOwner()) {
            if (StringUtils.isNotEmpty(op.getUserId())) {
                showMicOperationMenu(op, position);//管理麦上用户
            } else {
                showMicLockMenu(op, position, true);
            }
        } else {
            onMicClicked(op, position);
        }

    }

    /**
     * The three seat callbacks are final so that subclasses change seat behaviour in onMicClick
     * and its helpers.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onMicClick((IMicOpEntiry) getMicManager().getMicAt(position), position);
    }

    @Override
    public final void onMicSeatChanged(MicInfoEntity info, int position) {
        onMicClick((IMicOpEntiry) info, position);
    }

    @Override
    public final void onMicEntitySelected(IMicOpEntiry entiry) {
        onMicClick(entiry, entiry.getPosition());
    }

    /**
     * Registers this activity on the seat view and the bottom bar, then shows any pending red
     * packet.
     */
    protected void bindClickListeners() {
        getMicManager().setMicListener(this);
        if (bottomBigEmojiIcon != null) {
            bottomBigEmojiIcon.setOnClickListener(this);
        }
        if (bottomHeibaIcon != null) {
            bottomHeibaIcon.setOnClickListener(this);
        }
        // These views are dereferenced without null checks and must already be bound. Only the
        // big emoji, heiba, container and apply-mic views may be absent.
        inputLayout.setOnClickListener(this);
        bottomGiftIcon.setOnClickListener(this);
        micSwitchIcon.setOnClickListener(this);
        bottomLeftIcon.setOnClickListener(this);
        moreMenuIcon.setOnClickListener(this);
        if (flContainer != null) {
            flContainer.setOnClickListener(this);
        }
        if (tvApplyUpMic != null) {
            tvApplyUpMic.setOnClickListener(this);
        }
        roomGuardLayout.setOnClickListener(this);
        roomCharmLayout.setOnClickListener(this);
        tycoonIcon.setOnClickListener(this);

        // The red packet view asks whether the user holds a seat and whether they may grab; only
        // the owner may grab.
        if (redPacketView != null)
            redPacketView.setListener(new LiveRedPacketView.RedPacketListener() {
                @Override
                public boolean isOnMic() {
                    return getMicManager().getMicByUser(AppPrefs.getUid()) != null;
                }

                @Override
                public boolean canGrabRedPacket() {
                    return isRoomOwner();
                }
            });
        // A positive pending red packet count is shown once and reset to 0, so it is not shown
        // again in the next room.
        if (SelfPrefs.getPendingRedPacket() > 0) {
            new RedPacketDialog(getBaseActivity(), SelfPrefs.getPendingRedPacket()).show();
            SelfPrefs.setPendingRedPacket(0);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ques_num://排麦数
            case R.id.tv_apply_up_mic://申请上麦
                // Seat index of the current user, or -1 when they hold no seat.
                int meIndex = getMicManager().getSeatIndex(currentUserId);
                UserBaseVo vo = UserInfoModel.getCurrentUserBaseVo();
                // The queue check uses contains with a UserBaseVo carrying only this user's id.
                vo.setUserId(currentUserId);
                boolean isGoodGirl = isSeatLimited();
                // Owners, seat controllers and users already queued open the queue panel. A user
                // with no seat who is not queued applies at position 0. A seated user without seat
                // control who is not queued gets nothing.
                if (isRoomOwner() || isGoodGirl || roomData.getMicQues().contains(vo)) {
                    menuPanel = new RoomQueueView(getBaseActivity(), isRoomOwner(), isGoodGirl, roomData.getRoomMode());
                    menuPanel.setListener(this);
                    menuPanel.refreshQueue(roomData.getMicQues(), meIndex != -1);
                    menuPanel.setConfirmCallback(new DataConfirmCallback() {
                        @Override
                        public void onConfirm(Object param) {
                            FlagState.setMicQueueShowing(false);
                            onDrawerDismiss();
                        }
                    });

                    menuPanel.show();
                    FlagState.setMicQueueShowing(true);
                } else if (meIndex == -1 && !roomData.getMicQues().contains(vo)) {//上麦
                    AnalyticsEvents.reportEvent0005Sixth("1");
                    requestMic(currentUserId, 0, "");
                }
                break;
            case R.id.iv_close_microphone://开关麦克风
                // Flips the local mic. Ear monitoring turns on only when opening with isCreator
                // set, and closing always turns it off. The change goes out as op 12 (open) or 11
                // (close) for the current user.
                isAnchor = !isAnchor;
                micSwitchIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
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
                    noticeView.setListener(this);
                    noticeView.setText(roomData.getNotic());

                    noticeView.setConfirmCallback(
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
                    // The dialog is created with the mode id known at that moment and reselects
                    // the current one on every open.
                    divideDialog = new DivideModeDialog(this, announcement);
                }
                divideDialog.selectMode(announcement);
                divideDialog.show();
                break;
            case R.id.ll_input://输入框
                // When ContentControlCache matches "3", chat input is blocked with the shared
                // error message and no input view opens.
                if (ContentControlCache.getInstance().isMatched("3")) {
                    ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
                    return;
                }
                if (chatInputDialog == null) {
                    chatInputDialog = new LiveRoomInputView(this);
                }
                chatInputDialog.setOnInputListener(this);
                Logger.e("liveRoomInputView show");
                chatInputDialog.setConfirmCallback(new DataConfirmCallback() {
                    @Override
                    public void onConfirm(Object param) {
                        FlagState.setChatInputShowing(false);
                        onDrawerDismiss();
                    }
                });
                chatInputDialog.show();
                FlagState.setChatInputShowing(true);
                break;
            case R.id.iv_room_owner_avatar://房主头像
                ((AbstractLiveRoomPresenter)presenter).handleMicOp(roomData);
                break;
            case R.id.iv_bottom_msg://消息
                if (buvMsgList == null) return;
                // The message list opens only when it is hidden, and opening it clears the unread
                // badge.
                if (buvMsgList.getVisibility() == View.GONE) {
                    buvMsgList.setVisibility(View.VISIBLE);
                    if (msgBadgeText.getVisibility() == View.VISIBLE) {
                        msgBadgeText.setVisibility(View.GONE);
                    }
                    buvMsgList.setonViewHideListener(new BottomUpView.OnViewHideListener() {
                        @Override
                        public void onShown() {
                            FlagState.setMessageListShowing(true);
                        }

                        @Override
                        public void onHidden() {
                            FlagState.setMessageListShowing(false);
                            onDrawerDismiss();
                        }
                    });
                    buvMsgList.show((FragmentActivity) getActivityInstance(), ConversationFragment.newInstance(1), "消息列表");
                    // The conversation click listener is attached 500 ms after show(); the null
                    // check covers the view being gone by then.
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
                                    if (name == null) name = "";
                                    String id = conversation.getIdentify();
                                    openConversation(id, name, conversation.getType());
                                }
                            });
                        }
                    }, 500);
                }
                break;
            case R.id.iv_bottom_more: {
                // Controllers load public config 44, whose arrival in onPublicConfigChanged opens
                // the more menu. Other users open it directly, with a null config, only while
                // AudioEngineManager reports them on a seat.
                if (isRoomOwner() || isSeatLimited())
                    ((AbstractLiveRoomPresenter)presenter).loadPublicConfig(44);
                else {
                    if (AudioEngineManager.isOnSeat())
                        handlePublicConfig((PublicConfig) null);
                }
                break;
            }
            case R.id.rl_room_guard:
                showGuardDialog();
                break;
            case R.id.iv_gift_panel://开启礼物
                // Opening the gift panel stops the wiggle and targets the creator in all-members
                // mode.
                animateGiftIcon(false);
                onGiftPanelOpen(roomData.getCreateId(), false);
                break;
            case R.id.iv_show://点击秀
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 2);
                setDragonBallCalled(false);
                break;
            case R.id.iv_give://赠送
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 3);
                setDragonBallCalled(false);
                break;
            case R.id.iv_big_emoji://大表情
                showBigEmojiPanel();
                break;
            case R.id.rl_room_charm_lv://查看房间魅力榜单
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_vulgar_tycoon://粗俗大贾点击
                if (StringUtils.isEmptyId(roomContributeId)) {
                    ToastUtil.showToastAsync("虚位以待");
                    return;
                }
                UserInfoActivity.start(this, roomContributeId, 2);
                break;

            case R.id.iv_more_heiba:
                // Heiba is blocked while its popup is shown, while FlashBallHelper is animating,
                // or while the user's own slot still shows an animation.
                if (heibaLocked || FlashBallHelper.isAnimating) return;
                if (!isMicSlotEmpty()) return;
                ((AbstractLiveRoomPresenter)presenter).loadMicInfo(roomData.getRoomId(), 1);
                setDragonBallCalled(true);
                break;
            default:
                break;
        }

    }

    /**
     * Posts a type 14 line with the given HTML content through onSendMessage.
     */
    private void sendSystemMessage(String content) {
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
            int guestIdx = getMicManager().getSeatIndex(currentUserId);
            if (guestIdx != -1) {
                targetView = (RelativeLayout) getGiftGridView().getChildAt(guestIdx).findViewById(R.id.rl_mic_info);
            }
        }
        if (targetView != null) {
            WebpImageView webpView = (WebpImageView) targetView.findViewById(R.id.webp_view);
            RCTFlashTextureView flashView = (RCTFlashTextureView) targetView.findViewById(R.id.rct_flash_texture);
            if (flashView != null || webpView != null) return false;
        }
        return true;
    }

    /**
     * 显示守护dialog
     */
    protected void showGuardDialog() {
        if (roomData == null || TextUtils.isEmpty(roomData.getCreateId()))
            return;
        if (null == guardDialog) {
            guardDialog = RoomGuardDialogFragment.newInstance(roomData.getCreateId(), roomData.getGuardName(), 0);
            guardDialog.setListener(this);
        } else {
            guardDialog.updateArgs(roomData.getCreateId(), roomData.getGuardName(), 0);
        }
        if (!guardDialog.isAdded() && getSupportFragmentManager().findFragmentByTag(RoomGuardDialogFragment.TAG) == null) {
            guardDialog.setSource("1");
            guardDialog.show(getSupportFragmentManager(), RoomGuardDialogFragment.TAG);
        }
    }


    @Override
    public void onSidePanelOpen() {
        FlagState.setMessageDetailShowing(true);
    }

    @Override
    public void onSidePanelClose() {
        FlagState.setMessageDetailShowing(false);
        onDrawerDismiss();
    }
    /**
     * Invite dialog for the lovers room, replaced by showInviteDialog and closed by
     * hideLoversInvite.
     */
    private InviteLoversRoomDialog cpInviteDialog;
    /**
     * Selected index in the lovers-room time picker; the default 2 selects the 20-minute entry.
     */
    private int loversTimeIndex = 2;

    /**
     * Lovers room id, set when the current user is one of an accepted pair. onExitRoom enters this
     * room after finishing.
     */
    private String cpRoomId = "";
    private String worldContributeId;
    /**
     * Holds a layout id, R.id.belong_video_room or R.id.belong_voice_room, set by setupDrawers and
     * passed to the left fragment.
     */
    private int roomType;

    /**
     * Other users in the room from onRoomUsersLoaded; onUserExit reloads room gifts when one of
     * them leaves.
     */
    private List<UserBaseVo> roomUsers = new ArrayList<>();
    /**
     * Whether heiba is available, from onHeibaStateChanged; updateMicButtons shows the heiba icon
     * only while it is true.
     */
    private boolean dataLoaded = false;

    /**
     * Ignores guard purchases for other creators. When the buyer is the current user it refreshes
     * the left drawer and shows a toast. The public line needs the owner's nickname, fetched by
     * targetId when the creator id is empty and taken from roomData otherwise.
     */
    @Override
    public void onGuardPurchased(GuardProto.JoinGuardianBroadcast guardInfo) {
        if (roomData == null) {
            return;
        }
        String targetId = guardInfo.getTargetId();
        if (!targetId.equals(roomData.getCreateId())) {
            return;
        }
        String myId = guardInfo.getBase().getUserId();
        if(TextUtils.equals(myId, AppPrefs.getUid())) {
            if (leftFragment != null && leftFragment.isVisible()) {
                // Rooms whose id passes hasTPrefix name the owner from getRoomOwnerId; all others
                // use getCreateId, the same rule as setupDrawers.
                String creatorId = ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) ?
                        roomData.getRoomOwnerId() : roomData.getCreateId();
                boolean inMic = (getMicManager().getMicByUser(currentUserId) != null);
                leftFragment.updateRoom(roomType, roomData.getRoomId(), creatorId, inMic,
                        maxMicCount, roomData.getRoomMode(), roomData.isNeedPassword());
            }
            ToastUtil.showToastAsync(getString(R.string.txt_guard_buy_success));
        }
        if (TextUtils.isEmpty(roomData.getCreateId())) {
            UserInfoFetcher.fetchUserList(targetId, 0).subscribe(new BaseObserver<UserProto.UserInfo3>() {
                @Override
                public void onResult(UserProto.UserInfo3 user) {
                    onUserInfo(user);
                }

                public void onUserInfo(UserProto.UserInfo3 user) {
                    if (user == null) {
                        return;
                    }
                    String ownerNickName = StringUtils.nullToEmpty(user.getNickName());

                    showGuardMessage(guardInfo, ownerNickName);
                }
            });
        } else {
            showGuardMessage(guardInfo, roomData.getNickName());
        }
    }

    /**
     * A new guard gets message one with the guard count; a renewal gets message two with the days.
     * An empty formatted string posts nothing.
     */
    private void showGuardMessage(GuardProto.JoinGuardianBroadcast guardInfo, String ownerNickName) {
        if (roomData == null) {
            return;
        }
        String nickName = StringUtils.nullToEmpty(guardInfo.getBase().getNickName());
        String message;
        if (guardInfo.getIsNew()) {
            message = getResources().getString(
                    R.string.txt_guard_message_one, nickName, ownerNickName, guardInfo.getNum());
        } else {
            message = getResources().getString(
                    R.string.txt_guard_message_two, nickName, ownerNickName, guardInfo.getDays());
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, message));

        // 守护满365天时再发一条房间消息
        if (guardInfo.getTargetId().equals(guardInfo.getTargetId()) && guardInfo.getDays() >= 365) {
            // The room banner carries the message text in its icon field and goes through the
            // shared banner queue.
            RoomInfo roomInfo = new RoomInfo(5);
            roomInfo.setIcon(message);
            showBannerGift(roomInfo);
        }
    }

    /*-- CP开始---------------------------------------------------------------*/
    /**
     * 情侣房状态变化消息
     */
    @Override
    public void onLoversStatusChanged(RoomProto2.CpRoomMessage loversStatusInfo) {
        boolean isRoomOwner = isRoomOwner();
        boolean isAnchor = isSeatLimited();

        UserProto.UserInfo2 user1 = loversStatusInfo.getUser1();
        UserProto.UserInfo2 user2 = loversStatusInfo.getUser2();
        if (user1 == null || user2 == null) {
            return;
        }
        String user1Id = user1.getUserId();
        String user2Id = user2.getUserId();
        if (StringUtils.isBlank(user1Id) || StringUtils.isBlank(user2Id)) {
            return;
        }

        String userId = AppPrefs.getUid();
        boolean isUser1 = userId.equals(user1Id);
        boolean isUser2 = userId.equals(user2Id);
        if (!isUser1 && !isUser2 && !isRoomOwner && !isAnchor) {
            return;
        }

        int status = loversStatusInfo.getStatus();
        // The owner never gets the invite dialog for status 0.
        if (0 == status) {
            if (isRoomOwner) {
                return;
            }
            UserProto.UserInfo2 inviter = loversStatusInfo.getInviter();
            if (inviter == null) {
                return;
            }
            String inviterId = inviter.getUserId();
            if (StringUtils.isBlank(inviterId)) {
                return;
            }
            // 邀约人是自己且自己不是情侣双方之一时不处理
            if (inviterId.equals(AppPrefs.getUid())) {
                // An inviter who is not one of the pair gets no dialog for their own invitation.
                if (!isUser1 && !isUser2) {
                    return;
                }
            }
            String nickName = inviter.getNickName();
            if (StringUtils.isBlank(nickName)) {
                return;
            }
            // Shows the other partner's avatar: user2's when the current user is user1, otherwise
            // user1's.
            String inviterAvatar = ImageUrls.getLogoUrl(isUser1 ? user2 : user1);
            // The server sends minutes, for example 20 becomes 1200 seconds; a zero duration shows
            // nothing.
            long duration = loversStatusInfo.getDuration() * 60; // 前端按照秒处理
            if (duration == 0) {
                return;
            }

            // 弹出邀请中弹层
            showInviteDialog(duration, StringUtils.nullToEmpty(nickName), inviterAvatar);
        } else if (1 == status) {
            hideLoversInvite(status);
            showLoversResult(user1, user2, "进入情侣房成功");
            // Only the two partners leave. cpRoomId is set before exitRoomAsync so that onExitRoom
            // can enter the lovers room after finishing.
            if (isUser1 || isUser2) {
                cpRoomId = loversStatusInfo.getCpRoomId();
                ((AbstractLiveRoomPresenter) presenter).exitRoomAsync();
                AnalyticsEvents.reportEvent0005Eleventh("", "1");
            }
        } else if (2 == status || 5 == status) {
            hideLoversInvite(status);
            showLoversResult(user1, user2, "进入情侣房失败");
        } else if (3 == status || 4 == status) {
            showLoversResult(user1, user2, "退出情侣房");
        }
    }

    /**
     * Posts "<nick1>和<nick2><what>" as a system line; nothing is posted before the adapter exists.
     */
    private void showLoversResult(UserProto.UserInfo2 user1, UserProto.UserInfo2 user2, String what) {
        if (publicScreenAdapter != null) {
            String user1NickName = StringUtils.nullToEmpty(user1.getNickName());
            String user2NickName = StringUtils.nullToEmpty(user2.getNickName());
            String title = user1NickName + "和" + user2NickName + what;
            SendMessageEntity data = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, title);
            onSendMessage(data);
        }
    }

    /**
     * A new dialog is created for every invite; accepting sends op 28 and declining op 29 for the
     * current user.
     */
    private void showInviteDialog(long waits, String inviteText, String inviterAvatar) {
        cpInviteDialog = new InviteLoversRoomDialog(getActivityInstance());
        cpInviteDialog.setDuration(waits);
        cpInviteDialog.setInviteText(inviteText);
        cpInviteDialog.loadRightAvatar(inviterAvatar);
        cpInviteDialog.setOnInviteListener(new InviteLoversRoomDialog.InviteListener() {
            @Override
            public void onInvite(boolean accept) {
                ((AbstractLiveRoomPresenter) presenter).changeMic(accept ? 28 : 29, AppPrefs.getUid(), 0, "");
            }
        });
        cpInviteDialog.show();
    }

    @Override
    public void onInviteReset() {
        // Does nothing unless the invite dialog is showing.
        if (cpInviteDialog == null || !cpInviteDialog.isShowing()) {
            return;
        }
        cpInviteDialog.resetEnterButton();
    }

    /**
     * Closes the invite for any status; a failure toast follows only for 2 and 5, worded as no
     * response while the dialog was still waiting.
     */
    private void hideLoversInvite(int status) {
        if (cpInviteDialog == null) {
            return;
        }
        if (cpInviteDialog.isShowing()) {
            cpInviteDialog.cancel();
        }
        if (2 != status && 5 != status) {
            return;
        }
        if (cpInviteDialog.isWaiting()) {
            ToastUtil.showToastAsync("对方未响应，进入情侣房失败");
        } else {
            ToastUtil.showToastAsync("进入情侣房失败");
        }
    }

    /**
     * 情侣房成员列表
     */
    @Override
    public void onOnlineMembersUpdated(int startPosition, List<RoomProto2.LoverMember> loverMembers) {
        if (chatPanel == null) {
            return;
        }
        List<RoomProto2.LoverMember> list = new ArrayList<>();
        for (int i = 0, len = loverMembers.size(); i < len; i++) {
            RoomProto2.LoverMember lover = loverMembers.get(i);
            UserProto.UserInfo2 base = lover.getBase();
            // 过滤房主
            if (base != null && !base.getUserId().equals(roomData.getCreateId())) {
                list.add(lover);
            }
        }
        if (1 == startPosition) {
            chatPanel.setOnlineMembers(list);
        } else {
            chatPanel.appendOnlineMembers(list);
        }
    }

    /**
     * 房间用户
     */
    @Override
    public void onRoomUsersLoaded(List<RoomProto2.LoverMember> loverMembers) {
        if (loverMembers == null || loverMembers.size() == 0) {
            return;
        }
        if (roomUsers == null) {
            roomUsers = new ArrayList<>();
        }
        roomUsers.clear();
        for (int i = 0, len = loverMembers.size(); i < len; i++) {
            UserProto.UserInfo2 memberBase = loverMembers.get(i).getBase();
            if (memberBase == null || memberBase.getUserId().equals(currentUserId)) {
                continue;
            }
            roomUsers.add(UserConvert.userBase2UserBaseVo(memberBase));
        }
    }

    /*-- CP结束---------------------------------------------------------------*/

    @Override
    public void onRefresh() {
        ((AbstractLiveRoomPresenter) presenter).refreshRoom();
    }

    @Override
    public void updateRoomData(RoomDataEntity roomData) {
        this.roomData = roomData;

        AudioEngineManager.setCurrentMusicName(roomData.getRoomId());
        AudioEngineManager.setRoomType(roomData.getRoomType());
        // Shows "<n>人在线>", for example 25 gives "25人在线>".
        tvOnlineNum.setText(StringUtils.format("%d人在线>", roomData.getOnlineNum()));
        tvHouseOwnerName.setText(StringUtils.nullToEmpty(roomData.getRoomName()));
        setRoomCharmText(roomData.getContribute());
        tvHouseOwnerName.setSelected(true);
        // 加载总可爱数量
        ((AbstractLiveRoomPresenter) presenter).loadCuteNumber();

        // 最大麦位数量
        maxMicCount = roomData.getJobId();

        updateMicList(roomData.getInfos());
        initBottomViews();
        if (roomData.isNeedPassword()) {
            tvPasswordRoom.setVisibility(View.VISIBLE);
        } else {
            tvPasswordRoom.setVisibility(View.GONE);
        }


        // 房主打开麦克风
        if (isRoomOwner()) {
            // The owner's mic state follows the room's flag, and both the engine and the icon are
            // set to match.
            isAnchor = roomData.isCreateOpenMic();
            liveController.enableRoomAudio(isAnchor);
            AudioEngineManager.setLocalAudioEnabled(isAnchor);
            micSwitchIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
        }

        refreshMicState();
        refreshContributeAndCharm();

        refreshMicIcon(currentUserId);
        ((AbstractLiveRoomPresenter) presenter).loadRoomMembers(false);
        // Stores guardian state for this creator and user pair; later entry shows read it through
        // SelfPrefs.
        saveGuardianInfo();

        // 房间龙珠
        if (roomData.getDragonBalls() != null && roomData.getDragonBalls().size() == 3 && roomData.isCreateOnline()) {
            // The animation runs only when the current user is the creator.
            applyDragonBalls(0, roomData.getDragonBalls(), false, currentUserId.equals(roomData.getCreateId()));
            if (isRoomOwner()) {
                showHeibaPopup(true);
            }
        } else {
            removeDragonBall(0);
            if (isRoomOwner()) {
                showHeibaPopup(false);
            }
        }

        // 房间头香
        showGrabHatIcon(!roomData.isCreateOnline(), roomData.getAnchorHatId());

        // 小游戏
        if (roomData.getRoomH5() > 0) {
            showGashapon();
        }
    }

    @Override
    public void updateOwnerInfo(UserProto.UserInfo3 user, UserProto.UserInfo3 previousUser) {
        // Reapplies heiba icon visibility with the stored value before the owner fields change.
        onHeibaStateChanged(dataLoaded);
        if (user == null) {
            if (previousUser != null) {
                String avatar = ImageUrls.getLogoUrl(previousUser);
                AudioEngineManager.setRoomCode(avatar);
            }
            if (nameText != null) {
                nameText.setText("");
            }
            if (sexIcon != null) {
                sexIcon.setImageResource(0);
            }
            if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
                roomGuardLayout.setVisibility(View.INVISIBLE);
                tvLike.setVisibility(View.GONE);
            }
            return;
        }
        roomGuardLayout.setVisibility(View.VISIBLE);

        if (nameText != null) {
            String nickName = StringUtils.nullToEmpty(user.getNickName());
            nameText.setText(nickName);
        }

        if (user.getSex() == 1) {
            if (sexIcon != null) {
                sexIcon.setImageResource(R.mipmap.icon_room_man);
            }
        } else {
            if (sexIcon != null) {
                sexIcon.setImageResource(R.mipmap.icon_room_woman);
            }
        }

        // 房主头像
        int roomLogoId = roomData.getLogoTime();
        // A positive logo time selects the room logo URL and anything else the owner's logo. The
        // result is stored as AudioEngineManager's room code, which the share dialog reads.
        if (roomLogoId > 0) {
            String avatar = ImageUrls.getRoomLogoUrlWithVo(roomLogoId, UserConvert.userInfo2UserBaseVo(user), roomData.getRoomId());
            AudioEngineManager.setRoomCode(avatar);
        } else {
            String avatar = ImageUrls.getLogoUrl(user);
            AudioEngineManager.setRoomCode(avatar);
        }

        String ownerId = user.getUserId();
        if (publicScreenAdapter != null) {
            publicScreenAdapter.setFamilyAndUserId(user.getFamilyId(), ownerId);
        }
        int friendStatus = user.getFriendStatus();
        // The like button is hidden for the owner and for friend statuses 0, 1 and 2; any other
        // status shows it.
        boolean isFollow = isRoomOwner() || friendStatus == 0 || friendStatus == 1 || friendStatus == 2;
        tvLike.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    /**
     * Formats the charm value through MiscUtils.formatCount; startRoomShare later reads this text.
     */
    private void setRoomCharmText(long contribute) {
        String showText = MiscUtils.formatCount(contribute);
        roomCharmText.setText(showText);
    }

    @Override
    public void onRoomBackgroundChanged(VoiceRoomBackground background) {
        if (background != null) {
            setRoomBackground(background);
        }
    }

    /**
     * Dispatches on the icon resource of the tapped more-menu item, so normal and selected icons
     * of one action share a case; unknown icons do nothing.
     */
    @Override
    public void onMoreItemSelected(int itemDrawable) {
        switch (itemDrawable) {
            case R.mipmap.icon_ear_monitoring_normal:
            case R.mipmap.icon_ear_monitoring_selected:
                isCreator = !isCreator;
                setHeadsetFocus(isCreator);
                break;
            case R.mipmap.icon_bottom_big_emoji:
                showBigEmojiPanel();
                break;
            case R.mipmap.icon_room_share:
                startRoomShare();
                break;
            case R.mipmap.icon_room_lock:
            case R.mipmap.icon_room_lock_white:
                showPasswordDialog();
                break;
            case R.mipmap.icon_lovers_room:
                showLoversRoomPopup();
                break;
            case R.mipmap.icon_room_manager:
                openRoomManager();
                break;
            case R.mipmap.icon_setting_divided:
                showInvitePanel();
                break;
            case R.mipmap.icon_music_bg:
                showMusicPanel();
                break;
            case R.mipmap.icon_room_bg:
                showBackgroundPanel();
                break;
        }
    }

    /**
     * The panel is created once, and each open loads the first page of users again.
     */
    private void showLoversRoomPopup() {
        if (chatPanel == null) {
            chatPanel = new LoversRoomView(getActivityInstance());
            chatPanel.setListener(new LoversRoomView.LoversRoomListener() {
                @Override
                public void onInvite(long duration, String userId) {
                    // Converts seconds to whole minutes for op 27; 1800 s gives 30, and 90 s gives
                    // 1 because integer division drops the rest.
                    long limit = duration / 60;
                    ((AbstractLiveRoomPresenter) presenter).changeMic(27, userId, (int) limit, "");
                    AnalyticsEvents.reportEvent0005Eleventh("1", "");
                }

                @Override
                public void onTimeClicked() {
                    showLoversTimePicker();
                }

                @Override
                public void onSelectionChanged() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
                }

                @Override
                public void onRefreshRequested() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), false);
                }

                @Override
                public void onLoadMoreRequested() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
                }
            });
        }
        chatPanel.show();
        ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
    }

    /**
     * Builds the picker once. Later opens keep the options and reselect loversTimeIndex from the
     * last choice.
     */
    private void showLoversTimePicker() {
        if (loversTimeHelper == null) {
            loversTimeHelper = new LoversTimeHelper<LoversRoomTimeEntity>(getActivityInstance());
            loversTimeHelper.setTitleBarColor(getResources().getColor(R.color.white));
            loversTimeHelper.setTitleColor(getResources().getColor(R.color.color_black_333333));
            loversTimeHelper.setTitleSize(AutoSizeUtils.sp2px(getActivityInstance(), 16));
            loversTimeHelper.setTitleText(getResources().getString(R.string.txt_select_room_time));
            loversTimeHelper.setCenterTextColor(getResources().getColor(R.color.color_black_333333));
            loversTimeHelper.setSubmitTextSize(14);
            loversTimeHelper.setCancelText(getResources().getString(R.string.pickerview_cancel));
            loversTimeHelper.setSubmitTextColor(getResources().getColor(R.color.color_FE668C));
            loversTimeHelper.setCancelTextSize(14);
            loversTimeHelper.setSubmitText(getResources().getString(R.string.pickerview_submit));

            DecimalFormat format = new DecimalFormat("#.#");
            // Values are seconds: "10分钟" is 600, "20分钟" is 10 × 120 = 1200, "30分钟" is 10 × 180 =
            // 1800.
            final List<LoversRoomTimeEntity> timeOptions = new ArrayList<>();
            timeOptions.add(new LoversRoomTimeEntity("1分钟", 60));
            timeOptions.add(new LoversRoomTimeEntity("10分钟", 10 * 60));
            timeOptions.add(new LoversRoomTimeEntity("20分钟", 10 * 120));
            timeOptions.add(new LoversRoomTimeEntity("30分钟", 10 * 180));
            double options = 1.0;
            // Adds hours from 1.0 to 12.0 in half-hour steps, 23 entries, so the picker has 27
            // options. "#.#" shows 1.0 as "1" and 1.5 as "1.5", and 1.5 hours is stored as 5400
            // seconds.
            while (options <= 12) {
                timeOptions.add(new LoversRoomTimeEntity(format.format(options) + "小时", (long) (3600 * options)));
                options += 0.5;
            }

            loversTimeHelper.setPickerData(timeOptions);
            loversTimeHelper.setSelectedIndex(loversTimeIndex);
            loversTimeHelper.setOnOptionsSelectListener(new LoversTimeHelper.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int selectedIndex, int selectedId, int option2) {
                    // The index is kept so the next open preselects the same time, and the panel
                    // shows the chosen entry.
                    loversTimeIndex = selectedIndex;
                    if (chatPanel != null) {
                        LoversRoomTimeEntity time = timeOptions.get(loversTimeIndex);
                        chatPanel.showRoomTime(time);
                    }
                }
            });
        }
        loversTimeHelper.show();
    }

    @Override
    public void onPanelDismiss() {
        if (chatPanel != null && chatPanel.isShowing()) {
            chatPanel.dismiss();
        }
    }

    /**
     * Adds the give/show popup to rootView at child index 4, 108 dp from the right and 50 dp above
     * the bottom. heibaLocked stops a second add, which would throw because a view can have only
     * one parent.
     */
    private void showHeibaPopup(boolean enable) {
        if (enable) {
            if (heibaLocked) {
                return;
            }
            if (heibaPopupView == null) {
                heibaPopupView = LayoutInflater.from(getActivityInstance())
                        .inflate(R.layout.layout_popupwindow_heiba, null);
                heibaPopupView.setId(R.id.view_heiba);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                lp.rightMargin = DensityUtils.dp2px(108);
                lp.bottomMargin = DensityUtils.dp2px(50);
                heibaPopupView.setLayoutParams(lp);
                ImageView giveHeiba = (ImageView) heibaPopupView.findViewById(R.id.iv_give);
                ImageView showHeiba = (ImageView) heibaPopupView.findViewById(R.id.iv_show);
                giveHeiba.setOnClickListener(this);
                showHeiba.setOnClickListener(this);
            }
            rootView.addView(heibaPopupView, 4);
            heibaLocked = true;
        } else {
            // The lock is cleared even if the popup was never created.
            heibaLocked = false;
            if (heibaPopupView == null) {
                return;
            }
            rootView.removeView(heibaPopupView);
        }
    }

    /**
     * Picking an emoji loads recreations by id, and closing lowers the flag. Entries are
     * selectable only when isMicSlotEmpty, so no new emoji starts while the user's slot is
     * animating.
     */
    private void showBigEmojiPanel() {
        if (bottomPanel == null) {
            bottomPanel = new BigEmojiPanel(this);
        }
        bottomPanel.setListener(new BigEmojiPanel.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(RecreationConfig recreationConfig) {
                ((AbstractLiveRoomPresenter) presenter).loadRecreations(recreationConfig.getId());
            }
        });
        bottomPanel.setListener(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object o) {
                FlagState.setBigEmojiPanelShowing(false);
                onDrawerDismiss();
            }
        });
        bottomPanel.setSelectable(isMicSlotEmpty());
        // bigEmojiPanelShowing is raised while the panel is open and lowered in the confirm callback.
        FlagState.setBigEmojiPanelShowing(true);
    }

    /**
     * Opens a chat with the peer id in tag2 under the title tag1, only while the detail view is
     * hidden.
     */
    private void showMessageDetail(String tag1, String tag2, TIMConversationType type) {
        if (buvMsgDetail == null) {
            return;
        }
        ChatFragment fragment = ChatFragment.newInstance(1,
                tag2, type);
        if (buvMsgDetail.getVisibility() == View.GONE) {
            buvMsgDetail.setVisibility(View.VISIBLE);
            buvMsgDetail.show((FragmentActivity) getActivityInstance(), fragment, tag1);
            buvMsgDetail.setonViewHideListener(new BottomUpView.OnViewHideListener() {
                @Override
                public void onShown() {
                    FlagState.setMessageDetailShowing(true);
                }

                @Override
                public void onHidden() {
                    // On hide the conversation list is refreshed, and the unread counter stops
                    // being observed once the list holds no fragment.
                    if (buvMsgList != null) {
                        buvMsgList.getConversationFromFragment();
                        if (!buvMsgList.hasFragment()) {
                            ((AbstractLiveRoomPresenter) presenter)
                                    .observeCounter(false);
                        }
                    }
                    FlagState.setMessageDetailShowing(false);
                    onDrawerDismiss();
                }
            });
        }
    }


    /**
     * Shows the special id and its icon when one exists; otherwise the room id without its first
     * character, so "x12345" shows as "ID:12345".
     */
    @Override
    public final void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity) {
        if (cuteNumberEntity != null && StringUtils.isNotEmpty(cuteNumberEntity.getId())) {
            tvRoomOwnerId.setText(String.format("ID:%s", cuteNumberEntity.getId()));
            roomOwnerIdIcon.setVisibility(View.VISIBLE);
            GlideManager.loader(this,roomOwnerIdIcon,cuteNumberEntity.getUrl());
        } else {
            tvRoomOwnerId.setText(String.format("ID:%s", roomData.getRoomId().substring(1)));
            roomOwnerIdIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads both contributor ids and both charm ids into fields and the adapter.
     * getRoomContribute() and getRoomCharm() must not return null here.
     */
    private void refreshContributeAndCharm() {
        //刷新贡献信息
        UserBaseVo roomContribute = roomData.getRoomContribute();
        this.roomContributeId = roomContribute.getUserId();
        this.worldContributeId = roomData.getWorldContribute();
        publicScreenAdapter.setContributeId(roomContributeId, worldContributeId);
        //刷新魅力信息
        this.roomCharmId = roomData.getRoomCharm().getUserId();
        this.roomPassword = roomData.getWorldCharm();
        publicScreenAdapter.setCharmId(roomCharmId, roomPassword);


        //房间贡献王头像
        if (!StringUtils.isEmpty(roomContribute.getUserId())) {
            ImageUrls.loadCircleLogo(getActivityInstance(), tycoonIcon, roomContribute);
            tycoonIcon.setVisibility(View.VISIBLE);
        } else {
            tycoonIcon.setVisibility(View.GONE);
        }
    }

    /**
     * An unchanged type is ignored. Moving into or out of type 3 or 6 reloads the room through
     * switchRoom, for example 3 to 1; 1 to 2 does not.
     */
    @Override
    public void onRoomTypeChanged(RoomProto2.RoomTypeChange roomTypeNotify) {
        if (roomTypeNotify.getType() == roomData.getType()) return;

        if (isRoomTypeChanged(roomData.getType(), roomTypeNotify.getType())) {
            ((AbstractLiveRoomPresenter) presenter).switchRoom(roomData.getRoomId(), "", false);
        }
    }

    /**
     * Null messages are dropped; others go to the public screen and LiveRoomClient.
     */
    @Override
    public void postMessage(SendMessageEntity messageEntity) {
        if (messageEntity != null)
            onSendMessage(messageEntity);

    }

    @Override
    public void onOtherRoomSelected(RoomInfo otherRoomInfo) {
        if (otherRoomInfo != null) {
            switchRoom(otherRoomInfo);
        }
    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail roomInfo, boolean blessing) {
        LiveRoomLauncher.openRoom(getActivityInstance(), roomInfo, true, blessing);
    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail otherRoomInfo) {
        LiveRoomLauncher.openRoom(getActivityInstance(), otherRoomInfo, true, false);
    }

    /**
     * 获取群魅力王-房间贡献值-用户数据
     *
     * @param contributeKing 贡献榜对象
     */
    @Override
    public void changeContributeKing(BroadcastProto.ContributeKingChange contributeKing) {
        Logger.info("changeContributeKing");
        if (contributeKing != null && contributeKing.getBase() != null) {
            Logger.info("changeContributeKing contributeKing room" + contributeKing.getRoom());
            UserProto.UserInfo2 base = contributeKing.getBase();
            if (contributeKing.getRoom()) {
                this.roomContributeId = base.getUserId();
                tycoonIcon.setVisibility(View.VISIBLE);
                String url = ImageUrls.resolveLogoUrl(base.getUserId(), base.getLogoTime(), base.getThirdIconurl());
                GlideManager.loaderCircle(this, tycoonIcon, url, R.mipmap.icon_vulgar_tycoon);
            } else {
                worldContributeId = base.getUserId();
            }
            publicScreenAdapter.setContributeId(roomContributeId, worldContributeId);
        }
    }

    /**
     * 获取群魅力王-房间魅力榜-用户数据
     *
     * @param charmKing 魅力榜对象
     */
    @Override
    public void changeCharmKing(BroadcastProto.CharmKingChange charmKing) {
        Logger.info("changeCharmKing");
        if (charmKing != null && charmKing.getBase() != null) {
            Logger.info("changeCharmKing contributeKing room" + charmKing.getRoom());
            UserProto.UserInfo2 base = charmKing.getBase();
            if (charmKing.getRoom()) {
                this.roomCharmId = base.getUserId();
            } else {
                roomPassword = base.getUserId();
            }
            publicScreenAdapter.setCharmId(roomCharmId, roomPassword);
        }
    }


    /**
     * Controllers always see the queue entry; others see it only while they hold no seat.
     * countLabel shows the queue size.
     */
    private void refreshMicState() {
        getMicManager().notifyDataSetChanged();
        if (flContainer == null)
            return;
        boolean seatLimited = isSeatLimited();
        if (isRoomOwner() || seatLimited) {
            flContainer.setVisibility(View.VISIBLE);
        } else {
            if (getMicManager().getSeatIndex(currentUserId) != -1) {
                flContainer.setVisibility(View.GONE);
            } else {
                flContainer.setVisibility(View.VISIBLE);
            }
        }
        countLabel.setText(String.valueOf(roomData.getMicQues().size()));

        UserBaseVo tmp = new UserBaseVo();
        tmp.setUserId(currentUserId);
        // A user already in the queue sees the count instead of the up-mic icon, as do owners and
        // users with seat control.
        if (roomData.getMicQues().contains(tmp)) {
            countLabel.setVisibility(View.VISIBLE);
            upMicIcon.setVisibility(View.GONE);
        } else {
            if (isRoomOwner() || seatLimited) {
                countLabel.setVisibility(View.VISIBLE);
                upMicIcon.setVisibility(View.GONE);
            } else {
                countLabel.setVisibility(View.GONE);
                upMicIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Owner's menu for an occupied seat. Main positions in rooms passing hasTPrefix get a one-item
     * menu; every other seat gets the six-item management menu.
     */
    protected void showMicOperationMenu(final IMicOpEntiry entiry, final int position) {
        if ( ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(position)) {
            if (TextUtils.isEmpty(entiry.getUserId())) {
                RoomActionEnum[] actions = {
                        RoomActionEnum.HUG_MIC_UP};
                actionMenu = new ListDialog(this);
                actionMenu.setItems(actions);
                actionMenu.setListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        if (index == 0) {
                            requestMic(entiry.getUserId(), position + 1, "true");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName())+"抱上麦");
                        }
                    }
                });
            } else {
                RoomActionEnum action;
                // The single action depends on whether the seat holds the current user; either way
                // the chosen item sends op 2 with "true".
                if (entiry.getUserId().equals(AppPrefs.getUid())) {
                    if (RoomDataEntity.isMainMicPosition(position)) {
                        action = RoomActionEnum.MAIN_MIC_DOWN;
                    } else {
                        action = RoomActionEnum.MIC_DOWN;
                    }
                } else {
                    if (RoomDataEntity.isMainMicPosition(position)) {
                        action = RoomActionEnum.HUG_MAIN_MIC_DOWN;
                    } else {
                        action = RoomActionEnum.HUG_MIC_UP;
                    }
                }
                actionMenu = new ListDialog(this);
                actionMenu.setItems(new RoomActionEnum[]{action});
                final RoomActionEnum finalAction = action;

                actionMenu.setListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        if (index == 0) {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                            if (!entiry.getUserId().equals(AppPrefs.getUid()))
                                ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName())+ String.valueOf(finalAction));
                        }
                    }
                });
            }
            actionMenu.show();
            return;
        }


        // The order is fixed so replacements can go by index: the last slot becomes MIC_UNFORBID
        // for a forbidden mic, and slot 2 becomes CANCEL_SET_MANAGER for a manager (job id 3).
        RoomActionEnum[] raes ={
                 RoomActionEnum.KICK_MEMBER,
                 RoomActionEnum.VIEW_INFO,
                 RoomActionEnum.SETTING_MANAGER,
                 RoomActionEnum.SEND_GIFTS,
                 RoomActionEnum.HUG_MIC_DOWN,
                 RoomActionEnum.MIC_FORBID
        };
        if (entiry.isForbidMic()) {
            raes[raes.length - 1] = RoomActionEnum.MIC_UNFORBID;
        }
        if (entiry.getJobId() == 3) {
            raes[2] = RoomActionEnum.CANCEL_SET_MANAGER;
        }
        actionMenu = new ListDialog(this);
        actionMenu.setItems(raes);
        actionMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum ra = raes[index];
                switch (ra) {
                    case VIEW_INFO:
                        UserInfoActivity.start(getActivityInstance(), entiry.getUserId(), 2);
                        break;
                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, entiry.getUserId(), position + 1, "30");
                        break;
                    case CANCEL_SET_MANAGER:
                    case SETTING_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                entiry.getJobId() == 3 ? -1 : 3, entiry.getPosition());
                        break;


                    case SEND_GIFTS:
                        onGiftPanelOpen(entiry.getUserId(), true); //赠送
                        break;
                    case HUG_MIC_DOWN:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                        ToastUtil.showToastAsync("您已将"+StringUtils.nullToEmpty(entiry.getNickName()) +"抱下麦");
                        break;
                    case MIC_FORBID:
                    case MIC_UNFORBID:
                        if (entiry.isForbidMic()) {
                            //解封
                            ((AbstractLiveRoomPresenter) presenter).changeMic(7, entiry.getUserId(), 0, "");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(6, entiry.getUserId(), 30, "");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName()) + "禁麦");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();
    }

    @Override
    public void onManagerChanged(String nickName, int jobId, int position) {
        ToastUtil.showToastAsync(String.format("%s房间管理员", (jobId == -1 ? "撤销" : "设为")) + "成功");
        String newMsg = "您已将"+ StringUtils.nullToEmpty(nickName)+ String.format("%s房间管理员", (jobId == -1 ? "撤销" : "设为"));
        if (position != -1) {
            ((AbstractLiveRoomPresenter) presenter).loadMicList(position);
        }
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, newMsg));
    }


    /**
     * 麦位锁定及上麦操作菜单。
     */
    protected void showMicLockMenu(final IMicOpEntiry entiry, final int position,
                                   boolean openmicmenu) {
        final List<RoomActionEnum> raes = new ArrayList<>();
        if (openmicmenu) {
            if (entiry.isLock()) {
                raes.add(RoomActionEnum.MIC_UNLOCK);
            } else {
                if (!RoomDataEntity.isMainMicPosition(entiry.getPosition())) {
                    raes.add(RoomActionEnum.MIC_LOCK);
                }
            }
        } else {
            if (entiry.isLock()) {
                if (BehaviorManager
                        .isAllowedNext(9, maxMicCount))
                    raes.add(RoomActionEnum.MIC_UNLOCK);
            } else {
                if (!RoomDataEntity.isMainMicPosition(entiry.getPosition()))
                    if (BehaviorManager
                            .isAllowedNext(8, maxMicCount)) {
                        raes.add(RoomActionEnum.MIC_LOCK);
                    }
            }
        }
        if (!entiry.isLock() && !openmicmenu) {
            raes.add(position < 0 ? RoomActionEnum.MAIN_MIC_UP : RoomActionEnum.MIC_UP);
        }
        if (raes.size() == 0)
            return;
        actionMenu = new ListDialog(this);
        actionMenu.setItems(raes);
        actionMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum action = raes.get(index);
                switch (action) {
                    case MIC_UNLOCK:
                    case MIC_LOCK:
                        // The seat's lock state picks the op: locked sends 9 to unlock, otherwise
                        // 8 to lock, both with the 1-based position.
                        if (entiry.isLock()) {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(9, "", position + 1, "");

                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(8, "", position + 1, "");
                        }

                        break;
                    case MAIN_MIC_UP:
                    case MIC_UP:
                        sitDownOnMic(entiry, position);
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();
    }

    /**
     * Non-owner seat tap. An empty seat gives controllers the lock menu and others a take-seat
     * request. The user's own seat offers leaving; another user's seat gives controllers the
     * manager menu and others the gift panel.
     */
    protected void onMicClicked(IMicOpEntiry entiry, int position) {
        if (StringUtils.isEmpty(entiry.getUserId())) {
            //空麦
            if (isSeatLimited()) {
                //麦位点击>>显示麦位操作菜单
                showMicLockMenu(entiry, position, false);
            } else {
                //上麦
                sitDownOnMic(entiry, position);
            }
        } else {
            //点击有人的麦
            if (AppPrefs.getUid().equals(entiry.getUserId())) {
                // Leaving your own seat sends op 2 with the 1-based position, then closes the
                // menu.
                RoomActionEnum[] raes ={ RoomActionEnum.MIC_DOWN,};
                actionMenu = new ListDialog(this);
                actionMenu.setItems(raes);
                actionMenu.setListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, AppPrefs.getUid(), position + 1, "");
                        actionMenu.dismiss();
                    }
                });
                actionMenu.show();
            } else {
                if (isSeatLimited()) {
                    //其他人操作弹窗
                    showManagerMenu(entiry, position);
                } else {
                    //赠送弹窗
                    onGiftPanelOpen(entiry.getUserId(), true);
                }
            }
        }
    }

    /**
     * Locked seats are ignored; others are requested at the 1-based position, so index 2 asks for
     * seat 3.
     */
    private void sitDownOnMic(IMicOpEntiry entiry, int position) {
        if (!entiry.isLock()) {
            AnalyticsEvents.reportEvent0005Sixth("1");
            requestMic(currentUserId, position + 1, "");
            //进行上麦操作
        }
    }

    /**
     * Menu from buildMicActions for another user's seat. Each item maps to the same op numbers the
     * owner's menu sends.
     */
    protected void showManagerMenu(final IMicOpEntiry entiry, final int position) {
        final List<RoomActionEnum> raes = buildMicActions(entiry);
        actionMenu = new ListDialog(this);
        actionMenu.setItems(raes);
        actionMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum ra = raes.get(index);
                switch (ra) {
                    case VIEW_INFO:
                        UserInfoActivity.start(getActivityInstance(), entiry.getUserId(), 2);
                        break;
                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, entiry.getUserId(), position + 1, "30");
                        break;
                    case CANCEL_SET_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                -1, entiry.getPosition());
                        break;
                    case SETTING_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                3, entiry.getPosition());
                        break;
                    case SEND_GIFTS:
                        onGiftPanelOpen(entiry.getUserId(), true); //赠送
                        break;
                    case HUG_MIC_DOWN:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                        ToastUtil.showToastAsync("您已将"+StringUtils.nullToEmpty(entiry.getNickName())+"抱下麦");
                        break;
                    case MIC_FORBID:
                    case MIC_UNFORBID:
                        if (entiry.isForbidMic()) {
                            //解封
                            ((AbstractLiveRoomPresenter) presenter).changeMic(7, entiry.getUserId(), 0, "");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(6, entiry.getUserId(), 30, "");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName()) + "禁麦");
                            //点击禁麦
                        }
                        break;
                    default:
                        break;
                }


            }
        });
        actionMenu.show();
    }

    //按当前权限生成对他人麦位可做的操作
    private List<RoomActionEnum> buildMicActions(IMicOpEntiry entiry) {
        List<RoomActionEnum> list = new ArrayList<>();
        // Main positions in rooms passing hasTPrefix offer only info, hugging the seat up or down,
        // and gifts.
        if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(entiry.getPosition())) {
            list.add(RoomActionEnum.VIEW_INFO);
            if (TextUtils.isEmpty(entiry.getUserId())) {
                if (BehaviorManager.isAllowed(30, maxMicCount, entiry.getJobId())) {
                    list.add(RoomActionEnum.HUG_MIC_UP);
                }
            } else if (BehaviorManager.isAllowed(31, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.HUG_MIC_DOWN);
            }
            list.add(RoomActionEnum.SEND_GIFTS);
            return list;
        }
        if (BehaviorManager.isAllowed(10, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.KICK_MEMBER);
        }
        list.add(RoomActionEnum.VIEW_INFO);
        // A manager (job 3) may be removed, a job 4 user may be set as manager, and other job ids
        // get neither entry.
        if (entiry.getJobId() == 3) {
            if (BehaviorManager.isAllowed(60, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.CANCEL_SET_MANAGER);
            }
        } else if (entiry.getJobId() == 4 && BehaviorManager.isAllowed(59, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.SETTING_MANAGER);
        }
        list.add(RoomActionEnum.SEND_GIFTS);
        if (BehaviorManager.isAllowed(2, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.HUG_MIC_DOWN);
        }
        if (entiry.isForbidMic()) {
            if (BehaviorManager.isAllowed(7, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.MIC_UNFORBID);
            }
        } else if (BehaviorManager.isAllowed(6, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.MIC_FORBID);
        }
        return list;
    }

    /**
     * Builds a new more-menu each time from the subclass entities for this config, which is null
     * on the direct path from onClick. The lock icon follows the password flag and room type.
     */
    protected void handlePublicConfig(PublicConfig publicConfig) {
        giftView = new RoomBottomMoreView(getActivityInstance());
        giftView.setListener(this);
        giftView.updateLockState(roomData.isNeedPassword(), roomData.getRoomType());
        giftView.updateEntities(buildMoreEntities(publicConfig));
        giftView.setConfirmCallback(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object o) {
                FlagState.setMoreMenuShowing(false);
                BaseLiveRoomActivity.this.onDrawerDismiss();
            }
        });
        giftView.show();
        FlagState.setMoreMenuShowing(true);
    }

    @Override
    public void onBalanceChanged(long money) {
        if (micPresenter != null) {
            micPresenter.setMoney(money);
        }
    }

    /**
     * Calls sendSelectedGift on the gift panel when it exists; updateMicList calls this after
     * seats change.
     */
    protected void releaseMicPresenter() {
        if (micPresenter != null) {
            micPresenter.sendSelectedGift();
        }
    }
    /**
     * Decides whether the gift panel shows a recharge tip. Available coins are the balance plus
     * this gift's getCount() × price. A fast send multiplies the cost by the number of recipients:
     * the creator unless it is the user, plus every other seated user.
     */
    @Override
    public void onGiftSend(GiftListEntity giftListEntity, int count, boolean isFastSend) {
        //是否弹出充值对话框
        if (giftListEntity == null) {
            return;
        }

        long availableCoin = SelfPrefs.getBalance() + giftListEntity.getCount() * giftListEntity.getPrice();
        int totalCoin;
        if (isFastSend) {
            //快速赠送
            int roomManCount = 0;

            //创建人ID - Entity
            if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
                roomManCount++;
            }
            int micCount = getMicManager().getCount();
            //上麦人ID - MicEntity
            for (int index = 0; index < micCount; index++) {
                if (StringUtils
                        .isNotEmpty(getMicManager().getMicAt(index).getBase().getUserId())) {
                    if (!getMicManager().getMicAt(index).getBase().getUserId().equals(AppPrefs.getUid())) {
                        roomManCount++;
                    }
                }
            }
            // For example, price 10, count 2, with the creator and two others seated gives 10 × 2
            // × 3 = 60; with 50 available the tip shows a shortfall of 10.
            totalCoin = giftListEntity.getPrice() * count * roomManCount;
        } else {
            totalCoin = giftListEntity.getPrice() * count;
        }
        if (micPresenter != null)
            micPresenter.updateRechargeTip(totalCoin > availableCoin, totalCoin - availableCoin, giftListEntity);

    }
    protected String nickName;

    private RoomNoticeView roomNoticeView;
    private LiveRoomHelper.Callback liveRoomCallback;
    private boolean roomStateFlag;
    protected TextView headerText;
    protected ImageView headerIcon;
    protected ImageView menuIcon;
    protected ImageView shareIcon;
    protected ImageView giftIcon;
    protected FrameLayout contentLayout;


    /**
     * Binds the adapter to the list and wires click and long-click handlers on message child
     * views; long clicks on a whole item are consumed.
     */
    private void initMessageList() {
        publicScreenAdapter.bindToRecyclerView(lvMessage);

        publicScreenAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return true;
            }
        });

        publicScreenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SendMessageEntity item = publicScreenAdapter.getItem(position);
                if (item == null)
                    return;

                SendUserEntity sender = item.getSender();
                int id = view.getId();
                switch (id) {
                    // The welcome button works once per message: it is made unclickable and its
                    // flag cleared before "欢迎 <nick>" is sent.
                    case R.id.welcome: {
                        view.setClickable(false);
                        item.setShowWelcome(false);
                        publicScreenAdapter.notifyItemChanged(position);
                        ((AbstractLiveRoomPresenter) presenter).sendMessage(((AbstractLiveRoomPresenter) presenter)
                                .buildSystemMessage(1, "欢迎  " + StringUtils.nullToEmpty(sender.getNickName())));
                        break;
                    }
                    case R.id.iv_avatar: {
                    	// An avatar tap opens the member menu for the sender through
                    	// sendRoomMessageTo.
                    	if (sender != null) {
                            sendRoomMessageTo(sender.getNickName(), sender.getUserId());
                        }
                        break;
                    }
                    case R.id.tv_message: {
                        // Types 9 and 10 are the entry lines built in onUserEnterRoom, without and
                        // with a car; their text opens the sender's member menu.
                        if (item.getType() == 9) {
                            sendRoomMessageTo(sender.getNickName(), sender.getUserId());

                        } else if (item.getType() == 10){
							if (sender != null) {
								sendRoomMessageTo(sender.getNickName(), sender.getUserId());
							}
                        } 
                        break;
                    }
                    case R.id.rl_follow: {
						// The follow card works only while the like button is visible, so an
						// already followed host is not followed again.
						if (isLikeHidden()) {
							return;
						}
                        ((AbstractLiveRoomPresenter) presenter).setFriendFlag(roomData.getCreateId(), unreadCountText.getText().toString(), true, 4);
                        break;
                    }
                    case R.id.iv_image: {
                        String content = item.getContent();
                        Intent imageIntent = new Intent(getActivityInstance(), ImageActivity.class);
                        imageIntent.putExtra("path", content);
                        // The image view is the shared element named "image" for the transition
                        // into ImageActivity.
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(getActivityInstance(), publicScreenAdapter.getViewByPosition(position, R.id.iv_image), "image");
                        ActivityCompat.startActivity(getActivityInstance(), imageIntent, options.toBundle());
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        publicScreenAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SendMessageEntity item = publicScreenAdapter.getItem(position);
                if (item == null)
                    return true;

                SendUserEntity sender = item.getSender();
                int id = view.getId();
                switch (id) {
                    case R.id.iv_avatar: {
                        //长按头像
                        if (sender != null) {
                            openUserDialog(sender.getNickName(), sender.getUserId());
                        }
                        break;
                    }
                    case R.id.rl_message_content: {
                        // Long-pressing the message body offers copying its content.
                        showCopyMenu(view, position, item.getContent());
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Opens the member menu for this user, who is taken as not seated.
     */
    public void sendRoomMessageTo(String name, String content) {
        ((AbstractLiveRoomPresenter) presenter).sendReward(roomData.getRoomId(), content, name, -1);
    }

    /**
     * Both branches open the input with an @ mention of the nickname.
     */
    private void openUserDialog(String nickname, String uid) {
        if (uid.equals(AppPrefs.getUid())) {
            showChatDialog(StringUtils.nullToEmpty(nickname));
        } else {
            showChatDialog(StringUtils.nullToEmpty(nickname));
        }
    }

    /**
     * The input view is reused, and a mention is inserted only for a non-empty nickname; onAtUser
     * passes null.
     */
    protected void showChatDialog(String nickname) {
        if (chatInputDialog == null) {
            chatInputDialog = new LiveRoomInputView(this);
        }
        chatInputDialog.setOnInputListener(this);
        if (!TextUtils.isEmpty(nickname)) {
            chatInputDialog.insertMention(nickname);
        }
        chatInputDialog.show();
    }

    /**
     * Returns false until roomData is set, so early callers are treated as guests.
     */
    protected boolean isRoomOwner() {
        if (roomData == null) {
            return false;
        }
        return roomData.getCreateId().equals(AppPrefs.getUid());
    }

    /**
     * Builds the entry line inside an Observable and posts it in the subscriber. It is type 9
     * without a car and type 10 with one. The nickname and car id are HTML-encoded, so characters
     * such as < in a name stay literal in the HTML content.
     */
    private void onUserEnterRoom(RoomProto2.UserEnterEvent enterInfo) {
        toObservable(enterInfo).flatMap(new Function<RoomProto2.UserEnterEvent, ObservableSource<SendMessageEntity>>() {
            @Override
            public ObservableSource<SendMessageEntity> apply(RoomProto2.UserEnterEvent info) throws Exception {
                String carId = info.getCarId();
                SendMessageEntity entity = new SendMessageEntity(TextUtils.isEmpty(carId) ? 9 : 10);
                SendUserEntity user = new SendUserEntity();
                user.setUserId(info.getBase().getUserId());
                user.setNickName(StringUtils.nullToEmpty(info.getBase().getNickName()));
                user.setContributeLv(info.getContributeLv());
                user.setSex(info.getBase().getSex());
                entity.setCarId(info.getCarId());
                // Only the room owner sees a welcome action on entry lines.
                entity.setShowWelcome(shouldShowWelcome());
                user.setGuardian(info.getIsGuardian());
                user.setGuardianName(roomData.getGuardName());
                user.setGuardianLv(info.getGuardianLv());
                entity.setSender(user);
                String color;
                // Sex 2 is shown in pink, every other value in lilac; the same rule is used for
                // the user's own entry line.
                if (info.getBase().getSex() == 2) {
                    color = "<font color=#FF8AA7>";
                } else {
                    color = "<font color=#B7B2FF>";
                }
                String displayName = TextUtils.htmlEncode(StringUtils.nullToEmpty(info.getBase().getNickName()));
                entity.setContent(TextUtils.isEmpty(carId)
                        ? color + displayName + "</font>进入了房间 "
                        : color + displayName + "</font>进入了房间 <img src='"
                        + TextUtils.htmlEncode(carId) + "'>");
                return Observable.just(entity);
            }
        }).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<SendMessageEntity>() {
            @Override
            public void onResult(SendMessageEntity entity) {
                onSendMessage(entity);
            }
        });
    }

    /**
     * Saves this room's guardian flag and level for the current user; entry shows later read them
     * back from SelfPrefs.
     */
    private void saveGuardianInfo() {
        if (roomData == null) {
            return;
        }
        String createId = roomData.getCreateId();
        String uid = AppPrefs.getUid();
        SelfPrefs.saveGuardian(createId, uid, roomData.getIsGuardian());
        SelfPrefs.setGuardianLv(createId, uid, roomData.getGuardianLv());
    }

    /**
     * The user's own entry line, in the same format as onUserEnterRoom, sent as a system message
     * of type 9 or 10.
     */
    private void sendEnterRoomMessage() {
        String carId = SelfPrefs.getCarId();
        String color;
        if (SelfPrefs.getSex() == 2) {
            color = "<font color=#FF8AA7>";
        } else {
            color = "<font color=#B7B2FF>";
        }
        String displayName = TextUtils.htmlEncode(StringUtils.nullToEmpty(nickName));
        String content = TextUtils.isEmpty(carId) ? color + displayName + "</font>进入了房间 "
                : color + displayName + "</font>进入了房间 <img src='" + TextUtils.htmlEncode(carId) + "'>";
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(TextUtils.isEmpty(carId) ? 9 : 10, content));
    }
   
    /**
     * Starts the room's secondary checks after initView: background rights, the unread counter,
     * the message bubble, mute, blacklist and flag checks, gift labels and the free gift
     * countdown.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    	checkLiveRights();
    	((AbstractLiveRoomPresenter) presenter).observeCounter(false);
    	msgBubbleView.setOnMsgBubbleClickListener(new MsgBubbleView.MsgBubbleViewListener() {
			@Override
			public void onBubbleAction(String uid, String nickname, TIMConversationType type) {
                Map<String, String> map = new HashMap<>();
                map.put("key1", "7");
                AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", map);
                openConversation(uid, nickname, type);
			}

			@Override
			public void onBubbleClick() {
			}
		});
    	((AbstractLiveRoomPresenter) presenter).checkMute(roomData.getCreateId());
    	((AbstractLiveRoomPresenter) presenter).checkBlacklist(roomData.getRoomId());
    	((AbstractLiveRoomPresenter) presenter).checkRoomFlag(roomData.getRoomId());
        ((AbstractLiveRoomPresenter) presenter).loadGiftLabels();
    	((AbstractLiveRoomPresenter) presenter).startCountDown(giftPanelDelay);
        // The red packet view shows for non-creators when red packets are enabled, and its
        // remaining time is refreshed.
        if (redPacketView != null && SelfPrefs.isRedPacketEnabled() && !roomData.getCreateId().equals(AppPrefs.getUid())) {
            redPacketView.setVisibility(View.VISIBLE);
            redPacketView.refreshRemainTime();
        }
    }

    /**
     * Room backgrounds load for the owner or for users allowed action 53, the same number as the
     * background broadcast.
     */
    private void checkLiveRights() {
    	
    	 BehaviorManager.observeAllowed(53, maxMicCount)
                 .compose(RxTransformers.applySchedulers())
                 .subscribe(new BaseObserver<Boolean>() {
                     @Override
                     public void onResult(Boolean allowed) {
                         if (isRoomOwner() || allowed) {
                             ((AbstractLiveRoomPresenter) presenter).loadRoomBackgrounds();
                         }
                     }
                 });
	}

    /**
     * One-item popup placed 150 px right of the pressed view; copying a non-null content puts it
     * on the clipboard.
     */
    private void showCopyMenu(View view, int position, final String content) {
        final List<String> list = new ArrayList();
        list.add("复制");
        final ActionPopupWindow popupWindow = new ActionPopupWindow(getBaseActivity());
        int[] ints = new int[2];
        view.getLocationInWindow(ints);
        popupWindow.show(view, position, ints[0] + 150, ints[1], list, new ActionPopupWindow.PopupMenuListener() {
            @Override
            public void onItemClick(View view, int parentPosition, int position) {
                if (position == 0 && content != null) {
                    MiscUtils.copyToClipboard(getActivityInstance(), content);
                    ToastUtil.showToastAsync("复制成功！");
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, View itemView, int parentPosition) {
                return true;
            }
        });
    }

    /**
     * Sends quantity 1 to one user. Rooms passing hasTPrefix refuse an empty target.
     */
    @Override
    public void onGiftSendToUser(GiftListEntity gift, String uid, boolean sendAll) {
        if (TextUtils.isEmpty(uid) && ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
            ToastUtil.showToastAsync("麦位无人，不能送出礼物~");
            return;
        }
        List<String> list = new ArrayList();
        if (roomData.getCreateId().equals(uid)) {
            list.add(roomData.getCreateId());
        } else {
            list.add(uid);
        }
        ((AbstractLiveRoomPresenter) presenter).sendGift(gift, list, 1, 1, list.size(), sendAll);
    }

    /**
     * With sendAll, the recipients are the creator unless it is the user, plus every valid seated
     * user other than the user; an empty list stops with a toast. Otherwise the list holds the
     * single uid when it is non-empty.
     */
    @Override
    public void onGiftSendCount(GiftListEntity gift, String uid, boolean sendAll, int Count, boolean isGuard) {
        List<String> list = new ArrayList();

        if (sendAll) {
            if (!TextUtils.isEmpty(roomData.getCreateId()) && !roomData.getCreateId().equals(AppPrefs.getUid())) {
                list.add(roomData.getCreateId());
            }
            final int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                if (StringUtils.isValidUserId(getMicManager().getMicAt(i).getBase().getUserId())) {

                    if (!getMicManager().getMicAt(i).getBase().getUserId().equals(AppPrefs.getUid())) {
                        list.add(getMicManager().getMicAt(i).getBase().getUserId());
                    }
                }
            }
            if (list.size() == 0) {
                ToastUtil.showToastAsync("当前麦位上木有人哦！");
                return;
            }
        } else {
            if (!TextUtils.isEmpty(roomData.getCreateId()) && roomData.getCreateId().equals(uid)) {
                list.add(roomData.getCreateId());
            } else if (!TextUtils.isEmpty(uid)) {
                list.add(uid);
            }
        }

        // A single send to an empty uid leaves the list empty; rooms passing hasTPrefix refuse it.
        if (list.isEmpty() && ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
            ToastUtil.showToastAsync("麦位无人，不能送出礼物~");
            return;
        }

        ((AbstractLiveRoomPresenter) presenter).sendGift(gift, list, 1, Count, list.size(), isGuard);
    }

    /**
     * The text first goes through the sensitive check with tag "sensitive_input_view";
     * onSensitiveResult decides what happens next.
     */
    @Override
    public void onSend(String text) {
        ((AbstractLiveRoomPresenter) presenter).sendSerious("sensitive_input_view", text, false);
    }

	/**
	 * Chat text with result 0 is sent through the presenter; other results only reach
	 * onSendMessage. A notice with result 0 updates the "notic" field and closes the editor, and
	 * any other result shows the sensitive-word toast.
	 */
	@Override
	public void onSensitiveResult(String type, Integer isSensitive, String text) {
		if (StringUtils.isBlank(text)) {
			ToastUtil.showToastAsync("输入内容不能为空！");
			return;
		}
		FileLogger.error("------------serious-->" + isSensitive);
		if (type.equals("sensitive_input_view")) {
			if (isSensitive == 0) {
				((AbstractLiveRoomPresenter) presenter).sendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(1, text));
			} else {
				 onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(1, text));
			}
			if (null != chatInputDialog)
				chatInputDialog.dismiss();
		} else if (type.equals("sensitive_notify")) {
			if (isSensitive == 0) {
				((AbstractLiveRoomPresenter) presenter).updateRoomPassword("notic", text);
				if (null != roomMenuListener)
					roomMenuListener.dismiss();
			} else 
				ToastUtil.showToastById(R.string.txt_sensitive_word);
		}
	}

    /**
     * Mirrors the draft in the bottom bar; an empty draft shows the speak hint.
     */
    @Override
    public void onInputTextChanged(String content) {
        if (TextUtils.isEmpty(content)) {
            messageText.setText(getString(R.string.txt_speak));
        } else {
            messageText.setText(content);
        }
    }

    //礼物动画
    private GiftDispatcher giftAnimView;
    /**
     * Queue of gift banners. handleGiftBroadcast pauses it while a treasure box loads, and
     * onGiftEnd resumes it after a flash module ends.
     */
    private GiftBannerManager bannerView;


    /**
     * Applies a room action broadcast by act type. Most cases return. Only 18 and 56 reach the
     * end, which loads room users when the target holds no seat.
     */
    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage actionMsg) {
        final int operationType = actionMsg.getActType();
        Logger.e("actType--" + operationType);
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
                // A user who took a seat leaves the queue.
                moveInMicQueue(targetId, false);
                // When someone else seated the current user (outside room type 6 and not the
                // owner), their mic starts closed, op 11 is sent one second later, and a dialog
                // explains the invite.
                if (!userId.equals(targetId) && currentUserId.equals(targetId) && !isRoomOwner() && roomData.getType() != 6) {
                    isAnchor = false;
                    AudioEngineManager.setLocalAudioEnabled(isAnchor);
                    refreshMicIcon(currentUserId);
                    micSwitchIcon.setImageResource(R.mipmap.icon_close_microphone);
                    micSwitchIcon.postDelayed(new Runnable() {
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
                // The "true" parameter marks a hug down by another user, the same value the menus
                // send; only the target sees the line.
                if ("true".equals(actionMsg.getParam()) && AppPrefs.getUid().equals(actionMsg.getTargetId())) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_down_mic));
                    onSendMessage(entity);
                }
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).loadMicList(0);
                }
                return;
            case 6:// 禁麦
                // Ops 6 and 7 mark the user's seat muted or unmuted, and the user gets a system
                // line.
                getMicManager().setUserMuted(actionMsg.getTargetId(), true);
                refreshMicList();
                if (actionMsg.getTargetId().equals(currentUserId)) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_forbid_mic));
                    onSendMessage(entity);
                }
                return;
            case 7:// 解禁
                getMicManager().setUserMuted(actionMsg.getTargetId(), false);
                refreshMicList();
                if (actionMsg.getTargetId().equals(AppPrefs.getUid()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, getResources().getString(R.string.txt_unforbid_mic));
                    onSendMessage(entity);
                }
                return;
            case 8:// 锁麦
                // Ops 8 and 9 lock or unlock a seat by position.
                getMicManager().setSeatMuted(actionMsg.getPosition(), true);
                refreshMicList();
                return;
            case 9:// 解锁
                getMicManager().setSeatMuted(actionMsg.getPosition(), false);
                refreshMicList();
                return;
            case 11:
            case 12:
                // Ops 11 and 12 close or open a mic. The creator's goes to onMicModeChanged and
                // others update their seat's speaking state; a change for the current user also
                // sets local audio.
                boolean isOpen = operationType == 12;
                if (actionMsg.getTargetId().equals(roomData.getCreateId())) {
                    onMicModeChanged(isOpen);
                } else {
                    getMicManager().setSpeaking(actionMsg.getTargetId(), isOpen);
                    refreshMicList();
                }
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
                // A kicked user sees the 30 in the toast and leaves; others ignore it.
                if (actionMsg.getTargetId().equals(AppPrefs.getUid())) {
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
                // Op 19 with an empty target clears the whole queue; otherwise it removes that one
                // user.
                if (StringUtils.isEmpty(actionMsg.getTargetId())) {
                    roomData.getMicQues().clear();
                }
                moveInMicQueue(actionMsg.getTargetId(), false);
                return;
            case 20:
                // Op 20 moves the user to the front of the queue.
                moveInMicQueue(actionMsg.getTargetId(), true);
                return;
            case 30:
                // Op 30 makes the target the online creator and op 31 clears the creator; both
                // refresh the room.
                roomData.setCreateId(actionMsg.getTargetId());
                roomData.setCreateOnline(true);
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                }
                return;
            case 31:
                roomData.clearCreater();
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                }
                return;
            case 52:// 广播公告
                // Op 52 posts a non-empty notice and stores it, empty or not, for the notice
                // views.
                if (StringUtils.isNotEmpty(actionMsg.getParam()) && presenter != null) {
                    SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(
                            2, "房间公告：\n" + actionMsg.getParam());
                    onSendMessage(entity);
                }
                roomData.setNotic(actionMsg.getParam());
                return;
            case 51:
                // Op 51 sets the password flag from position 1; the lock icon and the left drawer
                // are updated in the subscriber.
                roomData.setNeedPassword(actionMsg.getPosition() == 1);
                createObservable(actionMsg.getPosition() == 1).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        updatePasswordState((Boolean) result);
                    }

                    public void updatePasswordState(Boolean newState) {
                        tvPasswordRoom.setVisibility(newState ? View.VISIBLE : View.GONE);
                        // The owner id passed to the left panel is the room-owner id for ids that
                        // pass ReadyBroadcastingContract.hasTPrefix, and the creator id otherwise.
                        leftFragment.updateRoom(roomType, roomData.getRoomId(),
                                ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) ? roomData.getRoomOwnerId() : roomData.getCreateId(),
                                getMicManager().getMicByUser(currentUserId) != null,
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
                // Op 53 affects only this room. A change the creator made as owner is not
                // reloaded, since the background panel already showed it; controllers reload the
                // background list.
                if (actionMsg.getRoomId().equals(roomData.getRoomId())) {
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
                FileLogger.error("actionBroadcast -----" + actionMsg.getParam());
                int roomMode = roomData.getRoomMode();
                // Op 61 switches the room mode between 0 and 1 locally; the parameter is only
                // logged.
                roomData.setRoomMode(roomMode == 0 ? 1 : 0);
                if (menuPanel != null) {
                    menuPanel.setRoomMode(roomData.getRoomMode());
                }
                return;
            case 56:
                // Op 56 stores the new divided-rate mode id and loads its rate.
                announcement = actionMsg.getParam();
                if (presenter != null) {
                    ((AbstractLiveRoomPresenter) presenter).loadDividedRate(announcement);
                }
                break;
            default:
                return;
        }
        if (getMicManager().getMicByUser(actionMsg.getTargetId()) == null) {
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadRoomUsers(actionMsg.getTargetId());
            }
        }
    }

    /**
     * Runs only for the targeted user. role 3 (broadcast 59) makes them a manager, and role 4
     * (broadcast 60) removes it. The job id changes first, then updateRoomData runs on the UI
     * thread.
     */
    protected void applyManagerRole(RoomProto2.RoomActionMessage info, int role) {
        if (!AppPrefs.getUid().equals(info.getTargetId())) return;
        maxMicCount = role;
        roomData.setJobId(role);
        ((AbstractLiveRoomPresenter) presenter).refreshRoom();
        getActivityInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRoomData(roomData);
                String text = getString(maxMicCount == 3 ? R.string.txt_notify_set_manager : R.string.txt_notify_remove_manager);
                SendMessageEntity entity = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, text);
                onSendMessage(entity);
            }
        });
    }

    /**
     * Recomputes seat state, then updates the queue panel's mic-open switch from isSeatLimited.
     */
    private void refreshMicViews() {
        refreshMicState();
        if (menuPanel != null) {
            menuPanel.setMicOpen(isSeatLimited());
        }
    }

    /**
     * Removes the first queue entry with targetId, and topPriority puts it back at index 0. The
     * loop stops right after the removal, so it does not continue over the shifted list.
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
            int micPosition = getMicManager().getSeatIndex(currentUserId);
            menuPanel.refreshQueue(roomData.getMicQues(), micPosition != -1);
            // Marks the panel's mic as open when the user who moved is the current user and they
            // hold a seat.
            if (targetId.equals(currentUserId) && micPosition != -1) {
                menuPanel.setMicOpen(true);
            }
        }
        refreshMicState();
    }

    /**
     * Appends the user at the end without checking for duplicates, then refreshes the panel and
     * the count.
     */
    @Override
    public void addToMicQueue(UserBaseVo vo) {
        roomData.getMicQues().add(vo);
        if (menuPanel != null) {
            int micPosition = getMicManager().getSeatIndex(currentUserId);
            menuPanel.refreshQueue(roomData.getMicQues(), micPosition != -1);
        }
        refreshMicState();
    }

    /**
     * Shows a background by id. The version comes from the update time with "-", ":" and spaces
     * removed (for example "1-2 3:4" gives "1234"), or the current milliseconds without one. Only
     * the creator saves the URL for the next visit.
     */
    public void setRoomBackground(VoiceRoomBackground bg) {
        if (roomData == null) return;
        if (bg == null || StringUtils.isEmpty(bg.getBackgroundid())) {
            return;
        }

        String time;
        if (StringUtils.isNotEmpty(bg.getUpdatetime())) {
            time = bg.getUpdatetime().replace("-", "").replace(":", "").replace(" ", "");
        } else {
            time = String.valueOf(System.currentTimeMillis());
        }
        String url = ImageUrls.getVoiceBackgroundUrl(bg.getBackgroundid(), true) + "/" + time;
        String requestUrl = ImageUrls.getVoiceBackgroundUrl(bg.getBackgroundid(), false) + "?v=" + time;
        if (StringUtils.isNotEmpty(url)) {
            if (AppPrefs.getUid().equals(roomData.getCreateId())) {
                SelfPrefs.setRoomBackground(url);
            }
            MiscUtils.loadImageBackground(ivBackground, url);
            FileLogger.error("----------------->" + url);
        }
        // The animated layer is cleared before the webp for the new background loads, so the old
        // animation does not show over the new image.
        googleSequenceImage.setImageDrawable(null);
        ((AbstractLiveRoomPresenter) presenter).loadBgWebp(requestUrl);
    }

    /**
     * Rebuilds the gift panel when it is absent or has no gifts. Closing it lowers the flag and,
     * for non-creators, starts a 30 timer once the gift tip timer has expired.
     */
    @Override
    public void onGiftPanelOpen(String targetId, boolean isSpecified) {
        if (micPresenter == null || micPresenter.getGifts() == null || micPresenter.getGifts().size() == 0) {
            micPresenter = new GiftPanelView(this);
            micPresenter.setConfirmCallback(new DataConfirmCallback() {
                @Override
                public void onConfirm(Object data) {
                    FlagState.setGiftPanelShowing(false);
                    if (!roomData.getCreateId().equals(AppPrefs.getUid()) && FlagState.isGiftTipTimerExpired()) {
                        ((AbstractLiveRoomPresenter) presenter).startTimer(30);
                    }
                }
            });
        }
        openGiftPanel(targetId, isSpecified);
    }

    /**
     * Pushes the countdown to the panel; at zero the gift icon starts its wiggle.
     */
    public void updateGiftCount(long seconds) {
        if (micPresenter == null) return;
        micPresenter.updateFreeGiftCountdown(seconds);
        if (seconds == 0) {
            animateGiftIcon(true);
        }
    }

    @Override
    public void onGiftCountChanged(long count) {// 倒计时
        updateGiftCount(count);
    }

    /**
     * Collects seated users with their seat index stored on each base object. isSpecified picks
     * the single-person mode; otherwise everyone on a seat is offered.
     */
    protected void openGiftPanel(String targetId, boolean isSpecified) {
        micPresenter.setHeartbeatUserId(targetId);
        micPresenter.setActionListener(this);
        List<UserBaseVo> members = new ArrayList<>();
        for (int i = 0, count = getMicManager().getCount(); i < count; i++) {
            UserBaseVo user = getMicManager().getMicAt(i).getBase();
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
        // Labels are handed to a panel once; isMuted records that this or onGiftLabelsLoaded has
        // already done so.
        if (!isMuted) {
            isMuted = true;
            micPresenter.setGiftLabels(giftLabels);
        }

        micPresenter.loadUserInfo(targetId);
        micPresenter.show();
        FlagState.setGiftPanelShowing(true);
        // Room type 6 reports which panel mode opened.
        if (roomData != null && roomData.getRoomType() == 6) {
            AnalyticsEvents.reportEvent0010Third(micPresenter.isAlternateMode() ? "1" : "2");
        }
    }
    protected boolean isMuted = false;

    @Override
    public void onGiftLabelsLoaded(List<GiftLabel> labels) {
        this.giftLabels = labels;
        if (micPresenter != null && !isMuted) {
            isMuted = true;
            micPresenter.setGiftLabels(labels);
        }
    }

    /**
     * The free gift id is "G101" when no config is given. Sending it restarts the countdown at 180
     * s after 500 ms; the panel then deducts the cost and stores the free gift id.
     */
    @Override
    public void onGiftSent(GiftListEntity entity, List<String> targets, int remains,
                           int totalCost, int seconds, PublicConfig forbiddenGift) {
        String freeGiftId = forbiddenGift == null ? "G101" : forbiddenGift.getValue();
        if (entity.getGiftid().equals(freeGiftId)) {
            createMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter == null) return;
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

    /**
     * Maps RoomInfo onto a type 4 line: seats to group number, level to gift number, host to gift
     * id, remark to box id, headline and notice to the sender, roomId and logo to the receiver.
     */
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

    /**
     * Only this room's broadcasts update charm and play gifts. Type 0 gifts with group number 520
     * or 1314 first play a flash module. A gift with a remark pauses the banner and loads a
     * treasure box; others play at once.
     */
    @Override
    public void handleGiftBroadcast(AnchorProto2.GiftSendMessage broadData,
                                    RoomInfo giftData) {
        if (broadData.getRoomId().equals(roomData.getRoomId())) {
            setRoomCharmText(broadData.getContribute());
        }

        if (broadData.getRoomId().equals(roomData.getRoomId())) {
            RoomInfo flash;
            if (giftData.getGiftList().getGifttype() == 0) {
                if (broadData.getGroupNum() == 520 || broadData.getGroupNum() == 1314) {
                    flash = new RoomInfo(8);
                    FlashModuleType type = broadData.getGroupNum() == 1314 ? FlashModuleType.DONGXIAO_1314 : FlashModuleType.DONGXIAO_520;
                    flash.setFlashModule(new FlashModuleEntity(giftData.getGiftList().getGiftid(), type));
                    playGiftAnimation(flash);
                }
            }
            // An empty point list keeps the gift's own path.
            List<PointF> animPoints = resolveSeatPoints(broadData);
            if (animPoints.size() > 0) {
                giftData.setPathPoints(animPoints);
            }
            String configId = giftData.getRemark();
            if (StringUtils.isNotEmpty(configId)) {
                if (bannerView == null) {
                    bannerView = new GiftBannerManager(getActivityInstance());
                    bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                        @Override
                        public void onRoomClick(String userId) {
                            if (StringUtils.isNotEmpty(userId) && !userId.equals(roomData.getRoomId())) {
                                ((AbstractLiveRoomPresenter) presenter).switchRoom(userId, "", true);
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

        // The banner shows for broadcast type 2 from any room, or type 1 from this room; this
        // room's banners carry its name as the tag.
        if (broadData.getBroadcastType() == 2 ||
                broadData.getBroadcastType() == 1 && broadData.getRoomId().equals(roomData.getRoomId())) {
            if (broadData.getRoomId().equals(roomData.getRoomId())) {
                giftData.setTag(StringUtils.nullToEmpty(roomData.getRoomName()));
            }
            showBannerGift(giftData);
        }
    }

    /**
     * Room types 1 and 2 of the RoomInfo raise the big gift flag; onAllStopped lowers it.
     */
    @Override
    public void playGiftAnimation(RoomInfo giftData) {
        initGiftAnimView();
        giftAnimView.dispatchGift(giftData);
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

    /**
     * Creates the banner queue on first use, with a listener that switches to a different room on
     * click.
     */
    @Override
    public void showBannerGift(RoomInfo giftData) {
        if (bannerView == null) {
            bannerView = new GiftBannerManager(getActivityInstance());
            bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                @Override
                public void onRoomClick(String userId) {
                    if (StringUtils.isNotEmpty(userId) && !userId.equals(roomData.getRoomId())) {
                        ((AbstractLiveRoomPresenter) presenter).switchRoom(userId, "", true);
                    }
                }
            });
        }
        bannerView.enqueue(giftData);
    }

    @Override
    public void requestRoomPassword(final String roomId) {
        new RoomPasswordDialog.Builder(getActivityInstance()).show().setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                ((AbstractLiveRoomPresenter) presenter).enterRoomRequest(roomId, password);
            }
        });
    }

    /**
     * Builds the share parameters. isLockup is 2 for a locked room and 1 otherwise, and each
     * seated user's avatar goes under "upperWheatHead" plus the 1-based seat, so seat index 0
     * gives "upperWheatHead1".
     */
    public void startRoomShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("isLockup", roomData.isNeedPassword() ? 2 : 1);// 1无密码 2加密
        params.put("userName", roomData.getNickName());
        params.put("anchorHead", roomData.getHeadIcon());
        params.put("roomId", roomData.getRoomId());
        if (roomCharmText != null) {
            params.put("contribution", roomCharmText.getText().toString());
        } else {
            params.put("contribution", "");
        }
        if (guardText != null) {
            params.put("personNumber", guardText.getText().toString());
        } else {
            params.put("personNumber", "");
        }
        for (int i = 0, count = getMicManager().getCount(); i < count; i++) {
            UserBaseVo user = getMicManager().getMicAt(i).getBase();
            if (!TextUtils.isEmpty(user.getUserId())) {
                params.put("upperWheatHead" + (i + 1), ImageUrls.getLogoUrl(user));
            }
        }
        roomShareTask = new ShareRoomDialog(getActivityInstance(), roomData.getType(),
                roomData.getRoomId(), roomData.getNickName(), roomData.getRoomName(), AudioEngineManager.getInstance().getRoomCode(), params);
        roomShareTask.setConfirmCallback(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object data) {
                FlagState.setShareDialogShowing(false);
                onDrawerDismiss();
            }
        });
        roomShareTask.show();
        FlagState.setShareDialogShowing(true);
    }
    protected TextView tipText;
    private RoomBackgroundView backgroundView;
    private List<VoiceRoomBackground> recentBackgrounds;
    private List<VoiceRoomBackground> uniqueBackgrounds;
    private boolean followPending = false;
    private RoomGuardRechargeDialogFragment guardRechargeDialog;


    /**
     * Shows the follow toast, adds 1 to a visitor's follow count, hides like buttons and the gift
     * tip, then posts "<me>关注了<name>" through the presenter.
     */
    @Override
    public void onFriendAdded(String userId, String userName) {
        ToastUtil.showToastAsync("关注成功");
        if (SelfPrefs.isVisitor()) {
            SelfPrefs.setFollowCount(1 + SelfPrefs.getFollowCount());
        }

        if (micPresenter != null) {
            micPresenter.hideLikeButton();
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

        // After a followHost prompt, the last type 11 line on the screen is removed; the scan
        // keeps the highest matching index, and -1 removes nothing.
        if (followPending) {
            followPending = false;
            // remove the last public screen message of type 11
            createObservable("").map(new Function<String, Integer>() {
                @Override
                public Integer apply(String json) throws Exception {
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
                    if (result >= 0) {
                        publicScreenAdapter.remove(result);
                    }
                }
            });
        }
        SendMessageEntity message = new SendMessageEntity(3);
        message.setContent(SelfPrefs.getNickName() + "关注了" + StringUtils.nullToEmpty(userName));
        ((AbstractLiveRoomPresenter) presenter).sendMessage(message);
    }

    // 未绑定手机号不允许操作
    @Override
    public void onBindPhoneRequired() {
        showBindPhoneDialog();
    }


    /**
     * Does nothing for a finished activity. The dialog cannot be cancelled, and its positive
     * button opens phone binding.
     */
    private void showBindPhoneDialog() {
        if (ActivityGuard.isActivityDead(this)) {
            return;
        }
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

    /**
     * Stored as well as shown, so a panel opened later gets the same lists.
     */
    @Override
    public void showBackgrounds(List<VoiceRoomBackground> recents, List<VoiceRoomBackground> others) {

        if (backgroundView != null) {
            backgroundView.showBackgrounds(recents, others);
        }
        recentBackgrounds = recents;
        uniqueBackgrounds = others;


    }

    /**
     * Selecting a background previews it locally; "use" sends the "bg" field through
     * updateRoomPassword, and the room broadcast then applies it.
     */
    public void showBackgroundPanel() {
        if (backgroundView == null) {
            backgroundView = new RoomBackgroundView(this);
        }
        backgroundView.setRoomId(roomData.getRoomId());
        backgroundView.showBackgrounds(recentBackgrounds, uniqueBackgrounds);
        backgroundView.setListener(new RoomBackgroundView.BackgroundListener() {
            @Override
            public void onBackgroundSelected(View background, VoiceRoomBackground backgroundUrl) {
                BaseLiveRoomActivity.this.setRoomBackground(backgroundUrl);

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
        profilePanel.setSelectedId(announcement);

        profilePanel.show();
    }

    @Override
    public void onSelect(RoomDividedRateMode divisionItem) {
        if (divisionItem != null) {
            announcement = divisionItem.getId();
            ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("dividedId", divisionItem.getId());

        }
    }

    /**
     * Effects play as sound effect 12. The toggle starts the file at music state 0, resumes at 1
     * and pauses at 2; any other state does nothing.
     */
    public void showMusicPanel() {
        if (musicPanel == null) {
            musicPanel = new BgMusicView(this);
        }

        musicPanel.setListener(new BgMusicView.BgMusicListener() {
            @Override
            public void onMusicSelected(String filePath) {
                AudioEngineManager.getInstance().playSoundEffect(12, filePath, 0D);
            }

            @Override
            public void onMusicStopped(String musicPath) {
                AudioEngineManager.getInstance().stopSoundEffects();
            }

            @Override
            public void onMusicToggle(boolean isChecked, String filePath) {


                AudioEngineManager liveController = AudioEngineManager.getInstance();
                // Music state 0 starts the given file, 1 (paused) resumes and 2 (playing)
                // pauses; any other state does nothing.
                if (AudioEngineManager.getInstance().getMusicState() == 0) {
                    liveController.playMusicPath(filePath);
                } else if (AudioEngineManager.getInstance().getMusicState() == 1) {
                    liveController.playMusic();
                } else if (AudioEngineManager.getInstance().getMusicState() == 2) {
                    liveController.pauseMusic();
                }
            }

            @Override
            public void onMusicLibsClick() {
                BaseLiveRoomActivity.this.startActivity(new Intent(BaseLiveRoomActivity.this.getActivityInstance(), MusicLibraryActivity.class));

            }
        });
        musicPanel.show();
    }

    /**
     * Visitors without a phone number get the charge bind dialog; visitors who now have one get
     * any open dialog closed.
     */
    private void showChargeBindDialog() {
        if (ActivityGuard.isActivityDead(this)) {
            return;
        }
        boolean isVisitor = SelfPrefs.isVisitor();
        if (!TextUtils.isEmpty(AppPrefs.getPhone())) {
            if (isVisitor) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }

            }
            return;
        }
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


    /**
     * With RESULT_OK, request 4 uploads the image path captured by the input view and request 188
     * uploads the first picked media. Result code 77 reopens the gift panel and skips the share
     * and payment forwarding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                if (chatInputDialog != null) {
                    chatInputDialog.resetAfterSend();
                    String imagePath = chatInputDialog.getCapturedImagePath();
                    ((AbstractLiveRoomPresenter) presenter).uploadImage(imagePath);
                }
            } else if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (chatInputDialog != null) {
                    chatInputDialog.resetAfterSend();
                }
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    ((AbstractLiveRoomPresenter) presenter).uploadImage(media.getPath());
                }
            }
        }

        if (resultCode == 77) {
            onGiftPanelOpen(roomData.getCreateId(), false);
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


    /**
     * Rebuilds seat data from the seat view's own map without a new server list.
     */
    public void refreshMicList() {
        updateMicList(null);
    }

    /**
     * A server list of exactly 8 is stored as is. Any other size, or null, is rebuilt from the
     * seat map by SparseArray keys 0 to size-1, so a missing key adds null.
     */
    @Override
    public void updateMicList(List<MicInfoEntity> result) {
        int count = 0;
        if (result != null) {
            getMicManager().setMicList(result);
            count = result.size();
        }
        if (result == null || count != 8) {
            result = new ArrayList<MicInfoEntity>();
            SparseArray<MicInfoEntity> map = getMicManager().getMicMap();
            for (int i = 0; i < map.size(); i++) {
                result.add(map.get(i));
            }
        }
        roomData.setInfos(result);
        // Video rooms (type 6) also update seat video for the new list.
        if (roomData.getType() == 6) {
            AudioEngineManager.updateSeatVideo(result, roomData.getCreateId());
        }
        // For non-owners, a seated user's local audio is on only when their mic is open and not
        // forbidden, and their dragon balls show when three are held; a user with no seat leaves
        // the engine seat.
        if (!isRoomOwner()) {
            MicInfoEntity me = getMicManager().getMicByUser(currentUserId);
            if (me != null && StringUtils.isNotEmpty(me.getBase().getUserId()) && currentUserId.equals(me.getBase().getUserId())) {
                updateMicButtons();
                AudioEngineManager.setLocalAudioEnabled(me.isOpenMic() && !me.isForbidMic());
                refreshMicIcon(me.getBase().getUserId());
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


    /**
     * Sets bottom bar controls by role. The owner has the mic switch and no big emoji, seated
     * users follow isSeatLimited, and users with no seat lose the mic, emoji and heiba controls.
     */
    protected void updateMicButtons() {
        getMicManager().notifyDataSetChanged();
        if (isRoomOwner()) {
            sexIcon.setImageResource(R.mipmap.icon_more);
            micSwitchIcon.setVisibility(View.VISIBLE);
            if (bottomBigEmojiIcon != null) {
                bottomBigEmojiIcon.setVisibility(View.GONE);
            }
            if (dataLoaded) {
                if (bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            MicInfoEntity mic = getMicManager().getMicByUser(currentUserId);
            if (mic != null) {
                if (!isSeatLimited()) {
                    if (bottomBigEmojiIcon != null) {
                        bottomBigEmojiIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bottomBigEmojiIcon != null) {
                        bottomBigEmojiIcon.setVisibility(View.GONE);
                    }
                }

                sexIcon.setImageResource(R.mipmap.icon_more);
                if (dataLoaded && bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                }
                setMicForbiddenState(mic.isForbidMic());
                // In room type 6 without a seat limit a seated user loses the mic switch icon; in every
                // other case it shows.
                if (roomData.getType() == 6 && !isSeatLimited()) {
                    micSwitchIcon.setVisibility(View.GONE);
                } else {
                    micSwitchIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // A listener who is not seated gets an empty sex icon in unlimited rooms and the more
                // icon in seat-limited rooms; the mic switch, big emoji and Heiba controls are hidden.
                if (!isSeatLimited()) {
                    sexIcon.setImageDrawable(null);
                } else {
                    sexIcon.setImageResource(R.mipmap.icon_more);
                }
                micSwitchIcon.setVisibility(View.GONE);
                if (bottomBigEmojiIcon != null) {
                    bottomBigEmojiIcon.setVisibility(View.GONE);
                }
                if (bottomHeibaIcon != null) {
                    bottomHeibaIcon.setVisibility(View.GONE);
                    setDragonBallVisible(false);
                }
            }
        }
    }

    /**
     * Only the current user's icon follows the engine's local audio state; other ids change
     * nothing.
     */
    protected void refreshMicIcon(String uid) {
        if (uid.equals(currentUserId)) {
            // 麦克风状态图标显示
            isAnchor = AudioEngineManager.isLocalAudioEnabled();
            micSwitchIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
        }
    }


    private void setMicForbiddenState(boolean isForbidden) {
        if (isForbidden) {
            // A forbidden mic disables the mic switch icon and dims it to half alpha; both are reset when
            // the mic is allowed again.
            micSwitchIcon.setEnabled(false);
            micSwitchIcon.setAlpha(0.5f);
        } else {
            micSwitchIcon.setEnabled(true);
            micSwitchIcon.setAlpha(1.0f);
        }
    }

    /**
     * Refreshes the open gift panel's recipients with the seated users and their seat indices.
     */
    @Override
    public void refreshMemberList() {
        if (micPresenter != null && micPresenter.isShowing()) {
            List<UserBaseVo> recipients = new ArrayList<UserBaseVo>();
            int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                UserBaseVo base = getMicManager().getMicAt(i).getBase();
                if (!StringUtils.isEmpty(base.getUserId())) {
                    base.setMicPostion(i);
                    recipients.add(base);
                }
            }
            micPresenter.updateRecipients(recipients);
        }
    }

    /**
     * Static table updates reload the matching data. Named events cover level-up lines, share
     * rewards, gender, relogin, failed invites, treasure boxes and the unread count.
     */
    @Override
    public void handleEvent(EventMessage msg) {
        if (StaticDataTables.giftListTable.tableName.equals(msg.getAction())) {
            if (micPresenter != null) {
                micPresenter.loadGiftList();
            }
        } else if (StaticDataTables.treasureBoxDisplayConfigTable.tableName.equals(msg.getAction())) {
            TreasureBoxManager.loadConfig();
        } else if (StaticDataTables.grabHatConfigTable.tableName.equals(msg.getAction())) {
            if (getMicManager() != null) {
                getMicManager().clearMics();
            }
        } else if (StaticDataTables.roomFriendBannerTable.tableName.equals(msg.getAction())) {
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadBanners();
            }
        } else if (StaticDataTables.behaviorTable.tableName.equals(msg.getAction())) {
            BehaviorManager.loadBehaviors();
        } else if (StaticDataTables.voiceRoomBackgroundTable.tableName.equals(msg.getAction())) {
            checkLiveRights();
        } else {
            switch (msg.getAction()) {
                case "UPDATE_CUTE_NUMBER":
                    ((AbstractLiveRoomPresenter) presenter).loadCuteNumber();
                    break;
                case "UPDATE_CHARM_LEVEL": {
                    Integer level = (Integer) msg.getData();
                    // Level-up lines are type 8 with level type 1 for charm and 2 for
                    // contribution; the sender carries roomId as head URL and roomMode as sex.
                    SendMessageEntity m = new SendMessageEntity(8);
                    m.setLevelType(1);
                    SendUserEntity user = new SendUserEntity();
                    user.setNickName(nickName);
                    user.setUserId(currentUserId);
                    user.setHeadUrl(roomId);
                    user.setSex(roomMode);
                    user.setCharmLv(level);
                    m.setSender(user);
                    ((AbstractLiveRoomPresenter) presenter).sendMessageWithLevel(m);
                    break;
                }
                case "UPDATE_CONTRIBUTE_LEVEL": {
                    Integer level = (Integer) msg.getData();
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
                    ((AbstractLiveRoomPresenter) presenter).shareRoom(StringUtils.nullToEmpty(SelfPrefs.getNickName()));
                    break;
                case "UPDATE_GENDER":
                    roomMode = (Integer) msg.getData();
                    getMicManager().notifyDataSetChanged();
                    break;
                case "LOGON_SUCCESS":
                    ((AbstractLiveRoomPresenter) presenter).onReLogon();
                    break;
                case "BREAK_INVITE":
                    int status = (Integer) msg.getData();
                    Logger.e("--------------------breakInvite-->" + status);
                    // Type 2 rooms show a blocking dialog whose only way out is exit; the back key
                    // is swallowed. Status 3 is worded as no response, other statuses as refused.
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
                        // inviteFlag.
                        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, "您邀请的TA没有进房哦~"));
                        inviteFlag = "";
                    }
                    break;
                case "TREASURE_BOX_UPDATE":
                    if (micPresenter != null) {
                        micPresenter.loadTreasureBoxes();
                    }
                    break;
                case "UPDATA_MESSAGE_COUNT":
                    String msg_1 = (String) msg.getData();
                    unreadCountText.setText(msg_1);
                    break;
            }
        }
    }


    /**
     * Users without seat control get the fixed member menu; controllers get the permission-built
     * one. A forbid time of 0 means the user is not muted.
     */
    @Override
    public void onMemberAction(ApiResponses.ForbidTimeResponse status, final String userId, final String userName, final int postion) {
        long forbidTime = status.getData();
        if (!isSeatLimited()) {
            showMemberActionMenu(userId, userName, forbidTime);
        } else {
            showMemberMenu(userId, userName, forbidTime, postion);
        }

    }

    /**
     * If the viewer may forbid (13) or unforbid (14), owners and controllers tapping someone else
     * get the member menu; everyone else opens the profile. position is passed to BehaviorManager
     * as the target's role.
     */
    @Override
    public final void onMemberTap(final String userId, final String userName, final int position) {
        if (BehaviorManager.isAllowed(13, maxMicCount, position) || BehaviorManager.isAllowed(14, maxMicCount, position)) {
            // 房主
            if (isRoomOwner() && !userId.equals(AppPrefs.getUid())) {
                ((AbstractLiveRoomPresenter) presenter).sendReward(roomData.getRoomId(), userId, userName, position);
            } else if (isSeatLimited() && !userId.equals(AppPrefs.getUid())) {
                ((AbstractLiveRoomPresenter) presenter).sendReward(roomData.getRoomId(), userId, userName, position);
            } else {
                UserInfoActivity.start(getActivityInstance(), userId, 2);
            }
        } else {
            UserInfoActivity.start(getActivityInstance(), userId, 2);
        }
    }

    /**
     * Fixed five-item menu. Slot 3 becomes HUG_MIC_UP when the user holds no seat, targeting the
     * first unlocked empty seat (1-based) or -1 when none is free. Slot 4 becomes UNFORBID when
     * the user is muted.
     */
    private void showMemberActionMenu(final String userId, final String userName, final long forbidTime) {
        int queueIndex = -1;

        final RoomActionEnum[] actions = new RoomActionEnum[]{RoomActionEnum.KICK_MEMBER, RoomActionEnum.VIEW_INFO, RoomActionEnum.SEND_GIFTS, RoomActionEnum.HUG_MIC_DOWN, RoomActionEnum.FORBID};
        final int micIndex = getMicManager().getSeatIndex(userId);

        if (micIndex == -1) {
            actions[3] = RoomActionEnum.HUG_MIC_UP;
            int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                if (!getMicManager().getMicAt(i).isLock() && StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
                    queueIndex = i + 1;
                    break;
                }
            }
        } else {
            queueIndex = micIndex + 1;
        }
        final int queuePos = queueIndex;
        if (forbidTime != 0) {
            actions[4] = RoomActionEnum.UNFORBID;
        }
        actionMenu = new ListDialog(this);
        actionMenu.setItems(actions);
        actionMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (actions[position]) {

                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, userId, micIndex != -1 ? queuePos : 0, "");
                        break;
                    case FORBID:
                    case UNFORBID:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(forbidTime == 0 ? 13 : 14, userId, forbidTime == 0 ? 30 : 0, "");
                        ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(userName) + (forbidTime == 0 ? "禁言30分钟" : "解除禁言"));
                        break;
                    case VIEW_INFO:
                        UserInfoActivity.start(getActivityInstance(), userId, 2);
                        break;
                    case SEND_GIFTS:
                        onGiftPanelOpen(userId, true);
                        break;
                    case HUG_MIC_DOWN:
                    case HUG_MIC_UP:
                        // A user with no seat is requested at position 0 with "true"; a seated one
                        // is hugged down from their seat. A target seat of -1 gives the queue
                        // toast instead.
                        if (micIndex == -1) {
                            AnalyticsEvents.reportEvent0005Sixth("3");
                            requestMic(userId, 0, "true");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(2, userId, queuePos, "true");
                        }
                        if (queuePos == -1) {
                            ToastUtil.showToastAsync("您已进入排队列表");
                        } else {
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(userName) + (micIndex == -1 ? "抱上麦" : "抱下麦"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();

    }

  protected ImageView actionIcon;
  protected ImageView extraIcon;
  protected ImageView sideIcon;

  /** 房间成员操作菜单 */
  private void showMemberMenu(
      final String userId, final String nickName, final long forbidTime, int userRole) {
    // Member menu for controllers. The target seat is the user's own 1-based seat, or the first
    // unlocked empty seat when they hold none, or -1 when every seat is locked or taken.
    final int micIndex = getMicManager().getSeatIndex(userId);
    int targetSeat = -1;
    if (micIndex == -1) {
      // 不在麦上时取第一个未上锁的空麦位
      int count = getMicManager().getCount();
      for (int i = 0; i < count; i++) {
        if (!getMicManager().getMicAt(i).isLock()
            && StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
          targetSeat = i + 1;
          break;
        }
      }
    } else {
      targetSeat = micIndex + 1;
    }
    final List<RoomActionEnum> actions =
        buildMemberActions(micIndex, userId, forbidTime, userRole);
    actionMenu = new ListDialog(this);
    actionMenu.setItems(actions);
    final int seat = targetSeat;
    actionMenu.setListener(
        new ListDialog.BottomMenuListener() {
          @Override
          public void onItemClick(View view, int position) {
            // 按 RoomActionEnum 的序号分派
            switch (actions.get(position).ordinal()) {
              case 10:
                ((AbstractLiveRoomPresenter) presenter)
                    .changeMic(10, userId, micIndex != -1 ? seat : 0, "");
                return;
              case 0:
                UserInfoActivity.start(getActivityInstance(), userId, 2);
                return;
              case 20:
                ((AbstractLiveRoomPresenter) presenter)
                    .sendRoomRequest(roomData.getRoomId(), userId, nickName, -1, -1);
                return;
              case 19:
                ((AbstractLiveRoomPresenter) presenter)
                    .sendRoomRequest(roomData.getRoomId(), userId, nickName, 3, -1);
                return;
              case 1:
                onGiftPanelOpen(userId, true);
                return;
              case 3:
              case 5:
                break;
              case 13:
              case 14:
                ((AbstractLiveRoomPresenter) presenter)
                    .changeMic(forbidTime == 0L ? 13 : 14, userId, forbidTime == 0L ? 30 : 0, "");
                ToastUtil.showToastAsync(
                    "您已将"
                        + StringUtils.nullToEmpty(nickName)
                        + (forbidTime == 0L ? "禁言30分钟" : "解除禁言"));
                return;
              case 16:
                AnalyticsEvents.reportEvent0005Sixth("3");
                ((AbstractLiveRoomPresenter) presenter).changeMic(30, userId, -2, "true");
                ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(nickName) + "抱上主麦");
                return;
              case 18:
                ((AbstractLiveRoomPresenter) presenter).changeMic(31, userId, -2, "true");
                if (!userId.equals(AppPrefs.getUid())) {
                  ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(nickName) + "抱下主麦");
                }
                return;
              default:
                return;
            }
            // Shared seat path: a user with no seat is requested at position 0, a seated one is
            // hugged down from their seat.
            if (micIndex == -1) {
              AnalyticsEvents.reportEvent0005Sixth("3");
              requestMic(userId, 0, "true");
            } else {
              ((AbstractLiveRoomPresenter) presenter).changeMic(2, userId, seat, "true");
            }
            if (seat == -1) {
              ToastUtil.showToastAsync("您已进入排队列表");
            } else {
              ToastUtil.showToastAsync(
                  "您已将"
                      + StringUtils.nullToEmpty(nickName)
                      + (micIndex == -1 ? "抱上麦" : "抱下麦"));
            }
          }
        });
    actionMenu.show();
  }

  /**
   * Builds the controller's member menu from BehaviorManager checks with the viewer's job id and
   * the target's role. The seat entries depend on the room id prefix and on whether the user holds
   * a seat.
   */
  private List<RoomActionEnum> buildMemberActions(
      int micIndex, String userId, long forbidTime, int userRole) {
    List<RoomActionEnum> list = new ArrayList<>();
    if (BehaviorManager.isAllowed(10, maxMicCount, userRole)) {
      list.add(RoomActionEnum.KICK_MEMBER);
    }
    list.add(RoomActionEnum.VIEW_INFO);
    if (userRole == 3) {
      if (BehaviorManager.isAllowed(60, maxMicCount, userRole)) {
        list.add(RoomActionEnum.CANCEL_SET_MANAGER);
      }
    } else if (userRole == 4 && BehaviorManager.isAllowed(59, maxMicCount, userRole)) {
      list.add(RoomActionEnum.SETTING_MANAGER);
    }
    list.add(RoomActionEnum.SEND_GIFTS);
    // In rooms passing hasTPrefix, the creator can only be hugged off the main seat, a user with
    // no seat can be hugged onto a seat or the main seat, and a seated user can be hugged down.
    if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
      if (userId.equals(roomData.getCreateId())) {
        if (BehaviorManager.isAllowed(31, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MAIN_MIC_DOWN);
        }
      } else if (micIndex == -1) {
        if (BehaviorManager.isAllowed(1, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MIC_UP);
        }
        if (BehaviorManager.isAllowed(30, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MAIN_MIC_UP);
        }
      } else if (BehaviorManager.isAllowed(2, maxMicCount, userRole)) {
        list.add(RoomActionEnum.HUG_MIC_DOWN);
      }
    } else if (micIndex == -1) {
      if (BehaviorManager.isAllowed(1, maxMicCount, userRole)) {
        list.add(RoomActionEnum.HUG_MIC_UP);
      }
    } else if (BehaviorManager.isAllowed(2, maxMicCount, userRole)) {
      list.add(RoomActionEnum.HUG_MIC_DOWN);
    }
    if (forbidTime != 0L) {
      if (BehaviorManager.isAllowed(14, maxMicCount, userRole)) {
        list.add(RoomActionEnum.UNFORBID);
      }
    } else if (BehaviorManager.isAllowed(13, maxMicCount, userRole)) {
      list.add(RoomActionEnum.FORBID);
    }
    return list;
  }

  /**
   * Clears the music panel's effect selection when seats refresh.
   */
  @Override
  public void onMicRefresh(int micIndex) {
    if (musicPanel != null) {
      musicPanel.clearEffectSelection();
    }
  }

  /** 显示/设置房间密码 */
  public void showPasswordDialog() {

    if (roomData.isNeedPassword()) {
      new RoomUnlockDialog.Builder(this)
          .show()
          .setListener(
              new RoomUnlockDialog.OnUnlockListener() {
                @Override
                public void onConfirm() {
                  ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("password", "");
                }
              });
    } else {
      new RoomLockDialog.Builder(this)
          .show()
          .setListener(
              new RoomLockDialog.OnPasswordListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                  ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("password", pwd);
                }
              });
    }
  }

  @Override
  public void onRecharge() {
    startActivity(new Intent(this, MyWalletActivity.class));
  }

  /**
   * The recharge panel is reused; each open sets the threshold and wires payment and grade
   * selection.
   */
  @Override
  public void onLocalRecharge(long amountThreshold) {
    if (bannerHelper == null) {
      bannerHelper = new RoomRechargeView(this);
    }
    bannerHelper.setThreshold(amountThreshold);

    bannerHelper.setListener(
        new RoomRechargeView.OnRechargeActionListener() {
          @Override
          public void onPayChannelSelected(int payType, Recharge recharge) {

            payRecharge(payType, recharge, "");
          }

          @Override
          public void onConvertRequested() {}

          @Override
          public void onGradeClicked(View anchor) {
            showRechargePopup(anchor);
          }
        });
    bannerHelper.show();
  }

  /**
   * Builds a payment order. The price string is whole units times 100, so "30" gives 3000, and a
   * non-integer price throws NumberFormatException. A non-empty bizExt (the creator id for guard
   * recharges) switches the product name to the guard text with the valid time.
   */
  protected void payRecharge(int payType, Recharge recharge, String bizExt) {
    if (recharge == null) return;

    PayOrderParam payOrderParam = new PayOrderParam();
    payOrderParam.setAppName(EmulatorDetector.getAppName());
    payOrderParam.setAppPackage(EmulatorDetector.getPackageName2());

    int amountInCents = Integer.parseInt(recharge.getPrice()) * 100;
    payOrderParam.setMoney(amountInCents);
    payOrderParam.setPayType(payType);
    payOrderParam.setProductId(recharge.getId());
    payOrderParam.setProductDesc(recharge.getDesc());
    if (TextUtils.isEmpty(bizExt)) {
      payOrderParam.setProductName(recharge.getProductName());
    } else {
      String productName =
          getString(R.string.txt_guard_recharge_product_name, recharge.getValidTime());
      payOrderParam.setProductName(productName);
    }
    payOrderParam.setWapPay(false);

    payOrderParam.setUserId(AppPrefs.getUid());
    payOrderParam.setUserName(AppPrefs.getString("user_logon_userName"));
    payOrderParam.setExtension(bizExt); // 守护充值时设置此字段，其他情况为空字符串
    // Sets the shared MainPresenter.joinGuardianCount to 1 before every payment.
    MainPresenter.joinGuardianCount = 1;
    ((AbstractLiveRoomPresenter) presenter).pay(this, payOrderParam);
  }

  /**
   * Centres the grade popup over the anchor and 1200 px above it; it starts from bannerHelper's
   * current recharge, so onLocalRecharge's panel must exist.
   */
  protected void showRechargePopup(View anchor) {
    if (micMenuPanel == null) {
      micMenuPanel = new RoomRechargeGradePopup(this);
    }
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    micMenuPanel.showAtLocation(
        anchor,
        Gravity.NO_GRAVITY,
        location[0] + anchor.getWidth() / 2 - micMenuPanel.getWidth() / 2,
        location[1] - 1200);
    micMenuPanel.setListener(
        new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
          @Override
          public void onRechargeGradeSelected(Recharge recharge) {
            if (bannerHelper != null) {
              bannerHelper.setRecharge(recharge);
            }
          }
        });
    micMenuPanel.selectRecharge(bannerHelper.getRecharge());
  }

  public void sendIfOwner(String userId, String name) {
    if (userId.equals(roomData.getCreateId()))
      sendRoomMessageTo(userId, name);
  }

  /**
   * Compares the engine's int uid with the user id as a string; the user's own join turns auto
   * play on.
   */
  @Override
  public void onJoinChannel(String channel, int uid, int elapsed) {
    // 自己加入频道
    if (AppPrefs.getUid().equals(String.valueOf(uid))) {
      AudioEngineManager.setAutoPlayEnabled(true);
    }
    Logger.e("onJoinChannelSuccess---" + uid);
  }

  /**
   * Only cars with picture type 2 play. The entry show rides on the RoomInfo so that onGiftEnd can
   * show it after the car finishes.
   */
  @Override
  public void onCarEnter(CarList car, boolean self, RoomProto2.UserEnterEvent userEnterEvent) {
    if (car != null && car.getPictype() == 2) {
      car.setEnterTime(System.currentTimeMillis());
      RoomInfo roomInfo = new RoomInfo(6);
      if (self) {
        roomInfo.setRoomId(currentUserId);
      }
      EnterShowModel enterShow = buildEnterShowModel(userEnterEvent);
      roomInfo.setEnterShow(enterShow);
      roomInfo.setCar(car);
      playGiftAnimation(roomInfo);
    }
  }

  /**
   * Source 2 posts that the user accepted a co-host invite. Entry lines and shows are made only
   * for user ids that fail MiscUtils.isValidNumber, and room gifts reload for every event with a
   * base.
   */
  @Override
  public void onUserEnter(RoomProto2.UserEnterEvent event) {
    Logger.e("有人进入了房间" + event.getSource());
    if (event.getSource() == 2) {
      String content =
          StringUtils.nullToEmpty(
              event.getBase().getNickName())
              + "接受了连麦邀请";
      SendMessageEntity systemMessage =
          ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, content);
      onSendMessage(systemMessage);
    }

    UserProto.UserInfo2 userBase = event.getBase();
    if (userBase == null) {
      return;
    }

    // Entry messages and entry shows are produced only when the user id does not pass
    // MiscUtils.isValidNumber. Room gifts are reloaded for every event that has a user base.
    if (!MiscUtils.isValidNumber(userBase.getUserId())) {
      onUserEnterRoom(event);

      if (event.getShowCar()) {
        EnterShowModel enterShow = buildEnterShowModel(event);
        showEnterShow(enterShow);
        if (StringUtils.isNotEmpty(event.getCarId())) {
          ((AbstractLiveRoomPresenter) presenter).notifyCarInfo(event.getCarId(), false, event);
        }
      }
    }
    ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
  }

  /**
   * Reloads room gifts once when a known room user leaves; unknown users change nothing.
   */
  @Override
  public void onUserExit(RoomProto2.UserExitEvent event) {
    if (roomUsers != null) {
      for (int i = 0; i < roomUsers.size(); i++) {
        if (event.getUserId().equals(roomUsers.get(i).getUserId())) {
          ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
          return;
        }
      }
    }
  }

  /**
   * Shows the count with Locale.CHINA. A change for the creator refreshes the room; others update
   * the lovers panel when it exists.
   */
  @Override
  public void onOnlineUsersChanged(boolean isAdd, int number, String userId) {
    tvOnlineNum.setText(String.format(Locale.CHINA, "%d人在线>", number));
    if (userId.equals(roomData.getCreateId())) {
      ((AbstractLiveRoomPresenter) presenter).refreshRoom();
    } else {
      if (chatPanel != null) {
        if (isAdd) {
          chatPanel.addOnlineMember(userId);
        } else {
          chatPanel.removeOnlineMember(userId);
        }
      }
    }
  }

  /**
   * Copies guardian data, car and user base from the event; returns null for a null event.
   */
  private EnterShowModel buildEnterShowModel(RoomProto2.UserEnterEvent event) {
    if (event == null) return null;
    EnterShowModel enterShow = new EnterShowModel();
    enterShow.setGuardian(event.getIsGuardian());
    enterShow.setGuardianLv(event.getGuardianLv());
    enterShow.setGuardianName(roomData.getGuardName());
    enterShow.setCarId(event.getCarId());
    UserBaseVo userBaseVo = UserConvert.userBase2UserBaseVo(event.getBase());
    enterShow.setUserBase(userBaseVo);
    return enterShow;
  }

  /** 播放用户入场特效 */
  private void showEnterShow(EnterShowModel enterShow) {
    ((AbstractLiveRoomPresenter) presenter).showEnterEffect(enterShow);
  }

  /** 展示守护入场横幅 */
  @Override
  public void showGuardEnter(EnterShowModel enterShow, int guardianLv) {
    if (enterShow == null || enterShow.getUserBase() == null) return;

    final View rootView =
        View.inflate(getActivityInstance(), R.layout.layout_room_enter_show, null);
    HeaderImageView headerImage = rootView.findViewById(R.id.iv_guard_head);
    ImageView ivGuardRichLevel = rootView.findViewById(R.id.iv_guard_rich_level);
    View vGuardLevel = rootView.findViewById(R.id.v_guard_level);
    final ImageView ivGuardMedal = rootView.findViewById(R.id.iv_guard_medal);
    final TextView tvGuardLevel = rootView.findViewById(R.id.tv_guard_level);
    TextView tvGuardianName = rootView.findViewById(R.id.tv_guardian_name);
    TextView tvGuardMemberName = rootView.findViewById(R.id.tv_guard_member_name);
    ImageView ivGuardCar = rootView.findViewById(R.id.iv_guard_car);
    final View finalLlEnterShow = vGuardLevel;
    final ImageView finalIvGuardMedal = ivGuardMedal;
    final TextView finalTvGuardLevel = tvGuardLevel;
    final TextView finalTvGuardianName = tvGuardianName;
    if (guardianLv == 10) {
      final View finalLlEnterShow2 = vGuardLevel;
      finalLlEnterShow2.setVisibility(View.VISIBLE);
      finalIvGuardMedal.setImageResource(R.mipmap.icon_guard_medal_ten);
      finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));
      String guardianName = roomData.getGuardName();
      finalTvGuardianName.setText(
          TextUtils.isEmpty(guardianName)
              ? getString(R.string.txt_guard_default_guardian_name)
              : StringUtils.nullToEmpty(guardianName));
    } else if (guardianLv == 20 || guardianLv == 30) {

      String enterShowUrl =
          guardianLv == 20
              ? ImageUrls.getPublicWebpUrl("screen_guard_twenty")
              : ImageUrls.getPublicWebpUrl("screen_guard_thirty");

      WebpStreamLoader.loadWebpDrawableAsync(enterShowUrl)
          .compose(RxTransformers.<WebpSequenceDrawable>applySchedulers())
          .subscribe(
              new BaseObserver<WebpSequenceDrawable>() {
                @Override
                public void onResult(WebpSequenceDrawable result) {
                  finalLlEnterShow.setVisibility(View.VISIBLE);
                  finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));
                  String guardianName = roomData.getGuardName();
                  finalTvGuardianName.setText(
                      TextUtils.isEmpty(guardianName)
                          ? getString(R.string.txt_guard_default_guardian_name)
                          : StringUtils.nullToEmpty(guardianName));
                  final WebpSequenceDrawable webpDrawable = result;
                  finalIvGuardMedal.setImageDrawable(webpDrawable);
                }
              });
    } else {
      finalTvGuardLevel.setVisibility(View.GONE);
      finalIvGuardMedal.setVisibility(View.GONE);
      finalTvGuardianName.setVisibility(View.GONE);
      final View finalLlEnterShow3 = vGuardLevel;
      finalLlEnterShow3.setVisibility(View.GONE);
    }
    // The level and guardian name are set again here for every level, after the branch above.
    finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));

    String guardianName = roomData.getGuardName();
    tvGuardianName.setText(
        TextUtils.isEmpty(guardianName)
            ? getString(R.string.txt_guard_default_guardian_name)
            : StringUtils.nullToEmpty(guardianName));

    UserBaseVo baseVo = enterShow.getUserBase();
    headerImage.setAvatarUrl(baseVo);
    headerImage.setHeadFrame(baseVo.getHeadFrameId());
    ivGuardRichLevel.setImageResource(LevelIcons.getRichIcon(baseVo.getContributeLv()));
    tvGuardMemberName.setText(StringUtils.format("%s进入房间", StringUtils.nullToEmpty(baseVo.getNickName())));

    // A car id adds the car image to the banner.
    if (!TextUtils.isEmpty(enterShow.getCarId())) {
      ivGuardCar.setVisibility(View.VISIBLE);

      GlideManager.loader(this, ivGuardCar, ImageUrls.getCarUrl(enterShow.getCarId(), ""));
    }

    llEnterShow.addView(rootView);

    final ObjectAnimator animator =
        AnimUtil.slideIn(
            rootView, DensityUtils.dp2px(91.0F), 0.0F, 0, 1000, new DecelerateInterpolator());
    animator.start();
    // After 2250 ms the slide is cancelled, the view fades out and is removed; the catch keeps a
    // failure during removal from crashing the room.
    rootView.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            try {
              final ObjectAnimator animator1 = animator;
              final View rootView1 = rootView;
              animator1.cancel();
              MiscUtils.fadeOut(rootView1, 0L);
              if (llEnterShow != null) {
                llEnterShow.removeView(rootView1);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        },
        2250L);
  }

  /**
   * Messages from the creator or a seated user load the sender for a bubble; while the message
   * list has no fragment the unread counter is observed.
   */
  @Override
  public void onNewMessage(TIMMessage message) {
    // 显示新增消息
    if (isMessageFromRoom(message)) {
      ((AbstractLiveRoomPresenter) presenter).loadPeerUser(message);
    }
    if (!buvMsgList.hasFragment()) {
      ((AbstractLiveRoomPresenter) presenter).observeCounter(true);
    }
  }

  /**
   * Non-parsable messages are skipped; a message without a conversation is shown as C2C.
   */
  @Override
  public void showMsgBubble(UserBaseVo sender, TIMMessage message) {
    Message msg = MessageFactory.getMessage(message);
    if (msg == null) return;

    if (msgBubbleView != null) {
      TIMConversation conversation = message.getConversation();
      final TIMConversationType type =
          conversation != null ? conversation.getType() : TIMConversationType.C2C;
      msgBubbleView.addBubble(
          sender.getUserId(),
          ImageUrls.getLogoUrl(sender),
          StringUtils.nullToEmpty(sender.getNickName()),
          msg.getSummary(),
          type);
    }
  }

  /**
   * True when the peer is the creator or holds any seat; an empty peer is false.
   */
  private boolean isMessageFromRoom(TIMMessage message) {
    String peer = message.getConversation().getPeer();
    if (StringUtils.isEmpty(peer)) return false;
    if (peer.equals(roomData.getCreateId())) {
      return true;
    } else {
      MicSeatView manager = getMicManager();
      int count = manager.getCount();
      for (int i = 0; i < count; i++) {
        String userId = manager.getMicAt(i).getBase().getUserId();
        if (!StringUtils.isEmpty(userId) && userId.equals(peer)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Each custom element is parsed into a screen line. Lines from others are also stored in
   * LiveRoomClient, and one scroll follows the whole batch.
   */
  @Override
  public void onCustomMessages(TIMMessage message, boolean self) {
    for (int i = 0; i < message.getElementCount(); ++i) {
      TIMElem elem = message.getElement(i);
      if (elem instanceof TIMCustomElem) {
        // 解析消息数据
        TIMCustomElem customElem = (TIMCustomElem) elem;
        // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
        String json = new String(customElem.getData());
        SendMessageEntity entity = GsonUtils.fromJson(json, SendMessageEntity.class);
        if (!self) { // 不是自己发出的信息
          LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(entity));
        }
        publicScreenAdapter.addData(entity);
      }
    }

    scrollToBottomDelayed();
  }

  /** 发送消息后显示 */
  @Override
  public void onSendMessage(SendMessageEntity message) {
    if (publicScreenAdapter == null) {
      FileLogger.error("----------------------------------->messageAdapter==null");
      return;
    }
    publicScreenAdapter.addData(message);
    scrollToBottomDelayed();
    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(message));
  }
    private Disposable scrollDisposable;
    private WebpSequenceDrawable normalEggDrawable;
    private WebpSequenceDrawable startEggDrawable;
    private View overlayView;

    /**
     * Set on the first showGashapon call; nothing here clears it, so later calls return early.
     */
    private boolean gashaponLoading = false;

    /**
     * Each call cancels the pending timer, so a burst of messages within 300 ms gives one scroll,
     * 300 ms after the last one.
     */
    private void scrollToBottomDelayed() {
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        RxTimer.delayMillis(300L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                scrollDisposable = disposable;
            }

            @Override
            public void onComplete() {
                if (lvMessage != null && publicScreenAdapter != null) {
                    int bottomDataPosition = publicScreenAdapter.getBottomDataPosition();
                    lvMessage.scrollToPosition(bottomDataPosition);
                }

            }
        });
    }

    /**
     * Stops the presenter and clears it, so later callbacks that check presenter do nothing. It
     * also stops gift sound, unregisters the receiver if still held and closes the bind dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
        if (confirmDialog != null) {
            try {
                confirmDialog.dismiss();
            } catch (Exception ignored) {
            }
            confirmDialog = null;
        }
    }

    /**
     * Posts a type 11 follow prompt for the online creator and sets followPending, so
     * onFriendAdded removes it later; nothing is posted while the like button is hidden.
     */
    @Override
    public void followHost() {
        if (isLikeHidden()) {
            return;
        }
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
        followPending = true;
    }

    /**
     * The back key closes the first open panel in this order, then the egg game or gashapon, and
     * otherwise shows the exit popup; it never finishes directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FileLogger.error("-----------------onKeyDown----->" + Thread.currentThread());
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
            if (backgroundView != null && backgroundView.isShowing()) {
                backgroundView.dismiss();
                return true;
            }
            if (musicPanel != null && musicPanel.isShowing()) {
                musicPanel.dismiss();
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
            showRightMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears this room's stored messages, notifies with RxBus code 100, unregisters messages and
     * marks type 2 open rooms invalid, then finishes. A pending lovers room id is entered
     * afterwards.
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
        if (StringUtils.isNotEmpty(cpRoomId)) {
            ((AbstractLiveRoomPresenter)presenter).enterOrLoadRoom(cpRoomId, "", false);
        }

    }



    /**
     * 清除开放房间数据
     */
    public void invalidateOpenRooms() {
        createObservable("")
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
                                StaticDataDbManager.getInstance().saveOpenRoomAsync(room).subscribeOn(Schedulers.io()).subscribe(new DefaultObserver<OpenRoomEntity>() {});
                            }
                        }
                        return "";
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe();
    }



    /**
     * The end of a flash module resumes the banner queue paused in handleGiftBroadcast. The end of
     * a car shows its entry show or, when none is attached and the headline is the current user,
     * one built from local data.
     */
    @Override
    public void onGiftEnd(RoomInfo entity) {
        if (entity != null) {

            if (entity.getFlashModule() != null) {
                if (bannerView == null) {
                    bannerView = new GiftBannerManager(getActivityInstance());
                    bannerView.setListener(new GiftBannerManager.OnRoomClickListener() {
                        @Override
                        public void onRoomClick(String roomId) {
                            if (StringUtils.isNotEmpty(roomId)) {
                                if (!roomId.equals(roomData.getRoomId())) {
                                    ((AbstractLiveRoomPresenter)presenter).switchRoom(roomId, "", true);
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

                if (entity.getHeadline().equals(currentUserId)) {
                    final String roomId = roomData.getCreateId();
                    final String userId = AppPrefs.getUid();
                    EnterShowModel model = new EnterShowModel();
                    model.setGuardian(SelfPrefs.isGuardian(roomId, userId));
                    model.setCarId(SelfPrefs.getCarId());
                    model.setGuardianLv(SelfPrefs.getGuardianLv(roomId, userId));
                    model.setGuardianName(roomData.getGuardName());
                    model.setUserBase(UserInfoModel.getCurrentUserBaseVo());
                    showEnterShow(model);
                }
            }
        }
    }

    /**
     * The last animation has finished, so the big gift flag is lowered and the gift tip may load.
     */
    @Override
    public void onAllStopped() {
        FlagState.setBigGiftShowing(false);
        onDrawerDismiss();
    }

    /**
     * Logs analytics and posts the gift line when playback starts, so the line appears in step
     * with the animation.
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
     * Leaves the room while keeping the group and timer state, unlike onClose, which exits the
     * room on the server.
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

    /**
     * Type 2 rooms ask for confirmation first, since closing removes the partner too; other types
     * exit at once.
     */
    @Override
    public void onClose() {
        if (presenter == null) {
            return;
        }
        if (roomData.getRoomType() == 2) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage("若关闭房间，则当前失效对方也将移除房间哦~");
            builder.setPositiveButton("好的", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((AbstractLiveRoomPresenter)presenter).exitRoom();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
            return;
        }
        ((AbstractLiveRoomPresenter)presenter).exitRoom();
    }

    private boolean isCurrentUserOnMic() {
        int count = getMicManager().getCount();
        for (int i = 0; i < count; i++) {
            if (AppPrefs.getUid().equals(getMicManager().getMicAt(i).getBase().getUserId())) {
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

    /**
     * Posts a type 15 line carrying the emoji bitmap.
     */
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

    /**
     * A destroyed drawable is skipped; any error is printed instead of thrown.
     */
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
     * Job id 3 or less counts as seat control; for example, 3 set by applyManagerRole gives true
     * and 4 gives false.
     */
    protected boolean isSeatLimited() {
        return maxMicCount <= 3;
    }

    public void openRoomManager() {
        RoomManagerActivity.start(this, roomData.getRoomId());
    }

    /**
     * Owners and seated controllers send op 19 with an empty id, which broadcast 19 handles by
     * clearing the whole queue. Others leave the queue when in it and otherwise apply.
     */
    @Override
    public void onCancelClick() {
        int index = getMicManager().getSeatIndex(currentUserId);
        if (isRoomOwner() || (index !=-1 && isSeatLimited())) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(19, "", 0, "");
            return;
        }
        UserBaseVo user = new UserBaseVo();
        user.setUserId(currentUserId);
        if (roomData.getMicQues().contains(user)) {
            ((AbstractLiveRoomPresenter)presenter).changeMic(19, currentUserId, 0, "");
        } else {
            AnalyticsEvents.reportEvent0005Sixth("4");
            requestMic(currentUserId, 0, "");
        }
    }

    @Override
    public void onRemoveClick(UserBaseVo user) {
        ((AbstractLiveRoomPresenter)presenter).changeMic(19, user.getUserId(), 0, "");
    }

    /**
     * In room modes other than 0 the user is seated directly on the first unlocked empty seat open
     * to their sex; mode 0 moves them to the front of the queue (op 20).
     */
    @Override
    public void onTopClick(UserBaseVo user) {
        if (user == null) {
            return;
        }
        if (roomData.getRoomMode() != 0) {
            int count = getMicManager().getCount();
            int emptyIndex = -1;
            for (int i = 0; i < count; i++) {
                // checkSeatAvailable returns true to keep the user off the seat, so the condition
                // negates it.
                if (!getMicManager().getMicAt(i).isLock() && !checkSeatAvailable(i, user.getSex()) && StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
                    emptyIndex = i + 1;
                    break;
                }
            }
            if (emptyIndex == -1) {
                ToastUtil.showToastById(R.string.txt_no_mic);
                return;
            }
            AnalyticsEvents.reportEvent0005Sixth("4");
            requestMic(user.getUserId(), emptyIndex, "");
            return;
        }
        ((AbstractLiveRoomPresenter)presenter).changeMic(20, user.getUserId(), 0, "");
    }

    @Override
    public void onRoomModeClick(int mode) {
        ((AbstractLiveRoomPresenter)presenter).updateRoomPassword("roomMode", String.valueOf(mode));
    }

    /**
     * Seats a random queued user on the first unlocked empty seat open to their sex. A user
     * already seated gets nothing, and no free seat gives a toast whose text depends on video
     * rooms.
     */
    @Override
    public void onUpMicClick() {
        if (roomData.getMicQues() == null || roomData.getMicQues().size() <= 0) {
            ToastUtil.showToastById(R.string.txt_no_mic_ques);
            return;
        }
        // pick a random user from the mic queue
        int idx = new Random().nextInt(roomData.getMicQues().size());
        final UserBaseVo user = roomData.getMicQues().get(idx);
        if (user == null) {
            return;
        }
        int index = getMicManager().getSeatIndex(user.getUserId());
        if (index != -1) {
            return;
        }
        int count = getMicManager().getCount();
        int emptyIndex = -1;
        for (int i = 0; i < count; i++) {
            if (!getMicManager().getMicAt(i).isLock() &&
                    !checkSeatAvailable(i, user.getSex()) &&
                    StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
                emptyIndex = i + 1;
                break;
            }
        }
        if (emptyIndex == -1) {
            if (roomData.getType() == 6) {
                ToastUtil.showToastById(R.string.txt_no_empty_mic);
            } else {
                ToastUtil.showToastById(R.string.txt_no_mic);
            }
            return;
        }
        requestMic(user.getUserId(), emptyIndex, "");
    }

    /**
     * Counts above 99 show "99+". A zero count hides the number and, for counted messages, shows
     * the badge dot.
     */
    @Override
    public void setUnreadCount(long unreadCount,boolean isCountMessage) {
        if (unreadCountText != null) {
            if (unreadCount > 0) {
                unreadCountText.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    unreadCountText.setText("99+");
                } else {
                    unreadCountText.setText(String.valueOf(unreadCount));
                }
            } else {
                if(isCountMessage){
                    msgBadgeText.setVisibility(View.VISIBLE);
                }
                unreadCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is created once; each payment passes the creator id as bizExt so the order is a
     * guard recharge.
     */
    @Override
    public void showGuardRecharge() {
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

    /**
     * The game view is created once and added to rootView. Activation switches to the start
     * animation and pauses the presenter; deactivation restores the normal one and unpauses.
     */
    private void showEggGame() {
        if (eggWebView == null) {
            eggWebView = new EggWebView(this,roomData.getRoomId(), new EggWebView.EggListener() {
                @Override
                public void onActivated() {
                    if (startEggDrawable == null || startEggDrawable.isDestroyed()) {
                        ((AbstractLiveRoomPresenter)presenter).loadEggWebp("egg_start_webp", 1);
                    } else {
                        ivGameView.setImageDrawable(startEggDrawable);
                        startEggDrawable.start();
                    }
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
            rootView.addView(eggWebView);
        }
        eggWebView.setVisibility(View.VISIBLE);
        ivGameView.setVisibility(View.GONE);
        FlagState.setEggGameShowing(true);
    }

    /**
     * Type 0 is stored as the normal egg drawable and any other type as the start one; the cached
     * drawables are reused until destroyed.
     */
    @Override
    public void setEggDrawable(WebpSequenceDrawable drawable, int type) {
        if (type == 0) {
            normalEggDrawable = drawable;
        } else {
            startEggDrawable = drawable;
        }
        ivGameView.setImageDrawable(drawable);
        drawable.start();
    }

    /**
     * Push messages reach the egg game only once it exists.
     */
    @Override
    public void onPushMessage(int seq, com.google.protobuf.Message hmMsg) {
        if (eggWebView != null) {
            eggWebView.onBroadcast(seq, hmMsg);
        }
    }

    /**
     * The first call creates the view and adds it to rootView; closing it hides the view and
     * lowers the flag.
     */
    private void showGashapon() {
        if (gashaponLoading) {
            return;
        }
        gashaponLoading = true;
        if (gashaponWebView == null) {
            gashaponWebView = new GashaponWebView(this, roomData.getRoomId(), new GashaponWebView.VisibilityCallback() {
                @Override
                public void onVisibilityChanged(int active) {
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
        com.belrevel.surelive.AgoraManager.setInEarMonitoring(headsetFocus);
    }

    /**
     * The presenter stops right after super.finish() on every finish path.
     */
    @Override
    public void finish() {
        super.finish();
        if (presenter != null) {
            ((AbstractLiveRoomPresenter)presenter).stop();
        }
    }
    private boolean heibaLockedFlag = false;
    protected Boolean isLocked = false;
    private FlashBallHelper giftPanelHelper;
    protected SplitMenuHelper splitMenuHelper;
    protected RoomBottomMoreView bottomMoreView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_live_room;
    }


    /**
     * Fragments are created once and placed on every call. commitAllowingStateLoss keeps a call
     * after the state is saved from throwing.
     */
    private void setupDrawers() {
        if (leftFragment==null){
            roomType=roomData.getType() == 6 ? R.id.belong_video_room : R.id.belong_voice_room;
            // For room ids where ReadyBroadcastingContract.hasTPrefix is true, the owner is taken from
            // getRoomOwnerId. For all other rooms it comes from getCreateId. The same rule is used
            // again when the left drawer opens.
            leftFragment=  LiveRoomLeftFragment.newInstance(roomType,roomData.getRoomId(),ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())? roomData.getRoomOwnerId():roomData.getCreateId(),roomData.getJobId(),roomData.getRoomMode(),roomData.isNeedPassword());
        }
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.left_slide, leftFragment);
        fragmentTransaction.commitAllowingStateLoss();

        if (rankFragment==null){
            rankFragment=LiveRoomRankFragment.newInstance(currentUserId,roomData.getRoomId());
        }
        FragmentTransaction fragmentTransaction2=getSupportFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.right_slide, rankFragment);
        fragmentTransaction2.commitAllowingStateLoss();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View view, float v) {
                    }
                    @Override
                    public void onDrawerOpened(@NonNull View view) {//打开监听
                        // Opening the left drawer refreshes it with the current owner, seat, job
                        // id, mode and password; the right one resets to the first ranking page.
                        switch (view.getId()) {
                            case R.id.drawer_left_view:
                                FlagState.setLeftDrawerOpen(true);
                                if (leftFragment!=null){
                                    leftFragment.updateRoom(roomType,roomData.getRoomId(),ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())? roomData.getRoomOwnerId():roomData.getCreateId(),getMicManager().getMicByUser(currentUserId)!=null,maxMicCount,roomData.getRoomMode(),roomData.isNeedPassword());
                                }
                                break;
                            case R.id.drawer_right_view:
                                FlagState.setRightDrawerOpen(true);
                                if (rankFragment!=null){
                                    rankFragment.setPagerItem(0);
                                    rankFragment.refreshRanking();
                                }
                                break;
                        }
                    }
                    @Override
                    public void onDrawerClosed(@NonNull View view) {//关闭监听
                        // Closing either drawer lowers its flag and lets the gift tip check run.
                        switch (view.getId()) {
                            case R.id.drawer_left_view:
                                FlagState.setLeftDrawerOpen(false);
                                onDrawerDismiss();
                                break;
                            case R.id.drawer_right_view:
                                FlagState.setRightDrawerOpen(false);
                                onDrawerDismiss();
                                break;
            }

        }

        @Override
        public void onDrawerStateChanged(int i) {

        }

    });
}
    @Override
    public void onRefreshRequested() {
        closeDrawersAndRefresh();
    }

    /**
     * Closes both drawers and opens the gift panel for the creator.
     */
    public void closeDrawersAndRefresh(){
        drawerLayout.closeDrawers();
        onGiftPanelOpen(roomData.getCreateId(), false);
    }


    //获取到支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent payResultEvent) {//支付结果
        Logger.e("result:"+payResultEvent.toString());
        if(payResultEvent.getResultCode() == 1) {
            isFollowing = true;
        }
        if (guardRechargeDialog != null) {
            guardRechargeDialog.setPayChannel(payResultEvent.getResultCode());
        }
        if (rechargeDialog != null && payResultEvent.getResultCode() == 1) {
            rechargeDialog.dismiss();
            AnalyticsEvents.reportEvent0007Eighth("1");
        }
        if(payResultEvent.getResultCode() == 1) {
            ((AbstractLiveRoomPresenter)presenter).loadSmallBanners();
        }
    }

    @Override
    public void onLockChanged(Boolean isLocked) {
        this.isLocked = isLocked;
    }
    /**
     * Stores heiba availability. The owner follows it directly, seated users follow it, and users
     * with no seat never see the icon; nothing changes without the icon.
     */
    @Override
    public void onHeibaStateChanged(boolean hasBackground) {//黑吧是否改变
        if (bottomHeibaIcon == null) {
            return;
        }
        this.dataLoaded = hasBackground;
        if (isRoomOwner()) {
            if (dataLoaded) {
                bottomHeibaIcon.setVisibility(View.VISIBLE);
            } else {
                bottomHeibaIcon.setVisibility(View.GONE);
            }
        } else {//观众和主播
            int seatIn= getMicManager().getSeatIndex(AppPrefs.getUid());
            if (seatIn!=-1) {
                if (dataLoaded) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                } else {
                    bottomHeibaIcon.setVisibility(View.GONE);
                }
            }else {
                bottomHeibaIcon.setVisibility(View.GONE);//观众
            }
        }
    }

    /**
     * Handles a dragon-ball call (type 1), show (2) or give (3). picPos -1 means the current user,
     * 0 the owner's seat and n seat n-1; a null list falls back to the owner's or the user's own
     * balls, or removes them.
     */
    @Override
    public void onDragonBallAction(List<Integer> dragonBalls, int type, int picPos) {
        FileLogger.error("-------------------"+dragonBalls+"=================action->"+type+"--------->"+picPos);
        if(dragonBalls == null) {
            if(isRoomOwner()) {
                dragonBalls = roomData.getDragonBalls();
            } else {
                MicInfoEntity micInfo = getMicManager().getMicByUser(currentUserId);
                if (micInfo != null) {
                    dragonBalls = micInfo.getDragonBalls();
                }
            }
        }
        String nickName = "";
        int userSex = 1;
        boolean isMySelf = true;
        if(picPos == -1) {
            userSex = SelfPrefs.getSex();
            nickName = SelfPrefs.getNickName();
            if(isRoomOwner()) {
                picPos = 0;
            } else {
                picPos = getMicManager().getSeatIndex(currentUserId)+1;
            }
        } else {
            if(picPos == 0){
                // The owner does not handle their own owner-seat event here.
                if(isRoomOwner()) {//主播自己没有水晶球
                    return;
                }
                //房主
                nickName = TextUtils.htmlEncode(StringUtils.nullToEmpty(roomData.getNickName()));
                userSex = roomData.getSex();
            }else  {
                //麦上用户
                MicInfoEntity mic = getMicManager().getMicAt(picPos-1);
                if (mic == null) {
                    return;
                }
                if (StringUtils.isNotEmpty(mic.getBase().getUserId())) {
                    if(currentUserId.equals(mic.getBase().getUserId())) {
                        return;
                    }
                }
                nickName = TextUtils.htmlEncode(StringUtils.nullToEmpty(mic.getBase().getNickName()));
                userSex = mic.getBase().getSex();
            }
            isMySelf = false;
        }

        if(dragonBalls == null) {
            removeDragonBall(picPos);
            return;
        }
        String nickColor = "<font color=#B7B2FF>";
        if(userSex != 1) {
            nickColor = "<font color=#FF8AA7>";
        }
        String text = null;
        if(type == 3) {
            text = getString(R.string.txt_to_ball_give,  isMySelf ? "我" : nickColor+nickName+"</font>");
            removeDragonBall(picPos);
        } else if(type == 2) {
            showBalls(picPos,  dragonBalls);
            // The show line embeds three ball icons, so the list needs at least three entries.
            String balls = "<br/> <img src='"+LevelIcons.getBallIcon(dragonBalls.get(0))+"'>  <img src='"
                    +LevelIcons.getBallIcon(dragonBalls.get(1))+"'>  <img src='"+LevelIcons.getBallIcon(dragonBalls.get(2))+"'>  ";
            text = getString(R.string.txt_to_ball_show, isMySelf ? "我" : nickColor+nickName+"</font>",balls);
        } else if(type == 1) {
            if (isMySelf) {
                showDragonBalls(picPos,dragonBalls,true);
            } else {
                showDragonBalls(picPos,dragonBalls,false);
            }
            text = getString(R.string.txt_to_ball_call,  isMySelf ? "我" : nickColor+nickName+"</font>");
        }
        if(StringUtils.isNotEmpty(text)) {
            sendSystemMessage(text);
        }
    }

    private void showDragonBalls(int picPos, List<Integer> dragonBalls,boolean isAnimation){
        applyDragonBalls(picPos, dragonBalls, true, isAnimation);
    }

    /**
     * Position 0 stores the balls on roomData and draws them in the owner's slot; other positions
     * go to the seat view.
     */
    private void applyDragonBalls(int picPos, List<Integer> dragonBalls, boolean firstRequest, boolean isAnimation) {
        FileLogger.error("-------------------"+dragonBalls+"=================position->"+picPos);
        if (picPos == 0) {//主播
            roomData.setDragonBalls(dragonBalls);
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)ownerMicInfoLayout.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.showBall(ownerMicInfoLayout, textureView, dragonBalls,firstRequest,isAnimation);
        } else {
            //展示珠子
            getMicManager().updateSeatsWithLock(picPos, dragonBalls,isAnimation);
        }
    }

    private void showBalls(int picPos, List<Integer> dragonBalls) {
        if(picPos == 0) {//主播
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)ownerMicInfoLayout.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.replayBall(ownerMicInfoLayout, textureView, dragonBalls);
        } else {
            //展示珠子
            getMicManager().updateSeats( picPos,  dragonBalls);
        }
    }

    /**
     * Position 0 clears roomData's balls and the owner's animation; others clear that seat.
     */
    private void removeDragonBall(int picPos) {
        if(picPos == 0) {
            roomData.setDragonBalls(null);
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)ownerMicInfoLayout.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.removeBall(ownerMicInfoLayout, textureView);
        } else {
            getMicManager().removeSeat(picPos);
        }
    }

    @Override
    public void onUserKicked(UserBaseVo userBase) {
        getMicManager().removeUser(userBase.getUserId());
    }

    /**
     * grabAction 0 posts a grab line and 1 an upgrade line, each with an upgrade view and a type
     * 13 line; other actions post nothing. The seat view gets grabAction != 2 as its last
     * argument.
     */
    @Override
    public void onGrabHatResult(UserBaseVo tManBase, UserBaseVo tGirlBase, GrabHatConfig grabHatConfig,
                                GrabHatConfig cpGrabHatConfig, int grabAction, String nickName) {
        String tManId;
        String tManName = "", tGirlName = "";
        String tGirlId;
        if (tManBase != null) {
            tManId = tManBase.getUserId();
            tManName = tManBase.getNickName();
        } else {
            tManId = "";
        }
        if (tGirlBase != null) {
            tGirlId = tGirlBase.getUserId();
            tGirlName = tGirlBase.getNickName();
        } else {
            tGirlId = "";
        }
        if (tManId.equals(currentUserId)) {
            roomData.setHatId(grabHatConfig.getHatId());
        }

        if (tGirlId.equals(currentUserId)) {
            roomData.setHatId(cpGrabHatConfig.getHatId());
        }

        // The creator's crown is drawn separately in the owner's slot when the creator is the girl
        // of the pair.
        if (tGirlId.equals(roomData.getCreateId())) {
            //特殊处理主播的皇冠
            showGrabHatIcon(false, cpGrabHatConfig.getHatId());
        }
        getMicManager().showGrabHat(tManId, tGirlId, grabHatConfig, cpGrabHatConfig, grabAction != 2);

        String text = null;
        if (grabAction == 0) {
            text = "恭喜 " + StringUtils.nullToEmpty(tManName) + " 和 " +
                    StringUtils.nullToEmpty(tGirlName) + " 抢到了"  + grabHatConfig.getLevelId() +"级" + grabHatConfig.getName()
                    + "," + nickName;
        } else if (grabAction == 1) {
            text = "恭喜 " + StringUtils.nullToEmpty(tManName) + " 和 " +
                    StringUtils.nullToEmpty(tGirlName) + " 升级为"  + grabHatConfig.getLevelId() +"级" + grabHatConfig.getName()
                    + "," + nickName;
        }
        if (StringUtils.isNotEmpty(text)) {
            GrabHatUpgradeView view = new GrabHatUpgradeView(getActivityInstance(), rlPublic);
            view.bindUpgradeData(tManBase, tGirlBase, grabHatConfig, grabAction, true);
            view.show();
            SendMessageEntity sendMessage = new SendMessageEntity(13);
            sendMessage.setUserBaseVo1(tManBase);
            sendMessage.setUserBaseVo2(tGirlBase);
            sendMessage.setGrabHat(grabHatConfig);
            sendMessage.setCpGrabHat(cpGrabHatConfig);
            sendMessage.setHatBuff(true);
            onSendMessage(sendMessage);
            SendMessageEntity systemMessage = ((AbstractLiveRoomPresenter)presenter).buildSystemMessage(3, text);
            onSendMessage(systemMessage);
        }
    }

    /**
     * Adds or updates a 45 dp hat icon at the right of the owner's slot, created once with id
     * iv_grab; removing the hat or deleting clears the stored hat id.
     */
    private void showGrabHatIcon(boolean isDelete, String hatId) {
        //抢主皇冠图标变化
        if (!StringUtils.isEmpty(hatId) && !isDelete) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(45f), DensityUtils.dp2px(45f));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.dp2px(3f);
            ImageView iv = (ImageView) ownerMicInfoLayout.findViewById(R.id.iv_grab);
            if (StringUtils.isNotEmpty(hatId)) {
                roomData.setAnchorHatId(hatId);
                String url = ImageUrls.getHatUrl(hatId, 3);
                if (iv == null) {
                    iv = new ImageView(getActivityInstance());
                    iv.setId(R.id.iv_grab);
                    iv.setLayoutParams(params);
                    ownerMicInfoLayout.addView(iv);
                }
                GlideManager.loaderWebp(getActivityInstance(), url, iv);
            } else if (iv != null) {
                ownerMicInfoLayout.removeView(iv);
            }
        } else {
            roomData.setAnchorHatId(null);
            ImageView iv = (ImageView) ownerMicInfoLayout.findViewById(R.id.iv_grab);
            if (iv != null) {
                ownerMicInfoLayout.removeView(iv);
            }
        }
    }

    /**
     * Clears the creator's crown and the current user's hat id when they are part of the removed
     * pair.
     */
    @Override
    public void onGrabHatRemoved(UserBaseVo tManBase, UserBaseVo tGirlBase) {
        if (tGirlBase != null && roomData.getCreateId().equals(tGirlBase.getUserId())) {
            showGrabHatIcon(true, null);
        }
        if (tManBase != null && currentUserId.equals(tManBase.getUserId())) {
            roomData.setHatId(null);
        }
        if (tGirlBase != null && currentUserId.equals(tGirlBase.getUserId())) {
            roomData.setHatId(null);
        }
        getMicManager().setUserName(tManBase == null ? "" : tManBase.getUserId(), tGirlBase == null ? "" : tGirlBase.getUserId());
    }

    /**
     * Only config 44 opens the more menu; other configs are ignored.
     */
    @Override
    public void onPublicConfigChanged(PublicConfig publicConfig) {
        if(publicConfig.getId() == 44) {
            handlePublicConfig(publicConfig);
        }
    }

    /**
     * Loads the gift tip only when FlagState reports every panel closed, and marks the tip as
     * shown first.
     */
    @Override
    public void onDrawerDismiss() {
        if (FlagState.isClear()) {
            FlagState.setGiftTipShown(true);
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadGiftTipInfo();
            }
        }
    }

    /**
     * A new helper is built for each tip. Payments, the follow action, the money report and gifts
     * to one user go through the presenter while it exists.
     */
    @Override
    public void showGiftTip(GiftTipInfo giftTipInfo) {
        redPacketHelper = new RoomRedPacketHelper(getActivityInstance());
        redPacketHelper.bind(giftTipInfo);
        redPacketHelper.setRechargeCallback(new RoomRechargeView.OnRechargeActionListener() {

            @Override
            public void onPayChannelSelected( int payChannel, Recharge recharge) {
                payRecharge(payChannel, recharge, "");
            }

            @Override
            public void onConvertRequested() {
            }

            @Override
            public void onGradeClicked(View target) {
                redPacketHelper.onGradeClicked(target);
            }
        });
        redPacketHelper.setListener(new RoomRedPacketHelper.RedPacketListener() {
            @Override
            public void onRedPacketSend(String text, String second) {
                if (presenter == null) {
                    return;
                }
                ((AbstractLiveRoomPresenter) presenter).setFriendFlag(text,second,true,5);
            }

            @Override
            public void onLike(String first, String second) {
                if (presenter == null) {
                    return;
                }
                ((AbstractLiveRoomPresenter)presenter).reportTotalMoney( first,  second);
            }

            @Override
            public void onRedPacketGift(GiftListEntity entity, String text,int giftCount) {
                if (presenter == null) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(text);
                ((AbstractLiveRoomPresenter)presenter).sendGift(entity, list, 1, giftCount, list.size(), false);
            }

        });
        redPacketHelper.show();
    }

    /**
     * The first argument is the user to seat. Video rooms (type 6) ask for camera and audio,
     * others for audio. Even when denied, op 1 is still sent, and a video room with an empty type
     * sends "closeVideo".
     */
    protected void requestMic(String roomId, int seatIndex, String type) {
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                ((AbstractLiveRoomPresenter)presenter).changeMic(1, roomId, seatIndex, type);
            }

            @Override
            public void onDenied() {
                String tmpType = type;
                if(roomData.getType() == 6) {
                    if (StringUtils.isEmpty(type)) {
                        tmpType =  "closeVideo";
                    }
                }
                ((AbstractLiveRoomPresenter)presenter).changeMic(1, roomId, seatIndex, tmpType);
            }
        };

        if(actionSheet == null) {
            actionSheet = new PermissionRequester(this);
        }
        if(roomData.getType() == 6) {
            actionSheet.requestWithCallback(PermissionGroups.CAMERA_AUDIO, callback);
        } else {
            actionSheet.requestWithCallback(PermissionGroups.RECORD_AUDIO, callback);
        }
    }

    /**
     * True when either side of the change is type 3 or type 6; for example 3 to 4 and 1 to 6 are
     * true, 6 to 6 and 1 to 2 are false.
     */
    private boolean isRoomTypeChanged(int oldRoomType,int newRoomType){
        if (oldRoomType==3&&newRoomType!=3){
            return true;
        }
        if (oldRoomType!=3&&newRoomType==3){
            return true;
        }
        if (oldRoomType==6&&newRoomType!=6){
            return true;
        }

        if (oldRoomType!=6&&newRoomType==6){
            return true;
        }
        return false;
    }

    //绑定麦上信息
    private void initWindow() {
        // A live room keeps the screen on while it is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A called dragon ball that is not yet shown or given counts as an open panel for FlagState,
     * like the other panels.
     */
    private void setDragonBallCalled(boolean called) {
        FlagState.setDragonBallCalled(called);
    }

    private void setDragonBallVisible(boolean visible) {
        // FlashBallHelper adds the ball's view to fl_create only while dragon balls are shown.
        View ball = ownerMicInfoLayout.findViewById(R.id.rct_flash_texture);
        if (ball != null) {
            ball.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unregisters and clears the receiver, so onResume knows to register a new one.
     */
    private void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    private Observable<RoomProto2.UserEnterEvent> toObservable(RoomProto2.UserEnterEvent enterInfo) {
        return Observable.just(enterInfo);
    }

    /**
     * A null password is sent as an empty one.
     */
    private void switchRoom(RoomInfo roomInfo) {
        ((AbstractLiveRoomPresenter) presenter).switchRoom(roomInfo.getRoomId(), StringUtils.nullToEmpty(roomInfo.getPassword()), true);
    }

    /**
     * Once the host is followed, the like button is hidden.
     */
    private void refreshFollowState() {
        tvLike.setVisibility(View.GONE);
    }

    /**
     * Follows with 2 as the last argument.
     */
    @Override
    public void onLike(String userId, String userName) {
        ((AbstractLiveRoomPresenter) presenter).setFriendFlag(userId, userName, true, 2);
    }

    /**
     * A follow refused because the host is already followed ends in the same state as a new one.
     */
    @Override
    public void onAlreadyFriend() {
        isFollowing = true;
        refreshFollowState();
    }

    /**
     * The @ broadcast carries no user, so the input opens without a mention.
     */
    @Override
    public void onAtUser(RoomProto2.AtUserEvent event) {
        showChatDialog(null);
    }

    @Override
    public void showHatUser(UserBaseVo user) {
        getMicManager().setUserName(user.getUserId(), user.getNickName());
    }

    /**
     * Called for every failed gift action before its message or result callback.
     */
    @Override
    public void onGiftError(int errorCode) {
        FileLogger.error("gift action failed: " + errorCode);
    }

    /**
     * A failed result is reported only for error -20 (balance too low), so it opens the wallet.
     */
    @Override
    public void onGiftActionResult(boolean success) {
        if (!success) {
            onRecharge();
        }
    }

    @Override
    public void onMarkFailed() {
        ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
    }

    @Override
    public void onRoomCountDown(long time) {
    }

    @Override
    public void hideGameView() {
        ivGameView.setVisibility(View.GONE);
    }

    /**
     * The guard dialog's apply and upgrade buttons both lead to the guard recharge.
     */
    @Override
    public void onGuardCancelled() {
        showGuardRecharge();
    }

    @Override
    public void onDialogClosed() {
        showGuardRecharge();
    }

    @Override
    public void onDialogDismissed() {
        onDrawerDismiss();
    }

    /**
     * Nothing in the room depends on the guard page having loaded.
     */
    @Override
    public void onGuardLoaded() {
    }

    /**
     * Entry messages carry a welcome action only for the room owner.
     */
    private boolean shouldShowWelcome() {
        return isRoomOwner();
    }

    /**
     * Opens the chat with the nickname as title and the uid as peer.
     */
    private void openConversation(String uid, String nickname, TIMConversationType type) {
        showMessageDetail(nickname, uid, type);
    }

    /**
     * Seat view used throughout; it must work from updateRoomData in initView on.
     */
    public abstract MicSeatView getMicManager();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    protected abstract int getRoomLayoutType();

    /**
     * Layout resource inflated as the bottom bar in initView.
     */
    protected abstract int getRoomSeatLimit();

    /**
     * Seat grid; the child at a seat index holds rl_mic_info, which isMicSlotEmpty inspects.
     */
    protected abstract GridView getGiftGridView();

    protected abstract void initGiftPanel();

    /**
     * Parent layout for full-screen gift animations.
     */
    protected abstract RelativeLayout getLiveLayout();

    /**
     * Called from every updateRoomData after maxMicCount is set.
     */
    protected abstract void initBottomViews();

    protected abstract View getContentView();

    protected abstract void initRoomViews();

    protected abstract void initMicViews();

    /**
     * Seat points for a gift's path; an empty list keeps the gift's default path.
     */
    protected abstract List<PointF> resolveSeatPoints(AnchorProto2.GiftSendMessage giftMessage);

    protected abstract void setupLayout(Bundle savedInstanceState,View aniView,View msgSource);//设置界面

    /**
     * These RoomView callbacks are accepted but change nothing in the base room.
     */
    @Override
    public void onRoomStart() {

    }
    @Override
    public void onRoomEvent(RoomProto2.RoomUpdate update) {

    }
    @Override
    public void onRoomLeave() {

    }
    @Override
    public void onRoomTypeChanged(RoomType roomType) {

    }
    @Override
    public void onUsersUpdated(List<String> userIds, int cursor, boolean isMemberUpdate) {

    }

    @Override
    public void onSpeakingChanged(boolean speaking,String uid) {

    }
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }
    @Override
    public void onCountChanged(int totalCount) {

    }
    @Override
    public void onNameChanged(String t) {

    }
    @Override
    public void refreshSeatVideo(int online, int guestCount) {

    }

    @Override
    public void onRoomUpdated(int roomNo, int level, int popularity) {

    }

    @Override
    public void onStateUpdated(int profit, String roomPassword) {

    }
    @Override
    public void onFlagChanged(int userId, boolean flag) {

    }
    /**
     * config is null when the more menu opens without loading public config 44.
     */
    public abstract List<RoomBottomMoreEntity> buildMoreEntities(PublicConfig config);

    @Override
    public void onMicModeToggled(boolean enabled) {

    }
    /** Whether the seat (0-based) is closed to a user of this sex; true keeps the user off it. */
    protected abstract boolean checkSeatAvailable(int seatIndex, int sex);

    protected abstract void restoreState(Bundle savedInstanceState);
    /**
     * Receives the creator's open (true) or close (false) from broadcast ops 11 and 12.
     */
    protected abstract void onMicModeChanged(boolean isOpen);
}
