/*
 * Changes a particle on each update, based on the time value passed in.
 */
package com.belrevel.surelive;

public interface ParticleModifier {

    public void update(Particle p, long timeNS);
}
