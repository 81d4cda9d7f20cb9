/*
 * Builds a two-level ranking screen. A top tab strip picks one of two ranking groups, and each
 * group has its own period tab strip and a pager of three LiveRoomRankingFragment pages. initView
 * reads the user and room ids from the arguments, then builds the three navigators and both
 * pagers. initData then shows the second group. switchRankTab toggles each group's indicator and
 * pager together, so only one group is visible at a time. Tab clicks, and refreshRanking, ask the
 * chosen page to requestRanking, using the shared state in currentTab, charmSelectedIndex and
 * richSelectedIndex.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.GradLinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.common.widget.magicindicator.titles.ColorFlipPagerTitleView;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankContract;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.CustomScrollViewPager;
import com.belrevel.surelive.mvp.presenter.LiveRoomRankingPresenter;
import com.belrevel.surelive.mvp.ui.fragment.LiveRoomRankingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveRoomRankFragment extends BaseFragment implements RankContract.RankView {

    /**
     * Lets each strip have its own click handler. It receives the tab index that the adapter gave
     * the clicked title view.
     */
    interface TabClickListener {
        void onTabClick(Context context, int pos, View v);
    }

    @BindView(R.id.charm_view_pager)
    CustomScrollViewPager charmViewPager;
    @BindView(R.id.rich_view_pager)
    CustomScrollViewPager richViewPager;
    @BindView(R.id.rank_magic_indicator)
    MagicIndicator rankMagicIndicator;
    @BindView(R.id.charm_magic_indicator)
    MagicIndicator charmMagicIndicator;
    @BindView(R.id.rich_magic_indicator)
    MagicIndicator richMagicIndicator;

    /**
     * The order of these titles fixes positions 0 and 1 on the top strip, which switchRankTab maps
     * to currentTab values 1 and 2.
     */
    private final String[] mainTabTitles = {"魅力榜", "土豪榜"};
    private final List<String> mainTabTitleList = Arrays.asList(mainTabTitles);

    /**
     * Both period strips share these three titles. Each pager also holds three pages, so a clicked
     * title index is used directly as the page index.
     */
    private final String[] periodTitles = {"日榜", "周榜", "月榜"};
    private final List<String> periodTitleList = Arrays.asList(periodTitles);


    /**
     * These are set in initView after their strips are bound. The click handlers only read them
     * when a tab is tapped, which happens after initView has finished.
     */
    private ArrayList<Fragment> charmFragments;
    private ArrayList<Fragment> richFragments;

    /**
     * The empty defaults remain only when there are no arguments. createFragments copies whatever
     * these hold at the moment it runs.
     */
    private String userId = "";
    private String roomId = "";

    /**
     * These remember the last period chosen in each group, so switching the top tab refreshes the
     * page the user left. Only the period click handlers change them.
     */
    private int charmSelectedIndex = 0;
    private int richSelectedIndex = 0;

    /**
     * These values serve two purposes: they select the indicator style in createNavigatorAdapter,
     * and they are the currentTab values for the two groups.
     */
    private static final int GRADIENT_STYLE = 1;
    private static final int LINE_STYLE = 2;

    /**
     * The starting value 2 matches what initData produces, because switchRankTab(1) sets
     * currentTab to 1 + 1 = 2.
     */
    private int currentTab = 2;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_rank;
    }

    /**
     * The keys user_id and room_id must match the ones read back in initView.
     */
    public static LiveRoomRankFragment newInstance(String userId, String roomId) {
        LiveRoomRankFragment fragment = new LiveRoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {

        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
            roomId = getArguments().getString("room_id");
        }

        // On a top-tab click, switchRankTab shows the group and sets currentTab, and the next line
        // stores the same value again. The remembered page is then refreshed. For example, pos 0
        // gives currentTab 1, which refreshes charmFragments at charmSelectedIndex.
        bindNavigator(rankMagicIndicator, createNavigatorAdapter(GRADIENT_STYLE, mainTabTitleList, 16, new TabClickListener() {
            @Override
            public void onTabClick(Context context, int pos, View v) {
                switchRankTab(pos);
                currentTab = pos + 1;
                if (GRADIENT_STYLE == currentTab) {
                    refreshFragment(charmSelectedIndex, charmFragments);
                } else if (LINE_STYLE == currentTab) {
                    refreshFragment(richSelectedIndex, richFragments);
                }
            }
        }));


        // 魅力榜标题
        bindNavigator(charmMagicIndicator, createNavigatorAdapter(LINE_STYLE, periodTitleList, 14, new TabClickListener() {
            @Override
            public void onTabClick(Context context, int pos, View v) {
                // Records the period before the jump so that a later top-tab switch can refresh
                // it. Tapping the third title gives pos 2, so the pager moves to page 2 without
                // animation and that page requests its ranking.
                charmSelectedIndex = pos;
                charmViewPager.setCurrentItem(charmSelectedIndex, false);
                refreshFragment(charmSelectedIndex, charmFragments);
            }
        }));

        // 魅力榜
        charmFragments = createFragments(new int[]{21, 22, 23});
        // The pager gets the same list that refreshFragment indexes, so a list position always
        // equals a pager position.
        FragmentListPagerAdapter charmAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), charmFragments);
        setupPager(charmAdapter, charmViewPager, new EmptyPageChangeListener());

        MagicIndicatorHelper.bind(charmMagicIndicator, charmViewPager);


        // 土豪榜标题
        bindNavigator(richMagicIndicator, createNavigatorAdapter(LINE_STYLE, periodTitleList, 14, new TabClickListener() {
            @Override
            public void onTabClick(Context context, int pos, View v) {
                // This mirrors the charm handler, but acts on the rich pager and its own
                // remembered index.
                richSelectedIndex = pos;
                richViewPager.setCurrentItem(richSelectedIndex, false);
                refreshFragment(richSelectedIndex, richFragments);
            }
        }));


        // 土豪榜
        richFragments = createFragments(new int[]{24, 25, 26});
        // The offscreen limit set in setupPager keeps all three rich pages alive alongside the
        // charm pages, even while this pager is hidden.
        FragmentListPagerAdapter richAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), richFragments);
        setupPager(richAdapter, richViewPager, new EmptyPageChangeListener());

        MagicIndicatorHelper.bind(richMagicIndicator, richViewPager);

    }


    /**
     * An index past the end of the list is ignored. Every entry comes from createFragments, so the
     * cast to LiveRoomRankingFragment holds for the list entries.
     */
    private void refreshFragment(int selectIndex, ArrayList<Fragment> fs) {
        if (fs.size() <= selectIndex) {
            return;
        }
        LiveRoomRankingFragment fragment = (LiveRoomRankingFragment) fs.get(selectIndex);
        if (fragment == null) {
            return;
        }
        fragment.requestRanking();
    }

    // currentTab is 1-based: 1 shows the charm ranking, 2 the rich ranking
    private void switchRankTab(int position) {
        // The top strip has no pager behind it, so its indicator is driven by hand. An offset of 0
        // places the indicator fully on the chosen tab.
        rankMagicIndicator.onPageSelected(position);
        rankMagicIndicator.onPageScrolled(position, 0f, 0);
        currentTab = position + 1;
        // A position other than 0 or 1 gives a currentTab that matches neither style, so
        // visibility stays unchanged.
        if (GRADIENT_STYLE == currentTab) {
            charmMagicIndicator.setVisibility(View.VISIBLE);
            charmViewPager.setVisibility(View.VISIBLE);
            richMagicIndicator.setVisibility(View.GONE);
            richViewPager.setVisibility(View.GONE);
        } else if (LINE_STYLE == currentTab) {
            charmMagicIndicator.setVisibility(View.GONE);
            charmViewPager.setVisibility(View.GONE);
            richMagicIndicator.setVisibility(View.VISIBLE);
            richViewPager.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        // Position 1 gives currentTab 2, so the rich group is shown first. No ranking request is
        // made here.
        switchRankTab(1);
    }

    public void refreshRanking() {
        // Sets currentTab to 1 and passes its 0-based position, so this shows and refreshes the
        // charm ranking.
        currentTab = GRADIENT_STYLE;
        switchRankTab(currentTab - 1);
        if (GRADIENT_STYLE == currentTab) {
            refreshFragment(charmSelectedIndex, charmFragments);
        } else if (LINE_STYLE == currentTab) {
            refreshFragment(richSelectedIndex, richFragments);
        }
    }

    /**
     * Moves both pagers to the same period without updating charmSelectedIndex or
     * richSelectedIndex, and without requesting a ranking. A later top-tab click therefore
     * refreshes the previously remembered index, not this one.
     */
    public void setPagerItem(int index) {
        setCurrentItemSafely(charmViewPager, index);
        setCurrentItemSafely(richViewPager, index);
    }

    /**
     * Returns quietly when the pager is null, for example after the binding's unbind has cleared
     * it. Any exception from setCurrentItem is printed and swallowed.
     */
    public void setCurrentItemSafely(CustomScrollViewPager viewPager, int index) {
        if (viewPager == null) {
            return;
        }
        try {
            viewPager.setCurrentItem(index, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindNavigator(MagicIndicator magicIndicator, NavigatorAdapter adapter) {
        // A colour of 0 is fully transparent, so whatever sits behind the indicator shows through.
        magicIndicator.setBackgroundColor(0);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
    }

    /**
     * getCount returns 0 when titles is null. Each title view forwards its own index i to the
     * listener on click. GRADIENT_STYLE gets the gradient bar from findActivity, and every other
     * type gets the line indicator.
     */
    private NavigatorAdapter createNavigatorAdapter(final int type, final List<String> titles, final float textSize, final TabClickListener listener) {
        return new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(final Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = createTitleView(context, type, titles, i, textSize);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTabClick(context, i, v);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                if (GRADIENT_STYLE == type) {
                    return findActivity(context);
                }
                return createLineIndicator(context);
            }
        };
    }

    /**
     * Each title gets 33dp of padding on both sides. For GRADIENT_STYLE the selected size is 18
     * against a normal size of 16, while the period strips stay at 14 whether selected or not.
     */
    private SimplePagerTitleView createTitleView(Context context, int type, List<String> titles, final int i, float size) {
        ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 33), 0, DensityUtil.dip2px(context, 33), 0);
        simplePagerTitleView.setText(titles.get(i));
        simplePagerTitleView.setNormalTextSize(size);
        simplePagerTitleView.setSelectedTextSize(GRADIENT_STYLE == type ? 18 : size);
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_909090));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
        return simplePagerTitleView;
    }

    /**
     * Draws a short bar 20dp wide and 4dp high, with a 2dp corner radius and a 12dp y offset,
     * shaded between two colours.
     */
    private GradLinePagerIndicator findActivity(Context context) {
        GradLinePagerIndicator indicator = new GradLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtil.dip2px(context, 4));
        indicator.setLineWidth(DensityUtil.dip2px(context, 20));
        indicator.setRoundRadius(DensityUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setYOffset(DensityUtil.dip2px(context, 12));
        indicator.setStartColor(getResources().getColor(R.color.color_d135fb));
        indicator.setEndColor(getResources().getColor(R.color.color_7e2aff));
        return indicator;
    }

    /**
     * Draws a rounded 92dp by 28dp block with a 17dp corner radius and no y offset, filled with a
     * single colour.
     */
    private LinePagerIndicator createLineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtil.dip2px(context, 28));
        indicator.setLineWidth(DensityUtil.dip2px(context, 92));
        indicator.setRoundRadius(DensityUtil.dip2px(context, 17));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setYOffset(0);
        indicator.setColors(getResources().getColor(R.color.color_1affffff));
        return indicator;
    }


    /**
     * The offscreen limit equals the page count (3 here), so no page is dropped while the user
     * swipes. The listener is added after setCurrentItem(0), so it never sees that first
     * selection.
     */
    private void setupPager(FragmentListPagerAdapter adapter, CustomScrollViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(listener);
    }


    /**
     * Creates one page per type, in the given order, so types 21, 22 and 23 become pages 0, 1 and
     * 2. userId and roomId must already be read from the arguments.
     */
    private ArrayList<Fragment> createFragments(int... types) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment fragment;
        for (int type : types) {
            fragment = LiveRoomRankingFragment.newInstance(type, userId, roomId);
            fragments.add(fragment);
        }
        return fragments;
    }

    protected LiveRoomRankingPresenter newPresenter() {
        return new LiveRoomRankingPresenter(this);
    }

    /**
     * Every callback in this listener is empty. setupPager still needs a listener argument for
     * each pager.
     */
    class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
        private EmptyPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Both RankView callbacks do nothing in this class.
     */
    @Override
    public void showCurrentUser(UserProto.AnchorInfoEntity anchorInfoEntity) {

    }

    @Override
    public void showRanking(RankResultProto.RankingResponse rankingResponse, UserProto.AnchorInfoEntity anchorInfoEntity) {

    }

}
