/*
 * Binds ApplyRescissionActivity's title and description fields. It routes taps on the back icon,
 * the agreement button and the forced-termination button to onViewClicked through debounced
 * listeners. Each view is required, so construction throws if the layout lacks any of these ids.
 * unbind nulls the fields, detaches the three listeners and rejects a second call.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyRescissionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is the guard against double release.
   */
  private ApplyRescissionActivity target;

  /**
   * The clickable views are kept only so that unbind can clear their listeners.
   */
  private View viewBtnForce;

  private View viewBtnSure;

  private View viewIvBack;

  @UiThread
  public ApplyRescissionActivity_ViewBinding(ApplyRescissionActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRescissionActivity_ViewBinding(final ApplyRescissionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The forced-termination button has no field in the activity, so it is only looked up and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_force, "method 'onViewClicked'");
    viewBtnForce = view;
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
    ApplyRescissionActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;

    // Detaching the listeners drops the views' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnForce.setOnClickListener(null);
    viewBtnForce = null;
  }
}
