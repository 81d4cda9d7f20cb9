/*
 * Connects BrokerCenterActivity's fields to the views of its layout and routes four clicks to its
 * handler methods. The constructor looks up each view by id and fails with the quoted field or
 * method name if one is missing. It keeps the clickable views so that unbind can remove their
 * listeners. unbind may run only once; afterwards the activity's view fields are null.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrokerCenterActivity_ViewBinding implements Unbinder {
  private BrokerCenterActivity target;

  private View rightView;
  private View canWithdrawView;
  private View backView;
  private View walletView;

  @UiThread
  public BrokerCenterActivity_ViewBinding(BrokerCenterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerCenterActivity_ViewBinding(final BrokerCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once, cast into the field, kept in rightView and given the click
    // handler, because both a field and a method are bound to it.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    // DebouncingOnClickListener drops clicks that follow right after an accepted one, so a quick
    // double tap calls onRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight();
      }
    });
    target.tvMonthFlow = Utils.findRequiredViewAsType(source, R.id.tv_month_flow, "field 'tvMonthFlow'", TextView.class);
    target.tvMontySalary = Utils.findRequiredViewAsType(source, R.id.tv_month_salary, "field 'tvMontySalary'", TextView.class);
    target.tvTodayGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_gift_money, "field 'tvTodayGiftMoney'", TextView.class);
    target.tvTodaySalaryMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_salary_money, "field 'tvTodaySalaryMoney'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw' and method 'onWithdraw'");
    target.tvCanWithdraw = Utils.castView(view, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    canWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdraw();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'recyclerView'", RecyclerView.class);
    // The back and wallet views have no field on the activity; only their click methods are bound,
    // so these local references are unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // The tv_wallet view calls onConvert.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onConvert'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConvert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerCenterActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvMonthFlow = null;
    target.tvMontySalary = null;
    target.tvTodayGiftMoney = null;
    target.tvTodaySalaryMoney = null;
    target.tvRule = null;
    target.tvCanWithdraw = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    canWithdrawView.setOnClickListener(null);
    canWithdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    walletView.setOnClickListener(null);
    walletView = null;
  }
}
