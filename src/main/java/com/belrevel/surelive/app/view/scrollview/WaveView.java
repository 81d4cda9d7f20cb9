/*
 * Draws fading circles that spread out from the view's center. start() runs a self-reposting
 * runnable that adds a WaveCircle every speed milliseconds. Each circle derives its radius and
 * alpha from the time since it was created. onDraw paints the live circles, drops expired ones and
 * schedules another frame every 10 ms while any remain. stop() only halts new circles, so existing
 * ones finish their spread; clearWaves() also drops them at once. The maximum radius follows the
 * view size unless setMaxRadius was called.
 */
package com.belrevel.surelive.app.view.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 扫描水波纹
 */

public class WaveView extends View {

    private Paint paint;
    private float initialRadius;
    private float maxRadius;
    private long duration = 2000;
    private int speed = 500;
    private List<WaveCircle> waves;
    private boolean running;
    private Interpolator interpolator;
    private long lastWaveTime;
    /**
     * Reposts itself every speed milliseconds while running; after stop() the next run ends the
     * chain.
     */
    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {

            if (running) {
                addWave();
                postDelayed(this, speed);
            }
        }
    };

    // 扩散圆的最大半径(占控件的半径的比例)
    private float maxRadiusRate = 0.85f;

    /**
     * 水波纹的圆圈
     */
    class WaveCircle {
        private long startTime;

        WaveCircle() {
            startTime = System.currentTimeMillis();
        }

        /**
         * 获取当前圆的透明度
         */
        int getAlpha() {
            // Alpha falls as the radius grows. With initialRadius 20 and maxRadius 100, a radius
            // of 60 gives percent 0.5 and, under the linear interpolator, alpha 127.
            float percent = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            // 透明度随半径增大而降低
            return (int) (255 - 255 * interpolator.getInterpolation(percent));
        }

        /**
         * 根据时间获取圆的半径
         */
        float getRadius() {
            long t = System.currentTimeMillis() - startTime;
            // Percent keeps growing past 1 after duration; onDraw removes such circles. For
            // example, with duration 2000 ms, after 1000 ms the circle is halfway between
            // initialRadius and maxRadius.
            float percent = 1f * t / duration;
            // 半径从小到大
            float radius = initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
            return radius;
        }

    }

    public WaveView(Context context) {
        super(context);
        init();
    }

    private void init() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        waves = new ArrayList<>();
        interpolator = new LinearInterpolator();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setStyle(Paint.Style style) {

        paint.setStyle(style);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 如果没有主动设置最大半径,则根据宽高比例计算
        if (!maxRadiusSet) {
            // For a 200×100 view at rate 0.85 the radius is 100 × 0.85 / 2 = 42.5.
            // setMaxRadiusRate therefore only takes effect at the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    /**
     * 设置扩散圆的最大半径(占控件的半径的比例): 0-1
     */
    public void setMaxRadiusRate(float maxRadiusRate) {

        this.maxRadiusRate = maxRadiusRate;
    }

    public void setColor(int color) {

        paint.setColor(color);
    }

    public void start() {

        if (!running) {
            running = true;
            // Runs directly, so the first circle appears at once rather than after speed
            // milliseconds.
            waveRunnable.run();
        }
    }

    public void stop() {

        running = false;
    }

    public void clearWaves() {

        running = false;
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<WaveCircle> iterator = waves.iterator();
        while (iterator.hasNext()) {
            WaveCircle scanWave = iterator.next();
            float radius = scanWave.getRadius();
            long t = System.currentTimeMillis() - scanWave.startTime;
            // A circle is dropped once its duration has passed or its radius is beyond maxRadius.
            if (t < duration && radius <= maxRadius) {
                paint.setAlpha(scanWave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            // Redraws keep going only while circles remain; once the list is empty, the next
            // addWave restarts them through invalidate.
            postInvalidateDelayed(10);
        }
    }

    public void setInitialRadius(float initialRadius) {

        this.initialRadius = initialRadius;
    }

    /**
     * 设置扩散动画执行时间
     *
     * @param duration 扩散动画执行时间
     */
    public void setDuration(long duration) {

        this.duration = duration;
    }

    private boolean maxRadiusSet;

    /**
     * 设置扩散的阴影半径
     *
     * @param maxRadius 阴影最大宽度
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    /**
     * 设置扩散的速度
     *
     * @param speed 扩散的速度
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    private void addWave() {

        long now = System.currentTimeMillis();
        // Throttles additions to one per speed milliseconds, even if the runnable runs more often
        // than that.
        if (now - lastWaveTime < speed) {
            return;
        }
        WaveCircle wave = new WaveCircle();
        waves.add(wave);
        invalidate();
        lastWaveTime = now;
    }

    public void setInterpolator(Interpolator interpolator) {

        this.interpolator = interpolator;
        // 不能为null,否则动画效果会中断
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }
}
