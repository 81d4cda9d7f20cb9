/*
 * Callback pair notified with a GuideController when a guide is shown and when it is removed.
 */
package com.belrevel.surelive;

public interface OnGuideListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
