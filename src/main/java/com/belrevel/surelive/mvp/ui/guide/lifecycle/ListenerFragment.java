/*
 * Forwards the fragment's start, stop, view-destroy and destroy callbacks to one optional
 * LifecycleListener. Each callback calls super first, so the listener runs after the framework's
 * own handling, and nothing is forwarded while no listener is set.
 */
package com.belrevel.surelive.mvp.ui.guide.lifecycle;

import android.app.Fragment;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.LifecycleListener;

public class ListenerFragment extends Fragment {

    /**
     * Package-private and unset until setListener is called; replacing it redirects only the
     * callbacks that come later.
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
