/*
 * Binds the single RecyclerView of UserProhibitionActivity, looked up under the window's decor
 * view, and clears it on unbind. A recycler_view id that is missing or is not a RecyclerView
 * throws at bind time. A second unbind throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class UserProhibitionActivity_ViewBinding implements Unbinder {
    private UserProhibitionActivity target;

    @UiThread
    public UserProhibitionActivity_ViewBinding(UserProhibitionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProhibitionActivity_ViewBinding(UserProhibitionActivity target, View source) {
        this.target = target;


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProhibitionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind fail.
        this.target = null;


        target.recyclerView = null;

    }
}
