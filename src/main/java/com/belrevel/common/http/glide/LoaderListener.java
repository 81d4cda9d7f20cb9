/*
 * Callback through which loaderWebp hands back a decoded animated drawable.
 */
package com.belrevel.common.http.glide;

import android.graphics.drawable.Drawable;

public interface LoaderListener {
	void onResourceReady(Drawable drawable);
}
