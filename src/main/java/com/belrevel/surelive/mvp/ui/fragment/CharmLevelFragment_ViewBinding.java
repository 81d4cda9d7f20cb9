/*
 * Binds the fragment's six view fields to views looked up by id in a root view, casting each to
 * its field's type, and sets them back to null on unbind.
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

public class CharmLevelFragment_ViewBinding implements Unbinder {
  private CharmLevelFragment target;

  @UiThread
  public CharmLevelFragment_ViewBinding(CharmLevelFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so the layout and
    // the field types must agree.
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
    CharmLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the guard above and throws.
    this.target = null;

    target.ivLevel = null;
    target.tvPaddingNextLvValue = null;
    target.tvCurrentLv = null;
    target.progressLv = null;
    target.tvNextLv = null;
    target.tvExp = null;
  }
}
