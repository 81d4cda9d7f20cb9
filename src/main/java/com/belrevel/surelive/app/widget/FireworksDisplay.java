/*
 * Runs a redraw loop: each onDraw may add a burst, draws and ages the live bursts, and posts the
 * next frame while running. start and stop only flip the flag and reset state, so the loop ends by
 * itself on the first frame after stop. Each burst is a ring of dots that widens and sinks as it
 * fades.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Fireworks over the room while it is shown: from start() to stop() a burst of coloured sparks
 * goes off at a random spot every 1.2 seconds and fades out as it spreads.
 */
public class FireworksDisplay extends View {
    /**
     * Milliseconds between bursts. Since each burst lives 1.5 seconds, two bursts can overlap.
     */
    private static final long BURST_INTERVAL = 1200;
    private static final long BURST_LIFE = 1500;
    private static final int SPARKS = 24;
    private static final int[] COLORS = {0xFFFF6DAB, 0xFFFFD700, 0xFF7E2AFF, 0xFF40E0D0, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final List<Burst> bursts = new ArrayList<>();
    private boolean running;
    private long lastBurst;

    public FireworksDisplay(Context context) {
        this(context, null);
    }

    public FireworksDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            // Zero makes the first frame add a burst at once, because the uptime clock is far past
            // it.
            lastBurst = 0;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        running = false;
        bursts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here posts no next frame, so the loop stops.
        if (!running || getWidth() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastBurst >= BURST_INTERVAL) {
            lastBurst = now;
            // Bursts appear anywhere across the width but only in the top half.
            bursts.add(new Burst(random.nextFloat() * getWidth(), random.nextFloat() * getHeight() / 2,
                    now, COLORS[random.nextInt(COLORS.length)]));
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 4f;
        // Dot size grows with the view. Example: a shorter side of 1080 px gives maxRadius 270 and
        // dots of 11 px.
        float dot = maxRadius / 30f + 2;
        Iterator<Burst> it = bursts.iterator();
        while (it.hasNext()) {
            Burst burst = it.next();
            // Age as a share of the burst's life; a burst at 1 or more is removed.
            float progress = (now - burst.start) / (float) BURST_LIFE;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            paint.setColor(burst.color);
            paint.setAlpha((int) (255 * (1f - progress)));
            // The square root makes the ring spread fast at first, then slow down. Halfway through
            // its life it reaches about 71% of maxRadius.
            float radius = maxRadius * (float) Math.sqrt(progress);
            for (int i = 0; i < SPARKS; i++) {
                double angle = 2 * Math.PI * i / SPARKS;
                // Dots are spaced 15 degrees apart. The progress-squared term pulls the ring down
                // by up to half of maxRadius as it fades.
                canvas.drawCircle(burst.x + (float) Math.cos(angle) * radius,
                        burst.y + (float) Math.sin(angle) * radius + progress * progress * maxRadius / 2, dot, paint);
            }
        }
        postInvalidateOnAnimation();
    }

    /**
     * One firework: where it goes off, its start time on the uptime clock, and its colour.
     */
    private static final class Burst {
        final float x;
        final float y;
        final long start;
        final int color;

        Burst(float x, float y, long start, int color) {
            this.x = x;
            this.y = y;
            this.start = start;
            this.color = color;
        }
    }
}
