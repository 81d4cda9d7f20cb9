/*
 * Animates a particle's alpha between two ints over a time window, with the same clamping and
 * interpolation as the float scale version.
 */
package com.belrevel.surelive;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class IntInterpolateModifier implements ParticleModifier {
    private int startValue;
    private int endValue;
    private long startTime;
    private long endTime;
    private float duration;
    private float delta;
    private Interpolator interpolator;

    public IntInterpolateModifier(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        // Stored as floats so that the ratio in update is computed with float division.
        this.duration = this.endTime - this.startTime;
        this.delta = this.endValue - this.startValue;
        this.interpolator = interpolator;
    }

    public IntInterpolateModifier(int startValue, int endValue, long startTime, long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    @Override
    public void update(Particle p, long timeNs) {
        if (timeNs < this.startTime) {
            p.alpha = this.startValue;
        } else if (timeNs > this.endTime) {
            p.alpha = this.endValue;
        } else {
            float input = (timeNs - this.startTime) * 1.0f / this.duration;
            float interpolatedRatio = interpolator.getInterpolation(input);
            // The cast to int drops the fraction: from 255 to 0 over 0..1000, time 500 gives 255 -
            // 127.5 = 127.5, stored as 127.
            p.alpha = (int) (this.startValue + this.delta * interpolatedRatio);
        }
    }

}
