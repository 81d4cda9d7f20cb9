/*
 * Wires LoversRoomActivity's view fields and its click handling. The constructor finds each view
 * by id and assigns it to the activity. Seven of those views also get a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and their references are kept here. The one-argument
 * constructor searches the window's decor view. unbind clears all 24 fields, removes the seven
 * listeners and drops those references. It can run only once.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.view.scrollview.LoversRoomMicView;
import com.belrevel.surelive.app.widget.FireworksDisplay;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;

public class LoversRoomActivity_ViewBinding implements Unbinder {
  private LoversRoomActivity target;

  /**
   * The seven clickable views are held here, apart from the activity, so unbind can still remove
   * their listeners after the activity's fields are set to null.
   */
  private View roomDescriptionView;
  private View backView;
  private View inputView;
  private View bigEmojiView;
  private View closeSpeakerView;
  private View closeMicrophoneView;
  private View giftPanelView;

  @UiThread
  public LoversRoomActivity_ViewBinding(LoversRoomActivity target) {
    // Searching the decor view covers the whole window, so the content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoversRoomActivity_ViewBinding(final LoversRoomActivity target, View source) {
    this.target = target;

    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    // The view is fetched untyped first so that the same reference can be cast into the field and
    // also receive a listener. The message text names both the field and the click method it
    // serves.
    View viewSource = Utils.findRequiredView(source, R.id.iv_lovers_room_description, "field 'ivRoomDescription' and method 'onViewClicked'");
    target.ivRoomDescription = Utils.castView(viewSource, R.id.iv_lovers_room_description, "field 'ivRoomDescription'", ImageView.class);
    roomDescriptionView = viewSource;
    // All seven click listeners call the same onViewClicked, passing the clicked view.
    // DebouncingOnClickListener drops a click that comes right after another.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.fl_lovers_room_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(viewSource, R.id.fl_lovers_room_back, "field 'flBack'", FrameLayout.class);
    backView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.llRoomCountDown = Utils.findRequiredViewAsType(source, R.id.ll_room_count_down, "field 'llRoomCountDown'", LinearLayout.class);
    target.tvLoversRoomCountDown = Utils.findRequiredViewAsType(source, R.id.tv_lovers_room_count_down, "field 'tvLoversRoomCountDown'", TextView.class);
    // The id's prefix does not decide the type: the lookup succeeds only if the view really is a
    // LinearLayout.
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.rl_chatroom_bottom, "field 'llBottomView'", LinearLayout.class);
    viewSource = Utils.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onViewClicked'");
    target.llInput = Utils.castView(viewSource, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    inputView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_bottom_more, "field 'ivMore'", ImageView.class);
    target.flMsg = Utils.findRequiredViewAsType(source, R.id.fl_bottom_msg, "field 'flMsg'", FrameLayout.class);
    // The same applies here: this view must be a FrameLayout, whatever its id suggests.
    target.rlQuesNum = Utils.findRequiredViewAsType(source, R.id.rl_ques_num, "field 'rlQuesNum'", FrameLayout.class);
    target.liveRedPacketView = Utils.findRequiredViewAsType(source, R.id.live_redpacket_view, "field 'liveRedPacketView'", LiveRedPacketView.class);
    target.ivHeiba = Utils.findRequiredViewAsType(source, R.id.iv_more_heiba, "field 'ivHeiba'", ImageView.class);
    viewSource = Utils.findRequiredView(source, R.id.iv_big_emoji, "field 'ivBigEmoji' and method 'onViewClicked'");
    target.ivBigEmoji = Utils.castView(viewSource, R.id.iv_big_emoji, "field 'ivBigEmoji'", ImageView.class);
    bigEmojiView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.iv_close_speaker, "field 'ivCloseSpeaker' and method 'onViewClicked'");
    target.ivCloseSpeaker = Utils.castView(viewSource, R.id.iv_close_speaker, "field 'ivCloseSpeaker'", ImageView.class);
    closeSpeakerView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.iv_close_microphone, "field 'ivCloseMicrophone' and method 'onViewClicked'");
    target.ivCloseMicrophone = Utils.castView(viewSource, R.id.iv_close_microphone, "field 'ivCloseMicrophone'", ImageView.class);
    closeMicrophoneView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.iv_gift_panel, "field 'ivGiftPanel' and method 'onViewClicked'");
    target.ivGiftPanel = Utils.castView(viewSource, R.id.iv_gift_panel, "field 'ivGiftPanel'", ImageView.class);
    giftPanelView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // The remaining views have no click handler, so only their fields are set.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.fireworksDisplay = Utils.findRequiredViewAsType(source, R.id.fd_fireworks, "field 'fireworksDisplay'", FireworksDisplay.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_lovers_room, "field 'rvMessage'", RecyclerView.class);
    target.micLeft = Utils.findRequiredViewAsType(source, R.id.mic_left, "field 'micLeft'", LoversRoomMicView.class);
    target.micRight = Utils.findRequiredViewAsType(source, R.id.mic_right, "field 'micRight'", LoversRoomMicView.class);
    target.periscope1 = Utils.findRequiredViewAsType(source, R.id.periscope1, "field 'periscope1'", RelativeLayout.class);
    target.llGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'llGiftParent'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoversRoomActivity target = this.target;
    // Calling unbind a second time throws here instead of failing with a null pointer in the lines
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomType = null;
    target.ivRoomDescription = null;
    target.flBack = null;
    target.llRoomCountDown = null;
    target.tvLoversRoomCountDown = null;
    target.llBottomView = null;
    target.llInput = null;
    target.ivMore = null;
    target.flMsg = null;
    target.rlQuesNum = null;
    target.liveRedPacketView = null;
    target.ivHeiba = null;
    target.ivBigEmoji = null;
    target.ivCloseSpeaker = null;
    target.ivCloseMicrophone = null;
    target.ivGiftPanel = null;
    target.ivBackground = null;
    target.fireworksDisplay = null;
    target.rvMessage = null;
    target.micLeft = null;
    target.micRight = null;
    target.periscope1 = null;
    target.llGiftParent = null;
    target.tvMessage = null;

    // Listeners are removed through this class's own references, because the matching activity
    // fields were already set to null above.
    roomDescriptionView.setOnClickListener(null);
    roomDescriptionView = null;
    backView.setOnClickListener(null);
    backView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    bigEmojiView.setOnClickListener(null);
    bigEmojiView = null;
    closeSpeakerView.setOnClickListener(null);
    closeSpeakerView = null;
    closeMicrophoneView.setOnClickListener(null);
    closeMicrophoneView = null;
    giftPanelView.setOnClickListener(null);
    giftPanelView = null;
  }
}
