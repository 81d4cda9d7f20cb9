package com.belrevel.surelive;

import android.view.animation.Interpolator;

/** An overshooting spring: rises past 1 and settles with damped oscillation; factor sets the period. */
public class SpringInterpolator implements Interpolator {
    private final float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
