/*
 * Builds ready-made view animations through static factory methods, and runs a configurable float
 * tween through an instance. Most static methods return an unstarted Animation or AnimatorSet that
 * the caller must attach to a view and start; animateExpand and animateCollapse instead start
 * their own height tween at once. An instance keeps the interpolator, duration, value range and
 * two listeners in fields. Call the setters before startAnimation, because it reads them when it
 * builds each ValueAnimator. The update and end listeners are read at callback time, so setting
 * them after the start still takes effect.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    private Interpolator interpolator;
    private long duration;
    private UpdateListener updateListener;
    private EndListener endListener;
    private float startValue;
    private float endValue;
    /**
     * Holds the ValueAnimator most recently built by startAnimation; each call replaces it with a
     * new one.
     */
    private ValueAnimator animator;

    public interface UpdateListener {
        void onValueUpdate(float value);
    }

    public interface EndListener {
        void onAnimationFinished(Animator animator);
    }

    /**
     * Defaults give a linear tween from 0 to 1 over 1000 ms until setRange, setDuration or
     * setInterpolator change them.
     */
    public AnimationFactory() {
        interpolator = new LinearInterpolator();
        duration = 1000;
        startValue = 0;
        endValue = 1;
    }

    public static Animation createSlideDownIn() {
        // The Y offset is measured in multiples of the view's own height, so the view starts one
        // full height above its place and slides down to it over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);

        return animation;
    }
    
    public static void animateExpand(final int initialHeight) {

        // Tweens an int from 0 to initialHeight over 500 ms and starts it immediately; nothing is
        // returned, so the caller cannot cancel or observe it.
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, initialHeight);

        mAnimator.setDuration(500);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });
        mAnimator.start();
    }

    public static void animateCollapse(final int finalHeight) {

        // Mirror of animateExpand, running from finalHeight down to 0 over 500 ms.
        ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);

        mAnimator.setDuration(500);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });
        mAnimator.start();
    }

    public static Animation createSlideUpOut() {
        // Moves the view up by one full own height; with fill-after off, the view is drawn back in
        // its original place once the animation ends.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        animation.setFillAfter(false);

        return animation;
    }

    public static AlphaAnimation createFadeIn() {
        // Starts at 0.3 alpha rather than fully transparent, so the view never disappears
        // completely during the 300 ms fade.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(300);

        return animation;
    }

    public static AlphaAnimation createFadeInDuration(int duration) {
        // Unlike createFadeIn, this fades from fully transparent and takes its duration in
        // milliseconds from the caller.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);

        return animation;
    }

    public static Animation createSlideUp() {
        // Same translation as createSlideUpOut, but fill-after is left at its default.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);

        return animation;
    }

    /**
     * All five animators start together under one linear interpolator, and their different
     * durations produce the stagger. The mask is gone by 200 ms, likeIcon is opaque by 400,
     * flowerIcon by 600 and coinIcon by 800, while target shifts 100 px left over the full 800 ms.
     */
    public static AnimatorSet createStaggeredFadeSet(View target, View mask, View likeIcon, View flowerIcon,View coinIcon) {
        ObjectAnimator maskFadeOut = ObjectAnimator.ofFloat(mask, View.ALPHA, new float[]{1.f, 0.f});
        maskFadeOut.setDuration(200);

        ObjectAnimator likeFadeIn = ObjectAnimator.ofFloat(likeIcon, View.ALPHA, new float[]{0.f, 1.f});
        likeFadeIn.setDuration(400);

        ObjectAnimator flowmaskFadeOut = ObjectAnimator.ofFloat(flowerIcon, View.ALPHA, new float[]{0.f, 1.f});
        flowmaskFadeOut.setDuration(600);

        ObjectAnimator coinmaskFadeOut = ObjectAnimator.ofFloat(coinIcon, View.ALPHA, new float[]{0.f, 1.f});
        coinmaskFadeOut.setDuration(800);

        ObjectAnimator likeMove = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{0.f, -100f});
        likeMove.setDuration(800);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(maskFadeOut, likeFadeIn, flowmaskFadeOut, coinmaskFadeOut, likeMove);

        return animatorSet;
    }

    public static AnimatorSet createSlideInFromRight(View likeDigit) {
        // AnimatorSet.setDuration overrides the durations of its children, so this slide from 200
        // px right back to 0 lasts 1000 ms, not the 500 set here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(likeDigit, View.TRANSLATION_X, new float[]{200f, 0f});
        animator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator);
        animatorSet.setTarget(likeDigit);

        return animatorSet;
    }

    public static AnimatorSet createSlideOutToLeft(View likeDigit) {
        // As in createSlideInFromRight, the set's 1000 ms replaces this 500 ms, so the view moves
        // 200 px left over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(likeDigit, View.TRANSLATION_X, new float[]{0f, -200f});
        animator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator);
        animatorSet.setTarget(likeDigit);

        return animatorSet;
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    /**
     * Sets both endpoints and the duration at once; for example, setRange(0, 100, 500) makes the
     * next startAnimation emit values from 0 to 100 over 500 ms.
     */
    public void setRange(float start, float end, long dur) {
        startValue = start;
        endValue = end;
        duration = dur;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Builds a fresh ValueAnimator from the current fields on every call, so changes made through
     * the setters apply only to animations started afterwards.
     */
    public void startAnimation() {
        if (animator != null) {
            animator = null;
        }
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener == null) {
                    return;
                }
                // The cast to Float holds because the animator was created with ofFloat.
                float value = (Float)animation.getAnimatedValue();
                updateListener.onValueUpdate(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Android also calls onAnimationEnd after onAnimationCancel, so the end listener runs
            // for cancelled tweens too.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener == null) {
                    return;
                }
                endListener.onAnimationFinished(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }


    public void setUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }
}
