/*
 * Binds ApplyGuildActivity's annotated view fields to views in its layout. It routes taps on the
 * confirm button, the back icon and the time row to the activity's onViewClicked through debounced
 * click listeners. Each lookup is required, so construction must happen after the content view is
 * set, or it throws. unbind reverses the work: it nulls the activity's fields and removes the
 * listeners, and it can run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.ClearEditText;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyGuildActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the binding as already
   * released.
   */
  private ApplyGuildActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View viewBtnSure;

  private View viewIvBack;

  private View viewRlTime;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public ApplyGuildActivity_ViewBinding(ApplyGuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGuildActivity_ViewBinding(final ApplyGuildActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", CheckBox.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", CheckBox.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", ClearEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // btn_sure is both a bound field and a click target, so the view is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    viewRlTime = view;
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
    ApplyGuildActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.cbPublic = null;
    target.cbPrivate = null;
    target.etQq = null;
    target.cbAgreement = null;
    target.btnSure = null;
    target.tvTime = null;

    // Removing the listeners stops the views from holding references to the released activity.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
  }
}
