/*
 * Binds the fragment's tab strip and pager fields to views found by id under the given root, and
 * sets both back to null in unbind. The constructor fails if either view is missing or has the
 * wrong type, and a second unbind throws because the target is already null.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.CustomScrollViewPager;

public class LiveRoomLeftFragment_ViewBinding implements Unbinder {
  private LiveRoomLeftFragment target;

  @UiThread
  public LiveRoomLeftFragment_ViewBinding(LiveRoomLeftFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
