/*
 * Gives each particle a starting rotation as a random int from min to max - 1, or exactly min when
 * both bounds are equal.
 */
package com.belrevel.surelive;

import java.util.Random;

public class IntRangeInitializer implements ParticleInitializer {
    private int min;
    private int max;

    public IntRangeInitializer(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void initialize(Particle p, Random r) {
        p.rotation = (min == max ? min : r.nextInt(max - min) + min);
    }
}
