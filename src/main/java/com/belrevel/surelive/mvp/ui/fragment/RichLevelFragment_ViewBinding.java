/*
 * Assigns RichLevelFragment's six level and progress views by id from the given view and sets them
 * back to null in unbind. A second unbind throws instead of clearing again.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class RichLevelFragment_ViewBinding implements Unbinder {
  private RichLevelFragment target;

  @UiThread
  public RichLevelFragment_ViewBinding(RichLevelFragment target, View source) {
    this.target = target;

    // The iv_charm_level id feeds the ivLevel field.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivLevel'", ImageView.class);
    target.tvPaddingNextLvValue = Utils.findRequiredViewAsType(source, R.id.tv_padding_next_lv_value, "field 'tvPaddingNextLvValue'", TextView.class);
    target.tvCurrentLv = Utils.findRequiredViewAsType(source, R.id.tv_current_lv, "field 'tvCurrentLv'", TextView.class);
    target.progressLv = Utils.findRequiredViewAsType(source, R.id.progress_lv, "field 'progressLv'", ProgressBar.class);
    target.tvNextLv = Utils.findRequiredViewAsType(source, R.id.tv_next_lv, "field 'tvNextLv'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichLevelFragment target = this.target;
    // The null reference marks a binding already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.tvPaddingNextLvValue = null;
    target.tvCurrentLv = null;
    target.progressLv = null;
    target.tvNextLv = null;
    target.tvExp = null;
  }
}
