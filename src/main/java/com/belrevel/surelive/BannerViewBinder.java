package com.belrevel.surelive;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of each banner page (banner's ImageLoaderInterface). */
public interface BannerViewBinder<T extends View> {
    /**
     * data is one item of the banner list, passed as an untyped Object.
     */
    void bindView(Context context, Object data, T view);

    T createView(Context context);
}
