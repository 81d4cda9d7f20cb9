/*
 * Hosts a two-tab guard screen: a ViewPager holding MyGuardFragment and GuardMeFragment, with a
 * MagicIndicator tab strip above it. initView builds the indicator first and the pager second.
 * Both read their entries in the same order, so tab index i selects page i.
 * MagicIndicatorHelper.bind ties the strip to the pager, and each title's click listener moves the
 * pager directly. The back button finishes the activity.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.surelive.EmptyContracts;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.EditNameDialog;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.presenter.GuardPresenter;
import com.belrevel.surelive.mvp.ui.fragment.MyGuardFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements EmptyContracts.EmptyView so that newPresenter can pass this activity to the
 * GuardPresenter constructor.
 */
public class GuardActivity extends BaseActivity implements EmptyContracts.EmptyView{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    /**
     * The order of these titles must match the order of fragments added in setupPager, because a
     * title's index is used as the page index when it is clicked.
     */
    private final  String[] titles = {"我的守护", "守护我的"};
    private final List<String> titleList = Arrays.asList(titles);

    EditNameDialog dialog;

    String guardTitle;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can override that method to
        // supply a different presenter.
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The indicator is bound to viewPager here, before setupPager gives the pager its adapter.
        setupIndicator();
        setupPager();
    }

    protected GuardPresenter newPresenter() {
        return new GuardPresenter(this);
    }


    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    /**
     * 设置指示器
     */
    private void setupIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getBaseActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // The adapter builds one title view per entry of titleList, plus a single line indicator
        // under the strip.
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // This always returns 2, one entry for each element of titles.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titleList.get(index));
                // A ScaleTransitionPagerTitleView shrinks unselected titles toward 0.88 of full
                // size and scales them back up as they become selected.
                titleView.setMinScale(0.88f);
                titleView.setTypeface(Typeface.SANS_SERIF);
                // The 12 dp horizontal padding is converted to pixels for this context's density.
                titleView.setPadding(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12), 0);
                titleView.setTextSize(18f);
                titleView.setNormalColor(Color.parseColor("#FF909090"));
                titleView.setSelectedColor(Color.parseColor("#FF333333"));
                // The listener captures the final index, so each title jumps to its own page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 0));
                indicator.setLineWidth(DensityUtil.dip2px(context, 0));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // MagicIndicatorHelper.bind links the strip to the pager, so the indicator follows the
        // pages as they scroll.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }


    /**
     * 设置viewPager
     */
    private void setupPager() {
       // Fragment order: index 0 is MyGuardFragment and index 1 is GuardMeFragment, matching
       // titles.
       fragments = new ArrayList<>();
        fragments.add(new MyGuardFragment());
        fragments.add(new GuardMeFragment());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so the page that is not shown stays in memory and
        // its list is not reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard;
    }

    /**
     * Nothing is loaded at activity level. GuardMeFragment starts its own requests in its
     * initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
