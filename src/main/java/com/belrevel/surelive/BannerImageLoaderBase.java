package com.belrevel.surelive;

import android.content.Context;
import android.widget.ImageView;

/** A banner page binder that shows each item in an ImageView (banner's ImageLoader). */
public abstract class BannerImageLoaderBase implements BannerViewBinder<ImageView> {
    /**
     * Subclasses implement only bindView. Each page gets a new plain ImageView.
     */
    @Override
    public ImageView createView(Context context) {
        return new ImageView(context);
    }
}
