/*
 * Loads images for ImageWatcher through Glide. Each Glide target callback is forwarded to the
 * given LoadCallback: load start with the placeholder, success with the drawable, and failure with
 * the error drawable.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcher;

public class GlideImageLoader implements ImageWatcher.ImageLoader {
    @Override
    public void loadImage(Context context, Uri path, final ImageWatcher.LoadCallback i) {
        // A null context skips the load entirely, so the callback is never invoked.
        if (context != null) {
            // The same default picture serves as placeholder and error image, so onLoadStarted and
            // onLoadFailed both pass that drawable to the callback.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_picture)
                    .placeholder(R.drawable.default_picture);
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            // Glide.with(context).load(path) produces a drawable request by
                            // default, which is why the raw resource is cast to Drawable here.
                            Drawable drawable = (Drawable) resource;
                            showDrawable(drawable, transition);


                        }


                        // The transition is ignored; only the drawable goes to onLoadSucceeded.
                        public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            i.onLoadSucceeded(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                i.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            i.onLoadStarted(placeholder);
                        }

                    });
        }
    }
}
