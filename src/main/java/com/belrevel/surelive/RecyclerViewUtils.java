package com.belrevel.surelive;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView setup shared by the message and conversation lists.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** Sets how long item change animations run; 0 stops rebinds from flickering. */
    public static void configure(RecyclerView recyclerView, int changeDuration) {
        // A RecyclerView can have its item animator set to null, so there may be nothing to
        // configure.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(changeDuration);
        }
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }
}
