/*
 * Gives each particle a starting scale drawn uniformly between minValue and maxValue; with 0.5 and
 * 1.5, a draw of 0.5 gives 1.0.
 */
package com.belrevel.surelive;

import java.util.Random;

public class ReversedRangeInitializer implements ParticleInitializer {
    private float minValue;
    private float maxValue;

    public ReversedRangeInitializer(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void initialize(Particle p, Random r) {
        p.scale = r.nextFloat() * (maxValue - minValue) + minValue;
    }

}
