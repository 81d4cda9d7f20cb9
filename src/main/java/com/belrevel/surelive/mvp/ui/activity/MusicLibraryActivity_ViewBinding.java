/*
 * Binds MusicLibraryActivity's views from a root view and routes taps on the right icon, back
 * button and play area to onViewClicked, which tells them apart by view id. The back button and
 * play area only carry a click handler and are looked up without being stored on the activity.
 * unbind clears every field and listener reference and may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.app.widget.AutoHorizontalScrollTextView;

public class MusicLibraryActivity_ViewBinding implements Unbinder {
  private MusicLibraryActivity target;

  private View ivRightView;

  private View ivBackView;

  private View rlPlayView;

  @UiThread
  public MusicLibraryActivity_ViewBinding(MusicLibraryActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicLibraryActivity_ViewBinding(final MusicLibraryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the layout lacks the id, so a renamed
    // layout id breaks binding immediately.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores a second tap that arrives before the first is processed; the
    // tapped view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivRunning = Utils.findRequiredViewAsType(source, R.id.iv_running, "field 'ivRunning'", ImageView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", AutoHorizontalScrollTextView.class);
    target.ivMusicVolume = Utils.findRequiredViewAsType(source, R.id.iv_music_volume, "field 'ivMusicVolume'", ImageView.class);
    target.voiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seek_bar, "field 'voiceSeekBar'", SeekBar.class);
    target.countDownProgress = Utils.findRequiredViewAsType(source, R.id.count_down_progress, "field 'countDownProgress'", ArcProgress.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // rlPlayBottom is bound even when selection mode later hides it.
    target.rlPlayBottom = Utils.findRequiredViewAsType(source, R.id.rl_play_bottom, "field 'rlPlayBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play, "method 'onViewClicked'");
    rlPlayView = view;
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
    MusicLibraryActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.ivRight = null;
    target.viewPager = null;
    target.ivRunning = null;
    target.tvMusicName = null;
    target.ivMusicVolume = null;
    target.voiceSeekBar = null;
    target.countDownProgress = null;
    target.ivPlay = null;
    target.magicIndicator = null;
    target.rlPlayBottom = null;

    // Removing the listeners breaks the views' references back to the activity through the
    // anonymous listeners.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
  }
}
