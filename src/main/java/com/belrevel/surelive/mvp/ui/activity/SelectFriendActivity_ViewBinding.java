/*
 * Binds SelectFriendActivity's title, search icon, friend list and index header views. It also
 * attaches debouncing click listeners that forward search taps to onRight and back taps to onBack.
 * unbind reverses all of this.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  private View rightView;

  private View backView;

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target) {
    // Searches the window's decor view, so the activity layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFriendActivity_ViewBinding(final SelectFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is found once and serves two roles: castView checks that it is an ImageView for the
    // ivRight field, and the same view gets the onRight listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRight();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_friends, "field 'listView'", ListView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendActivity target = this.target;
    // Target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.listView = null;
    target.tvHeader = null;

    // Each anonymous listener captures target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
