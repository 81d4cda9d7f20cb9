/*
 * Binds RedPacketActivity's amount text and card image fields, and wires the back icon to onBack
 * and the open-live layout to openLive. unbind may run once: it nulls both fields and detaches
 * both listeners, and a second call throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  /**
   * The click views are stored only so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View openLiveView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView())
;  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has a different
    // type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivCard7 = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard7'", ImageView.class);
    // Click targets are only checked to exist, not cast, because the handlers take no view
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat taps, so onBack cannot run twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_live, "method 'openLive'");
    openLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.openLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.tvMoney = null;
    target.ivCard7 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    openLiveView.setOnClickListener(null);
    openLiveView = null;
  }
}
