/*
 * Binds the fragment's content frame, background image and three tab labels from the inflated
 * layout. Each tab is wired so a click calls onViewClicked. The binder keeps its own references to
 * the tab views so unbind can detach their listeners after it clears the fragment's fields.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Kept separately from the fragment's fields, because unbind nulls those fields but still needs
   * these views to remove their click listeners.
   */
  private View viewWeekRanking;

  private View viewMonthRanking;

  private View viewDayRanking;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_week_ranking, "field 'tvWeekRanking' and method 'onViewClicked'");
    target.tvWeekRanking = Utils.castView(view, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    viewWeekRanking = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    // The anonymous listener keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_ranking, "field 'tvMonthRanking' and method 'onViewClicked'");
    target.tvMonthRanking = Utils.castView(view, R.id.tv_month_ranking, "field 'tvMonthRanking'", TextView.class);
    viewMonthRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_ranking, "field 'tvDayRanking' and method 'onViewClicked'");
    target.tvDayRanking = Utils.castView(view, R.id.tv_day_ranking, "field 'tvDayRanking'", TextView.class);
    viewDayRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // Throws on a second unbind, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.ivBg = null;
    target.tvWeekRanking = null;
    target.tvMonthRanking = null;
    target.tvDayRanking = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners that hold target.
    viewWeekRanking.setOnClickListener(null);
    viewWeekRanking = null;
    viewMonthRanking.setOnClickListener(null);
    viewMonthRanking = null;
    viewDayRanking.setOnClickListener(null);
    viewDayRanking = null;
  }
}
