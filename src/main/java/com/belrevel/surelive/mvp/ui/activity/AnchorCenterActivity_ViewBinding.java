/*
 * Binds an AnchorCenterActivity layout to the activity's fields and routes taps from nine views to
 * its one onViewClicked handler. The constructor looks up each required view by id inside a source
 * view, which is the window's decor view by default. It assigns ten typed fields on the target and
 * wraps each clickable view in a debouncing listener, keeping those views in private fields.
 * unbind clears the target first, then nulls the activity's fields, detaches every listener and
 * drops the kept views. A second unbind call throws, so it may run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity reference only between construction and unbind; the null target doubles as
 * the "already unbound" marker.
 */
public class AnchorCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind checks it to detect a repeated call.
   */
  private AnchorCenterActivity target;

  /**
   * Click-only views like this have no field on the activity, so they are kept here solely so
   * unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivInstructionsView;

  private View llCurrentView;

  private View llWithdrawView;

  private View llExchangeView;

  private View llRealNameView;

  private View llSignGuildView;

  private View tvExchangeView;

  private View tvWithdrawView;

  @UiThread
  public AnchorCenterActivity_ViewBinding(AnchorCenterActivity target) {
    // Searching the whole decor view means the activity's content must already be set, otherwise
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorCenterActivity_ViewBinding(final AnchorCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted description ends up in the
    // exception message if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAnchorData = Utils.findRequiredViewAsType(source, R.id.ll_anchor_data, "field 'llAnchorData'", LinearLayout.class);
    target.tvTodayWater = Utils.findRequiredViewAsType(source, R.id.tv_today_water, "field 'tvTodayWater'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.tvWeekIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_income, "field 'tvWeekIncome'", TextView.class);
    target.llAllIncome = Utils.findRequiredViewAsType(source, R.id.ll_all_income, "field 'llAllIncome'", LinearLayout.class);
    target.tvCanCash = Utils.findRequiredViewAsType(source, R.id.tv_can_cash, "field 'tvCanCash'", TextView.class);
    target.llCanCash = Utils.findRequiredViewAsType(source, R.id.ll_can_cash, "field 'llCanCash'", LinearLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    // iv_back is wired only for clicks, so the view is stored locally and not on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine views share this handler, so the activity must tell them apart with v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instructions, "method 'onViewClicked'");
    ivInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current, "method 'onViewClicked'");
    llCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClicked'");
    llWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "method 'onViewClicked'");
    llExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_realName, "method 'onViewClicked'");
    llRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signGuild, "method 'onViewClicked'");
    llSignGuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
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
    AnchorCenterActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so the binding stops referencing the activity
    // even though the views are still being released below.
    this.target = null;

    target.tvTitle = null;
    target.llAnchorData = null;
    target.tvTodayWater = null;
    target.tvTodayIncome = null;
    target.tvAllIncome = null;
    target.tvWeekIncome = null;
    target.llAllIncome = null;
    target.tvCanCash = null;
    target.llCanCash = null;
    target.llButtons = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivInstructionsView.setOnClickListener(null);
    ivInstructionsView = null;
    llCurrentView.setOnClickListener(null);
    llCurrentView = null;
    llWithdrawView.setOnClickListener(null);
    llWithdrawView = null;
    llExchangeView.setOnClickListener(null);
    llExchangeView = null;
    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
    llSignGuildView.setOnClickListener(null);
    llSignGuildView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
