/*
 * Binds RoomTypeFragment's recycler view and loading layout from the source view and clears both
 * in unbind. Both ids are required and type-checked, so a missing or differently typed view throws
 * during construction. After unbind, target is null and a further call throws
 * IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class RoomTypeFragment_ViewBinding implements Unbinder {
    private RoomTypeFragment target;

    @UiThread
    public RoomTypeFragment_ViewBinding(RoomTypeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingFrameLayout = null;
    }
}
