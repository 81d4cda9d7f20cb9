package com.belrevel.surelive;

import android.support.annotation.NonNull;

/** Refresh and load-more callbacks together (SmartRefreshLayout's OnRefreshLoadMoreListener). */
public interface RefreshListener2 extends RefreshListener {
    /**
     * Load-more is switched on and off through the layout's b(boolean).
     */
    void onLoadMore(@NonNull RefreshLayout layout);
}
