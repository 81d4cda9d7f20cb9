/*
 * Supplies 0 as the layout id and as each of the loading, load-failed and load-ended view ids that
 * the load-more base class asks for, so this subclass names no layout or views of its own.
 */
package com.belrevel.surelive;

import com.belrevel.common.base.adapter.loadmore.LoadMoreView;

public class EmptyLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return 0;
    }

    @Override
    public int getLoadFailViewId() {
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }
}
