/*
 * Moves a particle each update by a fixed vector built from a speed and an angle in degrees,
 * scaled by the square of the time argument.
 */
package com.belrevel.surelive;

public class AccelerationModifier implements ParticleModifier {
    private float velocityX;
    private float velocityY;

    public AccelerationModifier(float speed, float angle) {
        double dspeed = speed;
        // Degrees become radians here, so an angle of 90 gives a vector of roughly (0, speed).
        double danlge = (float) (angle * Math.PI / 180);
        this.velocityX = (float) (dspeed * Math.cos(danlge));
        this.velocityY = (float) (dspeed * Math.sin(danlge));
    }

    @Override
    public void update(Particle p, long timeNs) {
        p.currentX += this.velocityX * timeNs * timeNs;
        p.currentY += this.velocityY * timeNs * timeNs;
    }

}
