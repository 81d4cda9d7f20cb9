/*
 * Animates a particle's scale between two values over a time window. It holds the start value
 * before the window and the end value after it, and an interpolator shapes the progress in
 * between.
 */
package com.belrevel.surelive;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class FloatInterpolateModifier
        implements ParticleModifier {
    private float startValue;
    private float endValue;
    private long startTime;
    private long endTime;
    private long duration;
    private float delta;
    private Interpolator interpolator;

    public FloatInterpolateModifier(float startValue, float endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        // Duration and delta are fixed here, so update only has to scale one ratio.
        this.duration = (this.endTime - this.startTime);

        this.delta = (this.endValue - this.startValue);
        this.interpolator = interpolator;
    }

    public FloatInterpolateModifier(float startValue, float endValue, long startTime, long endTime) {
        // Uses a linear curve by default, so the scale changes at a constant rate across the
        // window.
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    @Override
    public void update(Particle p, long timeNs) {
        if (timeNs < this.startTime) {
            p.scale = this.startValue;
        } else if (timeNs > this.endTime) {
            p.scale = this.endValue;
        } else {
            // Example: start 1.0, end 0.5, window 0..1000 and time 250 give input 0.25. A linear
            // interpolator keeps 0.25, so the scale becomes 1.0 - 0.5 * 0.25 = 0.875.
            float input = (float) (timeNs - this.startTime) * 1.0f / (float) this.duration;
            float interpolatedRatio = this.interpolator.getInterpolation(input);
            p.scale = (this.startValue + this.delta * interpolatedRatio);
        }
    }
}
