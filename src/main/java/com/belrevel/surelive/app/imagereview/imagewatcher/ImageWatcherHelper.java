/*
 * Creates one ImageWatcher per helper on the first show call, attaches it full size to the
 * activity's content view, and forwards later show calls, hide calls and Back presses to it. The
 * loader is fixed when with builds the helper. The listener can be set before or after the watcher
 * exists and reaches it either way.
 */
package com.belrevel.surelive.app.imagereview.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** Puts an ImageWatcher over an activity's content the first time pictures are shown. */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.ImageLoader loader;
    private ImageWatcher.ImageWatcherListener listener;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.ImageLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.ImageLoader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setImageWatcherListener(ImageWatcher.ImageWatcherListener listener) {
        this.listener = listener;
        // An existing watcher was given the old listener when it was created, so the new one must
        // be passed on here.
        if (watcher != null) {
            watcher.setListener(listener);
        }
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> thumbnails, List<Uri> pictures) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            watcher.setListener(listener);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Added as the last child of android.R.id.content, so it lies over the existing
            // content. Later show calls reuse this same view.
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(clicked, thumbnails, pictures);
    }

    public void hide() {
        // Before the first show there is no watcher, so nothing happens.
        if (watcher != null) {
            watcher.hide();
        }
    }

    /** Closes the viewer if it is open; true when Back was used for that. */
    public boolean handleBackPressed() {
        if (watcher != null && watcher.isShowing()) {
            watcher.hide();
            return true;
        }
        return false;
    }
}
