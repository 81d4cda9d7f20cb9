/*
 * Binds LevelDescriptionActivity's five view fields by id and sends clicks on the back and right
 * icons to its single onViewClicked handler, which switches on the view id. unbind() nulls those
 * fields, removes both listeners and throws if it is called a second time.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LevelDescriptionActivity_ViewBinding implements Unbinder {
  private LevelDescriptionActivity target;

  private View ivBackView;

  private View ivRightView;

  @UiThread
  public LevelDescriptionActivity_ViewBinding(LevelDescriptionActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDescriptionActivity_ViewBinding(final LevelDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    // Found once as a plain View and then cast, so the field and the click listener refer to the
    // same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so the shared handler can branch on its id, either finishing or
        // showing the dialog.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDescriptionActivity target = this.target;
    // Stops a second call, which would otherwise throw a NullPointerException at ivBackView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackground = null;
    target.ivBack = null;
    target.ivRight = null;
    target.viewPager = null;
    target.magicIndicator = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners once the binding is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
