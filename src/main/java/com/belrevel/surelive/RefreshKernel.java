package com.belrevel.surelive;

/** The layout's handle given to a header when it is attached (SmartRefreshLayout's RefreshKernel). */
public interface RefreshKernel {
}
