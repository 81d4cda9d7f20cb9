/*
 * Draws a shared list of Particle objects onto this view; a caller hands over the list with
 * setParticles, and each onDraw asks every particle to draw itself while holding the list's lock.
 */
package com.belrevel.common.likeAnimation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.belrevel.surelive.Particle;

import java.util.ArrayList;

/**
 * @file 粒子动画
 */
public class ParticleField extends View {
    private ArrayList<Particle> particles;

    public ParticleField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ParticleField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleField(Context context) {
        super(context);
    }

    public void setParticles(ArrayList<Particle> particles) {
        this.particles = particles;

    }

    public ArrayList<Particle> getParticles() {
        return particles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Locks the very list object the caller supplied, so updates made under the same lock
        // never interleave with a draw pass; a null list, before setParticles is called, throws
        // NullPointerException here.
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).draw(canvas);
            }
        }
    }

}
