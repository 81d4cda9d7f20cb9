package com.belrevel.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that wraps its content but takes at most 70% of the width it is offered, so a
 * view beside it keeps room.
 */
public class MaxWidthRecyclerView extends RecyclerView {

    private static final float MAX_WIDTH_RATIO = 0.7f;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        // UNSPECIFIED offers no size to cap, so it passes through unchanged. Otherwise, 1000 px
        // offered becomes AT_MOST 700, and EXACTLY also turns into AT_MOST, so match_parent still
        // wraps the content.
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED && size > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec((int) (size * MAX_WIDTH_RATIO), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
