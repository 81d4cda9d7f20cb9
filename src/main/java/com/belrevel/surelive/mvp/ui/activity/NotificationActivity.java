/*
 * Shows a two-tab notification screen: a MagicIndicator tab strip over a ViewPager holding two
 * NotificationFragment instances, one per title. initView builds the tab strip and passes it with
 * the pager to MagicIndicatorHelper.bind, then gives the pager its fragment adapter. Tapping a
 * title moves the pager to that page. The right-hand icon opens a one-item menu that reloads the
 * fragment on whichever page is showing, and the back icon finishes the activity. The
 * NotificationContract callbacks have empty bodies.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.GradLinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.common.widget.magicindicator.titles.ColorFlipPagerTitleView;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.NotificationContract;
import com.belrevel.surelive.mvp.presenter.NotificationPresenter;
import com.belrevel.surelive.mvp.ui.fragment.NotificationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationActivity extends BaseActivity implements NotificationContract.ReportView {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  /**
   * Tab order must match the fragment order in initViewPager. Index 0 is commentFragment (type 1)
   * and index 1 is likeFragment (type 2), and showDeleteMenu relies on the same index mapping.
   */
  private final String[] titles = {"评论", "点赞"};
  private final List<String> titleList = Arrays.asList(titles);

  private NotificationFragment commentFragment;
  private NotificationFragment likeFragment;
  private ArrayList<Fragment> fragments;

  @Override
  public BasePresenter createPresenter() {
    // Routes through the protected factory below so a subclass can supply its own presenter.
    return createNotificationPresenter();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // The tab strip is built and bound to viewPager before the pager receives its adapter in
    // initViewPager.
    initMagicIndicator();
    initViewPager();
  }

  @Override
  public void showReportDetail(InteractiveRespProto.NotificationPage data) {

  }

  @Override
  public void showReportResult(Object data) {

  }

  @Override
  public void showReportError(Object data) {

  }

  private void initMagicIndicator() {

    magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new NavigatorAdapter() {

      @Override
      public int getCount() {
        // Positions passed to getTitleView index into titleList, so they must stay below this
        // count.
        return titleList == null ? 0 : titleList.size();
      }

      @Override
      public PagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 18), 0, DensityUtil.dip2px(context, 18), 0);
        simplePagerTitleView.setText(titleList.get(position));
        simplePagerTitleView.setTextSize(17);
        simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // position is captured as final so each title moves the pager to its own page; tapping
            // the second title calls setCurrentItem(1).
            viewPager.setCurrentItem(position);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public PagerIndicator getIndicator(Context context) {
        GradLinePagerIndicator indicator = new GradLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtil.dip2px(context, 4));
        indicator.setLineWidth(DensityUtil.dip2px(context, 20));
        indicator.setRoundRadius(DensityUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        indicator.setYOffset(0);
        return indicator;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    MagicIndicatorHelper.bind(magicIndicator, viewPager);
  }

  private void initViewPager() {
    fragments = new ArrayList<>();

    commentFragment = new NotificationFragment();
    commentFragment.setType(1);
    likeFragment = new NotificationFragment();
    likeFragment.setType(2);

    fragments.add(commentFragment);
    fragments.add(likeFragment);

    FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
    // The limit equals the page count, 2, so the pager keeps both fragments alive while either
    // page is shown.
    viewPager.setOffscreenPageLimit(fragments.size());
  }

  protected NotificationPresenter createNotificationPresenter() {
    return new NotificationPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_interactive_notify;
  }

  @OnClick({R.id.iv_back, R.id.iv_right})
  public void onViewClicked(View view) {

    // Both ids reach this one handler through the binding class; any other id falls through the
    // switch and nothing happens.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_right:
        showDeleteMenu();
        break;
    }
  }

  private void showDeleteMenu() {
    ListDialog mMenuDialog = new ListDialog(NotificationActivity.this);
    // The listener is set after show() and ignores position, since the menu has a single item. It
    // acts on the current page: page 0 reloads commentFragment, and any other page reloads
    // likeFragment.
    mMenuDialog.setItems(new String[]{"删除所有通知"});
    mMenuDialog.show();
    mMenuDialog.setListener(new ListDialog.BottomMenuListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (viewPager.getCurrentItem() == 0) {
          if (commentFragment != null) {
            commentFragment.loadNotifications();
          }
        } else {
          if (likeFragment != null) {
            likeFragment.loadNotifications();
          }
        }
      }
    });
  }
}
