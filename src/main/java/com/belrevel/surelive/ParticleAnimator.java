/*
 * Runs a particle effect as an overlay view added over the parent. run adds a ParticleField that
 * shares the particles list, then starts a ValueAnimator whose value serves as the clock in
 * milliseconds. On each frame the emitter adds whatever is due, every particle is moved to that
 * time and dropped once past its time to live, and the overlay is redrawn. At the end the list is
 * cleared and the overlay removed. Call the range and modifier setters before emit or oneShot,
 * since addParticle applies the initializers to each new particle and passes it the shared
 * modifiers list.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.belrevel.common.likeAnimation.ParticleField;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A small particle system drawn over a parent view: particles (one bitmap each, picked from the
 * given images) are emitted from a point, get their scale, speed and rotation speed from the
 * configured ranges, move, fade out before the end of their life, and the overlay goes away when
 * the last one is gone.
 */
public class ParticleAnimator {
    private final ViewGroup parent;
    /**
     * In emit this caps the particles alive at once; in oneShot it caps the size of the burst.
     */
    private final int maxParticles;
    private final long timeToLive;
    private final List<Bitmap> images = new ArrayList<>();
    private final List<ParticleInitializer> initializers = new ArrayList<>();
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private final ArrayList<Particle> particles = new ArrayList<>();
    private final Random random = new Random();
    private ParticleField field;
    /**
     * Counts the particles created so far; emit uses it to know how many are still due.
     */
    private int emitted;

    public ParticleAnimator(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        images.add(toBitmap(drawable));
    }

    /** Over the whole activity; each particle shows one of the frames, picked at random. */
    public ParticleAnimator(Activity activity, int maxParticles, int[] frames, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        for (int frame : frames) {
            images.add(toBitmap(activity.getResources().getDrawable(frame)));
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setScaleRange(float min, float max) {
        initializers.add(new ReversedRangeInitializer(min, max));
    }

    /** Speed in pixels per millisecond; angles in degrees, 0 pointing right, 90 down. */
    public void setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        initializers.add(new PolarVelocityInitializer(minSpeed, maxSpeed, minAngle, maxAngle));
    }

    /** Degrees per second. */
    public void setRotationSpeedRange(float min, float max) {
        initializers.add(new FloatRangeInitializer(min, max));
    }

    public void setAcceleration(float acceleration, int angle) {
        modifiers.add(new AccelerationModifier(acceleration, angle));
    }

    /** Fades each particle out over the last milliseconds of its life. */
    public void setFadeOut(long millisBeforeEnd, Interpolator interpolator) {
        // Passes the fade window as particle ages: with timeToLive 1000 and millisBeforeEnd 300,
        // the window runs from 700 to 1000.
        modifiers.add(new IntInterpolateModifier(255, 0, timeToLive - millisBeforeEnd, timeToLive, interpolator));
    }

    /** Emits particlesPerSecond from (x, y) in the parent for emittingTime milliseconds. */
    public void emit(final int x, final int y, final int particlesPerSecond, final int emittingTime) {
        // Runs for emittingTime plus timeToLive, so the last emitted particle can live out its
        // life.
        run(emittingTime + timeToLive, new LinearInterpolator(), new Emitter() {
            @Override
            public void emitUntil(long millis) {
                // Total particles for the whole emission, at least 1: 10 per second over 2000 ms
                // gives 20.
                long total = Math.max(1, (long) particlesPerSecond * emittingTime / 1000);
                // Particles due by this time, counting one at time 0: at 10 per second and millis
                // 550, 10 * 550 / 1000 + 1 = 6, capped at the total of 20.
                long due = Math.min(total, (long) particlesPerSecond * Math.min(millis, emittingTime) / 1000 + 1);
                while (emitted < due && particles.size() < maxParticles) {
                    // The start time is the particle's slot on the schedule, 100 ms apart at 10
                    // per second. A particle created late is then moved to its proper age by the
                    // update loop in the same frame.
                    addParticle(x, y, (long) emitted * 1000 / Math.max(1, particlesPerSecond));
                }
            }
        });
    }

    /** Emits count particles at once from the centre of the emitter view. */
    public void oneShot(View emitter, final int count, Interpolator interpolator) {
        int[] parentLocation = new int[2];
        int[] location = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(location);
        // The emitter's centre in the parent's coordinates, taken from the difference of the two
        // window positions.
        final int x = location[0] - parentLocation[0] + emitter.getWidth() / 2;
        final int y = location[1] - parentLocation[1] + emitter.getHeight() / 2;
        run(timeToLive, interpolator, new Emitter() {
            @Override
            public void emitUntil(long millis) {
                // The whole burst is created on the first frame, with every particle starting at
                // time 0.
                while (emitted < Math.min(count, maxParticles)) {
                    addParticle(x, y, 0);
                }
            }
        });
    }

    private interface Emitter {
        void emitUntil(long millis);
    }

    private void addParticle(int x, int y, long startMillis) {
        Particle particle = new Particle(images.get(random.nextInt(images.size())));
        for (ParticleInitializer initializer : initializers) {
            initializer.initialize(particle, random);
        }
        particle.configure(timeToLive, x, y, startMillis, modifiers);
        // Additions and removals hold the list's lock, because the same list is handed to the
        // overlay by setParticles.
        synchronized (particles) {
            particles.add(particle);
        }
        emitted++;
    }

    private void run(final long duration, Interpolator interpolator, final Emitter emitter) {
        field = new ParticleField(parent.getContext());
        field.setParticles(particles);
        parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The interpolator bends this value, which serves as the particle clock, so it changes how
        // fast particles age.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) duration);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            long millis = (int) a.getAnimatedValue();
            emitter.emitUntil(millis);
            synchronized (particles) {
                // Walks backwards so that removing index i does not skip the next particle.
                for (int i = particles.size() - 1; i >= 0; i--) {
                    if (!particles.get(i).update(millis)) {
                        particles.remove(i);
                    }
                }
            }
            field.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (particles) {
                    // Drops any particles still alive when time runs out.
                    particles.clear();
                }
                parent.removeView(field);
            }
        });
        animator.start();
    }
}
