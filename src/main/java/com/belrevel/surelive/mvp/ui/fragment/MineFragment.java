/*
 * Shows the signed-in user's own page: counts, level icons, avatar with head frame, ID or cute
 * number, a medal strip, and rows that open other screens. MinePresenter is created through
 * createMinePresenter and asked for data only when MainActivity.isLogon is set. Its answers come
 * back through the CuteNumberView callbacks, and onUserInfoLoaded chains further requests for
 * medals and the cute number. The userId and headUrl fields, and the unread-feedback and new-medal
 * flags in SelfPrefs, are shared between those callbacks, the click handlers and the bus events in
 * handleEvent.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.CuteNumberContract;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.presenter.MinePresenter;
import com.belrevel.surelive.mvp.ui.activity.AnchorCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.ApplyBrokerActivity;
import com.belrevel.surelive.mvp.ui.activity.BrokerCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.BrokerStatusActivity;
import com.belrevel.surelive.mvp.ui.activity.FollowAndFansActivity;
import com.belrevel.surelive.mvp.ui.activity.GuardActivity;
import com.belrevel.surelive.mvp.ui.activity.LevelDescriptionActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.MedalActivity;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.PersonalityDressActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.SettingsActivity;
import com.belrevel.surelive.mvp.ui.activity.TeenagerModeActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoEditActivity;
import com.belrevel.surelive.mvp.ui.adapter.MedalAdapter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.List;

/**
 * The personal page: fills itself first from cached values in SelfPrefs and AppPrefs, then
 * overwrites them with server data as the presenter's callbacks arrive.
 */
