/*
 * Runs the square screen, which shows up to three tabs (dating, moments feed and online list) in a
 * ViewPager with a title indicator above it. The presenter loads the tab list and hands it back
 * through showSquareTabs. That method builds one child fragment per visible tab id, then wires up
 * the indicator and the pager. Pull-to-refresh, refreshFragments and page selection all forward
 * work to whichever child fragments exist, and the header icon shown follows the selected tab.
 * Event-bus messages reset the page when content control changes and drive the video-upload
 * banner. The banner sets and clears the shared AppConstants2.locationReady flag, which blocks new
 * posts while an upload runs.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.app.view.DatingDynamicEntryView;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.FeedSortType;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AccountUtils;
import com.belrevel.surelive.GenderSelectPopup;
import com.belrevel.surelive.SquareTabContract;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.BlindDateSuggestDialog;
import com.belrevel.surelive.UmengPushHelper;
import com.belrevel.surelive.mvp.model.entity.MessageEvent;
import com.belrevel.surelive.mvp.model.entity.SquareTab;
import com.belrevel.surelive.mvp.model.entity.UploadVideoStatus;
import com.belrevel.surelive.mvp.presenter.SquarePresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.NewDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广场页面
 */
public class SquareFragment extends BaseFragment implements SquareTabContract.SquareTabView {
    /**
     * The bound fields are package-private so SquareFragment_ViewBinding can assign them in its
     * constructor and set them back to null in unbind.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.dating_dynamic_view)
    DatingDynamicEntryView viewDatingDynamic;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rlVideoLayout;
    @BindView(R.id.rl_video_layout_normal)
    RelativeLayout rlVideoLayoutNormal;
    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    @BindView(R.id.progress_upload)
    ProgressBar progressBarUpload;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Each child fragment is created only in showSquareTabs, and only when its tab id is present.
     * Otherwise it stays null, which is why every use is null-checked.
     */
    private OnlineFragment onlineFragment;
    private DynamicFragment dynamicFragment;
    private DatingFragment datingFragment;
    /**
     * Holds the gender picked in the filter popup and starts at 0. It is re-applied to the online
     * list on each refresh, so a choice survives reloads.
     */
    private int filterType;

