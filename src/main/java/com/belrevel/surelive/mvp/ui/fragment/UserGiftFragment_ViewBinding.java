/*
 * Fills UserGiftFragment's single view field, recyclerView, from the source view, and unbind sets
 * it back to null. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

/**
 * UserGiftFragment视图绑定
 */
public class UserGiftFragment_ViewBinding implements Unbinder {

    @UiThread
    public UserGiftFragment_ViewBinding(UserGiftFragment target, View source) {
        this.target = target;

        // This throws if recycler_view is missing or is not a RecyclerView, and the quoted field
        // name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }

    private UserGiftFragment target;
}
