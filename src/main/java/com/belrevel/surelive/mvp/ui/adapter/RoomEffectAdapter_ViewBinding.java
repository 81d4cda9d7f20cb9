/*
 * Copies the views with ids tv_music_name and iv_down_music from a source view into the adapter's
 * two bound fields; Butter Knife fails if either view is missing or has the wrong type. unbind
 * clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class RoomEffectAdapter_ViewBinding implements Unbinder {
    private RoomEffectAdapter target;

    @UiThread
    public RoomEffectAdapter_ViewBinding(RoomEffectAdapter target, View source) {
        this.target = target;

        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
        target.ivDownMusic = Utils.findRequiredViewAsType(source, R.id.iv_down_music, "field 'ivDownMusic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomEffectAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMusicName = null;
        target.ivDownMusic = null;
    }
}
