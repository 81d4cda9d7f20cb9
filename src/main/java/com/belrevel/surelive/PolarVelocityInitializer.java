/*
 * Gives each particle a random velocity in polar form: an integer angle in degrees from minAngle
 * to maxAngle - 1 and a speed from minSpeed toward maxSpeed, split into x and y parts.
 */
package com.belrevel.surelive;

import java.util.Random;

public class PolarVelocityInitializer implements ParticleInitializer {
    private float minSpeed;
    private float maxSpeed;
    private int minAngle;
    private int maxAngle;

    public PolarVelocityInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initialize(Particle p, Random r) {
        float angle = (float) ((maxAngle == minAngle ? (float) minAngle : r.nextInt(maxAngle - minAngle) + minAngle) * Math.PI / 180);
        double speed = r.nextFloat() * (maxSpeed - minSpeed) + minSpeed;
        // An angle of 0 puts all the speed into speedX, and an angle of 90 puts nearly all of it
        // into speedY.
        p.speedX = (float) (Math.cos(angle) * speed);
        p.speedY = (float) (speed * Math.sin(angle));
    }

}
