/*
 * Shows a list of picture URIs in a full-screen ViewPager that starts hidden and covers its parent
 * once show is called. show copies the list into urls, refreshes the adapter and jumps to the page
 * whose key matches the tapped thumbnail. The adapter then builds one ImageView per page and asks
 * the loader, if one is set, to fill it through a LoadCallback. Tapping any page calls hide, and a
 * long press hands that page's view, URI and position to the listener.
 */
package com.belrevel.surelive.app.imagereview.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer of a list of pictures, opened on the tapped one; swipe to page, tap to
 * close, long press to report the picture to the listener.
 */
public class ImageWatcher extends FrameLayout {
    private final ViewPager pager;
    /**
     * Backing list of the adapter. show replaces its contents, and getCount and every page read
     * from it.
     */
    private final List<Uri> urls = new ArrayList<>();
    private ImageLoader loader;
    private ImageWatcherListener listener;

    /** Loads one picture and reports progress to the callback. */
    public interface ImageLoader {
        void loadImage(Context context, Uri path, LoadCallback callback);
    }

    public interface LoadCallback {
        void onLoadStarted(Drawable placeholder);

        void onLoadSucceeded(Drawable drawable);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface ImageWatcherListener {
        void onPictureLongPress(ImageView view, Uri uri, int position);
    }

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Starts hidden, so isShowing is false until the first show.
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // A new ImageView is made for every page the pager instantiates; views are not
                // reused between pages.
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> hide());
                image.setOnLongClickListener(v -> {
                    if (listener != null) {
                        // position is fixed when the page is built. Because show rebuilds every
                        // page, it stays in step with urls.
                        listener.onPictureLongPress(image, urls.get(position), position);
                    }
                    return true;
                });
                container.addView(image);
                // Without a loader the page stays blank. The loader decides when each callback
                // runs, and each callback only replaces the drawable.
                if (loader != null) {
                    loader.loadImage(getContext(), urls.get(position), new LoadCallback() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            image.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadSucceeded(Drawable drawable) {
                            image.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            image.setImageDrawable(errorDrawable);
                        }
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every
                // page, so a new picture list never shows images from the previous one.
                return POSITION_NONE;
            }
        });
    }

    public void setLoader(ImageLoader loader) {
        this.loader = loader;
    }

    public void setListener(ImageWatcherListener listener) {
        this.listener = listener;
    }

    /** Opens on the picture of the tapped thumbnail (its key in thumbnails is its index). */
    public void show(ImageView clicked, SparseArray<ImageView> thumbnails, List<Uri> pictures) {
        urls.clear();
        urls.addAll(pictures);
        // Refreshes the pages before the jump, so setCurrentItem works on the new list.
        pager.getAdapter().notifyDataSetChanged();
        int index = thumbnails.indexOfValue(clicked);
        // The page is the clicked view's key, not its slot. With keys {0, 2, 5} and the third
        // thumbnail tapped, indexOfValue gives 2 and keyAt(2) gives page 5. A view that is not in
        // thumbnails opens page 0.
        pager.setCurrentItem(index < 0 ? 0 : thumbnails.keyAt(index), false);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        // Only hides the view; the pages and urls stay until the next show.
        setVisibility(GONE);
    }
}
