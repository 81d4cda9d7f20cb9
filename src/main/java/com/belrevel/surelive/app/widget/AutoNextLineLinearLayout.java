/*
 * A LinearLayout that flows its children into rows. onMeasure measures each child at its natural
 * size and places them left to right with paddingLeft as the gap. It starts a new row when the
 * summed width reaches the available width, records each child's bounds in a Hashtable and stops
 * after maxLength rows. onLayout then places each child at its recorded bounds and gives children
 * with no record zero size. getLine reports the row count from the last measure.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 * 自动换行的线性布局
 */
public class AutoNextLineLinearLayout extends LinearLayout{

    /**
     * 每一个子View的上下左右坐标
     */
    class ChildBounds {
        private int left, bottom;
        private int right, top;
    }
    /**
     * Maps each child View to its ChildBounds; rebuilt on every measure.
     */
    private Hashtable childBounds = new Hashtable();
    /**
     * 子View的个数
     */
    private int childCount;
    /**
     * 一行已经使用了的宽度
     */
    private int usedWidth;
    /**
     * 测量时的布局宽度
     */
    private int measureWidth;

    private int cursorX;
    private int cursorBottom;
    private int cursorRight;
    private int cursorTop;
    private int lineCount = 0;
    /**
     * No row limit unless setMaxLength is called.
     */
    private int maxLength  = Integer.MAX_VALUE ;


    public AutoNextLineLinearLayout(Context context) {
        super(context);

    }

    public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getLine() {
        return lineCount;
    }
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {


        super.addView(child, params);

    }


    /**
     * Recursively sums the widths and left paddings of the children before index tag in the same
     * row; currentIndex is the position within the row. With paddingLeft 10 and widths 50 and 60,
     * positions 0, 1 and 2 get lefts 10, 70 and 140.
     */
    private int computeLeft(int currentIndex,int tag) {
        Log.i("596it","jj");
        if (currentIndex > 0) {
            return computeLeft(currentIndex - 1, tag - 1) + getChildAt(tag - 1).getMeasuredWidth() + getPaddingLeft();
        } else {
            return getPaddingLeft();
        }
    }
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        childCount = getChildCount();
        childBounds.clear();
        usedWidth = 0;
        cursorX = 0;
        cursorRight = 0;
        cursorTop = getPaddingTop();
        cursorBottom = 0;
        // 当前行的顶部坐标
        int lineTop = 0;
        // 本次测量的行数
        int lines = 1;
        // 当前行最高子View的高度
        int lineHeight = 0;
        // 已放置子View的最大底部坐标
        int maxBottom = 0;

        for (int i = 0, temp = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // 测量子View的大小
            childView.measure(0, 0);
            final int childWidth = childView.getMeasuredWidth();
            final int childHeight = childView.getMeasuredHeight();

            // Every child adds its width plus paddingLeft. With width 200, padding 10 and widths
            // 80, 80, 50, the totals are 90, 180 and 240, so the third child wraps to x = 10 and
            // the total restarts at 60.
            usedWidth += getPaddingLeft() + childWidth;
            ChildBounds cb = new ChildBounds();

            //计算各个子View的坐标
            cursorX = computeLeft(i-temp,i);
            cursorRight = cursorX + childWidth;

            //换行
            if (usedWidth >= measureWidth) {
                usedWidth = childWidth + getPaddingLeft();
                // Past the row limit the row top no longer advances.
                if( lineCount<=maxLength-1){
                    lineTop += (lineHeight + getPaddingTop());
                }
                lineHeight = 0;
                cursorX = getPaddingLeft();
                //计算各个子View的坐标
                cursorRight = cursorX + childWidth;
                cursorTop = lineTop;
                lines++;
                // Remembers where the row starts, so computeLeft gets the child's position inside
                // the new row.
                temp = i;
            }

            // Set before the limit check, so when children are cut off getLine returns maxLength +
            // 1.
            lineCount = lines;
            cursorBottom = cursorTop + childHeight;
            lineTop = cursorTop;
            lineHeight = Math.max(lineHeight, childHeight);

            cb.left = cursorX;
            cb.top = cursorTop;
            cb.right = cursorRight;
            cb.bottom = cursorBottom;
            // Children past the line limit are not recorded, so onLayout collapses them. Bounds
            // from an earlier pass are cleared at the start of each measure.
            if (lineCount > maxLength){
                break;
            }
            maxBottom = Math.max(maxBottom, cursorBottom);
            //记录子View,以及其坐标
            childBounds.put(childView, cb);
        }
        // The height is the lowest bottom of the placed children plus the top padding again.
        int heightMeasure = maxBottom;
        heightMeasure += getPaddingTop();//加上父View的padding
        setMeasuredDimension(measureWidth, heightMeasure);

    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get 0×0 params; because onMeasure measures them
        // unspecified, these sizes do not affect placement.
        return new LinearLayout.LayoutParams(0, 0);
    }
    public void setMaxLength(int line)
    {
        // Applies at the next measure pass.
        maxLength = line;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mChildCount = getChildCount();
        for (int i = 0; i < mChildCount; i++) {
            View childView = getChildAt(i);
            // Bounds are in this layout's own coordinates, as layout expects; a child missing from
            // the map was cut by the row limit.
            ChildBounds cb = (ChildBounds) childBounds.get(childView);
            if (cb != null) {
                childView.layout(cb.left, cb.top, cb.right, cb.bottom);
            }else{
                childView.layout(0, 0, 0, 0);
                Log.i("pp3","666");
            }
        }
    }
}
