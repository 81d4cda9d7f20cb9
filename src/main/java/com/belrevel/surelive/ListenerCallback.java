/*
 * A callback pair for start and stop notifications, with no arguments.
 */
package com.belrevel.surelive;

public interface ListenerCallback {
    public void onStart();

    public void onStop();
}
