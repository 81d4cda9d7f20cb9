/*
 * Callback receiving the integer position of a page after a change.
 */
package com.belrevel.surelive;

public interface PageChangeListener {
    void onPageChanged(int position);
}
