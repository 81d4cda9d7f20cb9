package com.belrevel.surelive;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;

/**
 * A Glide target bound to a view where only onResourceReady matters: failures and clears leave
 * the view as it is.
 */
public abstract class ResourceTarget<Z> extends CustomViewTarget<View, Z> {

    public ResourceTarget(View view) {
        super(view);
    }

    /**
     * Empty, so a failed load leaves the view's current content and no error drawable is shown.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * Clearing the request does not reset the view either.
     */
    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }
}