public class MineFragment extends BaseFragment implements CuteNumberContract.CuteNumberView {
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_photo)
    HeaderImageView ivPhoto;
    @BindView(R.id.iv_rich_lv)
    ImageView ivRichLv;
    @BindView(R.id.iv_charm_lv)
    ImageView ivCharmLv;
    @BindView(R.id.tv_userID)
    TextView tvUserID;
    @BindView(R.id.iv_userIDIcon)
    ImageView ivUserIDIcon;
    @BindView(R.id.iv_grow_lv)
    ImageView ivGrowLv;
    @BindView(R.id.ll_anchor)
    LinearLayout llMineAnchor;
    @BindView(R.id.issue_red_point)
    View issueRedPoint;
    @BindView(R.id.ll_broker)
    LinearLayout llBroker;
    @BindView(R.id.ll_setting)
    LinearLayout llMineSetting;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.ll_issue)
    LinearLayout llMineIssue;
    @BindView(R.id.ll_redPacket)
    LinearLayout llRedPacket;
    @BindView(R.id.rlv_medal)
    RecyclerView rlvMedal;
    @BindView(R.id.tv_guard_count)
    TextView tvGuardCount;
    @BindView(R.id.new_medal_red_point)
    View newMedalRedPoint;

    /**
     * Set only by onBrokerInfoLoaded; while it is still null, onBroker shows a retry toast instead
     * of opening a screen.
     */
    private AnchorProto2.BrokerApplyInfo brokerInfo = null;
    /**
     * Filled in onUserInfoLoaded and reused by loadUserData and the UPDATE_CUTE_NUMBER event to
     * request the cute number.
     */
    private String userId;
    private MedalAdapter medalAdapter;
    /**
     * Passed to the level screen by onGrow; it starts as the cached avatar URL and is replaced by
     * ImageUrls.getLogoUrl once user info arrives.
     */
    private String headUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public BasePresenter createPresenter() {
        return createMinePresenter();
    }


    @Override
    public void initView(View view) {
        headUrl = SelfPrefs.getAvatarUrl();

        tvFans.setText(String.valueOf(SelfPrefs.getFansCount()));
        tvGuardCount.setText(String.valueOf(SelfPrefs.getGuardCount()));
        tvFocus.setText(String.valueOf(SelfPrefs.getFollowCount()));
        tvDiamonds.setText(String.valueOf(SelfPrefs.getDiamonds()));
        tvNickName.setText(SelfPrefs.getNickName());
        ivRichLv.setImageResource(LevelIcons.getRichIcon(SelfPrefs.getContributeLv()));
        Logger.e("魅力等级"+SelfPrefs.getCharmLv());
        ivCharmLv.setImageResource(LevelIcons.getCharmIcon(SelfPrefs.getCharmLv()));
        ivGrowLv.setImageResource(LevelIcons.getLevelIcon(SelfPrefs.getLevel()));
        tvUserID.setText(AppPrefs.getUid());
        ivPhoto.setAvatarUrl(SelfPrefs.getAvatarUrl());
        ivPhoto.loadHeadFrame(SelfPrefs.getHeadFrameId(), 4);
        // The teenager-mode row shows one of two status labels chosen by AppPrefs.isYoungOpen;
        // onUserInfoLoaded runs the same check again.
        if (AppPrefs.isYoungOpen()) {
            tvState.setText("已开启");
        } else {
            tvState.setText("未开启");
        }

        medalAdapter = new MedalAdapter(R.layout.item_mine_medal);
        // Medals scroll horizontally; the adapter stays empty until onMedalsLoaded hands it the
        // list.
        rlvMedal.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvMedal.setAdapter(medalAdapter);
        // The feedback dot follows the cached unread flag; onIssueRedPointChanged and onHelpClick
        // later update both the flag and the dot.
        issueRedPoint.setVisibility(!SelfPrefs.hasUnreadFeedback() ? View.GONE : View.VISIBLE);
        updateAnchorBrokerVisibility();
    }

    // A matchmaker hides the anchor center; an anchor hides the broker entry.
    private void updateAnchorBrokerVisibility() {
        // Because the matchmaker check comes first, a user with matchmaker status 1 who is also an
        // anchor loses the anchor row but keeps the broker row.
        if (SelfPrefs.getMatchmakerStatus() == 1) {
            llMineAnchor.setVisibility(View.GONE);
        } else if (SelfPrefs.isAnchor()) {
            llMineAnchor.setVisibility(View.VISIBLE);
            llBroker.setVisibility(View.GONE);
        } else {
            llMineAnchor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Nothing is requested while logged out; loadUserData is public and can be called later to
        // load the same data.
        if (MainActivity.isLogon) {
            loadUserData();
        }
    }

    public void loadUserData() {
        // A call made before the presenter exists does nothing.
        if (presenter == null) {
            return;
        }
        ((MinePresenter) presenter).loadCuteNumber(userId);
        ((MinePresenter) presenter).checkUnreadFeedback(0, 20);
        ((MinePresenter) presenter).loadUserInfo();
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter(this);
    }

    @OnClick(R.id.iv_photo)
    void onPhoto() {
        UserInfoActivity.start(getHostActivity(), AppPrefs.getUid(), 6);
    }

    @OnClick(R.id.ll_grow)
    void onGrow() {
        Intent intent = new Intent(getActivity(), LevelDescriptionActivity.class);
        // This is the field, so it holds the server logo URL once user info has arrived and the
        // cached avatar URL before that.
        intent.putExtra("user_head_url", headUrl);
        intent.putExtra("user_id", AppPrefs.getUid());
        startActivity(intent);
    }

    @OnClick(R.id.tv_edit)
    void onEdit() {
        if (ActivityGuard.isActivityDead(getHostActivity()))return;
        String message= MiscUtils.getErrorMessage();
        // Two content-control keys are checked in order. If "10" matches and the IP is not
        // allowed, a toast is shown and nothing opens. Otherwise, if "1" matches, the toast is
        // shown as well. The edit screen opens only when neither blocks; for example, "10" matched
        // with the IP allowed and "1" unmatched opens it.
        if (ContentControlCache.getInstance().isMatched("10")&&!AppPrefs.isAllowIp()){
            ToastUtil.showToastAsync(message);
            return;
        }
        if (ContentControlCache.getInstance().isMatched("1")){
            ToastUtil.showToastAsync(message);
        }else {
            startActivity(new Intent(getHostActivity(), UserInfoEditActivity.class));
        }
    }

    @OnClick(R.id.ll_fans)
    void onFans() {
        Intent intent = new Intent(getHostActivity(), FollowAndFansActivity.class);
        // The same activity serves both lists; the type extra (2 here, 1 in onFocus) picks between
        // them.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.ll_guard_count)
    void clickGuardCount() {
        startActivityWithoutExtras(GuardActivity.class);
    }

    @OnClick(R.id.ll_focus)
    void onFocus() {
        Intent intent = new Intent(getHostActivity(), FollowAndFansActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_mine_wallet)
    void onWallet() {
        startActivityWithoutExtras(MyWalletActivity.class);
    }

    @OnClick(R.id.ll_redPacket)
    void onTask() {
        startActivityWithoutExtras(RedPacketCenterActivity.class);
    }

    @OnClick(R.id.ll_anchor)
    void onAnchor() {
        startActivityWithoutExtras(AnchorCenterActivity.class);
    }

    @OnClick(R.id.ll_broker)
    protected void onBroker() {
        if (null == brokerInfo) {
            ToastUtil.showToastAsync("请稍后重试");
            return;
        }
        // Status -1 opens the application screen and 1 opens the broker center. Any other value,
        // for example 0, opens the status screen.
        switch (brokerInfo.getMatchmakerStatus()) {
            case -1:
                startActivityWithoutExtras(ApplyBrokerActivity.class);
                break;
            case 1:
                startActivityWithoutExtras(BrokerCenterActivity.class);
                break;
            default:
                startActivityWithoutExtras(BrokerStatusActivity.class);
                break;
        }
    }

    @OnClick(R.id.ll_dress)
    void onDress() {
        startActivity(new Intent(getHostActivity(), PersonalityDressActivity.class));
    }

    @OnClick(R.id.ll_medal)
    protected void onMedal() {
        startActivityWithoutExtras(MedalActivity.class);
        // The new-medal flag and dot are cleared as soon as the medal screen is launched.
        SelfPrefs.setHasNewMedal(false);
        newMedalRedPoint.setVisibility(View.GONE);
    }

    /**
     * The tap itself only asks the presenter for a feedback count; no screen opens here.
     */
    @OnClick(R.id.ll_issue)
    void onIssue() {
        ((MinePresenter) presenter).loadFeedbackCount();
    }

    @Override
    public void onHelpClick(int requestCode) {
        // requestCode 0 maps to type 1 and any other code to 2; for example, 3 gives 2.
        int type = requestCode == 0 ? 1 : 2;
        WebViewActivity.start(getHostActivity(), new H5Entity(ServerUrls.getUserHelpUrl("index.html"),type));

        // Opening help clears the unread-feedback dot and its stored flag, but only when the dot
        // was showing.
        if (issueRedPoint.getVisibility() == View.VISIBLE) {
            issueRedPoint.setVisibility(View.GONE);
            SelfPrefs.setHasUnreadFeedback(false);
        }
    }

    @Override
    public void onBrokerInfoLoaded(AnchorProto2.BrokerApplyInfo info) {
        // Stored before the presenter check, so onBroker can use the info even when the view
        // updates below are skipped.
        this.brokerInfo = info;
        if (presenter == null) {
            return;
        }
        // Only a certified broker with certification sex 1 gets the first label; every other case
        // gets the second.
        if (brokerInfo.getIsCertification()) {
            tvBroker.setText(brokerInfo.getCertificationSex() == 1 ? "月老中心" : "红娘中心");
        } else {
            tvBroker.setText("红娘中心");
        }
        // Same rules as updateAnchorBrokerVisibility, but driven by the server statuses in
        // brokerInfo instead of the cached ones.
        if (brokerInfo.getMatchmakerStatus() == 1) {
            llMineAnchor.setVisibility(View.GONE);
        } else {
            if (brokerInfo.getAnchorStatus() == 1) {
                llMineAnchor.setVisibility(View.VISIBLE);
                llBroker.setVisibility(View.GONE);
            } else {
                llMineAnchor.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.ll_tennager)
    void onTennager() {
        startActivityWithoutExtras(TeenagerModeActivity.class);
    }

    @OnClick(R.id.ll_setting)
    void onSetting() {
        startActivityWithoutExtras(SettingsActivity.class);
    }

    /**
     * Left empty, so a rich-level reply changes nothing on this page.
     */
    @Override
    public void onRichLevelLoaded(RichLv level) {
    }

    @Override
    public void onUserInfoLoaded(UserProto.UserInfo3 userInfo) {
        // Both a missing presenter and a null reply end here without touching any view.
        if (presenter == null || userInfo == null) {
            return;
        }
        ((MinePresenter) presenter).loadUserMedals(userInfo.getUseMedalsList());

        if (null != userInfo.getNickName()) {
            tvNickName.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
        }
        // The userId and headUrl fields set here are what later clicks and events use.
        userId = userInfo.getUserId();
        headUrl = ImageUrls.getLogoUrl(userInfo);
        // The plain user id is shown first; the cute-number request below may replace it through
        // onCuteNumberLoaded.
        tvUserID.setText(userInfo.getUserId());
        ((MinePresenter) presenter).loadCuteNumber(userInfo.getUserId());
        tvFans.setText(String.valueOf(userInfo.getFriends()));
        tvGuardCount.setText(String.valueOf(userInfo.getGuardians()));
        tvFocus.setText(String.valueOf(userInfo.getMyLoves()));

        String headUrl = ImageUrls.getLogoUrl(userInfo);
        ivPhoto.setAvatarUrl(headUrl);
        ivPhoto.loadHeadFrame(userInfo.getHeadFrameId(), 4);
        ivRichLv.setImageResource(LevelIcons.getRichIcon(userInfo.getContributeLv()));
        ivCharmLv.setImageResource(LevelIcons.getCharmIcon(userInfo.getCharmLv()));
        ivGrowLv.setImageResource(LevelIcons.getLevelIcon(userInfo.getLevel()));
        if (AppPrefs.isYoungOpen()) {
            tvState.setText("已开启");
        } else {
            tvState.setText("未开启");
        }
    }

    @Override
    public void handleEvent(EventMessage event) throws Exception {
        if (event == null) {
            return;
        }
        // The switch is on the action string; actions not listed fall through and change nothing.
        switch (event.getAction()) {
            case "UPDATE_USER_HEAD_FRAME":
                if (ivPhoto != null) {
                    ivPhoto.loadHeadFrame(SelfPrefs.getHeadFrameId(), 4);
                }
                break;
            case "UPDATE_CUTE_NUMBER":
                ((MinePresenter) presenter).loadCuteNumber(userId);
                break;
            case "UPDATE_CHARM_LEVEL":
                // (int) on the Object payload unboxes an Integer, so these level actions and
                // UPDATE_FRIENDS need an Integer payload; any other type throws
                // ClassCastException.
                ivCharmLv.setImageResource(LevelIcons.getCharmIcon((int) event.getData()));
                break;
            case "UPDATE_CONTRIBUTE_LEVEL":
                ivRichLv.setImageResource(LevelIcons.getRichIcon((int) event.getData()));
                break;
            case "UPDATE_LEVEL":
                ivGrowLv.setImageResource(LevelIcons.getLevelIcon((int) event.getData()));
                break;
            case "UPDATE_WALLET":
                if (tvDiamonds == null) {
                    return;
                }
                tvDiamonds.setText(String.valueOf(event.getData()));
                // The text uses the raw payload, but storing goes through Number.longValue, so an
                // Integer or a Long both work. For example, Integer 120 is shown as "120" and
                // saved as 120L.
                SelfPrefs.setDiamonds(((Number) event.getData()).longValue());
                break;
            case "UPDATE_FRIENDS":
                tvFans.setText(String.valueOf((int) event.getData()));
                break;
            case "UPDATE_USER_HEAD_ICON":
                if (ivPhoto == null) {
                    return;
                }
                // Payloads other than Integer are ignored. Icon id 0 falls back to the cached
                // avatar URL; any other id builds the URL from the uid and that id.
                if (event.getData() instanceof Integer) {
                    int iconId = Integer.parseInt(String.valueOf(event.getData()));
                    SelfPrefs.setHeadIconId(iconId);
                    if (iconId == 0) {
                        String defaultUrl = SelfPrefs.getAvatarUrl();
                        ivPhoto.setAvatarUrl(defaultUrl);
                    } else {
                        String userIcon = ImageUrls.getUserLogoUrl(AppPrefs.getUid(), iconId);
                        ivPhoto.setAvatarUrl(userIcon);
                    }
                }
                break;
            case "UPDATE_GUARD_COUNT":
                if (tvGuardCount != null) {
                    // The text is the payload followed by two spaces and a label. For example, 5
                    // gives "5  " plus the label, unlike the bare number that initView and
                    // onUserInfoLoaded set.
                    tvGuardCount.setText(new StringBuilder(event.getData() + "  守护"));
                }
                break;
            // Reruns the same unread-feedback check as loadUserData, with the same arguments 0 and
            // 20.
            case "UPDATE_FEEDBACK_READ_POINT": {
                ((MinePresenter) presenter).checkUnreadFeedback(0, 20);
            }
            break;
        }
    }

    @Override
    public void onCuteNumberLoaded(CuteNumberEntity cuteNumber) {
        // A cute number with a non-empty id replaces the uid, shown in red with its icon loaded by
        // Glide. A null reply or an empty id puts back the plain uid in dark text and hides the
        // icon.
        if (null != cuteNumber && StringUtils.isNotEmpty(cuteNumber.getId())) {
            tvUserID.setText(cuteNumber.getId());
            tvUserID.setTextColor(getResources().getColor(R.color.red));
            ivUserIDIcon.setVisibility(View.VISIBLE);
            GlideManager.loader(getActivity(), ivUserIDIcon, cuteNumber.getUrl());
        } else {
            tvUserID.setText(AppPrefs.getUid());
            tvUserID.setTextColor(getResources().getColor(R.color.color_black_333333));
            ivUserIDIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAssetInfoLoaded(GiftProto2.WalletInfo walletInfo) {
        if (null == walletInfo) {
            return;
        }
        if (tvDiamonds == null) {
            return;
        }
        // Shows the wallet's gold-shell value; unlike UPDATE_WALLET, it is not written back to
        // SelfPrefs.
        tvDiamonds.setText(String.valueOf(walletInfo.getGoldShell()));
    }

    @Override
    public void onMedalsLoaded(List<Medal> medals) {
        // setNewData replaces whatever medals the adapter held before.
        medalAdapter.setNewData(medals);
    }

    @Override
    public void onIssueRedPointChanged(boolean isVisible) {
        // The flag is saved before the presenter check, so it survives even when the dot is not
        // updated; initView reads it on the next build.
        SelfPrefs.setHasUnreadFeedback(isVisible);
        if (presenter == null) {
            return;
        }
        issueRedPoint.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    public void setRedPacketVisible(boolean visible) {
        if (null == presenter) {
            return;
        }
        // This lasts only until the next onHiddenChanged, which resets the row from
        // SelfPrefs.isRedPacketEnabled.
        llRedPacket.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean isHide) {
        super.onHiddenChanged(isHide);
        if (SelfPrefs.isRedPacketEnabled()) {
            llRedPacket.setVisibility(View.VISIBLE);
        } else {
            llRedPacket.setVisibility(View.GONE);
        }
        if (SelfPrefs.hasNewMedal()) {
            newMedalRedPoint.setVisibility(View.VISIBLE);
        } else {
            newMedalRedPoint.setVisibility(View.GONE);
        }
        Logger.e("有新勋章2" + SelfPrefs.hasNewMedal());
    }

    /**
     * Both the dot and the stored flag are set, so onHiddenChanged keeps the dot showing until
     * onMedal clears both.
     */
    public void showNewMedalRedPoint() {
        if (null == presenter) {
            return;
        }
        newMedalRedPoint.setVisibility(View.VISIBLE);
        SelfPrefs.setHasNewMedal(true);
    }

}
