/*
 * Shows two ranking pages in a ViewPager under a tab strip and opens on the page index carried in
 * the start intent. initView reads that index first, then builds the tab navigator and ties it to
 * the pager, and only after that gives the pager its adapter and selects the stored page. Tapping
 * a tab moves the pager to that page. The back icon finishes the screen, and the right icon opens
 * a WebViewActivity on a URL built by ServerUrls from a relative HTML path.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.common.widget.magicindicator.titles.ColorFlipPagerTitleView;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.EmptyContractT;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.RankingListActPresenter;
import com.belrevel.surelive.mvp.ui.fragment.RankingFragment;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankingListActivity extends BaseActivity<RankingListActPresenter> implements EmptyContractT.EmptyViewT {

    /**
     * Intent extra key written by getStartIntent and read in initView; its value is the pager
     * index to open on.
     */
    private static final String EXTRA_POSITION = "position";
    @BindView(R.id.pager_ranking)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab labels in pager order: index 0 sits over RankingFragment.newInstance(0) and index 1 over
     * newInstance(1), so this array and the fragment list in initViewPager must stay in step.
     */
    private final String[] titles = new String[]{"魅力榜", "土豪榜"};
    /**
     * Fixed-size list view over titles that gives the navigator adapter its count (2) and its
     * label for each index.
     */
    private final List<String> titleList = Arrays.asList(titles);
    /**
     * Page to select once the pager has its adapter; it is 0 when the extra is absent.
     */
    private int position;

    /**
     * Builds the intent callers use to open this screen. Only 0 and 1 name real pages; ViewPager
     * clamps other values into that range when the page is selected.
     */
    public static Intent getStartIntent(Context context, int position) {
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    public BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can override it to supply a different
        // presenter.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        // Read before initViewPager runs, because that method selects this page.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The indicator is tied to viewPager here, before initViewPager sets the pager's adapter.
        initMagicIndicator();
        initViewPager();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {

            @Override
            public int getCount() {
                // titleList is built from the two-element array, so this returns 2.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setPadding(DensityUtil.dip2px(context, 13), 0, DensityUtil.dip2px(context, 13), 0);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(17);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each tab's listener selects its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 2 dp high and 11 dp wide with 1.5 dp rounded corners. Its start edge
                // moves with an accelerating interpolator and its end edge with a decelerating
                // one.
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 11));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(0);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // MagicIndicatorHelper.bind ties the indicator to viewPager so the line and tab colours
        // follow paging.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Argument 0 goes under the first title and 1 under the second; reordering these lines
        // mislabels the pages.
        fragmentList.add(RankingFragment.newInstance(0));
        fragmentList.add(RankingFragment.newInstance(1));
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive, so swiping back does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Selected only after setAdapter, so the pager knows its page count when it handles the
        // index.
        viewPager.setCurrentItem(position);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // One handler serves both icons bound in RankingListActivity_ViewBinding and branches on
        // the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                WebViewActivity.start(getBaseActivity(), new H5Entity(ServerUrls.getHtmlUrl("explain/index.html"), 3));
                break;
        }
    }

    protected RankingListActPresenter newPresenter() {
        return new RankingListActPresenter(this);
    }
}
