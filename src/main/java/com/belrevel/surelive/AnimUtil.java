package com.belrevel.surelive;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * View animators.
 */
public final class AnimUtil {

    private AnimUtil() {
    }

    /** A horizontal slide of view from translation from to to; the caller starts it. */
    public static ObjectAnimator slideIn(View view, float from, float to, long startDelay, long duration,
                                         TimeInterpolator interpolator) {
        // Only TRANSLATION_X changes, so to = 0 ends at the view's laid-out position. Delay and
        // duration are in milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
