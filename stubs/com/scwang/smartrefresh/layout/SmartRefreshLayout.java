// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh.layout):
// a small working replacement. It holds its content child, pulls it down to refresh and up to load
// more, and calls the listeners; its API types are the app-named ones in com.belrevel.surelive.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.RefreshLoadMoreListener;
import com.belrevel.surelive.RefreshState;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int ANIM_MS = 250;

    private RefreshListener refreshListener;
    private RefreshLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int triggerHeight;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One 60 dp threshold serves both pull directions here, while SmartRefreshLayout by
        // default gives its header 100 dp and its footer 60 dp.
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public SmartRefreshLayout setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing)
                    moveTo(0, RefreshState.None);
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading)
            moveTo(0, RefreshState.None);
        return this;
    }

    /** No more load-more until it is cleared. */
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (noMore)
            finishLoadMore();
        return this;
    }

    /**
     * Only the content child is moved here; SmartRefreshLayout also lays out and animates its own
     * header and footer views, and this stub has neither.
     */
    private void moveTo(int offset, RefreshState newState) {
        state = newState;
        View content = content();
        if (content != null)
            content.animate().translationY(offset).setDuration(ANIM_MS).start();
    }

    private boolean canPullDown(View content) {
        return enableRefresh && refreshListener != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return enableLoadMore && !noMoreData && loadMoreListener != null && !content.canScrollVertically(1);
    }

    /** Starts a drag once the finger moved past the slop toward a side that can be pulled. */
    private boolean startDrag(View content, MotionEvent ev) {
        float dy = ev.getY() - downY;
        if ((dy > touchSlop && canPullDown(content)) || (dy < -touchSlop && canPullUp(content))) {
            dragging = true;
            downY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading)
            return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(content, ev);
        }
        return dragging;
    }

    /** Also gets the whole gesture when no child took the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(content, ev))
                    return true;
                float offset = (ev.getY() - downY) / 2;
                if (offset > 0 && canPullDown(content)) {
                    state = RefreshState.PullDownToRefresh;
                    content.setTranslationY(offset);
                } else if (offset < 0 && canPullUp(content)) {
                    state = RefreshState.PullUpToLoad;
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging)
                    return super.onTouchEvent(ev);
                dragging = false;
                float released = (ev.getY() - downY) / 2;
                if (state == RefreshState.PullDownToRefresh && released >= triggerHeight) {
                    moveTo(triggerHeight, RefreshState.Refreshing);
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.PullUpToLoad && -released >= triggerHeight) {
                    moveTo(-triggerHeight, RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                } else {
                    moveTo(0, RefreshState.None);
                }
                return true;
        }
        return true;
    }
}
