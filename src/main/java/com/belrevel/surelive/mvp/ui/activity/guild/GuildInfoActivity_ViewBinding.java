/*
 * Binds the guild-info screen's views into fields of a GuildInfoActivity and sends taps on the
 * rescission button and the back icon to its onViewClicked; unbind undoes both. The constructor
 * must run after the activity's content view is set, because every lookup is required and throws
 * if an id is missing or has the wrong type. unbind may run only once; it clears the fields and
 * the listeners so the views stop referencing the activity.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuildInfoActivity_ViewBinding implements Unbinder {
  private GuildInfoActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the button is also stored in the
   * activity's btnRescission field.
   */
  private View viewBtnRescission;

  /**
   * The back icon has no activity field, so this is unbind's only handle for removing its
   * listener.
   */
  private View viewIvBack;

  @UiThread
  public GuildInfoActivity_ViewBinding(GuildInfoActivity target) {
    // Searches from the window's decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildInfoActivity_ViewBinding(final GuildInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGuild = Utils.findRequiredViewAsType(source, R.id.iv_guild, "field 'ivGuild'", ImageView.class);
    target.tvGuildName = Utils.findRequiredViewAsType(source, R.id.tv_guild_name, "field 'tvGuildName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rescission, "field 'btnRescission' and method 'onViewClicked'");
    target.btnRescission = Utils.castView(view, R.id.btn_rescission, "field 'btnRescission'", Button.class);
    viewBtnRescission = view;
    // The debouncing listener turns quick repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildInfoActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of reaching the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGuild = null;
    target.tvGuildName = null;
    target.tvType = null;
    target.tvTime = null;
    target.rlTime = null;
    target.btnRescission = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    viewBtnRescission.setOnClickListener(null);
    viewBtnRescission = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
