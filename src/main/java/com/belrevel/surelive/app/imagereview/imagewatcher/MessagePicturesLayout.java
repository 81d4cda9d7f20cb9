/*
 * Lays out a message's pictures as thumbnails: a single thumbnail at two thirds of the width,
 * otherwise square cells in three columns with a 4 dp gap, at most nine. setPictures only stores
 * the URIs; refresh must follow to rebuild one Glide-loaded ImageView per thumbnail, and onMeasure
 * and onLayout then size and place those children. A tap passes the tapped view, the index-keyed
 * imageViews and the full-size pictures list to the callback.
 */
package com.belrevel.surelive.app.imagereview.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a message or moment: one picture large, more in a grid of three columns (at
 * most nine). A tap reports the tapped thumbnail, all thumbnails by index, and the full-size
 * pictures.
 */
public class MessagePicturesLayout extends ViewGroup {
    private static final int MAX = 9;
    /**
     * Gap in pixels: 4 dp times the display density, e.g. 12 px at density 3.
     */
    private final int gap;
    private final List<Uri> thumbs = new ArrayList<>();
    private final List<Uri> pictures = new ArrayList<>();
    /**
     * Views keyed by position; this same SparseArray is handed to the callback, and refresh clears
     * and refills it.
     */
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    private PicturesLayoutListener callback;

    public interface PicturesLayoutListener {
        void onThumbPictureClick(ImageView thumbView, SparseArray<ImageView> thumbViews, List<Uri> pictures);
    }

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallback(PicturesLayoutListener callback) {
        this.callback = callback;
    }

    /** Sets the thumbnail and full-size pictures; refresh() shows them. */
    public void setPictures(List<Uri> thumbList, List<Uri> pictureList) {
        thumbs.clear();
        pictures.clear();
        if (thumbList != null) {
            // Only the first nine thumbnails are kept; pictures is not trimmed, so it can hold
            // more entries than there are thumbnails.
            thumbs.addAll(thumbList.subList(0, Math.min(MAX, thumbList.size())));
        }
        if (pictureList != null) {
            pictures.addAll(pictureList);
        }
    }

    public void refresh() {
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < thumbs.size(); i++) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                // The callback is read at tap time, so one set after refresh still takes effect,
                // and taps do nothing while it is null.
                if (callback != null) {
                    callback.onThumbPictureClick(image, imageViews, pictures);
                }
            });
            imageViews.put(i, image);
            addView(image);
            Glide.with(getContext()).load(thumbs.get(i)).into(image);
        }
        // With no thumbnails the layout is hidden entirely.
        setVisibility(thumbs.isEmpty() ? GONE : VISIBLE);
    }

    /** Stops the picture loads of this layout (a recycled list row). */
    public void recycle(Context context) {
        for (int i = 0; i < imageViews.size(); i++) {
            Glide.with(context).clear(imageViews.valueAt(i));
        }
    }

    private int cellSize(int width) {
        // With width 300 and gap 12, one picture gives a 200 cell, otherwise (300 - 24) / 3 = 92.
        return thumbs.size() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up to whole rows: 5 children give (5 + 2) / 3 = 2.
        int rows = (getChildCount() + 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Height counts gaps only between rows; two rows of 92 with gap 12 give 196, and no
        // children give 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 sits in column 1, row 1, so its left and top are both cell + gap.
            int left = (i % 3) * (cell + gap);
            int top = (i / 3) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
