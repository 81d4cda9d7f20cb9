/*
 * Callback handed an inflated view along with a GuideController.
 */
package com.belrevel.surelive;

import android.view.View;

public interface LayoutInflatedListener {
    void onLayoutInflated(View view, GuideController controller);
}
