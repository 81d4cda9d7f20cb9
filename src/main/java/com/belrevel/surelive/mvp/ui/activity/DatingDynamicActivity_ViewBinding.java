/*
 * Wires the dating list screen's title and list to their layout views, and routes back-button
 * clicks to onBack. The one-argument constructor searches the window decor view. unbind clears
 * both fields and detaches the listener, and it throws if called a second time.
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

public class DatingDynamicActivity_ViewBinding implements Unbinder {
  private DatingDynamicActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View viewIvBack;

  @UiThread
  public DatingDynamicActivity_ViewBinding(DatingDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatingDynamicActivity_ViewBinding(final DatingDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // onBack takes no arguments, so the listener below drops the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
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
    DatingDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.recyclerView = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
