/*
 * Callbacks a pull-to-refresh header implements: the layout hands it a kernel and its heights
 * once, then reports drag progress, release, the refresh animation, the finish (whose return value
 * delays the retreat) and each state change.
 */
package com.belrevel.surelive;

import android.support.annotation.NonNull;
import android.view.View;

/** A pull-to-refresh header view (SmartRefreshLayout's RefreshHeader). */
public interface RefreshHeader {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * Takes a variable number of colours, so a caller may pass none at all.
     */
    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Released past the trigger point. */
    void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight);

    /** The refresh animation starts. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /** Returns the delay in ms before the header goes back. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
