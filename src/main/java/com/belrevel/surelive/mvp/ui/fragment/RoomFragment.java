/*
 * Runs the main room-list screen: a ViewPager of RoomTypeFragment tabs driven by a MagicIndicator
 * title strip, with an image banner, a flipping ranking banner and a pull-to-refresh layout above
 * it. initView asks the RoomPresenter for room types, banners and new ranks, and the presenter
 * answers through the RoomListView callbacks. showRoomTypes builds the tabs, pager, indicator and
 * listeners, then requests recommended rooms, which showRecommendRooms hands to each tab by
 * matching type. currentPage, fragments and roomTypes are shared by every reload path: tab
 * selection, pull-to-refresh, refreshData and RxBus code 100 events all reload only the selected
 * tab through them.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.common.pictureselector.rxbus2.Subscribe;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.BannerImageLoader;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.ConnectivityUtils;
import com.belrevel.surelive.OnBannerClickListener;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.RankUpdateListener;
import com.belrevel.surelive.RemindPopup;
import com.belrevel.surelive.RoomListContract;
import com.belrevel.surelive.RoomPageRequest;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.RankingBannerView;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.presenter.RoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.FollowAndFansActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.RankingListActivity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and also as the refresh listener for refreshLayout, which is only
 * attached once the tabs exist.
 */
