/*
 * Binds ExamineActivity's title and status fields, and wires the back icon to its parameterless
 * onViewClicked through a debounced listener. Both lookups are required, so they throw if the
 * layout lacks either id. unbind clears the fields and the listener and fails if it is called
 * twice.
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

public class ExamineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is used to detect repeated release.
   */
  private ExamineActivity target;

  /**
   * Kept so that unbind can detach the back icon's listener.
   */
  private View viewIvBack;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The target method takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineActivity target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;

    // Clearing the listener stops the view from keeping the activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
