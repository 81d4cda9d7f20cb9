/*
 * Main screen after login: it hosts the home, message and mine tabs in one content container and
 * serves as the view for MainPresenter, turning its callbacks into cached profile values, fragment
 * updates, dialogs and room entries. Room entry requests from events, deep links, invites, gift
 * banners and saved preferences go through enterRoom or enterRoomWithConfirm. These ask the user
 * before leaving a room that AudioEngineManager is still playing, then call presenter.enterRoom.
 * Once user info loads after logon, a chain of dialogs runs: scheduleLoveBell, handleUserStatus,
 * the teenager, loading or minor dialogs, then checkPendingEnter, enterPendingRoom and
 * checkHomeNotice. Static state is shared with other screens: isLogon, AppConstants2.imageUri and
 * location fields, and the room ids and flags stored in SelfPrefs and AppPrefs.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.tauth.Tencent;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.http.mars.MarsConnectInfo;
import com.belrevel.common.http.mars.net.MarsServiceProxy;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.view.liveroom.UnlockDialogActivity;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.LogoutEvent;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.SoundPlayer;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.LocationInfo;
import com.belrevel.surelive.LocationHelper;
import com.belrevel.surelive.DebouncedClickListener;
import com.belrevel.surelive.LoginStatusEvent;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.LiveRoomClient;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.ActivityLifecycleTracker;
import com.belrevel.surelive.FragmentSwitcher;
import com.belrevel.surelive.MessageNotifier;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AccountUtils;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.TrafficMonitor;
import com.belrevel.surelive.TeenagersModeDialog;
import com.belrevel.surelive.InviteLoversRoomDialog;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.VideoContract;
import com.belrevel.surelive.TencentUiListener;
import com.belrevel.surelive.AppBootstrap;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.GiftBannerManager;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.AgreementDialog;
import com.belrevel.surelive.ChannelRoomDialog;
import com.belrevel.surelive.LoveBellMissDialog;
import com.belrevel.surelive.MessageDialog;
import com.belrevel.surelive.UpgradeDialog;
import com.belrevel.surelive.VoiceInviteDialog;
import com.belrevel.surelive.LoadingDialog;
import com.belrevel.surelive.UmengPushHelper;
import com.belrevel.surelive.AlipayHelper;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.MessageEvent;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.ui.activity.liveroom.BaseLiveRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LoversRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.ReadyToStartBroadcastingActivity;
import com.belrevel.surelive.mvp.ui.activity.login.LoginActivity;
import com.belrevel.surelive.mvp.ui.activity.login.PerfectUserInfoActivity;
import com.belrevel.surelive.mvp.ui.fragment.HomeTabFragment;
import com.belrevel.surelive.mvp.ui.fragment.MessageFragment;
import com.belrevel.surelive.mvp.ui.fragment.MineFragment;
import com.belrevel.surelive.mvp.ui.fragment.RoomFragment;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus, because isEventBusEnabled returns true, and to RxBus, registered in
 * initView and unregistered in onDestroy. It receives location results through
 * LocationHelper.LocationCallback.
 */
public class MainActivity extends BaseActivity implements LocationHelper.LocationCallback, VideoContract.VideoView {
    /**
     * Tab indices are positions in the icon arrays and in tabImages and tabBgImages, so their
     * values must match the order those lists are filled in.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_MINE = 2;
    /**
     * Window for the double tap on the home tab. A second tap within 350 ms of the first, while
     * home is already selected, calls homeTabFragment.onPauseTab.
     */
    private static final int CLICK_DEBOUNCE_MS = 350;

    @BindView(R.id.iv_bg_home)
    ImageView ivBgHome;

    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;

    @BindView(R.id.iv_tab_message)
    ImageView ivTabMessage;

    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;

    @BindView(R.id.iv_tab_bg_home)
    ImageView ivTabBgHome;

    @BindView(R.id.iv_tab_bg_message)
    ImageView ivTabBgMessage;

    @BindView(R.id.iv_tab_bg_mine)
    ImageView ivTabBgMine;

    @BindView(R.id.ll_tab_home)
    View llTabHome;

    @BindView(R.id.ll_tab_message)
    View llTabMessage;

    @BindView(R.id.ll_tab_mine)
    View llTabMine;

    @BindView(R.id.unread_message)
    TextView unreadMessage;

    @BindView(R.id.rl_enter_room)
    RelativeLayout rlEnterRoom;

    @BindView(R.id.iv_enter_room_user)
    ImageView ivEnterRoomUser;

    @BindView(R.id.iv_enter_room_exit)
    ImageView ivEnterRoomExit;

    @BindView(R.id.tv_enter_room_title)
    TextView tvEnterRoomTitle;

    @BindView(R.id.tv_enter_room_name)
    TextView ivEnterRoomName;

    /**
     * Created on the first onResume and reused after that. It asks silently for the storage group
     * on every resume.
     */
    PermissionRequester pushHelper;

    private LoveBellMissDialog loveBellMissDialog;
    private InviteLoversRoomDialog loverInviteDialog;
    private AlipayHelper alipayAuth;
    private LoadingDialog loadingDialog;
    private MessageDialog auditDialog;
    private GiftBannerManager bubbleManager;
    /**
     * Both builders are rebuilt each time their dialog is needed. The fields only hold the most
     * recent one.
     */
    private CommonDialog.Builder timeoutDialog;
    private CommonDialog.Builder exitLoversDialog;
    private AgreementDialog minorDialog;