public class RoomFragment extends BaseFragment implements RefreshListener, RoomListContract.RoomListView {
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ranking_banner)
    RankingBannerView rankingBanner;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    /**
     * One RoomTypeFragment per entry of roomTypes, in the same order; both stay null until
     * showRoomTypes runs, so code that indexes them must run after that.
     */
    private ArrayList<Fragment> fragments;
    private List<RoomType> roomTypes;
    /**
     * Index of the selected tab, or -1 before the pager is set up; refreshRoomList does nothing
     * while it is -1.
     */
    private int currentPage;

    private RemindPopup remindPopup;
    /**
     * Null until showRoom has run; after that it is an empty list rather than null when there is
     * nothing to show.
     */
    private List<UserProto.UserInfo3> remindItems; //开播提醒列表

    public RoomFragment() {
        currentPage = -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public BasePresenter createPresenter() {
        return createRoomPresenter();
    }

    /**
     * Separate factory method so a subclass can supply its own presenter; every presenter call in
     * this class casts to RoomPresenter, so the result must be one.
     */
    protected RoomPresenter createRoomPresenter() {
        return new RoomPresenter(this);
    }


    @Override
    public void initView(View view) {
        // Pull-to-refresh stays off here; showRoomTypes turns it on once fragments and roomTypes
        // are filled.
        refreshLayout.setEnableRefresh(false);
        ((RoomPresenter) presenter).loadRoomTypes();
        ((RoomPresenter) presenter).loadRoomBanners();
        ((RoomPresenter) presenter).loadNewRanks();
        // Registers refreshRoomList as the handler for RxBus code 100; onDestroy undoes this
        // registration.
        RxBus.getDefault().register(this);
    }

    /**
     * Reloads hot ranks and the selected tab, and is a no-op before a presenter exists.
     */
    public void refreshData() {
        if (presenter == null) {
            return;
        }
        ((RoomPresenter) presenter).loadHotRanks();
        refreshRoomList();
    }

    @Override
    public void initData() {
        // Data is only loaded for a logged-in user.
        if (MainActivity.isLogon) {
            refreshData();
        }
    }

    public void refreshCurrentTab() {
        if (presenter == null) {
            return;
        }
        // Guards against tabs that are not built yet and against a selected index past the end of
        // the list.
        if (null != fragments && viewPage != null && fragments.size() > viewPage.getCurrentItem()) {
            Fragment f = fragments.get(viewPage.getCurrentItem());
            if (f instanceof RoomTypeFragment) {
                ((RoomTypeFragment) f).scrollToTop();
            }
        }
    }

    public void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    // 显示开播提醒列表
    public void showRemindPopup(View view) {
        // The popup is created once and reused, while its click listener is set again on each
        // show.
        if (remindPopup == null) {
            remindPopup = new RemindPopup(getActivity());
        }
        remindPopup.show(remindItems, view);
        remindPopup.setOnRemindClickListener(new RemindPopup.OnRemindClickListener() {
            @Override
            public void onLiveShowRoomClick(String liveShowRoomId) {
                // Both room kinds use the same entry path with entry way 7, the same value banner
                // clicks pass.
                dispatchToMain(liveShowRoomId, 7);
            }

            @Override
            public void onEarningRoomClick(String earningRoomId) {
                dispatchToMain(earningRoomId, 7);
            }

            @Override
            public void onShowAllClick() {
                Intent intent = new Intent(getHostActivity(), FollowAndFansActivity.class);
                intent.putExtra("type", 4);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Room entry is delegated to MainActivity.enterRoom; under any other host activity the click
     * is dropped.
     */
    private void dispatchToMain(String roomId, int encountWay) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).enterRoom(roomId, "", encountWay);
        }
    }

    @Override
    public void showRoom(UserProto.AnchorInfoEntity data) {
        SPDownloadUtil.getInstance().get("broadcast_remind", true);
        // A null answer and an empty list both leave remindItems as a new empty list, so
        // showRemindPopup does not receive null after this runs.
        if (data == null || data.getListList().size() < 1) {
            remindItems = new ArrayList<>();
            return;
        }

        remindItems = data.getListList();

    }

    @Override
    public void showRoomTypes(List<RoomType> roomTypeList) {
        // Three fixed tabs are prepended, each inserted at index 0, so they end up in reverse
        // order of insertion: server types [A, B] become [最近 (id -1), 推荐 (id 0), 新秀 (id -2), A,
        // B].
        RoomType newType = new RoomType();
        newType.setType("新秀");
        newType.setId(-2);
        // This mutates the caller's list, and roomTypes later refers to this same list object.
        roomTypeList.add(0, newType);

        RoomType dynamicType = new RoomType();
        dynamicType.setType("推荐");
        dynamicType.setId(0);
        roomTypeList.add(0, dynamicType);

        RoomType latestType = new RoomType();
        latestType.setType("最近");
        latestType.setId(-1);
        roomTypeList.add(0, latestType);


        //设置标题
        List<String> titles = new ArrayList<>();


        for (RoomType type : roomTypeList) {
            titles.add(type.getType());
        }

        setupIndicator(titles);

        roomTypes = roomTypeList;
        fragments = new ArrayList<>();
        for (int i = 0; i < roomTypeList.size(); i++) {
            // Each tab receives its type id and its position in the pager.
            fragments.add(RoomTypeFragment.newInstance(roomTypeList.get(i).getId(), i));
        }

        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // rebuild them.
        viewPage.setOffscreenPageLimit(roomTypeList.size());

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // Opens on index 1, the 推荐 tab; currentPage is set by hand because the page-change
        // listener is only added below and so hears nothing from this call.
        viewPage.setCurrentItem(1);
        currentPage = 1;


        rankingBanner.startFlipping();
        //榜单点击监听
        rankingBanner.setItemOnClickListener(new RankUpdateListener() {
            @Override
            public void onRankUpdated(List<LiveRankInfoEntity> data, int type) {
                // The ranking list only opens with a network connection; otherwise a toast is
                // shown.
                if (!ConnectivityUtils.isNetworkConnected()) {
                    ToastUtil.showToastById(R.string.txt_network_unavailable);
                } else {
                    startActivity(RankingListActivity.getStartIntent(getActivity(), type));

                }
            }
        });

        // Safe to enable only now, because onRefresh ends in refreshRoomList, which reads
        // fragments and roomTypes.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        // Final alias for the inner listener; it is the same list object as roomTypes.
        final List<RoomType> types = roomTypeList;
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage changes at once, but the log and reload wait 200 ms and read
                // currentPage only then, so each delayed run after a fast swipe across several
                // tabs acts on whichever tab is selected when it fires.
                currentPage = position;
                viewPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Analytics errors are caught here so they cannot stop the tab reload that
                        // follows.
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("key1", String.valueOf(types.get(currentPage).getId()));
                            AnalyticsReporter.sendAnalyticsLog("0005", "0005-0002", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshRoomList();
                    }

                }, 200);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the tab at index 1 (推荐) gets this listener, which gives it the ranking banner and
        // the indicator through each RoomPageRequest.
        if (fragments.size() > 1) {
            ((RoomTypeFragment) fragments.get(1)).setListener(new RoomTypeFragment.PageListener() {
                @Override
                public void onPageRequested(RoomPageRequest request) {
                    request.setFirstView(rankingBanner);
                    request.setSecondView(magicIndicator);
                }
            });
        }
        ((RoomPresenter) presenter).loadRecommendRooms();
    }

    /**
     * Tabs fill the width evenly when there are at most five titles and scroll otherwise; with the
     * three fixed tabs, that means at most two server types.
     */
    private void setupIndicator(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        if (titles.size() <= 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setPadding(DensityUtil.dip2px(context, 16), 0,
                        DensityUtil.dip2px(context, 16), 0);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#FF444444"));
                titleView.setSelectedColor(Color.parseColor("#FF161616"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager, which fires onPageSelected and its
                        // delayed reload.
                        viewPage.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // fixed line width mode
                indicator.setMode(2);
                indicator.setColors(getResources().getColor(R.color.color_42A5F5));
                indicator.setLineHeight(DensityUtil.dip2px(context, 8));
                indicator.setLineWidth(DensityUtil.dip2px(context, 50));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(DensityUtil.dip2px(context, 10));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps its position in step with page scrolls.
        MagicIndicatorHelper.bind(magicIndicator, viewPage);
    }


    @Override
    public void showEmpty() {

    }

    /**
     * Reloads banners, hot ranks, recommended users and the selected tab, then ends the spinner
     * after a fixed 500 ms whether or not those loads have finished.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        if (presenter == null) {
            return;
        }
        ((RoomPresenter) presenter).loadRoomBanners();
        ((RoomPresenter) presenter).loadHotRanks();
        FileLogger.error("---------------------------getLivePushInfo-");
        ((RoomPresenter) presenter).loadRecommendUsers();
        refreshRoomList();
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 500);
    }

    @Override
    public void showRooms(List<RoomInfoEntity> data) {

    }

    @Override
    public void showBanners(final List<RoomBanner> banners) {
        // A new image loader and click listener are set on every call, so each banner load
        // replaces the previous ones.
        banner.setImageLoader(new BannerImageLoader());
        if (null != banners && banners.size() > 0) {
            banner.setImages(banners);
        } else {
            // Null or empty input gives the banner an empty list instead of null.
            banner.setImages(new ArrayList<RoomBanner>());
        }
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Ignores any position past the end of the list captured for this call.
                if (banners == null || position > banners.size() - 1) {
                    return;
                }
                RoomBanner roomBanner = banners.get(position);
                // Type 2 banners carry a room id and enter that room; every other type opens a web
                // page built from the banner's title, target object and share fields.
                if (roomBanner.getType() == 2) {
                    String roomId = roomBanner.getTargetobject();
                    dispatchToMain(roomId, 7);
                } else {
                    H5Entity h5Entity = new H5Entity(roomBanner.getTitle(), roomBanner.getTargetobject(), roomBanner.getSharedsubtitle(), roomBanner.getSharediconurl());
                    WebViewActivity.start(getActivity(), h5Entity);
                }
                AnalyticsEvents.reportEvent0007Sixth("1");
            }
        });
        banner.start();
    }

    @Override
    public void showRanks(List<List<LiveRankInfoEntity>> data) {
        rankingBanner.setDatas(data);
    }


    @Override
    public void showRoomFilter(RoomProto2.RoomMessageItem data) {

    }

    @Override
    public void showRecommendRooms(List<RoomInfoEntity> data) {
        // For each tab, collects the rooms whose type equals that tab's dynamic type. The show
        // call sits inside the inner loop, so after a tab's first match it is called again for
        // each scanned room with the same growing list: matches at j=0 and j=2 of three rooms give
        // three calls holding 1, 1 and then 2 rooms.
        for (int i = 0; i < fragments.size(); i++) {
            RoomTypeFragment fragment = (RoomTypeFragment) fragments.get(i);
            List<RoomInfoEntity> recommendRoomEntityList = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                RoomInfoEntity roomInfoEntity = data.get(j);
                if (roomInfoEntity != null && fragment.getDynamicType() == roomInfoEntity.getType()) {
                    recommendRoomEntityList.add(roomInfoEntity);
                }
                if (recommendRoomEntityList.size() != 0) {
                    fragment.showRecommendRooms(recommendRoomEntityList);
                }
            }
        }
    }


    /**
     * Also the RxBus handler for event code 100. Tells the selected tab to reload for its type id,
     * and does nothing before the tabs exist.
     */
    @Subscribe(code = 100)
    public void refreshRoomList() {
        if (presenter == null) {
            return;
        }
        if (currentPage != -1) {
            ((RoomTypeFragment) fragments.get(currentPage)).onTypeChanged(roomTypes.get(currentPage).getId());
        }
    }


    public List<RoomType> getRoomTypes() {
        return roomTypes;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again to a logged-in user, recommended users are
        // reloaded.
        if (!hidden && MainActivity.isLogon) {
            FileLogger.error("---------------------------getLivePushInfo-");
            ((RoomPresenter) presenter).loadRecommendUsers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
