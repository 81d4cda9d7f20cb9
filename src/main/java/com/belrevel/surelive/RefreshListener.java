package com.belrevel.surelive;

import android.support.annotation.NonNull;

/** Called when the user pulls the refresh layout down (SmartRefreshLayout's OnRefreshListener). */
public interface RefreshListener {
    /**
     * The refresh is ended through the given layout, with finishRefresh(delay) or g().
     */
    void onRefresh(@NonNull RefreshLayout layout);
}
