/*
 * Connects FeedbackResponseActivity's title, list and loading views and its back click to views in
 * the layout. The constructor looks up each view by id under the given root and assigns it to the
 * activity's package-private field. Back clicks go to onViewClicked through a debouncing listener,
 * and unbind clears everything it set.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackResponseActivity_ViewBinding implements Unbinder {
  private FeedbackResponseActivity target;

  private View ivBackView;

  @UiThread
  public FeedbackResponseActivity_ViewBinding(FeedbackResponseActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackResponseActivity_ViewBinding(final FeedbackResponseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is the wrong type, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackResponseActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the view references and the click listener so the views and the activity are not held
    // after unbinding.
    target.tvTitle = null;
    target.recyclerView = null;
    target.loadingFrameLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
