package com.belrevel.surelive;

/** States of a refresh layout (SmartRefreshLayout's RefreshState). */
public enum RefreshState {
    /**
     * Pull-down leads to Refreshing, and pull-up leads to Loading.
     */
    None, PullDownToRefresh, Refreshing, PullUpToLoad, Loading
}
