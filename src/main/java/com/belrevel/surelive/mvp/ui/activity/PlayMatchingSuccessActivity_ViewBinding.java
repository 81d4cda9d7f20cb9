/*
 * Finds the seven views of PlayMatchingSuccessActivity by id, checks each one's type and assigns
 * it to the matching field, and unbind sets those fields back to null. Binding has to happen
 * before the activity reads its fields, and unbinding leaves them null, which the activity's null
 * check then catches.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import com.belrevel.surelive.app.view.giftlibrary.widget.StrokeTextView;
import butterknife.internal.Utils;

public class PlayMatchingSuccessActivity_ViewBinding implements Unbinder {
    private PlayMatchingSuccessActivity target;

    @UiThread
    public PlayMatchingSuccessActivity_ViewBinding(PlayMatchingSuccessActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayMatchingSuccessActivity_ViewBinding(PlayMatchingSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field name appears in that error.
        target.flAnim = Utils.findRequiredViewAsType(source, R.id.fl_anim, "field 'flAnim'", FrameLayout.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
        target.ivLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'ivLeftAvatar'", ImageView.class);
        target.ivRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'ivRightAvatar'", ImageView.class);
        target.ivXin = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivXin'", ImageView.class);
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", StrokeTextView.class);
        target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", StrokeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayMatchingSuccessActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the fields are nulled.
        this.target = null;

        target.flAnim = null;
        target.rlBackground = null;
        target.ivLeftAvatar = null;
        target.ivRightAvatar = null;
        target.ivXin = null;
        target.tvLeftName = null;
        target.tvRightName = null;
    }
}
