/*
 * Sets one-off starting values on a particle, drawing randomness from the given Random.
 */
package com.belrevel.surelive;

import java.util.Random;

public interface ParticleInitializer {

    public void initialize(Particle p, Random r);

}
