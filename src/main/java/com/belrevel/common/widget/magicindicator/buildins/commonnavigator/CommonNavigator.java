/*
 * Builds a title row and an indicator layer from a NavigatorAdapter and keeps both in step with a
 * pager. notifyDataSetChanged rebuilds the view tree, and onLayout then records each title's
 * bounds and hands them to the indicator. The pager callbacks update the indicator, each title's
 * enter or leave progress and the scroll offset. They share the current index, the last index and
 * the scroll state, and a layout must run before any position data exists.
 */
package com.belrevel.common.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator underneath. It scrolls horizontally unless adjust mode spreads
 * the titles evenly across its width.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private PagerIndicator mIndicator;
    private NavigatorAdapter mAdapter;

    private boolean mAdjustMode;
    private boolean mSkimOver;
    private float mScrollPivotX = 0.5f;

    /**
     * Holds the bounds of each title child in the title container; it is refilled on every layout
     * and stays empty until the first layout after a rebuild.
     */
    private final List<Rect> mPositionDataList = new ArrayList<>();
    private int mTotalCount;
    private int mCurrentIndex;
    /**
     * Holds the index before the latest selection; it equals mCurrentIndex after a rebuild or once
     * scrolling goes idle, so a gap over 1 means a jump is still settling.
     */
    private int mLastIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set by a rebuild so that the next idle layout sends onPageSelected again, even when the
     * bounds did not change.
     */
    private boolean mReselect;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        // Every new adapter, null included, rebuilds the views at once.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the titles and the indicator from the adapter.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        mScrollView = null;
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // The current index is clamped into the new count: index 5 with 3 items becomes 2, and
        // with 0 items it becomes 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        mLastIndex = mCurrentIndex;
        mReselect = true;
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Adjust mode is read only during a rebuild, so setAdjustMode takes effect on the next
        // notifyDataSetChanged.
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Only scroll mode keeps mScrollView; in adjust mode it stays null, which turns off
            // scroll-following in onPageScrolled.
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            mIndicator = null;
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            PagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (titleView instanceof View) {
                // In adjust mode each title gets width 0 and weight 1, so n titles share the width
                // equally; otherwise each title is as wide as its content.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A title that is not a View is not added, so later titles sit one child index
                // lower than their adapter position.
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mPositionDataList.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Titles have their positions now, so the current page is shown again.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // changed covers a resize that moves titles; mReselect covers a rebuild whose bounds
            // came out the same.
            if (changed || mReselect) {
                mReselect = false;
                onPageSelected(mCurrentIndex);
            }
            // Runs on every idle layout, not only a changed one, and puts indicator, titles and
            // scroll back at offset 0 of the current page.
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        dispatchTitles(position, positionOffset);
        int size = mPositionDataList.size();
        // The bounds check skips scrolling while position data is empty or the position lies
        // outside it.
        if (mScrollView != null && size > 0 && position >= 0 && position < size) {
            // Keeps the current title at the pivot point of the visible width while scrolling.
            Rect current = mPositionDataList.get(Math.min(size - 1, position));
            // On the last page position + 1 is clamped, so current and next are the same title and
            // the scroll holds still.
            Rect next = mPositionDataList.get(Math.min(size - 1, position + 1));
            // For example, with pivot 0.5 and width 400, a current centre of 300 gives 100 and a
            // next centre of 500 gives 300, so offset 0.25 scrolls to 150.
            float scrollTo = current.centerX() - mScrollView.getWidth() * mScrollPivotX;
            float nextScrollTo = next.centerX() - mScrollView.getWidth() * mScrollPivotX;
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    private void dispatchTitles(int position, float positionOffset) {
        // A jump is a settling scroll whose selection moved more than one page, such as selecting
        // page 3 from page 0.
        boolean jump = !mSkimOver && mScrollState == ViewPager.SCROLL_STATE_SETTLING && Math.abs(mCurrentIndex - mLastIndex) > 1;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof PagerTitleView)) {
                continue;
            }
            PagerTitleView title = (PagerTitleView) child;
            if (jump) {
                // Without skim-over, titles passed over on a long jump stay unselected and the
                // target is shown selected at once.
                if (i == mCurrentIndex) {
                    title.onEnter(i, mTotalCount, 1f, mCurrentIndex > mLastIndex);
                } else {
                    title.onLeave(i, mTotalCount, 1f, mCurrentIndex > mLastIndex);
                }
            } else if (i == position) {
                // Without a jump, the title at position leaves and the next one enters by the same
                // offset; offset 0.3 passes 0.3 to both.
                title.onLeave(i, mTotalCount, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, mTotalCount, positionOffset, true);
            } else {
                // Every other title is fully left; the last argument tells whether it lies to the
                // right of the position.
                title.onLeave(i, mTotalCount, 1f, i > position);
            }
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // The previous index is saved before the update so that dispatchTitles can measure the
        // size of the jump.
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            if (child instanceof PagerTitleView) {
                if (i == position) {
                    ((PagerTitleView) child).onSelected(i, mTotalCount);
                } else {
                    ((PagerTitleView) child).onDeselected(i, mTotalCount);
                }
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Going idle makes both indices equal, which ends any jump so the titles follow the
            // offset again.
            mLastIndex = mCurrentIndex;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * Where in the visible width (0 = left, 1 = right) the current title is kept while scrolling.
     */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * When true, titles the pager passes over on a long jump light up in turn.
     */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }
}
