/*
 * Gives every RecyclerView item fixed left, right and bottom offsets in pixels. Only items whose
 * adapter position is above a stored threshold get a top offset. Constructors taking a start
 * position store it minus one, floored at 0, and the others keep 0. The item at position 0
 * therefore never gets top spacing.
 */
package com.belrevel.surelive;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 * desc   : RecyclerView的padding间距设置
 * </pre>
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /** 左右上下的间距（像素） */
    private int leftSpacing, topSpacing, rightSpacing, bottomSpacing;

    /** 顶部间距的开始位置 */
    private int topSpacingStartPosition = 0;

    /** 四个方向设置一样的边距 */
    public SpacingItemDecoration(int space) {
        this.leftSpacing = space;
        this.topSpacing = space;
        this.rightSpacing = space;
        this.bottomSpacing = space;
    }

    /** 四个方向设置一样的边距，但是从（topSpacingStartPosition）开始的item才设置顶部间距 */
    public SpacingItemDecoration(int space, int topSpacingStartPosition) {
        this.leftSpacing = space;
        this.topSpacing = space;
        this.rightSpacing = space;
        this.bottomSpacing = space;
        // Pairs with the strict comparison in getItemOffsets: an argument of 3 is stored as 2, so
        // positions 3 and later get top spacing; an argument of 0 or 1 is stored as 0 and acts
        // like 1.
        this.topSpacingStartPosition = topSpacingStartPosition - 1;
        if (this.topSpacingStartPosition < 0) this.topSpacingStartPosition = 0;
    }

    /** 指定四个方向的边距 */
    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.leftSpacing = left;
        this.topSpacing = top;
        this.rightSpacing = right;
        this.bottomSpacing = bottom;
    }

    /** 指定四个方向的边距，但是从（topSpacingStartPosition）开始的item才设置顶部间距 */
    public SpacingItemDecoration(int left, int top, int right, int bottom, int topSpacingStartPosition) {
        this.leftSpacing = left;
        this.topSpacing = top;
        this.rightSpacing = right;
        this.bottomSpacing = bottom;
        this.topSpacingStartPosition = topSpacingStartPosition - 1;
        if (this.topSpacingStartPosition < 0) this.topSpacingStartPosition = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;


        // A view with no adapter position yields -1 here and gets no top offset, as does position
        // 0 in every case.
        if (parent.getChildAdapterPosition(view) > topSpacingStartPosition) {
            outRect.top = topSpacing;
        }
    }
}
