/*
 * Connects the fragment's eleven view fields to views in its inflated layout, and clears them
 * again on unbind. The constructor looks up each id with Butter Knife's findRequiredViewAsType,
 * which fails, naming the field, if the view is missing or of the wrong type. unbind nulls every
 * field and works only once, because it clears its own target reference first.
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

public class LevelDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared.
   */
  private LevelDescriptionFragment target;

  @UiThread
  public LevelDescriptionFragment_ViewBinding(LevelDescriptionFragment target, View source) {
    this.target = target;

    // Every lookup reads the same source view, so all eleven ids must exist in the one layout that
    // was passed in.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivLevel'", ImageView.class);
    target.tvPaddingNextLvValue = Utils.findRequiredViewAsType(source, R.id.tv_padding_next_lv_value, "field 'tvPaddingNextLvValue'", TextView.class);
    target.tvCurrentLv = Utils.findRequiredViewAsType(source, R.id.tv_current_lv, "field 'tvCurrentLv'", TextView.class);
    target.progressLv = Utils.findRequiredViewAsType(source, R.id.progress_lv, "field 'progressLv'", ProgressBar.class);
    target.tvNextLv = Utils.findRequiredViewAsType(source, R.id.tv_next_lv, "field 'tvNextLv'", TextView.class);
    target.ivLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'ivLevelBg'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel2'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDescriptionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a later unbind call fails at the check
    // above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being
    // discarded.
    target.ivAvatar = null;
    target.ivLevel = null;
    target.tvPaddingNextLvValue = null;
    target.tvCurrentLv = null;
    target.progressLv = null;
    target.tvNextLv = null;
    target.ivLevelBg = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvLevel2 = null;
    target.tvDes = null;
  }
}
