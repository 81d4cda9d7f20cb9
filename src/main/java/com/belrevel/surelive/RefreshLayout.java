package com.belrevel.surelive;

/**
 * The refresh layout as its listeners and headers see it (SmartRefreshLayout's RefreshLayout).
 */
public interface RefreshLayout {
    /** Enables or disables load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Enables or disables pull-to-refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Finishes the refresh. */
    RefreshLayout finishRefresh();

    /** Finishes the refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);
}
