/*
 * Binds the views of NewDynamicActivity's layout into its fields and wires twelve click targets to
 * its handler methods, then undoes both in unbind. The constructor looks up each id under a root
 * view and casts it where the field has a concrete type. For each clickable id it keeps the view
 * in a private field, so unbind can detach the listener even when the activity has no field for
 * that view. Construction must happen after the activity's content view is set, and unbind may run
 * only once per instance.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.jzvd.JZTextureView;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.app.widget.AutoNextLineLinearLayout;
import com.belrevel.surelive.mvp.ui.view.RecordView;

public class NewDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private NewDynamicActivity target;

  /**
   * Each of these holds the view that received a click listener so unbind can remove it. Five of
   * them (back, delete video, voice bar, delete voice, emoji) have no matching field in the
   * activity, so this is the only reference kept to those views.
   */
  private View textureClickView;
  private View topicClickView;
  private View voiceClickView;
  private View locationClickView;
  private View deleteLocationClickView;
  private View publishClickView;
  private View videoClickView;
  private View backClickView;
  private View deleteVideoClickView;
  private View voiceBarClickView;
  private View deleteVoiceClickView;
  private View emojiClickView;

  @UiThread
  public NewDynamicActivity_ViewBinding(NewDynamicActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, and the quoted description goes
   * into the error message. Each cast throws if the view has a different class. A layout change
   * that drops, renames or retypes any of these ids fails here rather than later through a null or
   * wrongly typed field.
   */
  @UiThread
  public NewDynamicActivity_ViewBinding(final NewDynamicActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener. The anonymous
    // listeners capture the final target parameter, not this variable, so reassigning it does not
    // affect listeners already attached.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoShut = Utils.findRequiredView(source, R.id.videoShut, "field 'videoShut'");
    target.llVoiceLayout = Utils.findRequiredViewAsType(source, R.id.ll_voice_layout, "field 'llVoiceLayout'", LinearLayout.class);
    // The description names both the field and the handler because this one view fills textureView
    // and also triggers onVideoLayout.
    view = Utils.findRequiredView(source, R.id.textureView, "field 'textureView' and method 'onVideoLayout'");
    target.textureView = Utils.castView(view, R.id.textureView, "field 'textureView'", JZTextureView.class);
    textureClickView = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops repeat clicks arriving
    // before the previous one has been let through. A fast double tap on any of these controls
    // therefore reaches the activity's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoLayout();
      }
    });
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.voiceItem = Utils.findRequiredView(source, R.id.voice_item, "field 'voiceItem'");
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onTopic'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    topicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopic();
      }
    });
    target.autoNextLineLinearLayout = Utils.findRequiredViewAsType(source, R.id.auto_next_ll, "field 'autoNextLineLinearLayout'", AutoNextLineLinearLayout.class);
    target.emojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'emojiView'", EmojiView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onVoice'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onLocation'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocation();
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_location, "field 'ivDeleteLocation' and method 'onDeleteLocation'");
    target.ivDeleteLocation = Utils.castView(view, R.id.iv_delete_location, "field 'ivDeleteLocation'", ImageView.class);
    deleteLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublish'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onVideo'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideo();
      }
    });
    // From here on the ids are bound only for clicks. The activity keeps no field for these views,
    // so the listener holder is the binder's only handle on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onDeleteVideo'");
    deleteVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_bar, "method 'voiceBar'");
    voiceBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteVoice'");
    deleteVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onEmoji'");
    emojiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmoji();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call fail fast with the
    // exception below instead of touching the activity again.
    NewDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the view tree; activity code that runs after unbind will
    // find these fields null.
    target.recyclerView = null;
    target.videoShut = null;
    target.llVoiceLayout = null;
    target.textureView = null;
    target.tvVoiceTime = null;
    target.voiceItem = null;
    target.tvTopicContent = null;
    target.etContent = null;
    target.tvWordCount = null;
    target.tvTopic = null;
    target.autoNextLineLinearLayout = null;
    target.emojiView = null;
    target.recordView = null;
    target.ivVoice = null;
    target.llLocation = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivDeleteLocation = null;
    target.btnPublish = null;
    target.ivVideo = null;

    // Listeners are removed before the holders are dropped because the views can outlive this
    // binder, and each listener references the activity.
    textureClickView.setOnClickListener(null);
    textureClickView = null;
    topicClickView.setOnClickListener(null);
    topicClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    deleteLocationClickView.setOnClickListener(null);
    deleteLocationClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteVideoClickView.setOnClickListener(null);
    deleteVideoClickView = null;
    voiceBarClickView.setOnClickListener(null);
    voiceBarClickView = null;
    deleteVoiceClickView.setOnClickListener(null);
    deleteVoiceClickView = null;
    emojiClickView.setOnClickListener(null);
    emojiClickView = null;
  }
}
