/*
 * Shows one user's profile page, either the viewer's own or another user's, and acts on it.
 * start() puts the user id and an origin code into the intent. initView reads them, attaches
 * UserInfoFragment, decides own-versus-other mode and wires the title bar to the scroll position.
 * initData then asks UserInfoPresenter for the profile, and the presenter's callbacks fill the
 * views, drive menus and update follow state. userId, profileMode, friendStatus and fansCount are
 * shared between these callbacks, and the follow count is kept locally rather than reloaded.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.tauth.Tencent;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.AppConstants;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.ActivityLifecycleTracker;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.MomentListener;
import com.belrevel.surelive.TencentUiListener;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.BannerImageLoaderBase;
import com.belrevel.surelive.mvp.model.PullBlackModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.MessageEvent;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.UserInfoPresenter;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.fragment.MessageFriendFragment;
import com.belrevel.surelive.mvp.ui.fragment.UserInfoFragment;
import com.belrevel.surelive.mvp.ui.view.UserGuardView;
import com.belrevel.surelive.mvp.ui.view.UserHonorView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */

public class UserInfoActivity extends BaseActivity implements MomentListener.MomentCallback {

    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.iv_photo)
    HeaderImageView ivPhoto;
    @BindView(R.id.iv_rich_level)
    ImageView ivRichLevel;
    @BindView(R.id.iv_charm_level)
    ImageView ivCharmLevel;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.iv_is_living)
    ImageView ivIsLiving;
    @BindView(R.id.tv_living)
    TextView tvLiving;
    @BindView(R.id.iv_is_lock)
    ImageView ivIsLock;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_id_icon)
    ImageView ivIdIcon;
    @BindView(R.id.iv_age)
    ImageView ivAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_is_new_user)
    ImageView ivIsNewUser;
    @BindView(R.id.ll_sex_age)
    LinearLayout llSexAge;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    @BindView(R.id.user_honor_view)
    UserHonorView userHonorView;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_bottom_follow)
    LinearLayout llBottomFollow;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_line)
    View lineView;
    @BindView(R.id.user_guard_view)
    UserGuardView userGuardView;
    @BindView(R.id.tv_guard_num)
    TextView tvGuardNum;
    @BindView(R.id.iv_say_hello)
    ImageView ivSayHello;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.ll_is_living)
    LinearLayout llIsLiving;
    /**
     * Filled from the loaded profile; joinLiving does nothing while it is null or empty.
     */
    private String roomId;
    /**
     * Starts as the "user_id" extra, is replaced by the id in the loaded profile, and falls back
     * to the logged-in uid in onResume and initData when still null.
     */
    private String userId;
    /**
     * Logo URL of the loaded profile, handed to the level description screen; it stays null until
     * onUserInfoLoaded has run.
     */
    private String headUrl;
    /**
     * Origin code from the "start_from" extra, defaulting to 0. Value 4 inflates the like panel, 2
     * changes what joinLiving does, and 6 is reported to analytics as "5" and triggers a refresh
     * after an unfollow.
     */
    private int startFrom;
    private String nickName;
    /**
     * Local fan count that follow and unfollow adjust by one, so the number changes without
     * reloading the profile.
     */
    private int fansCount;
    /**
     * Like state of the inflated like panel; toggling it only swaps the icon.
     */
    private boolean isGood;
    /**
     * Follow relation: 1 or 2 is treated as following and 3 or 4 as not following. The menu, the
     * follow button and onFollowToggled all branch on it.
     */
    private int friendStatus;
    /**
     * Created in initView and reused by showBindPhoneDialog, so onResume can dismiss the same
     * instance.
     */
    private CommonDialog.Builder confirmDialog;
    /**
     * 启用
     */
    private final int enabledValue = 1;
    /**
     * 禁用
     */
    private final int disabledValue = 0;

    /**
     * 本人主页
     */
    private int profileMode = 0;
    /**
     * Set through onLoadingChanged; when true, the options menu offers the quick-ban entry in
     * place of the report entry.
     */
    private boolean isSilenced = false;

    /**
     * Every presenter call in this class casts the presenter field to UserInfoPresenter, so
     * newPresenter must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * @param context
     * @param uid
     * @param startFrom 来自哪里
     */
    public static void start(Context context, String uid, int startFrom) {
        // An empty uid returns without launching anything, so the screen is never opened without a
        // user id.
        if (StringUtils.isEmpty(uid)) return;
        Intent intent = new Intent(context, UserInfoActivity.class);
        // These extra keys must match the ones initView reads back.
        intent.putExtra("user_id", uid);
        intent.putExtra("start_from", startFrom);
        context.startActivity(intent);
    }

    /**
     * The dynamic button shows only on the viewer's own profile when neither content-control rule
     * blocks it. Rule "10" blocks it unless the IP is allowed, and rule "5" blocks it outright.
     * The iv_dynamic click handler repeats the same checks, and handleEvent calls this again when
     * the content-control table changes.
     */
    private void refreshDynamicVisibility() {
        if (enabledValue != profileMode) {
            ivDynamic.setVisibility(View.GONE);
        } else {
            if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                ivDynamic.setVisibility(View.GONE);
            } else {
                if (ContentControlCache.getInstance().isMatched("5")) {
                    ivDynamic.setVisibility(View.GONE);
                } else {
                    ivDynamic.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightFont(this);
        ivRight.setImageResource(profileMode == 0 ? R.mipmap.icon_more_white : R.mipmap.edit_info_icon);
        // The extras are read here, before anything that depends on userId or startFrom.
        userId = getIntent().getStringExtra("user_id");
        startFrom = getIntent().getIntExtra("start_from", 0);
        UserInfoFragment fragment = UserInfoFragment.newInstance(userId);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        // Mode 1 means the viewer's own profile. equals is called on the logged-in uid, so a
        // missing extra simply compares unequal and gives mode 0.
        profileMode = (AppPrefs.getUid().equals(userId) ? 1 : 0);
        ivRight.setImageResource(profileMode == enabledValue ? R.mipmap.edit_info_icon : R.mipmap.icon_more_white);
        // 根据按钮内容控制过滤下是否显示动态
        refreshDynamicVisibility();
        // Origin 4 inflates the ViewStub. The clickUnLike, clickLike and iv_good views exist only
        // after inflate(), so the findViewById calls below depend on this order.
        if (startFrom == 4) {
            viewStub.inflate();
            findViewById(R.id.clickUnLike).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            findViewById(R.id.clickLike).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the chat with source 3 without closing this screen, then logs the tap.
                    ChatActivity.startFromSource(getActivityInstance(), userId, 3);
                    Map<String, String> params = new HashMap<>();
                    params.put("key1", "5");
                    AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", params);
                }
            });
            // The initial like state comes from the optional "isGood" extra and defaults to not
            // liked.
            ImageView goodIcon = (ImageView) findViewById(R.id.iv_good);
            isGood = getIntent().getBooleanExtra("isGood", false);
            if (isGood) {
                goodIcon.setImageResource(R.mipmap.icon_good);
            } else {
                goodIcon.setImageResource(R.mipmap.icon_ungood);
            }
            //点赞按钮监听
            goodIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the icon first and then flips the flag, so the icon always shows the
                    // new state. Nothing is sent to the presenter.
                    if (isGood) {
                        goodIcon.setImageResource(R.mipmap.icon_ungood);

                    } else {
                        goodIcon.setImageResource(R.mipmap.icon_good);
                    }
                    isGood = !isGood;
                }
            });
        } else {
            // The bottom follow bar is hidden on the viewer's own profile and shown for other
            // users.
            llBottomFollow.setVisibility(profileMode == enabledValue ? View.GONE : View.VISIBLE);
        }
        tvTitle.setVisibility(View.INVISIBLE);
        // Scroll distance, converted from 100 dp to pixels, after which the title bar turns
        // opaque.
        final int dp = DensityUtil.dip2px(this, 100);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every scroll event sets the whole bar state for the current position, so
                // scrolling back above the threshold restores the transparent look with white
                // icons. The alpha-0 color makes the bar see-through whatever its RGB.
                if (scrollY > dp) {     //显示标题
                    llTitle.setBackgroundColor(Color.argb(
                            255, 255, 255, 255));
                    StatusBarUtil.setStatusBarDarkFont(UserInfoActivity.this);    //修改状态栏字体为黑色
                    tvTitle.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.icon_back_black);
                    // The right icon also depends on profileMode: the edit icon on the own profile
                    // and the more icon otherwise, in black or white to match the bar.
                    ivRight.setImageResource(profileMode == enabledValue ? R.mipmap.edit_info_icon_black : R.mipmap.icon_chat_more);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setBackgroundColor(Color.argb(0, 0xff, 0x29, 0x4c));
                    StatusBarUtil.setStatusBarLightFont(UserInfoActivity.this);    //修改状态栏字体为白色
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivBack.setImageResource(R.mipmap.icon_back_white);
                    ivRight.setImageResource(profileMode == enabledValue ? R.mipmap.edit_info_icon : R.mipmap.icon_more_white);
                    lineView.setVisibility(View.GONE);
                }
            }
        });
        // This visit event is logged only when viewing someone else's profile.
        if (profileMode == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("key1", String.valueOf(startFrom));
            AnalyticsReporter.sendAnalyticsLog("0007", "0007-0002", params);
        }
        // Created up front so onResume has an instance to dismiss even if the bind-phone dialog
        // was never shown.
        confirmDialog = new CommonDialog.Builder(this, false);
        // The viewer's own avatar and frame are shown until onUserInfoLoaded replaces them with
        // the loaded user's.
        ivPhoto.setAvatarUrl(SelfPrefs.getAvatarUrl());
        ivPhoto.loadHeadFrame(SelfPrefs.getHeadFrameId(), 4);
    }

    @OnClick(R.id.iv_level)
    void clickLevel() {
        // Only the viewer's own profile opens the level screen. It passes headUrl, which is null
        // if the profile has not loaded yet.
        if (profileMode == 0) {
            return;
        }
        startActivity(new Intent(this, LevelDescriptionActivity.class)
                .putExtra("user_head_url", headUrl)
                .putExtra("user_id", userId));
    }

    @Override
    public void onUserInfoLoaded(UserProto.UserInfoResponse response) {
        // A null response or null info leaves every view as it was.
        if (response == null) {
            return;
        }
        UserProto.UserInfo3 userInfo = response.getInfo();
        if (userInfo == null) {
            return;
        }
        // userId is replaced by the id the server returns, so later follow, report and ban calls
        // use that id.
        userId = userInfo.getUserId();
        ivPhoto.setAvatarUrl(ImageUrls.getLogoUrl(userInfo));
        ivPhoto.loadHeadFrame(userInfo.getHeadFrameId(), 4);
        roomId = userInfo.getRoomId();
        nickName = StringUtils.nullToEmpty(userInfo.getNickName());
        tvTitle.setText(nickName);
        tvName.setText(nickName);
        // Shows the plain id first; the cute-number request below may replace this text in
        // onCuteNumberLoaded.
        tvId.setText(userInfo.getUserId());

        ((UserInfoPresenter) presenter).getCuteNumber(userId);


        fansCount = userInfo.getFriends();
        tvFansNum.setText(String.valueOf(fansCount));
        tvFollowNum.setText(String.valueOf(userInfo.getMyLoves()));
        tvGuardNum.setText(String.valueOf(userInfo.getGuardians()));
        tvAge.setText(String.valueOf(userInfo.getAge()));
        // Empty city or constellation falls back to fixed placeholder text.
        tvCity.setText(StringUtils.isEmpty(userInfo.getPosition()) ? "未知城市" : userInfo.getPosition());
        tvConstellation.setText(StringUtils.isEmpty(userInfo.getConstellation()) ? "未知星座" : userInfo.getConstellation());
        ivRichLevel.setImageResource(LevelIcons.getRichIcon(userInfo.getContributeLv()));
        ivCharmLevel.setImageResource(LevelIcons.getCharmIcon(userInfo.getCharmLv()));
        ivUserLevel.setImageResource(LevelIcons.getLevelIcon(userInfo.getLevel()));

        // Three cases: another user with no slogan gets a placeholder, the viewer's own empty
        // slogan gets a prompt, and any non-empty slogan is shown as is.
        if (!AppPrefs.getUid().equals(userInfo.getUserId()) && StringUtils.isEmpty(userInfo.getSlogan())) {
            tvSignature.setText("这个人很神秘，没有留下丝毫线索");
        } else if (AppPrefs.getUid().equals(userInfo.getUserId()) && StringUtils.isEmpty(userInfo.getSlogan())) {
            tvSignature.setText("喜欢我就点点关注吧");
        } else {
            tvSignature.setText(userInfo.getSlogan());
        }
        friendStatus = userInfo.getFriendStatus();
        // While following, the follow button is hidden. A zero fan count is shown as 1 because the
        // viewer's own follow counts as one fan.
        if (friendStatus == 1 || friendStatus == 2) {
            ivFollow.setVisibility(View.GONE);
            if (fansCount == 0) {
                // 第一次关注之后初始化为 1
                fansCount = 1;
                tvFansNum.setText(String.valueOf(fansCount));
            }
        } else {
            ivFollow.setVisibility(View.VISIBLE);
        }
        // Room status 0 hides the live row and stops its animation. Any other status starts the
        // animation and makes the row open the room, and status 2 also shows the lock icon. The
        // cast assumes the layout gives ivIsLiving an AnimationDrawable background.
        if (userInfo.getRoomStatus() == 0) {
            llIsLiving.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) ivIsLiving.getBackground();
            if (drawable.isRunning()) {
                drawable.stop();
            }
        } else {
            llIsLiving.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivIsLiving.getBackground()).start();
            llIsLiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinLiving();
                }
            });
            if (userInfo.getRoomStatus() == 2) {
                ivIsLock.setVisibility(View.VISIBLE);
            } else {
                ivIsLock.setVisibility(View.GONE);
            }

        }
        int blindDatingRoomValue = 6;
        // && binds tighter than ||, so each has-check guards only its own comparison. Value 6 in
        // either the sub type or the type selects the blind-dating label.
        if (userInfo.hasRoomSubType() && blindDatingRoomValue == userInfo.getRoomSubType() ||
                userInfo.hasRoomType() && blindDatingRoomValue == userInfo.getRoomType()) {
            tvLiving.setText(getString(R.string.txt_blind_dating));
        } else {
            tvLiving.setText(getString(R.string.broadcasting));
        }
        // Only sex 2 gets the female styling; any other value, including unset, gets the male
        // styling.
        if (2 == userInfo.getSex()) {
            llSexAge.setBackgroundResource(R.drawable.shape_stroke_ee66b2_r6);
            ivAge.setImageResource(R.mipmap.ic_female4);
            tvAge.setTextColor(getResources().getColor(R.color.color_ee66b2));
        } else {
            llSexAge.setBackgroundResource(R.drawable.shape_stroke_009fe8_r6);
            ivAge.setImageResource(R.mipmap.ic_male4);
            tvAge.setTextColor(getResources().getColor(R.color.color_009fe8));
        }

        List<String> imagePathList = new ArrayList<>();
        // banners is a comma-separated list, and each entry becomes a URL built with this user's
        // id. For example "a.jpg,b.jpg" gives two pages. With no banners, the logo URL is the only
        // page.
        if (!StringUtils.isEmpty(userInfo.getBanners())) {
            String[] imagePaths = userInfo.getBanners().split(",");
            for (String path : imagePaths) {
                imagePathList.add(ImageUrls.getUserBannerUrl(userInfo.getUserId(), path));
            }
        } else {
            imagePathList.add(ImageUrls.getLogoUrl(userInfo));
            RequestOptions.fitCenterTransform()
                    .error(R.mipmap.default_user_info_banner)
                    .placeholder(R.mipmap.default_user_info_banner);
        }
        // Auto-play is off, so the user swipes the pages by hand. BannerImageLoader resolves each
        // String path.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imagePathList);
        banner.isAutoPlay(false);
        banner.start();
        // Kept for clickLevel, which passes it to the level screen.
        headUrl = ImageUrls.getLogoUrl(userInfo);
        userHonorView.loadMedals(response.getInfo().getUseMedalsList());
    }

    @Override
    public void handleEvent(EventMessage event) {
        // A change to the content-control table only re-evaluates the dynamic button and returns
        // before the switch.
        if (StaticDataTables.contentControlConfigTable.tableName.equals(event.getAction())) {
            refreshDynamicVisibility();
            return;
        }
        switch (event.getAction()) {
            case "UPDATE_USER_HEAD_FRAME":
                // 有用户头像框更新
                if (ivPhoto != null) {
                    // The frame is reloaded from the viewer's own stored frame id.
                    ivPhoto.loadHeadFrame(SelfPrefs.getHeadFrameId(), 4);
                }
                break;
            case "UPDATE_USER_HEAD_ICON":
                // 更换用户头像
                if (null == ivPhoto)
                    return;
                String url;
                // Only Integer payloads change the avatar; any other payload leaves it as is. Id 0
                // falls back to the stored avatar URL, and any other id builds a logo URL from the
                // logged-in uid and that id.
                if (event.getData() instanceof Integer) {
                    int iconId = Integer.parseInt(String.valueOf(event.getData()));
                    // 更新本地用户头像ID
                    SelfPrefs.setHeadIconId(iconId);
                    if (iconId == 0) {
                        url = SelfPrefs.getAvatarUrl();
                    } else {
                        url = ImageUrls.getUserLogoUrl(AppPrefs.getUid(), iconId);
                    }
                    ivPhoto.setAvatarUrl(url);
                }
                break;
            case "UPDATE_CUTE_NUMBER":
                // The cute number is fetched again only when this instance is the top activity, so
                // profile screens further down the stack do not each send a request.
                if (getActivityInstance() == ActivityLifecycleTracker.getInstance().getTopActivity())
                    ((UserInfoPresenter) presenter).getCuteNumber(userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity) {
        // A null entity or an empty custom id restores the plain user id in dark text and hides
        // the icon. A custom id is shown in red with its icon loaded from the entity URL.
        if (cuteNumberEntity == null || !StringUtils.isNotEmpty(cuteNumberEntity.getId())) {
            tvId.setText(userId);
            tvId.setTextColor(getResources().getColor(R.color.color_black_333333));
            ivIdIcon.setVisibility(View.GONE);
        } else {
            tvId.setText(cuteNumberEntity.getId());
            tvId.setTextColor(getResources().getColor(R.color.red));
            ivIdIcon.setVisibility(View.VISIBLE);
            GlideManager.loader(this, ivIdIcon, cuteNumberEntity.getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userId == null) {
            userId = AppPrefs.getUid();
        }
        // App.needRefresh is a global flag that onFollowToggled sets after an unfollow from origin
        // 6. It causes one reload here and is then cleared, so later resumes do not reload.
        if (App.needRefresh) {
            ((UserInfoPresenter) presenter).loadUserInfo(userId);
            App.needRefresh = false;
        }
        // The bind-phone dialog is dismissed once the visitor has a phone number, for example
        // when coming back from binding.
        boolean isVisitorModelEnabled = SelfPrefs.isVisitor() && !TextUtils.isEmpty(AppPrefs.getPhone());
        if (isVisitorModelEnabled && confirmDialog != null && !ActivityGuard.isActivityDead(this)) {
            confirmDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_say_hello, R.id.iv_right, R.id.iv_follow, R.id.iv_back, R.id.iv_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Map<String, String> params = new HashMap<>();
                // Origin 6 is reported as "5"; key3 "3" marks leaving with the back button.
                if (startFrom == 6) {
                    params.put("key1", "5");
                } else {
                    params.put("key1", String.valueOf(startFrom));
                }
                params.put("key3", "3");
                AnalyticsReporter.sendAnalyticsLog("0007", "0007-0002", params);
                finish();
                break;
            case R.id.iv_say_hello:
                // otherParams is reused: the first event is logged with key1 "1", then key1 is
                // overwritten by the origin and key3 "2" is added for the second event.
                ChatActivity.startFromSource(getActivityInstance(), userId, 3);
                Map<String, String> otherParams = new HashMap<>();
                otherParams.put("key1", "1");
                AnalyticsReporter.sendAnalyticsLog("0007", "0007-0003", otherParams);
                if (startFrom == 6) {
                    otherParams.put("key1", "5");
                } else {
                    otherParams.put("key1", String.valueOf(startFrom));
                }
                otherParams.put("key3", "2");
                AnalyticsReporter.sendAnalyticsLog("0007", "0007-0002", otherParams);
                break;
            case R.id.iv_right:
                // On the viewer's own profile the edit screen opens unless content-control rule
                // "10" (without an allowed IP) or rule "1" matches, in which case only the error
                // message is shown. For other users the blacklist lookup starts instead.
                if (profileMode == enabledValue) {
                    String desc = MiscUtils.getErrorMessage();
                    if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                        ToastUtil.showToastAsync(desc);
                    } else {
                        if (ContentControlCache.getInstance().isMatched("1")) {
                            ToastUtil.showToastAsync(desc);
                        } else {
                            startActivity(new Intent(this, UserInfoEditActivity.class));
                        }
                    }
                } else {
                    reportUser();
                }
                break;
            case R.id.iv_follow:
                ((UserInfoPresenter) presenter).setFriendFlag(userId, true);
                break;
            case R.id.iv_dynamic:
                // While this flag is set, a toast is shown and the click stops before any mode or
                // rule check.
                if (AppConstants2.locationReady) {
                    ToastUtil.showToastAsync("当前有动态正在上传...");
                    return;
                }
                // These checks mirror refreshDynamicVisibility. On another user's profile the
                // click does nothing.
                if (profileMode == enabledValue) {
                    String desc = MiscUtils.getErrorMessage();
                    if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                        ToastUtil.showToastAsync(desc);
                    } else {
                        if (ContentControlCache.getInstance().isMatched("5")) {
                            ToastUtil.showToastAsync(desc);
                        } else {
                            startActivity(new Intent(this, NewDynamicActivity.class));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        // Every MessageEvent counts as one new follow: it hides the button, adds one fan and sets
        // friendStatus to 2. The event content is never read.
        if (ivFollow != null) {
            ivFollow.setVisibility(View.GONE);
        }
        fansCount++;
        tvFansNum.setText(String.valueOf(fansCount));
        friendStatus = 2;
    }


    /**
     * Asks the presenter for this user's blacklist entry.
     */
    private void reportUser() {
        ((UserInfoPresenter) presenter).loadBlacklistEntry(userId);
    }

    /**
     * 显示菜单
     */
    @Override
    public void showOptionsMenu(int state) {
        // The menu labels double as the switch keys in onItemClick, so a label and its case must
        // change together. The first entry is quick ban or report depending on isSilenced. A
        // non-zero state adds remove-from-blacklist for 6 or 8 and blacklist otherwise. Following
        // inserts unfollow at the front. Example: isSilenced false, state 6 and friendStatus 2
        // give unfollow, report, remove-from-blacklist.
        final List<String> menuItems = new ArrayList<>();
        if (isSilenced) {
            menuItems.add("快速封禁");
        } else {
            menuItems.add("举报");
        }
        if (state != disabledValue) {
            boolean isRemovable = (6 == state || 8 == state);
            if (isRemovable) {
                menuItems.add("移出黑名单");
            } else {
                menuItems.add("拉黑");
            }
        }
        if (friendStatus == 2 || friendStatus == 1) {
            menuItems.add(0, "取消关注");
        }
        ListDialog menu = new ListDialog(getActivityInstance());
        menu.setItems(menuItems.toArray(new String[0]));
        menu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (menuItems.get(position)) {
                    case "取消关注":
                        // Sends false while following and true while not following. The local
                        // state changes only later, in onFollowToggled.
                        if (friendStatus == 1 || friendStatus == 2) {
                            ((UserInfoPresenter) presenter).setFriendFlag(userId, false);
                        } else if (friendStatus == 3 || friendStatus == 4) {
                            ((UserInfoPresenter) presenter).setFriendFlag(userId, true);
                        }
                        break;
                    case "举报":
                        showReportOptions();
                        break;
                    case "快速封禁":
                        showQuickBanOptions();
                        break;
                    case "移出黑名单":
                        // Both blacklist actions first show a confirmation dialog, and the
                        // presenter is called only from its positive button.
                        PullBlackModel.showBlackListDialog(
                                getActivityInstance(),
                                false,
                                new CommonDialog.PositiveListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ((UserInfoPresenter) presenter).setBlacklist(userId, false);
                                    }

                                });
                        break;

                    case "拉黑":
                        PullBlackModel.showBlackListDialog(
                                getActivityInstance(),
                                true,
                                new CommonDialog.PositiveListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((UserInfoPresenter) presenter).setBlacklist(userId, true);
                                    }
                                });
                        break;
                }
            }
        });
        menu.show();
    }

    @Override
    public void onDataEmpty() {
        // An empty result leads to the bind-phone prompt.
        showBindPhoneDialog();
    }

    private void showBindPhoneDialog() {
        // Skipped once the activity is dead, since a dialog cannot be shown on it. The builder is
        // reused or recreated if it was nulled.
        if (!ActivityGuard.isActivityDead(this)) {
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog.Builder(this, false);
            }
            // The dialog cannot be cancelled; the negative button has a null listener, and the
            // positive button opens phone binding. onResume dismisses it once a phone number is
            // stored.
            confirmDialog.setCancelable(false);
            confirmDialog.setMessage(R.string.txt_visitor_model_bind_phone_message);
            confirmDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), (CommonDialog.NegativeListener) null);
            confirmDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View v) {
                    BindPhoneActivity.findActivity(UserInfoActivity.this);
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The loading flag is stored as isSilenced, which showOptionsMenu reads for its first
        // entry.
        this.isSilenced = isLoading;
    }

    private void showReportOptions() {
        ListDialog reportMenu = new ListDialog(this);
        reportMenu.setItems(AppConstants.REPORT_REASONS);
        reportMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 列表位置映射为举报原因编号
                int reason;
                // For example, tapping the second reason sends code 1 and the first sends 2. Any
                // position beyond the third sends 0.
                switch (position) {
                    case 0:
                        reason = 2;
                        break;
                    case 1:
                        reason = 1;
                        break;
                    case 2:
                        reason = 3;
                        break;
                    default:
                        reason = 0;
                        break;
                }
                ((UserInfoPresenter) presenter).reportIllegal(userId, 1, reason);
            }
        });
        reportMenu.show();
    }

    private void showQuickBanOptions() {
        ListDialog banMenu = new ListDialog(this);
        banMenu.setItems(new String[]{"删除头像", "永久封禁", "24小时封禁"});
        banMenu.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position follows the fixed item order: avatar deletion, then banUser with
                // true, then banUser with false.
                switch (position) {
                    case 0:
                        ((UserInfoPresenter) presenter).deleteAvatar(userId);
                        break;
                    case 1:
                        ((UserInfoPresenter) presenter).banUser(userId, true);
                        break;
                    case 2:
                        ((UserInfoPresenter) presenter).banUser(userId, false);
                        break;
                    default:
                        break;
                }
            }
        });
        banMenu.show();
    }

    @Override
    public void onFollowToggled() {
        // The result is chosen from the relation before the change. Example: friendStatus 2 and 10
        // fans become status 3 and 9 fans, and the stored follow count drops by one. Statuses 3 or
        // 4 go the other way and log the follow. Any other status changes nothing, but the
        // notification below is still posted.
        if (friendStatus == 2 || friendStatus == 1) {
            ToastUtil.showToastAsync("已取消关注");
            ivFollow.setVisibility(View.VISIBLE);
            friendStatus = 3;
            if (startFrom == 6) {
                // Sets the global flag so the next onResume reloads the profile.
                App.needRefresh = true;
            }
            fansCount--;
            tvFansNum.setText(String.valueOf(fansCount));
            SelfPrefs.setFollowCount(SelfPrefs.getFollowCount() - 1);
        } else if (friendStatus == 3 || friendStatus == 4) {
            ToastUtil.showToastAsync("关注成功");
            ivFollow.setVisibility(View.GONE);
            friendStatus = 2;

            fansCount++;
            tvFansNum.setText(String.valueOf(fansCount));

            SelfPrefs.setFollowCount(SelfPrefs.getFollowCount() + 1);
            Map<String, String> params = new HashMap<>();
            if (startFrom == 6) {
                params.put("key1", "5");
            } else {
                params.put("key1", String.valueOf(startFrom));
            }
            params.put("key3", "1");
            AnalyticsReporter.sendAnalyticsLog("0007", "0007-0002", params);
        }
        // Posted after either branch so MessageFriendFragment can update its list.
        EventBus.getDefault().post(new EventMessage("NOTIFY_ADD_LOVER", MessageFriendFragment.class, ""));
    }

    /**
     * These presenter callbacks are left empty because this screen shows none of that data.
     */
    @Override
    public void onCommentItems(CommentListProto.CommentItems commentItems) {

    }

    @Override
    public void onRichLevelLoaded(RichLv data) {

    }

    @Override
    public void onMomentsLoaded(List<SquareMomentEntity> moments) {

    }

    @Override
    public void onTopicsLoaded(List<TopicConfig> topics) {

    }

    @Override
    public void onGiftsLoaded(List<GiftListEntity> gifts) {

    }

    /**
     * Wraps the progress in a CommentItemState, with content as the comment id and progress as the
     * child position, always selected and expanded, and posts it on EventBus.
     */
    @Override
    public void onUploadProgress(String content, int progress) {
        CommentItemState state = new CommentItemState();
        state.setCommentId(content);
        state.setSelected(true);
        state.setChildPosition(progress);
        state.setExpanded(true);
        EventBus.getDefault().post(state);
    }

    @Override
    public void onStatusChanged(String content, int status) {
        // Same wrapping as onUploadProgress, with status in the child position.
        CommentItemState state = new CommentItemState();
        state.setCommentId(content);
        state.setSelected(true);
        state.setChildPosition(status);
        state.setExpanded(true);
        EventBus.getDefault().post(state);
    }

    @Override
    public void onReportSuccess(Object o) {
        ToastUtil.showToastAsync("举报成功");
    }

    @Override
    public void onMessage(String category) {
        // Asks for a room password and passes category as the room argument of the presenter's
        // enterRoom.
        new RoomPasswordDialog.Builder(this)
                .show()
                .setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordConfirmed(String roomPassword) {
                        ((UserInfoPresenter) presenter).enterRoom(category, roomPassword);
                    }
                });
    }

    @Override
    public void onMessageReceived(RoomProto2.DynamicDetail data) {
        LiveRoomLauncher.openRoom(getActivityInstance(), data, false, 1);
    }

    @Override
    public void onFollowStateChanged(UserProto.AnchorInfoEntity entity) {
        // A null entity or an empty list returns; otherwise the family id of the first user is
        // stored.
        if (entity == null || entity.getListList() == null || entity.getListList().size() < 1) {
            return;
        }
        UserProto.UserInfo3 userInfo = entity.getListList().get(0);
        SelfPrefs.setFamilyId(userInfo.getFamilyId());
    }

    /**
     * Each path is one of the String URLs put into imagePathList; the default banner image serves
     * as both placeholder and error image.
     */
    class BannerImageLoader extends BannerImageLoaderBase {

        private BannerImageLoader() {
        }

        @Override
        public void bindView(Context context, Object path, ImageView imageView) {
            GlideManager.loader(context, imageView, (String) path, R.mipmap.default_user_info_banner,
                    R.mipmap.default_user_info_banner);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    private void joinLiving() {
        // An empty roomId does nothing. Origin 2 posts an event and closes this screen instead of
        // entering; any other origin enters with an empty password.
        if (!StringUtils.isEmpty(roomId)) {
            if (startFrom != 2) {
                enterRoom(roomId, "");
            } else {
                EventBus.getDefault().post(new EventMessage("xiaohui_online"));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK. Request 10100 with one of the three listed
        // result codes is also given to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, new TencentUiListener());
        if (requestCode == 10100 &&
                (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, new TencentUiListener());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent payResultEvent) {
        Logger.e("result:" + payResultEvent.toString());
        // Result code 1 reloads the guard info for the user shown on this screen.
        if (payResultEvent.getResultCode() == 1) {
            if (userGuardView != null) {
                userGuardView.loadGuardInfo(userId);
            }
        }
    }

    private void enterRoom(final String roomId, final String password) {
        // When auto-play is on and the current music name is non-empty and differs from roomId,
        // the user must confirm before the presenter enters the room; otherwise it enters
        // directly.
        if (AudioEngineManager.isAutoPlayEnabled()
                && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            CommonDialog.Builder dialog = new CommonDialog.Builder(getActivityInstance());
            dialog.setMessage(R.string.tip_enter_room);
            dialog.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View v) {
                    ((UserInfoPresenter) presenter).enterRoom(roomId, password);
                }
            });
            dialog.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
            dialog.show();
        } else {
            ((UserInfoPresenter) presenter).enterRoom(roomId, password);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guard info is requested with userId as read from the intent, before the fallback to the
        // logged-in uid below.
        userGuardView.loadGuardInfo(userId);
        if (userId == null) {
            userId = AppPrefs.getUid();
        }
        ((UserInfoPresenter) presenter).loadUserInfo(userId);
        ((UserInfoPresenter) presenter).loadCurrentUserInfo();
        ((UserInfoPresenter) presenter).queryBlackStatus();
    }

    /**
     * createPresenter returns whatever this creates, and every cast in the class expects a
     * UserInfoPresenter.
     */
    protected UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this);
    }
}
