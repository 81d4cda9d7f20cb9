/*
 * Butter Knife binding for the identity verification screen. The constructor looks up each view by
 * id under a root view and assigns it to the activity's fields. It attaches debouncing click
 * listeners that call the activity's back, front-photo, back-photo and submit handlers. unbind
 * clears those fields and listeners, and it may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HumanAuditingActivity_ViewBinding implements Unbinder {
  private HumanAuditingActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the activity's
   * fields are nulled.
   */
  private View viewBtnSubmit;

  private View viewIvBack;

  private View viewRlIdentityFront;

  private View viewRlIdentityBack;

  @UiThread
  public HumanAuditingActivity_ViewBinding(HumanAuditingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumanAuditingActivity_ViewBinding(final HumanAuditingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_front, "field 'ivIdentityFront'", ImageView.class);
    target.ivIdentityBack = Utils.findRequiredViewAsType(source, R.id.iv_identity_back, "field 'ivIdentityBack'", ImageView.class);
    // The submit view is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The library's debouncing listener drops a further click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_front, "method 'onIdentityFront'");
    viewRlIdentityFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdentityFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_back, "method 'onIdentityBack'");
    viewRlIdentityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdentityBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanAuditingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIdentityFront = null;
    target.ivIdentityBack = null;
    target.btnSubmit = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlIdentityFront.setOnClickListener(null);
    viewRlIdentityFront = null;
    viewRlIdentityBack.setOnClickListener(null);
    viewRlIdentityBack = null;
  }
}
