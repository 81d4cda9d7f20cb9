/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper so scrolling stops with one item centred,
 * which getCurrentItem reads back through the snap helper. Every scroll step re-runs
 * applyTransformation, which turns each visible child's offset from the centre into a clamped
 * position for the transformer. onScrollStateChanged uses startPosition to fire onScrollStart and
 * onScrollEnd once per scroll. smoothScrollToPosition uses its own scroller, which centres the
 * target and caps the duration.
 */
package com.belrevel.surelive.app.view.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that snaps one item to its centre. Items are passed to the item transformer with
 * their distance from the centre (0 centred, -1/1 one item away), and scroll listeners hear when a
 * scroll starts and settles.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    /**
     * Attached in the constructor; this is what makes scrolling stop on one item.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * A raw-typed list: listeners receive whatever ViewHolder the adapter creates, through an
     * unchecked call.
     */
    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private ItemTransformer itemTransformer;
    /**
     * Upper bound in milliseconds for smoothScrollToPosition; longer moves are sped up to fit
     * within it.
     */
    private int transitionTimeMillis = 150;
    /**
     * Adapter position where the current scroll began, or NO_POSITION when no scroll is in
     * progress.
     */
    private int startPosition = NO_POSITION;

    public interface ItemTransformer {
        void transformItem(View item, float position);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * Only switches the layout manager's axis, mapping the app's Orientation to the library
     * constants.
     */
    public void setOrientation(com.belrevel.surelive.Orientation orientation) {
        layoutManager.setOrientation(orientation == com.belrevel.surelive.Orientation.VERTICAL
                ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
        // Posted so the first pass runs after layout, when the children have real sizes.
        post(this::applyTransformation);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        View snap = snapHelper.findSnapView(layoutManager);
        // Returns NO_POSITION while there is no child for the snap helper to find.
        return snap == null ? NO_POSITION : getChildAdapterPosition(snap);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Never slower than the transition time: a move that would take 600 ms finishes in
                // 150 ms with the default setting.
                return Math.min(transitionTimeMillis, super.calculateTimeForScrolling(dx));
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 25 ms per inch of travel, scaled by screen density.
                return 1f / displayMetrics.densityDpi * 25f;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the delta that puts the item's centre on the box's centre, whatever the
                // snap preference. Example: a box of 0..1000 and an item at 100..300 give 500 -
                // 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformation();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // If no current item is laid out there is nothing to report, so the state change is
        // ignored.
        int current = getCurrentItem();
        ViewHolder holder = current == NO_POSITION ? null : findViewHolderForAdapterPosition(current);
        if (holder == null) {
            return;
        }
        // Idle ends a scroll only if a start was reported, so listeners never get an end without a
        // start.
        if (state == SCROLL_STATE_IDLE) {
            if (startPosition != NO_POSITION) {
                for (ScrollStateChangeListener l : listeners) {
                    l.onScrollEnd(holder, current);
                }
            }
            startPosition = NO_POSITION;
        } else if (startPosition == NO_POSITION) {
            startPosition = current;
            for (ScrollStateChangeListener l : listeners) {
                l.onScrollStart(holder, current);
            }
        }
    }

    private void applyTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
        // Centre along the scroll axis, in the same view-local coordinates as the children's
        // bounds.
        float center = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = vertical ? child.getHeight() : child.getWidth();
            float childCenter = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            // Offset measured in item sizes and clamped to -1..1. Example: width 1000 and a child
            // at 600..1000 give (800 - 500) / 400 = 0.75. A zero-size child counts as centred.
            float position = size == 0 ? 0 : Math.max(-1f, Math.min(1f, (childCenter - center) / size));
            itemTransformer.transformItem(child, position);
        }
    }
}