    /**
     * Set as the dismiss listener of the loading dialog built in showLoadingDialog. Closing that
     * dialog resumes the post-logon chain at checkPendingEnter. onForceLogout removes it so that a
     * forced logout does not go on to enter rooms.
     */
    private DialogInterface.OnDismissListener pendingEnterListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            checkPendingEnter();
        }
    };

    /**
     * Indexed by TAB_HOME, TAB_MESSAGE and TAB_MINE. selectedIcons must keep the same order.
     */
    private final int[] unselectedIcons = {
            R.mipmap.icon_home_unselected,
            R.mipmap.icon_message_unselect,
            R.mipmap.icon_mine_unselected
    };

    private final int[] selectedIcons = {
            R.mipmap.icon_home_selected,
            R.mipmap.icon_message_selected,
            R.mipmap.icon_mine_selected
    };

    /**
     * Filled once in initTabViews, in tab index order, so index i here pairs with
     * unselectedIcons[i] and selectedIcons[i].
     */
    private List<ImageView> tabImages = new ArrayList<>();     // 按钮（3个）
    private List<ImageView> tabBgImages = new ArrayList<>();        // 背景（3个）

    /**
     * Shared logon flag. initData reads it from the intent extra, onLogonSuccess sets it true and
     * onDestroy resets it. onResume checks it before it opens deep links or loads user data.
     */
    public static boolean isLogon = false;

    /**
     * One instance per tab, created with the activity. createFragment hands these same objects to
     * the switcher, so presenter callbacks such as mineFragment.onUserInfoLoaded reach the
     * instance that is shown.
     */
    private final HomeTabFragment homeTabFragment = new HomeTabFragment();
    private final MessageFragment messageFragment = new MessageFragment();
    private final MineFragment mineFragment = new MineFragment();


    /**
     * Holds a TAB_* index. switchTab, by contrast, takes the view ids of the tab layouts.
     */
    private int currentTab = TAB_HOME;
    private FragmentSwitcher fragmentSwitcher = null;
    /**
     * oldRoomId and cpRoomId are filled by the SEND_OLD_ROOM_ID and SEND_CP_ROOM_ID events. They
     * are cleared when a room detail opens a room or when onSwitchRoom runs. A non-empty cpRoomId
     * makes enterRoomWithConfirm ask about leaving the lovers room first.
     */
    private String oldRoomId;
    private String cpRoomId;
    /**
     * False only during the double-tap window that started with the first tap on an already
     * selected home tab.
     */
    private boolean homeClickable = true;
    private String certBizNo = "";
    /**
     * Set when the user confirms leaving the lovers room. The next lover status 3 or 4 message
     * clears it and shows no dialog.
     */
    private boolean ignoreExitPrompt = false;
    private VoiceInviteDialog inviteDialog = null;
    private int loveBellMissCount = 0;
    /**
     * enterRoomType and pendingRoomId are saved by onUnlockRequired and used again when the
     * "enter_room_pwd" event brings the password back.
     */
    private int enterRoomType;
    private String pendingRoomId;
    private LocationHelper roomHelper;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Sends tourists to PerfectUserInfoActivity, unless the stored tips_login_way is one of the
     * two values checked here. Everyone else is announced with a "login_finish" LoginStatusEvent
     * and opened here, with isLogon passed as an intent extra. The tourist path posts no event.
     */
    public static void start(Context context, boolean isTourist, boolean isLogon) {
        FileLogger.error("=====================----->" + isLogon);
        String tips_login_way = AppPrefs.getString("tips_login_way");
        if (!"login_by_qq".equals(tips_login_way) && !"login_by_wechat".equals(tips_login_way) && isTourist) {
            PerfectUserInfoActivity.findActivity(context);
        } else {
            EventBus.getDefault().post(new LoginStatusEvent("login_finish"));
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("isLogon",isLogon);
            context.startActivity(intent);
        }
    }

    /**
     * createPresenter calls this, so a subclass can supply a different MainPresenter.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        initImListener();
        consumeTabIndex();

        // Traffic monitoring starts here only when the stored flag is on. The RxBus codes 1013 and
        // 1014 start and stop it later.
        boolean monitorEnabled = SPDownloadUtil.getInstance().get("traffic_monitor", false);
        if (monitorEnabled) {
            TrafficMonitor.getInstance().startMonitor();
        }
        initTabViews();

        // The switcher must exist before the initial tab is selected, which calls switchTab and
        // would otherwise hit a null switcher.
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_main_content);
        // currentTab is TAB_HOME unless consumeTabIndex took a pending index. Any value other than
        // message or mine opens the home tab.
        switch (currentTab) {
            case TAB_MESSAGE:
                selectMessageTab();
                break;
            case TAB_MINE:
                selectMineTab();
                break;
            default:
                selectHomeTab();
                break;
        }

        initRoomHelper();
    }

    /**
     * Adds the fragment to the switcher the first time a tab id is shown and only shows it
     * afterwards, so each tab fragment is added once. The id must be one of the three tab layout
     * ids, because createFragment returns null for any other.
     */
    private void switchTab(int tabId) {
        if (!fragmentSwitcher.hasFragment(tabId)) {
            fragmentSwitcher.addFragment(createFragment(tabId), tabId);
        }
        fragmentSwitcher.showFragment(tabId);
    }

    /**
     * Maps a tab layout id to the tab fragment field created up front, and returns null for
     * unknown ids.
     */
    private BaseFragment createFragment(int tabId) {
        switch (tabId) {
            case R.id.ll_tab_home:
                return homeTabFragment;
            case R.id.ll_tab_message:
                return messageFragment;
            case R.id.ll_tab_mine:
                return mineFragment;
            default:
                return null;
        }
    }

    // 初始化底部按钮
    private void initTabViews() {
        tabImages.add(ivTabHome);
        tabImages.add(ivTabMessage);
        tabImages.add(ivTabMine);

        tabBgImages.add(ivTabBgHome);
        tabBgImages.add(ivTabBgMessage);
        tabBgImages.add(ivTabBgMine);
    }

    // 刷新底部按钮
    private void updateTabIcons(int selectedIndex) {
        for (int i = 0; i < tabImages.size(); i++) {
            if (selectedIndex == i) {
                tabImages.get(i).setImageResource(selectedIcons[i]);
                tabBgImages.get(i).setImageResource(R.mipmap.icon_big_bg);
            } else {
                tabImages.get(i).setImageResource(unselectedIcons[i]);
                tabBgImages.get(i).setImageResource(R.mipmap.icon_little_bg);
            }
        }
        ivBgHome.setVisibility(selectedIndex == TAB_MESSAGE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        // The enter-room bar reopens the room that is playing, or starts the broadcast flow,
        // through enterCurrentRoom. DebouncedClickListener filters out repeated taps.
        rlEnterRoom.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                enterCurrentRoom();
            }
        });

        ivEnterRoomExit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((MainPresenter) presenter).loginIm();
        ((MainPresenter) presenter).loadChannels();
        roomHelper.startLocation();

        if (AppPrefs.getBoolean("is_show_dynamic_notify")) {
            showDynamicNotify();
        }

        isLogon = getIntent().getBooleanExtra("isLogon",false);
        FileLogger.error("---------------------------------------------------isLogon--->" + isLogon);

        if(!isLogon) {
            if (MarsServiceProxy.isConnected()) {
                FileLogger.error("------------------------------------------------------>connected");
                ((MainPresenter) presenter).logon();
            } else {
                AppBootstrap.startNetworkLogic();
                FileLogger.error("------------------------------------------------------>startNetworksLogic");
            }
        }else{
            checkBindPhone();
            refreshAfterLogon();
            enterSavedRoom();
        }

        // Plays the love_bell sound each time initData runs, whatever the logon state. onDestroy
        // releases the player.
        SoundPlayer.getInstance().play(getActivityInstance(), R.raw.love_bell);
        openPendingWebPage();
    }

    private void initRoomHelper() {
        roomHelper = new LocationHelper(this);
        roomHelper.setCallback(this);
    }

    /**
     * A stored index of -1 means none is pending. The value is reset after use so the choice
     * applies to one launch only.
     */
    private void consumeTabIndex() {
        int pendingTab = SelfPrefs.getPendingTabIndex();
        if (pendingTab != -1) {
            currentTab = pendingTab;
            SelfPrefs.setPendingTabIndex(-1);
        }
    }

    /**
     * For an activity that is already running: performClick goes through onViewClicked, so
     * switching and analytics match a real tap. The pending index is reset even when it matches no
     * tab.
     */
    private void jumpToTab() {
        int pendingTab = SelfPrefs.getPendingTabIndex();
        if (pendingTab != -1) {
            switch (pendingTab) {
                case TAB_HOME:
                    llTabHome.performClick();
                    break;
                case TAB_MESSAGE:
                    llTabMessage.performClick();
                    break;
                case TAB_MINE:
                    llTabMine.performClick();
                    break;
            }
            SelfPrefs.setPendingTabIndex(-1);
        }
    }

    /**
     * Opens BindPhoneActivity when the stored auth type of the current uid equals 3.
     */
    private void checkBindPhone() {
        int type = AppPrefs.getAuthType(AppPrefs.getUid());
        if (3 == type) {
            BindPhoneActivity.start(getActivityInstance(), true);
        }
    }

    /**
     * Clears the stored URL before opening it, so the page opens once even if this runs again.
     */
    private void openPendingWebPage() {
        String url = SelfPrefs.getPendingWebUrl();
        if (StringUtils.isNotEmpty(url)) {
            SelfPrefs.setPendingWebUrl("");
            WebViewActivity.start(getActivityInstance(), new H5Entity(url));
        }
    }

    @Override
    public void handleEvent(EventMessage message) {
        if (message == null)
            return;

        if (StaticDataTables.redEnvelopeRuleTable.tableName.equals(message.getAction())) {
            ((MainPresenter) presenter).loadRedEnvelopeRule();
            return;

        } else if ("dismiss_dialog".equals(message.getAction())) {
            // The loading dialog shown by showLoadingDialog or onForceLogout is closed only
            // through this event. If its pendingEnterListener is set, that continues the dialog
            // chain.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } else if ("UPDATE_CONTRIBUTE_LEVEL".equals(message.getAction())) {
            // The upgrade dialog is shown on whichever tracked activity is on top, not always on
            // this one. The data must be the Integer level.
            Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
            if (activity != null) {
                UpgradeDialog upgrade = new UpgradeDialog(activity, (Integer)message.getData());
                upgrade.show();
            }
            return;

        } else if ("MARS_CONNECT_STATUS".equals(message.getAction())) {
            // instanceof also rejects null data. Only long-link status 4 leads to a logon attempt.
            if (!(message.getData() instanceof MarsConnectInfo)) {
                return;
            }

            MarsConnectInfo info = (MarsConnectInfo)message.getData();
            if (info == null) {
                return;
            }

            if (4 != info.getLonglinkstatus()){
                return;
            }

            ((MainPresenter) presenter).logon();
            return;

        }else if ("SWITCH_TO_OTHER_ROOM".equals(message.getAction())) { // 房间换房
            // Switching rooms from inside a room goes straight to the presenter and skips the
            // leave confirmation of enterRoomWithConfirm.
            String roomId = (String)message.getData();
            if (StringUtils.isEmpty(roomId)) {
                return;
            }
            ((MainPresenter) presenter).enterRoom(roomId, "", 7, false);
            return;
        } else if ("SEND_CP_ROOM_ID".equals(message.getAction())) {
            String roomId = (String)message.getData();
            if (StringUtils.isEmpty(roomId)) {
                return;
            }
            cpRoomId = roomId;
            return;
        } else if ("SEND_OLD_ROOM_ID".equals(message.getAction())) {
            String roomId = (String)message.getData();
            if (StringUtils.isEmpty(roomId)) {
                return;
            }
            oldRoomId = roomId;
            return;

        } else if("JUMP_LIVE_ROOM".equals(message.getAction())){
            enterSavedRoom();
        } else if("JUMP_TO_TAB".equals(message.getAction())){
            jumpToTab();
        } else if("START_LIVE_ROOM_WITH_KEY_FORCE".equals(message.getAction())){
            // FORCE enters through the presenter with no confirmation. The plain variant below
            // goes through enterRoom, which may ask first. Both need at least two items: the room
            // id, then the entry type.
            List<Object> data = (List<Object>)message.getData();
            if (data != null && data.size() > 1) {
                AnalyticsEvents.reportEvent0009Third("3");
                ((MainPresenter) presenter).enterRoom((String)data.get(0), "", (int)data.get(1), false);
            }
        } else if("START_LIVE_ROOM_WITH_KEY".equals(message.getAction())){
            List<Object> data = (List<Object>)message.getData();
            if (data != null && data.size() > 1) {
                AnalyticsEvents.reportEvent0009Third("3");
                enterRoom((String)data.get(0), "", (int)data.get(1));
            }
        } else if("enter_room_pwd".equals(message.getAction())){
            // Completes an entry that onUnlockRequired paused, using the room id and entry type
            // saved then.
            String pwd = (String) message.getData();
            ((MainPresenter) presenter).enterRoom(pendingRoomId, pwd, enterRoomType, false);
        }
    }

    @Override
    public void onUnlockRequired(String roomId, int enterType) {
        enterRoomType = enterType;
        pendingRoomId = roomId;
        startActivity(new Intent(this, UnlockDialogActivity.class));
    }

    @OnClick(value = {R.id.ll_tab_home, R.id.ll_tab_message, R.id.ll_tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                if (currentTab == TAB_HOME) {
                    if (homeClickable) {
                        homeClickable = false;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(CLICK_DEBOUNCE_MS);
                                    if (!homeClickable) {
                                        homeClickable = true;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        homeClickable = true;
                        homeTabFragment.onPauseTab();
                    }
                } else {
                    selectHomeTab();
                }
                // The same tab-switching reset runs after every tab branch.
                AccountUtils.setTabSwitching(false);
                break;

            case R.id.ll_tab_message:
                selectMessageTab();
                AccountUtils.setTabSwitching(false);
                break;

            case R.id.ll_tab_mine:
                selectMineTab();
                AccountUtils.setTabSwitching(false);
                break;
        }
    }

    /**
     * Switches the fragment before updating currentTab and the icons, then tells the home fragment
     * it was selected and reports analytics action type 1.
     */
    private void selectHomeTab() {
        switchTab(R.id.ll_tab_home);
        currentTab = TAB_HOME;
        updateTabIcons(currentTab);
        homeTabFragment.onTabSelected();

        AnalyticsReporter.sendActionType(1);
        AnalyticsEvents.reportEvent0001Start();
        UmengPushHelper.trackPage(RoomFragment.class.getSimpleName());
    }

    private void selectMessageTab() {
        switchTab(R.id.ll_tab_message);
        updateTabIcons(TAB_MESSAGE);
        // refreshChildFragments runs only when the user arrives from another tab, so this
        // comparison must come before currentTab is updated below.
        if (currentTab != TAB_MESSAGE) {
            messageFragment.refreshChildFragments();
        }
        currentTab = TAB_MESSAGE;
        AnalyticsReporter.sendActionType(3);
        AnalyticsEvents.reportEvent0001Fourth();
        UmengPushHelper.trackPage(MessageFragment.class.getSimpleName());
    }

    /**
     * Same steps as the other tabs, with analytics action type 5.
     */
    private void selectMineTab() {
        switchTab(R.id.ll_tab_mine);
        currentTab = TAB_MINE;
        AnalyticsReporter.sendActionType(5);
        updateTabIcons(currentTab);
        AnalyticsEvents.reportEvent0001Fifth();
        UmengPushHelper.trackPage(MineFragment.class.getSimpleName());
    }

    @Override
    public void onUserInfoLoaded(UserProto.UserInfo3 userInfo3, boolean isLogon) {
        SelfPrefs.setAvatarUrl(ImageUrls.resolveLogoUrl(userInfo3.getUserId(), (long) userInfo3.getLogoTime(), userInfo3.getThirdIconurl()));
        SelfPrefs.setContribute(userInfo3.getContribute());
        SelfPrefs.setCharm(userInfo3.getCharm());
        SelfPrefs.setHeadFrameId(userInfo3.getHeadFrameId());
        SelfPrefs.setSex(userInfo3.getSex());
        SelfPrefs.setAge(userInfo3.getAge());
        SelfPrefs.setPosition(userInfo3.getPosition());
        SelfPrefs.setLogoTime(userInfo3.getLogoTime());
        SelfPrefs.setContributeLv(userInfo3.getContributeLv());
        SelfPrefs.setCharmLv(userInfo3.getCharmLv());
        SelfPrefs.setLevel(userInfo3.getLevel());
        SelfPrefs.setFriends(userInfo3.getFriends());
        SelfPrefs.setMyLoves(userInfo3.getMyLoves());
        SelfPrefs.setGuardians(userInfo3.getGuardians());
        SelfPrefs.setNickName(StringUtils.nullToEmpty(userInfo3.getNickName()));
        SelfPrefs.setMyLoves(userInfo3.getMyLoves());
        SelfPrefs.setCarId(userInfo3.getCarId());
        SelfPrefs.setNew(userInfo3.getIsNew());
        SelfPrefs.setSelectedMedals(userInfo3.getUseMedalsList());
        SelfPrefs.setAcceptMicInvite(userInfo3.getIsAcptMicInvt());
        AppPrefs.savePhone(userInfo3.getPhoneNum());
        SelfPrefs.setOpenLoveRing(userInfo3.getIsOpenLoveRing());
        SelfPrefs.setNotFriendNeedAgree(userInfo3.getNotFriendNeedAgree());
        mineFragment.onUserInfoLoaded(userInfo3);
        homeTabFragment.setLoveBellState(false);
        if (isLogon) {
            scheduleLoveBell();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent messageEvent) {
        messageEvent.getMessage().equals("go_square");
    }

    @Override
    public void onResume() {

        if (isLogon && AppConstants2.imageUri != null) {
            String roomId = AppConstants2.imageUri.getQueryParameter("roomId");
            AppConstants2.imageUri = null;
            enterRoom(roomId, "", 7);
        }

        if (currentTab == TAB_MESSAGE) {
            AnalyticsReporter.sendActionType(3);
        } else if (currentTab == TAB_MINE) {
            AnalyticsReporter.sendActionType(5);
        } else {
            AnalyticsReporter.sendActionType(1);
        }

        // Marks the page active before super.onResume. onPause clears the flag after
        // super.onPause.
        AccountUtils.setPageActive(true);
        super.onResume();

        // Runs on every resume: system notifications are cleared, IM login is retried and the
        // enter-room bar is redrawn from the audio engine state.
        MessageNotifier.getInstance().cancelAllNotifications();
        ((MainPresenter) presenter).loginIm();
        refreshEnterRoom();

        if (isLogon) {
            ((MainPresenter) presenter).loadUserInfo();
            ((MainPresenter) presenter).loadPlayerStatus();
        }

        if (pushHelper == null) {
            pushHelper = new PermissionRequester(this);
        }
        pushHelper.requestSilently(PermissionGroups.STORAGE);
        ((MainPresenter) presenter).loadRedEnvelopeRule();
    }

    @Override
    public void onPause() {
        super.onPause();
        AccountUtils.setPageActive(false);
    }

    public void onReady() {
    }

    public void enterCurrentRoom() {
        // If AudioEngineManager is playing a room, tapping the bar reloads that room by its
        // current name. Otherwise content-control entries "10", unless IPs are allowed, and "4"
        // block entry with the shared error toast. The normal path checks real-name status, whose
        // answer arrives in onAuthStatus.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())) {
            ((MainPresenter) presenter).loadRoomInfo(AudioEngineManager.getCurrentMusicName());
            return;
        }

        String errorMessage = MiscUtils.getErrorMessage();
        if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
            ToastUtil.showToastAsync(errorMessage);
            return;
        }
        if (ContentControlCache.getInstance().isMatched("4")) {
            ToastUtil.showToastAsync(errorMessage);
            return;
        }
        ((MainPresenter) presenter).checkRealNameAuth();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(LoginStatusEvent loginStatusEvent) {
        if (!"relogin".equals(loginStatusEvent.getStatus())) {
            return;
        }
        EventBus.getDefault().post(new LogoutEvent());
        AudioEngineManager.reset();
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onAuthStatus(AuthStatusEntities.AuthStatusEntity entity) {
        if (entity != null && entity.getStatus() == 2) {     // 已实名
            startActivity(new Intent(getActivityInstance(), ReadyToStartBroadcastingActivity.class));
        } else if (entity != null && entity.getStatus() == 0) {  // 审核中
            showAuditDialog();
        } else {                                                                              // 未实名
            startActivity(new Intent(getActivityInstance(), CertificationActivity.class));
        }
    }

    /**
     * The dialog is built once and reused, and its enter animation plays each time it is shown.
     */
    private void showAuditDialog() {
        if (auditDialog == null) {
            auditDialog = new MessageDialog(this, "审核中，请耐心等待~\n审核人员会在提交后的3个工作日内审核，并在小秘书通知审核结果。\n", null);
        }
        auditDialog.show();
        auditDialog.playEnterAnimation();
    }

    @Override
    public void onAuthUrlLoaded(ApiResponses.AuthUrlResponse response) {
        if (null == response
                || ListUtils.isEmpty(response.getDatasList())) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }

        Uri uri = MiscUtils.parseUri(StringUtils.nullToEmpty(response.getDatasList().get(0)));
        if (uri == null || uri.isOpaque()) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        String bizContent = uri.getQueryParameter("biz_content");
        if (TextUtils.isEmpty(bizContent)) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }

        Map<String, String> bizContentMap = (Map<String, String>) GsonUtils.fromJson(bizContent,
                new TypeToken<Map<String, String>>() {}.getType());

        if (null == bizContentMap || bizContentMap.isEmpty()) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        if (bizContentMap.containsKey("biz_no") && bizContentMap.get("biz_no") != null) {
            certBizNo = String.valueOf(bizContentMap.get("biz_no"));
        }

        if (TextUtils.isEmpty(certBizNo)) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }

        if (alipayAuth == null) {
            alipayAuth = AlipayHelper.getInstance();
        }
        alipayAuth.startCertify(this, certBizNo, "YOUR_ALIPAY_APP_ID", null);
    }

    @Override
    public void onRoomDetailLoaded(RoomProto2.DynamicDetail detail, boolean isPersonal) {
        if (detail.getCreateId().equals(AppPrefs.getUid()) && !detail.getCreateOnline()) {
            AudioEngineManager.reset();
            refreshEnterRoom();
        } else {
            cpRoomId = "";
            oldRoomId = "";
            LiveRoomLauncher.openRoom(getActivityInstance(), detail, false, isPersonal ? detail.getCreateId() : "");
            saveOpenRoom(detail, AppPrefs.getUid(), 1);
            if (!AppPrefs.getUid().equals(detail.getCreateId())) {
                setRoomInvited(detail.getCreateId(), AppPrefs.getUid());
            }
        }
    }

    /**
     * Marks the latest open-room record for the id pair as invited and saves it on the IO
     * scheduler. The empty observer ignores the result, and nothing is written when no record
     * exists.
     */
    private void setRoomInvited(String roomId, String inviteId) {
        OpenRoomEntity room = StaticDataDbManager.getInstance().getLatestOpenRoom(roomId, inviteId);
        if (room != null) {
            room.setInvited(1);
            StaticDataDbManager.getInstance().saveOpenRoomAsync(room)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultObserver<OpenRoomEntity>() {});
        }
    }

    @Override
    public void onUnreadCountChanged(long unreadCount) {
        if (unreadCount > 0) {
            EventBus.getDefault().post(new EventMessage("UPDATA_MESSAGE_COUNT", unreadCount > 99 ? "99+" : String.valueOf(unreadCount)));
        }

        if (unreadMessage != null) {
            if (unreadCount > 0) {
                unreadMessage.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    unreadMessage.setText("99+");
                } else {
                    unreadMessage.setText(String.valueOf(unreadCount));
                }
                messageFragment.onDataChanged();
            } else {
                unreadMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBroadcastResult(BroadcastProto.SystemAction state) {
        state.getState();
    }

    @Override
    public void refreshMessages() {
        messageFragment.refreshChildFragments();
    }

    @Override
    public void onLogonSuccess(UserProto.ApiResult apiResult, boolean reentry) {
        checkBindPhone();
        isLogon = true;
        EventBus.getDefault().post(new EventMessage("LOGON_SUCCESS"));

        boolean isRoomBroadcasting = StringUtils.isNotEmpty(apiResult.getRoomId())
                && AudioEngineManager.isAutoPlayEnabled()
                && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName());

        if (isRoomBroadcasting) {
            ((MainPresenter) presenter).setRoomStatus(apiResult.getRoomId());
        } else {
            onLogonResult(false);
            refreshAfterLogon();
            enterSavedRoom();
        }
    }

    /**
     * The saved room id is cleared before entering, so a later call does not enter it again.
     */
    private void enterSavedRoom() {
        String roomId = SelfPrefs.getPendingRoomId();
        if (!StringUtils.isEmpty(roomId)) {
            SelfPrefs.setPendingRoomId("");
            enterRoom(roomId, "", 7);
        }
    }

    /**
     * Refreshes the three tabs and reloads presenter data, then enters up to two rooms: a
     * deep-link room, cleared as it is read, and the room id that ActivityLifecycleTracker reports
     * as the restart reason. Both use enterRoom, so either may ask for confirmation first.
     */
    private void refreshAfterLogon() {
        homeTabFragment.showRoomTab();
        mineFragment.loadUserData();
        messageFragment.refresh();

        if (presenter != null) {
            ((MainPresenter) presenter).loadUserInfo();
            ((MainPresenter) presenter).loadStoredToken();
            ((MainPresenter) presenter).init();
            ((MainPresenter) presenter).loadLiveConfig();
            ((MainPresenter) presenter).loadPlayerStatus();
            ((MainPresenter) presenter).checkPublicConfig();
        }

        if (AppConstants2.imageUri != null) {
            String roomId = AppConstants2.imageUri.getQueryParameter("roomId");
            AppConstants2.imageUri = null;
            enterRoom(roomId, "", 7);
        }
        String readRestartReason = ActivityLifecycleTracker.readRestartReason();
        FileLogger.error("-------------------------------roomId------------>"+readRestartReason);
        if (StringUtils.isNotEmpty(readRestartReason)) {
            enterRoom(readRestartReason, "", 7);
        }

        ((MainPresenter) presenter).loadUnreadCount();
    }

    @Override
    public void onLogonResult(boolean enterRoom) {
        if (!enterRoom) {
            AudioEngineManager.reset();
            refreshEnterRoom();
        }
    }

    @Override
    public void showDynamicNotify() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 当操作屏幕 , 使其失去焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the EditText bounds in window coordinates, and counts
     * the edges as outside. For example, a field at left 100, top 200, 300 wide and 50 high has
     * bottom 250: a touch at (250, 220) is inside, and one at (250, 260) is outside. A null or
     * non-EditText focus gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        return false;
    }

    /**
     * A null token means no focused window to hide the keyboard from, so it is skipped.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Plain entry that does not set the last presenter flag.
     */
    public void enterRoom(String roomId, String inviteId, int entryType) {
        enterRoomWithConfirm(roomId, inviteId, entryType, false);
    }

    public void enterRoomWithConfirm(final String inRoom, final String inviteId, final int entryType, final boolean ignoreLov_live) {
        // Confirmation is needed only when AudioEngineManager is playing a room other than the
        // target. For example, with room A playing, entering B shows a dialog and entering A goes
        // straight to the presenter. A non-empty cpRoomId takes the lovers-room dialog instead,
        // which always passes false as the last flag.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(inRoom)) {
            if (StringUtils.isNotEmpty(cpRoomId)) {
                confirmExitLoversRoom(inRoom, inviteId, entryType);
            } else {
                CommonDialog.Builder builder = new CommonDialog.Builder(ActivityLifecycleTracker.getInstance().getCurrentActivity());
                builder.setMessage(R.string.tip_enter_room);
                // Confirming clears both gift-tip flags in FlagState before entering. The dialog
                // is built on the activity that is on top, which may not be this one.
                builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        FlagState.setGiftTipDue(false);
                        FlagState.setGiftTipTimerExpired(false);
                        ((MainPresenter) presenter).enterRoom(inRoom, inviteId, entryType, ignoreLov_live);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        } else if (presenter != null) {
            ((MainPresenter) presenter).enterRoom(inRoom, inviteId, entryType, ignoreLov_live);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new TencentUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new TencentUiListener());
            }
        }
    }

    // 退出情侣房间
    private void confirmExitLoversRoom(String inRoom, String invite, int entryType) {
        exitLoversDialog = new CommonDialog.Builder(getActivityInstance());
        exitLoversDialog.setMessage(R.string.txt_exit_lovers_room_confirm);
        exitLoversDialog.setNegativeButton(getResources().getString(R.string.cancel), null);
        exitLoversDialog.setPositiveButton(getResources().getString(R.string.txt_sure), new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View view) {
                ignoreExitPrompt = true;
                ((MainPresenter) presenter).enterRoom(inRoom, invite, entryType, false);
            }
        });
        exitLoversDialog.show();
    }

    @Override
    public void onRoomInvite(RoomProto2.RoomInviteMessage inviteMsg) {
        Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
        // 在房间里不显示
        if (activity == null || activity instanceof BaseLiveRoomActivity || activity instanceof ReadyToStartBroadcastingActivity) {
            return;
        }

        if (inviteDialog != null && inviteDialog.isShowing()) {
            return;
        }

        inviteDialog = new VoiceInviteDialog(getBaseActivity(), inviteMsg);
        inviteDialog.setListener(new VoiceInviteDialog.OnInviteActionListener() {
            @Override
            public void onInviteHandled(String inRoom, boolean ignoreLov_live) {
                // Accepting goes through enterRoomWithConfirm with entry type 7, so a playing room
                // still gets the leave prompt. The field is cleared so the next invite can be
                // shown.
                enterRoomWithConfirm(inRoom, "", 7, ignoreLov_live);
                inviteDialog.dismiss();
                inviteDialog = null;
            }
        });
        inviteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AccountUtils.setInviteShowing(false);
                AccountUtils.setInviteTime(System.currentTimeMillis());
            }
        });
        inviteDialog.show();
        AccountUtils.setInviteShowing(true);
    }

    /**
     * The entry type is stored in the invited field, and invalid starts as "0". The save runs on
     * the IO scheduler, and the entity is returned before it finishes.
     */
    private OpenRoomEntity saveOpenRoom(RoomProto2.DynamicDetail detail, String inviteId, int entryType) {
        OpenRoomEntity room = new OpenRoomEntity();
        room.setCreateId(detail.getCreateId());
        room.setInviterId(inviteId);
        room.setInvalid("0");
        room.setRoomId(detail.getRoomId());
        room.setRoomType(detail.getRoomType());
        room.setInviteTime(TimeFormatter.getCurrentTime());
        room.setInvited(entryType);
        StaticDataDbManager.getInstance().saveOpenRoomAsync(room)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<OpenRoomEntity>() {});
        return room;
    }

    @Override
    public void refreshEnterRoom() {
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getRoomCode())) {
            rlEnterRoom.setVisibility(View.VISIBLE);
            GlideManager.loaderCircle(this, ivEnterRoomUser, AudioEngineManager.getRoomCode());
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_rotate_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivEnterRoomUser.startAnimation(animation);
        } else {
            rlEnterRoom.setVisibility(View.GONE);
            ivEnterRoomUser.setImageResource(0);
            ivEnterRoomUser.clearAnimation();
        }
    }

    /**
     * RxBus code 1013 starts traffic monitoring, and code 1014 stops it.
     */
    @com.belrevel.common.pictureselector.rxbus2.Subscribe(code = 1013)
    public void onRoomCodeRefresh() {
        TrafficMonitor.getInstance().startMonitor();
    }

    @com.belrevel.common.pictureselector.rxbus2.Subscribe(code = 1014)
    public void onRoomCodeRefreshAlt() {
        TrafficMonitor.getInstance().stopMonitor();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isLogon = false;
        RxBus.getDefault().unregister(this);
        releaseImListener();
        SoundPlayer.getInstance().release();
        AudioEngineManager.reset();
        TrafficMonitor.getInstance().stopMonitor();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTab != TAB_HOME) {
                currentTab = TAB_HOME;
                selectHomeTab();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onChannelsLoaded(List<ChannelInfo> channels) {
        boolean shouldCheckVersion = true;
        ChannelInfo custom = null;
        for (int i = 0; i < channels.size(); i++) {
            ChannelInfo channel = channels.get(i);
            if (channel != null) {
                String channelId = channel.getChannelid();
                String customVersion = channel.getVersion();
                if ("official".equals(channelId)) {
                    custom = channel;
                }
                if (channelId.equals(ChannelManager.getChannel()) && MiscUtils.isNewerVersion(customVersion)) {
                    shouldCheckVersion = false;
                    checkUpdate(channel);
                    break;
                }
            }
        }

        if (shouldCheckVersion && custom != null && MiscUtils.isNewerVersion(custom.getVersion())) {
            checkUpdate(custom);
        }
    }

    /**
     * The version tested is the channel's own version when a non-empty value is stored under
     * channelVersionKey, and the stored value otherwise. If isNewerVersion accepts it,
     * UpdateActivity opens with the channel passed as JSON.
     */
    private void checkUpdate(ChannelInfo channelInfo) {
        String lastChannelVersion = AppPrefs.getString(AppConstants2.channelVersionKey);
        if (StringUtils.isNotEmpty(lastChannelVersion)) {
            lastChannelVersion = channelInfo.getVersion();
        }
        if (MiscUtils.isNewerVersion(lastChannelVersion)) {
            Intent updateIntent = new Intent(getActivityInstance(), UpdateActivity.class);
            updateIntent.putExtra("channelInfo", GsonUtils.toJson(channelInfo));
            startActivity(updateIntent);
        }
    }

    @Override
    public void onForceLogout(boolean forceLogoff) {
        if (forceLogoff) {
            for (int i = 0; i < ActivityLifecycleTracker.activityStack.size(); i++) {
                Activity activity = ActivityLifecycleTracker.activityStack.get(i);
                if (activity != null && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivityInstance());
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setOnDismissListener(null);
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onLoverStatusChanged(RoomProto2.CpRoomMessage message) {
        UserProto.UserInfo2 lfUserInfo = message.getUser1();
        UserProto.UserInfo2 rkUserInfo = message.getUser2();
        if (null == lfUserInfo || null == rkUserInfo) {
            return;
        }
        String lfUid = lfUserInfo.getUserId();
        String rkUid = rkUserInfo.getUserId();
        if (StringUtils.isEmpty(lfUid) || StringUtils.isEmpty(rkUid)
                ) {
            return;
        }
        String uid = AppPrefs.getUid();
        boolean iflf_userinfo = uid.equals(lfUid);
        boolean isrk_userinfo = uid.equals(rkUid);
        if (!iflf_userinfo && !isrk_userinfo) { // 既然邀请不是我的, 直接忽略
            return;
        }
        final int status = message.getStatus();
        if (0 == status) {
            UserProto.UserInfo2 inUserInfo = message.getInviter();
            if (null == inUserInfo) {
                return;
            }
            String inUid = inUserInfo.getUserId();
            if (StringUtils.isEmpty(inUid)) {
                return;
            }
            String nickName = inUserInfo.getNickName();
            if (StringUtils.isEmpty(nickName)) {
                return;
            }
            // 取出对方的头像
            String imageUrl = iflf_userinfo ? ImageUrls.getLogoUrl(rkUserInfo) : ImageUrls.getLogoUrl(lfUserInfo);
            // The duration is multiplied by 60 before it reaches the dialog. For example, 3
            // becomes 180, and 0 shows no invite.
            final long intervalTime = message.getDuration() * 60;
            if (0 == intervalTime) {
                return;
            }
            showInviteDialog(intervalTime, StringUtils.nullToEmpty(nickName), imageUrl);
        } else if (1 == status) {
            handleLoverStatusTimeout(status);
            // The lovers room id comes from this message. The presenter's leaveRoom receives it
            // after the invite dialog is closed.
            cpRoomId = message.getCpRoomId();
            ((MainPresenter) presenter).leaveRoom(cpRoomId);
            AnalyticsEvents.reportEvent0005Eleventh("", "1");
        } else if (2 == status || 5 == status) {
            handleLoverStatusTimeout(status);
        } else if (3 == status || 4 == status) {
            if (ignoreExitPrompt) {
                ignoreExitPrompt = false;
                return;
            }

            // The exit notice is skipped while auto-play and keep-alive are both on.
            boolean autoPlay = AudioEngineManager.isAutoPlayEnabled();
            boolean keepAlive = AudioEngineManager.isKeepAlive();
            if (autoPlay && keepAlive) {
                return;
            }

            Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }

            // When a LoversRoomActivity is on top, the notice is hosted by this activity instead.
            // Confirming asks the presenter to leave oldRoomId.
            if (activity instanceof LoversRoomActivity) {
                activity = getActivityInstance();
            }

            timeoutDialog = new CommonDialog.Builder(activity);
            timeoutDialog.setMessage(3 == status ? R.string.txt_other_is_exit_lovers_room_confirm : R.string.txt_time_out_lovers_room_confirm);
            timeoutDialog.setPositiveButton(getResources().getString(R.string.txt_i_got_it), new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((MainPresenter) presenter).leaveRoom(oldRoomId);
                }
            });
            timeoutDialog.show();
        }
    }

    /**
     * The dialog is hosted by the top activity, or by this one when a live room is on top. The
     * answer is sent as request 28 for agree and 29 for refuse, for the room AudioEngineManager is
     * playing. Nothing is sent when no room is playing.
     */
    private void showInviteDialog(long time, String nickName, String imageUrl) {
        Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (activity instanceof BaseLiveRoomActivity) {
            activity = getActivityInstance();
        }

        loverInviteDialog = new InviteLoversRoomDialog(activity);
        loverInviteDialog.setDuration(time);
        loverInviteDialog.setInviteText(nickName);
        loverInviteDialog.loadRightAvatar(imageUrl);
        loverInviteDialog.setOnInviteListener(new InviteLoversRoomDialog.InviteListener() {
            @Override
            public void onInvite(boolean agree) {
                String lov_liveId = AudioEngineManager.getCurrentMusicName();
                if (StringUtils.isEmpty(lov_liveId)) {
                    return;
                }
                ((MainPresenter) presenter).submitRequest(lov_liveId, agree ? 28 : 29, AppPrefs.getUid(), 0, "");
            }
        });
        loverInviteDialog.show();
    }

    /**
     * Closes an open invite dialog for every status that reaches here. Statuses 2 and 5 also show
     * a toast whose text depends on whether the dialog was still waiting. Nothing happens if no
     * invite dialog was ever created.
     */
    private void handleLoverStatusTimeout(int status) {
        if (loverInviteDialog != null) {
            if (loverInviteDialog.isShowing()) {
                loverInviteDialog.cancel();
            }
            if (2 == status || 5 == status) {
                if (loverInviteDialog.isWaiting()) {
                    ToastUtil.showToastAsync("对方未响应，进入情侣房失败");
                } else {
                    ToastUtil.showToastAsync("进入情侣房失败");
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onRoomLinkResult(String code) {
    }

    @Override
    public void onPendingRoomUpdated(String roomId) {
    }

    @Override
    public void onRoomsLoaded(List<String> rooms) {

    }

    /**
     * Public hook with the same effect as a double tap on the home tab.
     */
    public void refreshHomeTab() {
        homeTabFragment.onPauseTab();
    }

    @Override
    public void onLocationReceived(LocationInfo info) {
        double lat = info.getLatitude();
        double lng = info.getLongitude();
        AppConstants2.latitude = lat;
        AppConstants2.longitude = lng;
        AppConstants2.cityName = info.getCity();
        Logger.info("定位成功");
    }

    /**
     * Has no threadMode, so EventBus calls it on the posting thread, and the event is passed to
     * the presenter from there.
     */
    @Subscribe
    public void uploadVideo(UploadVideoEvent event) {
        Logger.info("上传视频uploadVideo");
        ((MainPresenter) presenter).onUploadVideoEvent(event);
    }

    private void scheduleLoveBellMiss(final boolean retry) {
        createMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                if (activity == null) {
                    return;
                }
                showLoveBellMissDialog(activity, retry);
            }
        }, 1000);
    }

    private void showLoveBellMissDialog(Activity activity, boolean retry) {
        boolean canShow = true;
        if (retry) {
            loveBellMissCount++;
            if (loveBellMissCount % 2 == 0) {
                canShow = false;
            }
        }
        Logger.debug("showLoveBellMissDialog : " + canShow);
        if (canShow) {
            if (loveBellMissDialog != null && loveBellMissDialog.isShowing()) {
                return;
            }
            loveBellMissDialog = new LoveBellMissDialog(activity);
            loveBellMissDialog.show();
        }
    }

    private void dismissLoveBellDialog() {
        if (loveBellMissDialog != null && loveBellMissDialog.isShowing()) {
            loveBellMissDialog.cancel();
        }
    }

    @Override
    public void onSwitchRoom(String roomId) {
        try {
            refreshEnterRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(roomId)) {
            ((MainPresenter) presenter).enterRoom(roomId, "", 7, false);
        }
        oldRoomId = "";
        cpRoomId = "";
    }

    @Override
    public void onTeenagerModeChanged(boolean activated) {
        AppPrefs.saveYoungOpen(activated);
        homeTabFragment.onVisibilityChanged(activated);
        mineFragment.setRedPacketVisible(activated);
    }

    /**
     * A 1 ms timer starts the post-logon dialog chain from its completion callback instead of from
     * inside onUserInfoLoaded.
     */
    private void scheduleLoveBell() {
        RxTimer.delayMillis(1L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onComplete() {
                String uid = AppPrefs.getUid();
                handleUserStatus(uid);
            }
        });
    }

    /**
     * Auth type 1 or 2 shows a non-cancelable agreement dialog. It is built once, so its listeners
     * keep the uid and type from the first call. Declining resets the type to 0 and continues to
     * checkPendingEnter. Accepting resets it too, then opens phone binding for type 1 or
     * certification otherwise, and the chain stops there.
     */
    private void checkMinorMode() {
        final String uid = AppPrefs.getUid();
        final int youngType = AppPrefs.getAuthType(uid);
        boolean needShow = false;
        if (youngType == 1 || youngType == 2) {
            needShow = true;
        }

        if (needShow) {
            if (minorDialog == null) {
                minorDialog = new AgreementDialog(MainActivity.this);
                minorDialog.setCancelable(false);
                minorDialog.setAgreementListener(new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgreementClick() {
                        WebViewActivity.start(MainActivity.this, new H5Entity(ServerUrls.getHtmlUrl("minor/index.html")));
                    }
                });
                minorDialog.setNegativeListener(new AgreementDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        minorDialog.dismiss();
                        AppPrefs.saveAuthType(uid, 0);
                        checkPendingEnter();
                    }
                });
                minorDialog.setPositiveListener(new AgreementDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        minorDialog.dismiss();
                        AppPrefs.saveAuthType(uid, 0);
                        if (youngType == 1) {
                            BindPhoneActivity.findActivity(MainActivity.this);
                        } else {
                            startActivity(new Intent(MainActivity.this, CertificationActivity.class));
                        }
                    }
                });
            }
            if (!minorDialog.isShowing()) {
                minorDialog.show();
            }
        } else {
             checkPendingEnter();
        }
    }

    /**
     * Young type 1 shows the teenager dialog, whose dismissal leads to checkMinorMode. Type 2
     * shows the loading dialog, whose dismissal leads to checkPendingEnter. Any other type goes
     * straight to checkMinorMode.
     */
    private void handleUserStatus(final String uid) {
        final int youngType = AppPrefs.getYoungType(uid);
        if (youngType == 1) {
            showTeenagerDialog();
        } else if (youngType == 2) {
            showLoadingDialog();
        } else {
            checkMinorMode();
        }
    }

    /**
     * pendingEnterListener is attached only when the dialog is created here. A dialog first
     * created by onForceLogout keeps no listener.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivityInstance());
            loadingDialog.setOnDismissListener(pendingEnterListener);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * A new dialog each time. Dismissing it, after entering teenager mode or not, continues with
     * checkMinorMode.
     */
    private void showTeenagerDialog() {
        TeenagersModeDialog tipsDialog = new TeenagersModeDialog(MainActivity.this);
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                checkMinorMode();
            }
        });
        tipsDialog.setOnEnterListener(new TeenagersModeDialog.TeenagersModeListener() {
            @Override
            public void onEnterModel() {
                startActivity(new Intent(MainActivity.this, TeenagerModeActivity.class));
            }
        });
        tipsDialog.show();
    }

    /**
     * Common end point of the dialog chain, reached from the agreement dialog, the loading dialog
     * and checkMinorMode.
     */
    private void checkPendingEnter() {
        enterPendingRoom();
    }

    private void enterPendingRoom() {
        // With no tips value, a stored channel room is entered directly. With a tips value, the
        // channel room is offered in a ChannelRoomDialog. Without a channel room, the home notice
        // check runs in both cases.
        String lastRoomId = SelfPrefs.getChannelRoomTips();
        String cpRoom = SelfPrefs.getChannelRoom();
        if (TextUtils.isEmpty(lastRoomId)) {
            if (StringUtils.isNotEmpty(cpRoom)) {
                enterRoom(cpRoom, "", 7);
            } else {
                checkHomeNotice();
            }
        } else if (StringUtils.isNotEmpty(cpRoom)) {
            ChannelRoomDialog channelDialog = new ChannelRoomDialog(getActivityInstance(), cpRoom);
            channelDialog.setOwnerActivity(getActivityInstance());
            channelDialog.show();
        } else {
            checkHomeNotice();
        }
    }

    /**
     * Only a logged-in user gets the home tab resumed and the guide check.
     */
    public void checkHomeNotice() {
        if (SelfPrefs.isLoggedIn()) {
            resumeHomeTab();
            if (!SelfPrefs.isGuideShown()) {
                showGuide();
            }
        }
    }

    @Override
    public void showGuide() {
    }

    @Override
    public void onWalletLoaded(GiftProto2.WalletInfo walletInfo) {
        if (walletInfo == null) {
            return;
        }
        SelfPrefs.setGoldShell(walletInfo.getGoldShell());
        mineFragment.onAssetInfoLoaded(walletInfo);
    }

    @Override
    public void resumeHomeTab() {
        homeTabFragment.onResumeTab();
    }

    @Override
    public void onBrokerInfoLoaded(AnchorProto2.BrokerApplyInfo brokerInfo) {
        SelfPrefs.setAnchor(brokerInfo.getAnchorStatus() == 1);
        SelfPrefs.setMatchmakerStatus(brokerInfo.getMatchmakerStatus());
        mineFragment.onBrokerInfoLoaded(brokerInfo);
    }

    @Override
    public void onCountResult(Integer count) {
        count.intValue();
    }

    @Override
    public void showGiftBanner(final RoomInfo info) {
        ensureBubbleManager();
        bubbleManager.enqueue(info);
    }

    @Override
    public void onGiftSent(AnchorProto2.GiftSendMessage message, RoomInfo info) {
        ensureBubbleManager();
        bubbleManager.enqueue(info);
        sendGiftMessage(info);
    }

    /**
     * The gift is sent to the room only while auto-play is on, audio is neither ducking nor kept
     * alive, and a room name exists. The type-4 entity takes its fields from the RoomInfo getters
     * as mapped here, and a receiver must read them with the same mapping.
     */
    protected void sendGiftMessage(RoomInfo info) {
        boolean isAutoPlay = AudioEngineManager.isAutoPlayEnabled();
        boolean isDuck = AudioEngineManager.isDucking();
        boolean isKeepAlive = AudioEngineManager.isKeepAlive();
        if (!isAutoPlay) {
            return;
        } else if (isDuck || isKeepAlive) {
            return;
        }
        String roomId = AudioEngineManager.getCurrentMusicName();
        if (StringUtils.isEmpty(roomId)) {
            return;
        }

        SendMessageEntity entity = new SendMessageEntity(4);
        entity.setGroupNum(info.getSeats());
        entity.setGiftNum(String.valueOf(info.getLevel()));
        entity.setGiftId(info.getHost());
        entity.setBoxId(info.getRemark());

        SendUserEntity fromMember = new SendUserEntity();
        fromMember.setUserId(info.getHeadline());
        fromMember.setNickName(info.getNotice());

        SendUserEntity toMember = new SendUserEntity();
        toMember.setUserId(info.getRoomId());
        toMember.setNickName(info.getLogo());

        entity.setSender(fromMember);
        entity.setReceiver(toMember);

        LiveRoomClient.getInstance().sendMessage(roomId, GsonUtils.toJson(entity));
    }

    /**
     * Created on first use. Tapping a banner with a room id goes through enterRoom, so a playing
     * room still triggers the leave prompt.
     */
    private void ensureBubbleManager() {
        if (bubbleManager == null) {
            bubbleManager = new GiftBannerManager();
            bubbleManager.setListener(new GiftBannerManager.OnRoomClickListener() {
                @Override
                public void onRoomClick(String roomId) {
                    if (StringUtils.isNotEmpty(roomId)) {
                        enterRoom(roomId, "", 7);
                    }
                }
            });
        }
    }

    @Override
    public void openCharacterTest() {
        startActivityWithoutExtras(CharacterTestActivity.class);
    }

    /**
     * Binds the LiveRoomClient service. releaseImListener unbinds it in onDestroy only if the
     * binding is still held.
     */
    private void initImListener() {
        LiveRoomClient.getInstance().bindService(getActivityInstance());
    }

    private void releaseImListener() {
        if (!LiveRoomClient.getInstance().isBound()) {
            return;
        }
        LiveRoomClient.getInstance().unbindService(getActivityInstance());
    }

    @Override
    public void onImMessage(TIMMessage message) {
        final String peer = message.getConversation().getPeer();

        Observable.just(message).map(new Function<TIMMessage, String>() {
            @Override
            public String apply(TIMMessage message) throws Exception {
                if (StringUtils.isEmpty(peer)) {
                    return "";
                }
                String data = "";
                for (int i = 0, size = (int) message.getElementCount(); i < size; i++) {
                    TIMElem elem = message.getElement(i);
                    if (elem instanceof TIMCustomElem) {
                        TIMCustomElem customElem = (TIMCustomElem)elem;
                        data = new String(customElem.getData());
                    }
                }
                return data;
            }
        }).compose(RxTransformers.<String>applySchedulers()).subscribe(new ApiObserver<String>() {
            @Override
            public void onResult(String data) {
                if (StringUtils.isEmpty(data)) {
                    return;
                }

                LiveRoomClient.getInstance().sendMessage(peer, data);
            }
        });
    }

    @Override
    public void onRedPointChanged() {
        SelfPrefs.setLoveBellEnabled(true);
        mineFragment.onIssueRedPointChanged(true);
    }

    @Override
    public void showMedalRedPoint() {
        mineFragment.showNewMedalRedPoint();
    }

    @Override
    public void showRedEnvelope(boolean show) {
        SelfPrefs.setRedPacketEnabled(show);
        mineFragment.setRedPacketVisible(show);
    }
}
