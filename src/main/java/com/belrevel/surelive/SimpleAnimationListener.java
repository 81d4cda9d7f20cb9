package com.belrevel.surelive;

import android.view.animation.Animation;

/** An Animation.AnimationListener with empty callbacks, for overriding only the ones needed. */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
