/*
 * Binds the three views of RoomGuardTipsFragment's layout into its fields and clears them in
 * unbind, with no click listeners. findRequiredView throws if an id is absent, and
 * findRequiredViewAsType also throws if iv_privilege_one is not an ImageView.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class RoomGuardTipsFragment_ViewBinding implements Unbinder {
    private RoomGuardTipsFragment target;

    @UiThread
    public RoomGuardTipsFragment_ViewBinding(final RoomGuardTipsFragment target, View source) {
        this.target = target;

        target.vUnGuardRoomTips = Utils.findRequiredView(source, R.id.v_un_guard_room_tips, "field 'vUnGuardRoomTips'");
        target.vGuardRoomTips = Utils.findRequiredView(source, R.id.v_guard_room_tips, "field 'vGuardRoomTips'");
        target.ivPrivilegeOne = Utils.findRequiredViewAsType(source, R.id.iv_privilege_one, "field 'ivPrivilegeOne'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomGuardTipsFragment target = this.target;
        // Once target has been cleared, a second unbind throws rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vUnGuardRoomTips = null;
        target.vGuardRoomTips = null;
        target.ivPrivilegeOne = null;
    }
}
