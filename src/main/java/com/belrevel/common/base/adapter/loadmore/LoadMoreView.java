package com.belrevel.common.base.adapter.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseViewHolder;

/**
 * The footer a BaseQuickAdapter shows while paging: a loading, a failed and an end view, one of
 * them visible at a time.
 */
public abstract class LoadMoreView {

    /**
     * These values drive convert(), and any other value hides all three views.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Starts in DEFAULT, so a fresh footer shows none of its views.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    /**
     * Only stores the status; the views change on the next convert().
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * @param loadEndStr replaces the end view's text when not null (the end view must be a TextView)
     */
    public void convert(BaseViewHolder holder, String loadEndStr) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, true, false, false);
                break;
            case STATUS_FAIL:
                show(holder, false, true, false);
                break;
            case STATUS_END:
                show(holder, false, false, true);
                // With id 0 or a non-TextView end view, the end view keeps its own text.
                if (loadEndStr != null && getLoadEndViewId() != 0 && holder.getView(getLoadEndViewId()) instanceof TextView) {
                    holder.setText(getLoadEndViewId(), loadEndStr);
                }
                break;
            default:
                show(holder, false, false, false);
                break;
        }
    }

    /**
     * At most one view is visible: one each for LOADING, FAIL and END, and none for END when the
     * end view is gone.
     */
    private void show(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        setVisible(holder, getLoadingViewId(), loading);
        setVisible(holder, getLoadFailViewId(), fail);
        // An end view that is "gone" is never shown.
        setVisible(holder, getLoadEndViewId(), end && !isLoadEndGone());
    }

    /**
     * Goes through setGone, so hidden views take no space (GONE, not INVISIBLE).
     */
    private void setVisible(BaseViewHolder holder, int viewId, boolean visible) {
        // Id 0 means the footer has no such view.
        if (viewId != 0 && holder.getView(viewId) != null) {
            holder.setGone(viewId, visible);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    /**
     * Inflates getLayoutId(); a footer without a layout (0) is an empty view.
     */
    public View createView(ViewGroup parent) {
        if (getLayoutId() == 0) {
            View view = new View(parent.getContext());
            // Zero height, so the footer takes no space in the list.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return view;
        }
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract @LayoutRes int getLayoutId();

    /**
     * Return 0 for a view the footer does not have.
     */
    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
