/*
 * Binds SetAndChangePwdActivity's title, both password fields and the confirm button. The confirm
 * and back taps both go through debouncing listeners to the single onViewClicked method, which
 * tells them apart by view id. unbind clears the fields and listeners.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.ClearEditText;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetAndChangePwdActivity_ViewBinding implements Unbinder {
  private SetAndChangePwdActivity target;

  private View sureView;

  private View backView;

  @UiThread
  public SetAndChangePwdActivity_ViewBinding(SetAndChangePwdActivity target) {
    // Searches the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAndChangePwdActivity_ViewBinding(final SetAndChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", ClearEditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", ClearEditText.class);
    // btn_sure is found once, then cast to Button for the btnSure field and also given the click
    // listener, so the field and the handler share one view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back view is not stored as a field; it is kept only in backView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAndChangePwdActivity target = this.target;
    // Target is nulled on the first call, so a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.btnSure = null;

    // Clearing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
