/*
 * Connects TopicDetailsActivity's annotated fields to views found by id under a source view.
 * Clicks on the back icon and the post icon both go to onViewClicked(View), which branches on the
 * clicked view's id. The constructor does every lookup and listener setup at once. unbind clears
 * every field and detaches both listeners, and may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.mvp.ui.view.StatusBarView;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  private View backView;

  private View dynamicView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Uses the decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", StatusBarView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // ll_title is looked up as a plain View with no cast to match the View-typed field, so any
    // view class in the layout is accepted; view_line below is handled the same way.
    target.flTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'flTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    // The iv_back view is kept in backView as well as ivBack, so unbind can remove its listener
    // after the field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onViewClicked tells back from post by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_des, "field 'tvTopicDes'", TextView.class);
    target.tvTopicInfo = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicInfo'", TextView.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = Utils.castView(view, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    dynamicView = view;
    // The post icon gets the same debounced listener, so a repeat tap before its posted re-enable
    // runs cannot start NewDynamicActivity twice.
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
    TopicDetailsActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBarView = null;
    target.appBarLayout = null;
    target.flTitle = null;
    target.tvTitle = null;
    target.line = null;
    target.ivBack = null;
    target.tvTopicTitle = null;
    target.tvTopicDes = null;
    target.tvTopicInfo = null;
    target.ivTitleBg = null;
    target.frameLayout = null;
    target.ivDynamic = null;

    backView.setOnClickListener(null);
    backView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
  }
}
