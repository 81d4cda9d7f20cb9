/*
 * Binds RoomGuardDialogFragment's views from its inflated layout. It looks up iv_back and iv_tips
 * into the fragment's fields and attaches debounced click listeners to those two views and
 * tv_title, each forwarding to onViewClick. unbind undoes all of this and may run only once.
 */
package com.belrevel.surelive.app.view.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class RoomGuardDialogFragment_ViewBinding implements Unbinder {
  private RoomGuardDialogFragment target;

  private View viewIvBack;

  private View viewIvTips;

  private View viewTvTitle;

  @UiThread
  public RoomGuardDialogFragment_ViewBinding(final RoomGuardDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if the ID is missing from the
    // layout, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener drops rapid repeat clicks before forwarding the tap to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    viewIvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_title has no field in the fragment, only the click handler, so only the view is kept here
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClick'");
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGuardDialogFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.ivTips = null;

    // Clearing the listeners drops the references from these views back to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
