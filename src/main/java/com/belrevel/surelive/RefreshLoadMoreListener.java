/*
 * Adds a load-more callback to RefreshListener, so one object handles both pull directions.
 */
package com.belrevel.surelive;

import android.support.annotation.NonNull;

/** Refresh and load-more callbacks together (SmartRefreshLayout's OnRefreshLoadMoreListener). */
public interface RefreshLoadMoreListener extends RefreshListener {
    void onLoadMore(@NonNull RefreshLayout layout);
}
