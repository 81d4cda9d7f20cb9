package com.belrevel.surelive;

import android.view.View;

/** The live room's bottom bar: its button clicks go to the listener (the room screen). */
public class BottomBarView {
    private View.OnClickListener listener;

    /**
     * Replaces any listener set before.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
