/*
 * Connects LiveRoomRankFragment's five view fields to views found by id inside a source view, and
 * clears them again later. The constructor must run before the fragment touches those fields.
 * unbind works only once, and a second call throws IllegalStateException.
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

public class LiveRoomRankFragment_ViewBinding implements Unbinder {
  private LiveRoomRankFragment target;

  @UiThread
  public LiveRoomRankFragment_ViewBinding(LiveRoomRankFragment target, View source) {
    this.target = target;

    // Fails right here if the id is missing or the view has a different type. The quoted field
    // name appears in the resulting message.
    target.charmViewPager = Utils.findRequiredViewAsType(source, R.id.charm_view_pager, "field 'charmViewPager'", CustomScrollViewPager.class);
    target.richViewPager = Utils.findRequiredViewAsType(source, R.id.rich_view_pager, "field 'richViewPager'", CustomScrollViewPager.class);
    target.rankMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.charmMagicIndicator = Utils.findRequiredViewAsType(source, R.id.charm_magic_indicator, "field 'charmMagicIndicator'", MagicIndicator.class);
    target.richMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rich_magic_indicator, "field 'richMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above instead of writing to
    // the fragment again.
    this.target = null;

    target.charmViewPager = null;
    target.richViewPager = null;
    target.rankMagicIndicator = null;
    target.charmMagicIndicator = null;
    target.richMagicIndicator = null;
  }
}
