/*
 * Hosts a three-page level screen: a ViewPager holding rich-level, charm-level and
 * level-description fragments beneath a MagicIndicator tab strip. initView reads the user's head
 * URL and id from the launching Intent, then builds the tab strip and then the fragments, which
 * receive those two values. Selecting a page, by swiping or by tapping a tab, changes the root
 * background color for that page. The back icon finishes the screen, and the right icon shows a
 * PopupDialog. The level-config view callbacks have empty bodies here.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.common.widget.magicindicator.titles.ColorFlipPagerTitleView;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.PopupDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;
import com.belrevel.surelive.mvp.presenter.LevelDescriptionPresenter;
import com.belrevel.surelive.mvp.ui.fragment.CharmLevelFragment;
import com.belrevel.surelive.mvp.ui.fragment.LevelDescriptionFragment;
import com.belrevel.surelive.mvp.ui.fragment.RichLevelFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelDescriptionActivity extends BaseActivity<LevelDescriptionPresenter> implements LevelConfigContract.LevelConfigView {
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab titles in page order; title i must match fragments.get(i) as added in initFragments.
     */
    private final String[] titles = {"土豪等级", "魅力等级", "成长等级"};
    private final List<String> titleList = Arrays.asList(titles);
    private ArrayList<Fragment> fragments;
    private CharmLevelFragment charmLevelFragment;
    private RichLevelFragment richLevelFragment;
    private LevelDescriptionFragment levelDescriptionFragment;
    private PopupDialog shareDialog;

    private int selectedIndex = 0;

    private long lastClickTime = 0;
    private long lastScrollTime = 0;
    private long lastRefreshTime = 0;

    private String userId;
    private String pendingData;

    /**
     * Starts as empty, but getStringExtra returns null when the extra is missing, so after
     * initView this can be null and is passed on as it is to every fragment.
     */
    private String headUrl = "";
    private StringBuilder builder;

    @Override
    public LevelDescriptionPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_description;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        ivRight.setImageResource(R.mipmap.icon_question);
        if (this.getIntent() != null) {
            headUrl = this.getIntent().getStringExtra("user_head_url");
            userId = this.getIntent().getStringExtra("user_id");
        }
        initMagicIndicator();
        // Must run after the extras are read above, because each fragment is created with headUrl
        // and userId.
        initFragments();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // titleList is final and built from the three-element array, so this returns 3.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public PagerTitleView getTitleView(final Context context, final int index) {
                // index is captured for each title view, so tapping a tab moves the pager to that
                // tab's own page.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // 15 dp of horizontal padding, converted to pixels for the device's density.
                simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 15.0), 0, DensityUtil.dip2px(context, 15.0), 0);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(17);
                // Normal and selected colors are the same, so the selected tab is shown only by
                // the indicator line, not by a change in text color.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2.0));
                indicator.setLineWidth(DensityUtil.dip2px(context, 11.0));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(0);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        richLevelFragment = RichLevelFragment.newInstance(headUrl, userId);
        fragments.add(richLevelFragment);

        charmLevelFragment = CharmLevelFragment.newInstance(headUrl, userId);
        fragments.add(charmLevelFragment);

        levelDescriptionFragment = LevelDescriptionFragment.newInstance(3, headUrl, userId);

        fragments.add(levelDescriptionFragment);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is added only further down, so page 0's background is set
        // directly here instead of through onPageSelected.
        viewPager.setCurrentItem(0, false);
        updateBackground(0);
        // A limit equal to the page count (3) keeps every fragment alive off screen, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        selectedIndex = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for tab taps alike, because tab taps go through
                // setCurrentItem.
                updateBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateBackground(int position) {
        // A position outside 0 to 2 leaves the background as it was, so a fourth page would need
        // its own case here.
        switch (position) {
            case 0:
                rlBackground.setBackgroundColor(Color.parseColor("#FFFCF5"));
                break;
            case 1:
                rlBackground.setBackgroundColor(Color.parseColor("#FFF4F8"));
                break;
            case 2:
                rlBackground.setBackgroundColor(Color.parseColor("#F7F4FF"));
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // The dialog is created on the first tap and reused after that, so later taps show the
        // same instance again.
        if (shareDialog == null) {
            shareDialog = new PopupDialog(this);
        }
        shareDialog.show();
    }

    @Override
    public void showUserLevel(UserProto.UserLevelInfo data) {

    }

    @Override
    public void showCar(CarList car) {

    }

    @Override
    public void showRichLevel(RichLv richLv) {

    }

    @Override
    public void showCharmLevels(List<CharmLv> charmLv) {

    }

    @Override
    public void showRichLevels(List<RichLv> richLv) {

    }

    @Override
    public void showUserLevels(List<UserLv> userLvs) {

    }
}
