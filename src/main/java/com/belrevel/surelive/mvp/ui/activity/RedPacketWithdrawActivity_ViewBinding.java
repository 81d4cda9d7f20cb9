/*
 * Connects RedPacketWithdrawActivity to its layout. The constructor looks up nine required views
 * by id and assigns them to the activity's fields. It attaches debounced click handlers for
 * getting a code, withdrawing, converting and going back, and keeps those four views so unbind can
 * detach them. unbind clears every assigned field and all four listeners, and it may run only
 * once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketWithdrawActivity_ViewBinding implements Unbinder {
  private RedPacketWithdrawActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener; views that only fill a field
   * need no entry here.
   */
  private View getCodeView;

  private View withdrawView;

  private View convertView;

  private View backView;

  @UiThread
  public RedPacketWithdrawActivity_ViewBinding(RedPacketWithdrawActivity target) {
    // Views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketWithdrawActivity_ViewBinding(final RedPacketWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'tvLimitMoney'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_aliPay_account, "field 'etAliPayAccount'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_get_code is both a field and a click target, so it is found once as a View, cast for the
    // field and reused for the listener; the withdraw and convert buttons follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getCode();
      }
    });
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_convert, "field 'btnConvert' and method 'convert'");
    target.btnConvert = Utils.castView(view, R.id.btn_convert, "field 'btnConvert'", Button.class);
    convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.convert();
      }
    });
    // The back button fills no field, so it is found as a plain View and used only for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketWithdrawActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLimitMoney = null;
    target.etRealName = null;
    target.etAliPayAccount = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etSmsCode = null;
    target.btnWithdraw = null;
    target.btnConvert = null;

    // Removing the listeners drops their references to the old target along with the views
    // themselves.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    convertView.setOnClickListener(null);
    convertView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