    /**
     * fragments, titles and squareTabs are rebuilt together in showSquareTabs. The indicator and
     * pager both look up a tab by the same index across them.
     */
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * The navigator is created once and reused when tabs are shown again, so resetCurrentPage can
     * notify it after setup.
     */
    private CommonNavigator navigator;
    private List<String> titles;
    private List<SquareTab> squareTabs;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    /**
     * Delegates to the overridable factory. Whatever it returns must be a SquarePresenter, because
     * initView and handleEvent cast the presenter to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createSquarePresenter();
    }

    protected SquarePresenter createSquarePresenter() {
        return new SquarePresenter(this);
    }

    /**
     * Order matters here: pick the starting page, ask the presenter for tabs (they arrive later
     * via showSquareTabs), attach the refresh listener, then start the presenter's countdown.
     */
    @Override
    public void initView(View view) {
        resetCurrentPage();

        ((SquarePresenter) presenter).loadTabs();
        // A pull refreshes only the child fragments that exist and reloads the dating entry strip.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != onlineFragment) onlineFragment.setOnlineType(filterType);
                if (null != dynamicFragment) dynamicFragment.refreshMoments();
                if (null != datingFragment) refreshDatingFragment();
                viewDatingDynamic.loadDynamics();
                // Closes the refresh spinner after 500 ms, whether or not the child loads have
                // finished.
                refreshLayout.finishRefresh(500);
            }
        });
        ((SquarePresenter) presenter).startCountdown();
    }


    /**
     * Safe to call before tabs or views exist, because both targets are null-checked.
     */
    public void refreshDatingFragment() {
        if (datingFragment != null) {
            datingFragment.reload();
        }
        if (viewDatingDynamic != null) {
            viewDatingDynamic.loadDynamics();
        }
    }

    /**
     * Skips loading until MainActivity reports a logged-in user.
     */
    @Override
    public void initData() {
        if (MainActivity.isLogon)
            refreshFragments();
    }

    /**
     * 重置广场当前页面
     */
    private void resetCurrentPage() {
        // 8-广场动态屏蔽状态,这时切到第二页
        if (ContentControlCache.getInstance().isMatched("8")) {
            // Key "8" is the content-control key the comment above describes; when it matches, the
            // pager starts on index 1 instead of 0.
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // navigator is null until showSquareTabs has run. Notifying it redraws the titles so the
        // highlight follows the page just set.
        if (null != navigator) navigator.notifyDataSetChanged();
    }

    /**
     * Scrolls the visible page back to the top. The size check keeps the index in range before
     * tabs load, and a dating page is left as it is.
     */
    public void refreshCurrentPage() {
        if (presenter == null) return;
        if (null != fragments && null != viewPager && fragments.size() > viewPager.getCurrentItem()) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof OnlineFragment) {
                ((OnlineFragment) fragment).scrollToTop();
            } else if (fragment instanceof DynamicFragment) {
                ((DynamicFragment) fragment).scrollToTop();
            }
        }
    }

    /**
     * Does nothing until the presenter exists, so early calls from the host activity are harmless.
     */
    public void refreshFragments() {
        if (presenter == null) return;
        if (null != onlineFragment) onlineFragment.setOnlineType(filterType);
        if (null != dynamicFragment) dynamicFragment.refreshMoments();
        if (null != datingFragment) datingFragment.reload();
        viewDatingDynamic.loadDynamics();
        if (MainActivity.isLogon) viewDatingDynamic.loadDynamics();
    }

    /**
     * Keeps only tabs whose isSwitchOpen() is false. For example, ids [1,2,3] with tab 2 switched
     * open give squareTabs [1,3], titles for those two, and fragments [DatingFragment,
     * OnlineFragment].
     */
    @Override
    public void showSquareTabs(List<SquareTab> list) {
        squareTabs = new ArrayList<>();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        for (int i = 0, len = list.size(); i < len; i++) {
            if (!list.get(i).isSwitchOpen()) {
                squareTabs.add(list.get(i));
                titles.add(list.get(i).getName());
                switch (list.get(i).getId()) {
                    case 1:
                        datingFragment = new DatingFragment();
                        fragments.add(datingFragment);
                        break;
                    case 2:
                        dynamicFragment = DynamicFragment.newInstance(FeedSortType.newest, null);
                        fragments.add(dynamicFragment);
                        break;
                    case 3:
                        onlineFragment = new OnlineFragment();
                        fragments.add(onlineFragment);
                        break;
                }
            }
        }
        // The first kept tab decides which header control is visible at first. An input where
        // every tab is filtered out makes get(0) throw IndexOutOfBoundsException.
        switch (squareTabs.get(0).getId()) {
            case 1:
                viewDatingDynamic.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivDynamic.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivFilter.setVisibility(View.VISIBLE);
                break;
        }
        setupMagicIndicator();
        setupViewPager();
    }

    /**
     * 配置选项卡
     */
    private void setupMagicIndicator() {
        if (null == navigator) {
            navigator = new CommonNavigator(this.getHostActivity());
        }
        navigator.setScrollPivotX(0.65f);
        navigator.setSkimOver(false);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 while titles is still null, so the navigator can be attached before
                // any tabs arrive.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setMinScale(0.89f);
                simplePagerTitleView.setTypeface(Typeface.SANS_SERIF);
                // Adds 12 dp of horizontal padding, converted to pixels for the current screen
                // density.
                simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12), 0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /// 不能跳转至广场动态页面，如果广场动态处于屏蔽的状态
                        if (fragments.get(index) instanceof DynamicFragment && ContentControlCache.getInstance().isMatched("8")) {
                            ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
                            return;
                        }
                        viewPager.setCurrentItem(index);
                        // Records the page view by tab id, using the same id-to-fragment mapping
                        // as showSquareTabs.
                        switch (squareTabs.get(index).getId()) {
                            case 1:
                                UmengPushHelper.trackPage(DatingFragment.class.getSimpleName());
                                break;
                            case 2:
                                UmengPushHelper.trackPage(DynamicFragment.class.getSimpleName());
                                break;
                            case 3:
                                UmengPushHelper.trackPage(OnlineFragment.class.getSimpleName());
                                break;
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                // Draws a 13 dp by 4 dp bar with 5 dp rounded corners. It accelerates as it leaves
                // a tab and decelerates as it arrives.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                indicator.setLineWidth(DensityUtil.dip2px(context, 13));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(0f);
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化ViewPage
     */
    private void setupViewPager() {
        // Sets the offscreen limit to the number of tabs so every child fragment stays alive when
        // the user swipes between them.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        // On each selection, the selected tab's header control fades in over 300 ms and the other
        // two fade out. The dating-tab selected flag is also updated.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (null == fragments) return;
                // Maps the pager index back to a tab id through squareTabs, relying on it being
                // index-aligned with fragments.
                int id = squareTabs.get(i).getId();
                FileLogger.error("--------------------------id---》" + id);
                switch (id) {
                    case 1:
                        refreshDatingFragment();
                        FileLogger.error("--------------------------refreshdatingFragment---》" + id);
                        MiscUtils.fadeIn(viewDatingDynamic, 300);
                        MiscUtils.fadeOut(ivFilter, 300);
                        MiscUtils.fadeOut(ivDynamic, 300);
                        AccountUtils.setDatingTabSelected(true);
                        // Selecting the dating tab reloads it and posts START_SUGGEST_COUNT_DOWN
                        // on the event bus.
                        EventBus.getDefault().post(new EventMessage("START_SUGGEST_COUNT_DOWN"));
                        UmengPushHelper.trackPage(DatingFragment.class.getSimpleName());
                        break;
                    case 2:
                        MiscUtils.fadeIn(ivDynamic, 300);
                        MiscUtils.fadeOut(ivFilter, 300);
                        MiscUtils.fadeOut(viewDatingDynamic, 300);
                        AccountUtils.setDatingTabSelected(false);
                        UmengPushHelper.trackPage(DynamicFragment.class.getSimpleName());
                        break;
                    case 3:
                        MiscUtils.fadeIn(ivFilter, 300);
                        MiscUtils.fadeOut(ivDynamic, 300);
                        MiscUtils.fadeOut(viewDatingDynamic, 300);
                        AccountUtils.setDatingTabSelected(false);
                        UmengPushHelper.trackPage(OnlineFragment.class.getSimpleName());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * The chosen gender is stored in filterType and pushed straight to the online list if it
     * exists.
     */
    @OnClick(R.id.iv_filter)
    void onFilter() {
        GenderSelectPopup popup = new GenderSelectPopup(getHostActivity());
        popup.show(ivFilter, new GenderSelectPopup.OnGenderSelectListener() {
            @Override
            public void onSelected(int gender) {
                filterType = gender;
                if (null != onlineFragment) {
                    onlineFragment.setOnlineType(filterType);
                }
            }
        });
    }

    //发布动态
    @OnClick(R.id.iv_dynamic)
    protected void onDynamic() {
        //发布动态
        if (AppConstants2.locationReady) {
            // locationReady is set to true by uploadVideo status 1 and cleared by status 3 or 4.
            // While it is true, a new post is refused with an upload-in-progress toast.
            ToastUtil.showToastAsync("当前有动态正在上传...");
            return;
        }
        String message = MiscUtils.getErrorMessage();
        // Content-control key "10" blocks posting only when AppPrefs.isAllowIp() is false. Key "5"
        // blocks it unconditionally, and both show the same error message.
        if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
            ToastUtil.showToastAsync(message);
            return;
        }
        if (ContentControlCache.getInstance().isMatched("5")) {
            ToastUtil.showToastAsync(message);
            return;
        }
        // The post editor opens only after every check above has passed.
        startActivity(new Intent(getHostActivity(), NewDynamicActivity.class));
    }


    @Override
    public void handleEvent(EventMessage event) throws Exception {
        if (event == null) return;
        // A content-control table event re-runs the starting-page choice. GET_RECOMMEND_VIDEO_ROOM
        // reloads square data only when AccountUtils allows it.
        if (StaticDataTables.contentControlConfigTable.tableName.equals(event.getAction())) {
            resetCurrentPage();
        } else if (event.getAction().equals("GET_RECOMMEND_VIDEO_ROOM") && AccountUtils.canLoadRecommend()) {
            // 刷新列表数据
            ((SquarePresenter) presenter).loadSquareData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("go_square")) {

        }
    }


    /**
     * Returns true only when page 0 is showing, the moments fragment exists and that fragment
     * reports it can scroll up.
     */
    public boolean canScrollDynamicUp() {
        if (presenter == null) {
            return false;
        }
        if (viewPager.getCurrentItem() == 0 && dynamicFragment != null) {
            return dynamicFragment.canScrollUp();
        }
        return false;
    }

    @OnClick(R.id.rl_video_close)
    protected void onVideoClose() {
        rlVideoLayout.setVisibility(View.GONE);
    }

    /**
     * 重试
     */
    @OnClick(R.id.rl_video_retry)
    protected void onVideoRetry() {

    }


    /**
     * 上传视频
     */
    @Subscribe
    public void uploadVideo(UploadVideoStatus uploadVideoStatus) {
        // Status 1 starts the upload banner, 2 updates progress, 3 marks success and 4 marks
        // failure. Any other status is ignored.
        Logger.e("收到视频通知" + uploadVideoStatus.getStatus());
        switch (uploadVideoStatus.getStatus()) {
            case 1:
                // The start state loads the user's own avatar, shows the normal row, hides the
                // error row and resets progress to 0.
                GlideManager.loader(getHostActivity(), ivAvatar, SelfPrefs.getAvatarUrl());
                AppConstants2.locationReady = true;
                rlVideoLayout.setVisibility(View.VISIBLE);
                rlVideoLayoutNormal.setVisibility(View.VISIBLE);
                llErrorLayout.setVisibility(View.GONE);
                progressBarUpload.setProgress(0);
                tvStatus.setText("视频发送中...");
                break;
            case 2://视频上传进度
                progressBarUpload.setProgress(uploadVideoStatus.getProgress());
                break;
            case 3://视频上传成功
                progressBarUpload.setProgress(100);
                tvStatus.setText("发送成功");
                // After a success, the banner hides itself 2000 ms later.
                tvStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvStatus != null) rlVideoLayout.setVisibility(View.GONE);
                    }
                }, 2000);
                AppConstants2.locationReady = false;
                break;
            case 4:
                // A failure swaps the normal row for the error row and clears the flag, so the
                // user can post again.
                AppConstants2.locationReady = false;
                llErrorLayout.setVisibility(View.VISIBLE);
                rlVideoLayoutNormal.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void showSuggestDialog(final boolean isLongTime, final RoomProto2.SuggestInfo suggest) {
        // Shows nothing if the fragment is detached or AccountUtils.canShowSuggest rejects the
        // current time for this isLongTime value.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (!AccountUtils.canShowSuggest(System.currentTimeMillis(), isLongTime)) {
            return;
        }
        BlindDateSuggestDialog suggestDialog = new BlindDateSuggestDialog(activity);
        suggestDialog.bindSuggest(suggest);
        // On dismissal, the showing flag is cleared and the dismiss time is recorded for later
        // canShowSuggest checks.
        suggestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AccountUtils.setSuggestShowing(false);
                //设置弹框结束时间为当前时间
                AccountUtils.setSuggestDismissTime(System.currentTimeMillis());
            }
        });
        suggestDialog.show();
        AccountUtils.setSuggestShowing(true);
    }
}
