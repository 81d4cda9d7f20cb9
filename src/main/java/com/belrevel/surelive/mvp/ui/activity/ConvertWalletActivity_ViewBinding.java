/*
 * Wires the convert wallet screen's title, type label, option list and amount text to their layout
 * views, and sends back-button clicks to onViewClicked. The one-argument constructor searches the
 * window decor view, while the other constructor searches any root it is given. unbind clears each
 * field and detaches the listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConvertWalletActivity_ViewBinding implements Unbinder {
  private ConvertWalletActivity target;

  /**
   * Held only so that unbind can remove the back button's listener.
   */
  private View viewIvBack;

  @UiThread
  public ConvertWalletActivity_ViewBinding(ConvertWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertWalletActivity_ViewBinding(final ConvertWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, and the error
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvConvert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tvConvert'", TextView.class);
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
    ConvertWalletActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.tvType = null;
    target.recyclerView = null;
    target.tvConvert = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
