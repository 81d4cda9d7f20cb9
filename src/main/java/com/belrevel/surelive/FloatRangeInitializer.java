/*
 * Gives each particle a rotation speed drawn uniformly from minValue up to, but not including,
 * maxValue; with -30 and 30, a draw of 0.25 gives -15.
 */
package com.belrevel.surelive;

import java.util.Random;

public class FloatRangeInitializer implements ParticleInitializer {
    private float minValue;
    private float maxValue;

    public FloatRangeInitializer(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void initialize(Particle p, Random r) {
        p.rotationSpeed = r.nextFloat() * (this.maxValue - this.minValue) + this.minValue;
    }
}
