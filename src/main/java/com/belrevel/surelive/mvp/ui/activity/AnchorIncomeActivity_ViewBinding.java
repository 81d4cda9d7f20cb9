/*
 * Binds an AnchorIncomeActivity layout to the activity's fields and sends taps from five views to
 * its onViewClicked handler. The constructor searches a source view, the decor view by default,
 * for each required id. iv_right, ll_can_cash and btn_get_cash are found once, cast into activity
 * fields and then given a listener. iv_back and btn_convert are wired for clicks only. unbind may
 * run once: it clears the target, nulls the eleven activity fields and detaches all five
 * listeners.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnchorIncomeActivity_ViewBinding implements Unbinder {
  private AnchorIncomeActivity target;

  /**
   * Kept so unbind can remove the listener even after the matching activity field has been nulled.
   */
  private View ivRightView;

  private View llCanCashView;

  private View btnGetCashView;

  private View ivBackView;

  private View btnConvertView;

  @UiThread
  public AnchorIncomeActivity_ViewBinding(AnchorIncomeActivity target) {
    // Needs the activity's content to be set already, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorIncomeActivity_ViewBinding(final AnchorIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    // castView throws if the view found under iv_right is not an ImageView.
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, which switches on the view id.
        target.onViewClicked(v);
      }
    });
    target.tvTodayWater = Utils.findRequiredViewAsType(source, R.id.tv_today_water, "field 'tvTodayWater'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    target.tvWeekIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_income, "field 'tvWeekIncome'", TextView.class);
    target.llAllIncome = Utils.findRequiredViewAsType(source, R.id.ll_all_income, "field 'llAllIncome'", LinearLayout.class);
    target.tvCanCash = Utils.findRequiredViewAsType(source, R.id.tv_can_cash, "field 'tvCanCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_can_cash, "field 'llCanCash' and method 'onViewClicked'");
    target.llCanCash = Utils.castView(view, R.id.ll_can_cash, "field 'llCanCash'", LinearLayout.class);
    llCanCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "field 'btnGetCash' and method 'onViewClicked'");
    target.btnGetCash = Utils.castView(view, R.id.btn_get_cash, "field 'btnGetCash'", Button.class);
    btnGetCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // iv_back and btn_convert have no field on the activity, so these saved views are the only
    // references unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_convert, "method 'onViewClicked'");
    btnConvertView = view;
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
    AnchorIncomeActivity target = this.target;
    // A repeated unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvTodayWater = null;
    target.tvTodayIncome = null;
    target.tvAllIncome = null;
    target.tvWeekIncome = null;
    target.llAllIncome = null;
    target.tvCanCash = null;
    target.llCanCash = null;
    target.btnGetCash = null;
    target.tvDes = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that capture
    // the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llCanCashView.setOnClickListener(null);
    llCanCashView = null;
    btnGetCashView.setOnClickListener(null);
    btnGetCashView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConvertView.setOnClickListener(null);
    btnConvertView = null;
  }
}
