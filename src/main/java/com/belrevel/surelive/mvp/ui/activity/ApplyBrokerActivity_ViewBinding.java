/*
 * Does the same wiring for ApplyBrokerActivity, which has one bound field, tvTitle, and two click
 * handlers: tv_apply calls onApply and iv_back calls onBack. Neither clickable view is a field of
 * the activity, so this binding keeps its own references for unbind to detach.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyBrokerActivity_ViewBinding implements Unbinder {
  private ApplyBrokerActivity target;

  private View applyView;

  private View backView;

  @UiThread
  public ApplyBrokerActivity_ViewBinding(ApplyBrokerActivity target) {
    // Requires the content view to be set already, since both click views and the title are
    // required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBrokerActivity_ViewBinding(final ApplyBrokerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onApply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBrokerActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
