package com.belrevel.surelive;

import android.view.Gravity;

/**
 * Enter/exit animation resources for panels shown at an edge.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** The slide animation for a panel at gravity (Gravity.BOTTOM, TOP, LEFT or RIGHT). */
    public static int getBottomAnim(int gravity, boolean enter) {
        // Any gravity not listed, including CENTER or combined values such as BOTTOM|END, falls
        // back to the bottom slide.
        switch (gravity) {
            case Gravity.TOP:
                return enter ? R.anim.anim_top_in : R.anim.anim_top_out;
            case Gravity.LEFT:
            // START and END map to the left and right slides whatever the layout direction.
            case Gravity.START:
                return enter ? R.anim.anim_left_in : R.anim.anim_left_out;
            case Gravity.RIGHT:
            case Gravity.END:
                return enter ? R.anim.anim_right_in : R.anim.anim_right_out;
            default:
                return enter ? R.anim.anim_bottom_in : R.anim.anim_bottom_out;
        }
    }
}
