package com.belrevel.surelive;

/** How a header moves with the content (SmartRefreshLayout's SpinnerStyle). */
public enum SpinnerStyle {
    Translate
}
