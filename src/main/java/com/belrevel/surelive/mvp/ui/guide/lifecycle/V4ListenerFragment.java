/*
 * Does the same relay for the support-library Fragment. Each of onStart, onStop, onDestroyView and
 * onDestroy calls super and then, if a listener was set, the listener method of the same name.
 */
package com.belrevel.surelive.mvp.ui.guide.lifecycle;

import android.support.v4.app.Fragment;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.LifecycleListener;

public class V4ListenerFragment extends Fragment {
    /**
     * Null until setListener runs; callbacks that occur before then are dropped, not queued.
     */
    LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
