/*
 * Callback set for start, stop, view-destruction and destruction events.
 */
package com.belrevel.surelive;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
