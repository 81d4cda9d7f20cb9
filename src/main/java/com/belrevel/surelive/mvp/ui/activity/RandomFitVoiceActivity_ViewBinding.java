/*
 * Finds the views of RandomFitVoiceActivity in a root view, assigns them to the activity's fields,
 * and attaches debounced click listeners that call its handlers. The two tab labels both call
 * onViewClicked with the tapped view, so the activity tells them apart by id; every other click
 * target calls one method with no argument. Any missing or mistyped id throws during construction,
 * and unbind, allowed once, clears the fields and detaches every listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.mvp.ui.view.RecordView;

public class RandomFitVoiceActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a second unbind finds null and throws.
     */
    private RandomFitVoiceActivity target;

    /**
     * Views whose listeners must be detached in unbind; viewSing and viewRead are the same objects
     * as tvSing and tvRead, and the rest have no activity field.
     */
    private View viewSing;
    private View viewRead;
    private View viewChang;
    private View viewBack;
    private View viewPublish;
    private View viewVoiceBar;
    private View viewDelete;

    /**
     * The decor view is searched, so the activity's content view must be set before this
     * constructor runs.
     */
    @UiThread
    public RandomFitVoiceActivity_ViewBinding(RandomFitVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RandomFitVoiceActivity_ViewBinding(final RandomFitVoiceActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast for the field, so the id must exist and be a
        // TextView or binding fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_sing, "field 'tvSing' and method 'onViewClicked'");
        target.tvSing = Utils.castView(view, R.id.tv_sing, "field 'tvSing'", TextView.class);
        viewSing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener passes on its own view argument, the tapped label, which lets
                // onViewClicked branch on its id.
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        viewRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // lineA, lineB and voiceItem are bound as plain View, so only their presence is checked.
        target.lineA = Utils.findRequiredView(source, R.id.lineA, "field 'lineA'");
        target.lineB = Utils.findRequiredView(source, R.id.lineB, "field 'lineB'");
        target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
        target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
        target.voiceItem = Utils.findRequiredView(source, R.id.voice_item, "field 'voiceItem'");
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
        // RecordView is a custom class, so the view at record_view must be that class or a
        // subclass for the typed lookup to pass.
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
        target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
        target.tvLyric = Utils.findRequiredViewAsType(source, R.id.tv_lyric, "field 'tvLyric'", TextView.class);
        target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);

        // tv_changA, iv_back, btn_publish, voice_bar and iv_delete are click-only targets with no
        // activity field, so they are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_changA, "method 'chang'");
        viewChang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chang();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'publicRecord'");
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.publicRecord();
            }
        });

        view = Utils.findRequiredView(source, R.id.voice_bar, "method 'voiceBar'");
        viewVoiceBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.voiceBar();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteVoice'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deleteVoice();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RandomFitVoiceActivity target = this.target;
        // Nulling target before clearing makes a repeated unbind fail fast at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its handlers must not touch them once
        // unbound.
        target.tvSing = null;
        target.tvRead = null;
        target.lineA = null;
        target.lineB = null;
        target.rlSing = null;
        target.rlRead = null;
        target.voiceItem = null;
        target.tvVoiceTime = null;
        target.recordView = null;
        target.tvMusicName = null;
        target.tvSinger = null;
        target.tvLyric = null;
        target.tvSentence = null;
        target.ivSwitch = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // activity through the view.
        viewSing.setOnClickListener(null);
        viewSing = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewChang.setOnClickListener(null);
        viewChang = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewVoiceBar.setOnClickListener(null);
        viewVoiceBar = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
