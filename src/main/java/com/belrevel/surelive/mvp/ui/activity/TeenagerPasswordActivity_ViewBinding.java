/*
 * Connects TeenagerPasswordActivity's annotated fields to views found by id under a source view.
 * Clicks on the next button, the forgotten-password text and the back button go to onNext, forget
 * and close. The constructor sets every field and listener in one pass. unbind reverses this once,
 * nulling the fields and detaching the listeners, and throws if it is called again.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.widget.PasswordView;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenagerPasswordActivity_ViewBinding implements Unbinder {
  private TeenagerPasswordActivity target;

  private View nextView;

  private View forgetView;

  private View backView;

  @UiThread
  public TeenagerPasswordActivity_ViewBinding(TeenagerPasswordActivity target) {
    // The one-argument form uses the window's decor view as the source, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerPasswordActivity_ViewBinding(final TeenagerPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, fails here with the quoted
    // field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    // The same view goes into ivNext and into nextView, so unbind can still detach its listener
    // after the field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNext'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs, so a quick double tap does not run onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForget' and method 'forget'");
    target.tvForget = Utils.castView(view, R.id.tv_forget_password, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerPasswordActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvError = null;
    target.passwordView = null;
    target.ivNext = null;
    target.tvForget = null;

    nextView.setOnClickListener(null);
    nextView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
