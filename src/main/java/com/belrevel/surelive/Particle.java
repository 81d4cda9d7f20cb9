package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

/**
 * One particle of a ParticleAnimator: a bitmap moving from its start point with a constant
 * speed (pixels per millisecond) and rotation speed (degrees per second); modifiers then adjust
 * it by its age (alpha, scale, acceleration).
 */
public class Particle {
    public float currentX;
    public float currentY;
    public float scale = 1f;
    public int alpha = 255;
    public float rotation;
    public float rotationSpeed;
    public float speedX;
    public float speedY;

    private final Bitmap image;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private float initialX;
    private float initialY;
    private float initialRotation;
    private long timeToLive;
    private long startMillis;
    private List<ParticleModifier> modifiers;

    public Particle(Bitmap image) {
        this.image = image;
    }

    /** Starts the particle at (x, y) at the given time; call after the initializers ran. */
    void configure(long timeToLive, float x, float y, long startMillis, List<ParticleModifier> modifiers) {
        this.timeToLive = timeToLive;
        this.initialX = x;
        this.initialY = y;
        // A rotation set by an initializer before configure becomes the starting angle.
        this.initialRotation = rotation;
        this.startMillis = startMillis;
        this.modifiers = modifiers;
        // Places the particle at once, so it has a position before the first frame.
        update(startMillis);
    }

    /** Moves the particle to the given time; false once it has outlived its time to live. */
    boolean update(long millis) {
        long age = millis - startMillis;
        if (age > timeToLive) {
            return false;
        }
        // Speeds are in pixels per millisecond, e.g. 0.2 px/ms over 500 ms moves 100 px.
        currentX = initialX + speedX * age;
        currentY = initialY + speedY * age;
        // Rotation speed is per second but age is in ms, e.g. 90 deg/s after 500 ms adds 45
        // degrees.
        rotation = initialRotation + rotationSpeed * age / 1000f;
        // Modifiers run after the linear move, so they can override position, alpha or scale.
        for (ParticleModifier modifier : modifiers) {
            modifier.update(this, age);
        }
        return true;
    }

    public void draw(Canvas canvas) {
        float halfW = image.getWidth() / 2f;
        float halfH = image.getHeight() / 2f;
        matrix.reset();
        // Rotates and scales about the bitmap's centre, then moves that centre to (currentX,
        // currentY).
        matrix.postRotate(rotation, halfW, halfH);
        matrix.postScale(scale, scale, halfW, halfH);
        matrix.postTranslate(currentX - halfW, currentY - halfH);
        paint.setAlpha(alpha);
        canvas.drawBitmap(image, matrix, paint);
    }
}
