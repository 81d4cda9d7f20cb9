/*
 * Binds TeenagerModeActivity's mode label, the item2 row and the button label from its layout.
 * Taps on the button, back and HTML views go through debounced listeners to clickButton, close and
 * html. The three clicked views are kept in fields so unbind can detach their listeners after it
 * clears the activity's fields. A second unbind throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class TeenagerModeActivity_ViewBinding implements Unbinder {
  private TeenagerModeActivity target;

  private View buttonView;

  private View backView;

  private View htmlView;

  @UiThread
  public TeenagerModeActivity_ViewBinding(TeenagerModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerModeActivity_ViewBinding(final TeenagerModeActivity target, View source) {
    this.target = target;

    target.tvCurrentMode = Utils.findRequiredViewAsType(source, R.id.tv_current_mode, "field 'tvCurrentMode'", TextView.class);
    // item2 is bound as a plain View, so no cast step is needed.
    target.item2 = Utils.findRequiredView(source, R.id.ll_item_2, "field 'item2'");
    // tv_button_txt is both a bound field and a click target, so one lookup serves the cast field
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.tv_button_txt, "field 'tvButtonTxt' and method 'clickButton'");
    target.tvButtonTxt = Utils.castView(view, R.id.tv_button_txt, "field 'tvButtonTxt'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_html, "method 'html'");
    htmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.html();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated call stop at the check above, before it
    // reaches views that are already cleared.
    this.target = null;

    target.tvCurrentMode = null;
    target.item2 = null;
    target.tvButtonTxt = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    backView.setOnClickListener(null);
    backView = null;
    htmlView.setOnClickListener(null);
    htmlView = null;
  }
}
