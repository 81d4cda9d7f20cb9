/*
 * Binds SubmissionActivity's title and sure button into its fields and sends taps on the sure
 * button and the back icon to onViewClicked through debouncing listeners. unbind clears the fields
 * and detaches both listeners, and may be called only once.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubmissionActivity_ViewBinding implements Unbinder {
  private SubmissionActivity target;

  /**
   * Held so unbind can remove the sure button's listener.
   */
  private View viewBtnSure;

  /**
   * The back icon has no activity field, so this is unbind's only reference to it.
   */
  private View viewIvBack;

  @UiThread
  public SubmissionActivity_ViewBinding(SubmissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmissionActivity_ViewBinding(final SubmissionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain view first, so the same reference serves the field, the listener and
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SubmissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSure = null;

    // Each listener captures the activity, so detaching them keeps the views from holding it after
    // unbind.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
