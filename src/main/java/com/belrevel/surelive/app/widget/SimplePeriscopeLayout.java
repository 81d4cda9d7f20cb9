/*
 * Plays a gift-icon burst from a clicked view toward a list of target views. playBurst adds one
 * icon per target and chains one fly animation per icon. Each fly animation moves its icon by
 * translation from the click point up to a third of the layout height, brightens it, carries it to
 * a point inside its target while shrinking it, and removes it at the end. Positions and getHeight
 * are read when playBurst runs, so the layout and all views must already be laid out.
 */
package com.belrevel.surelive.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Simpler burst: one bubble per target starts at the clicked view and flies to it, the bubbles
 * going one after another with no queue between calls.
 */
public class SimplePeriscopeLayout extends RelativeLayout {

    /**
     * Holds a single icon, so every bubble looks the same.
     */
    private Drawable[] drawables;
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Holds an AccelerateDecelerateInterpolator; it is the second of the two random timing
     * choices.
     */
    private Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * A single instance with no rules, shared by all bubbles. Each bubble therefore sits at the
     * layout's top-left, and all of its motion comes from translation.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private int drawableHeight;
    private int drawableWidth;
    private Random random = new Random();

    public SimplePeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public SimplePeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimplePeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimplePeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        drawables = new Drawable[1];
        drawables[0] = getResources().getDrawable(R.mipmap.gift_zs);

        drawableHeight = drawables[0].getIntrinsicHeight();
        drawableWidth = drawables[0].getIntrinsicWidth();

        layoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);

        interpolators = new Interpolator[2];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
    }


    /**
     * An empty targetViews list adds nothing and starts an empty set.
     */
    public void playBurst(View clickView, List<View> targetViews) {
        // Read in the click view's parent coordinates and applied as translations from this
        // layout's top-left, so the two line up only when they share an origin.
        float xStart = clickView.getX();
        float yStart = clickView.getY();
        List<Animator> animators = new ArrayList<>();
        Animator animator;

        AnimatorSet li2 = new AnimatorSet();
        for (int i = 0; i < targetViews.size(); i++) {
            // The end point is a quarter into the target's width and height; for a target at x 100
            // with width 80 that gives 100 + 20 = 120.
            float xEnd = targetViews.get(i).getX() + targetViews.get(i).getWidth() / 4;
            float yEnd = targetViews.get(i).getY() + targetViews.get(i).getHeight() / 4;

            // Logs the start and end points for every target on each call.
            Logger.e(xStart + "---" + yStart + "----" + xEnd + "-----" + yEnd);
            ImageView bubbleView = new ImageView(getContext());
            bubbleView.setImageDrawable(drawables[0]);
            bubbleView.setLayoutParams(layoutParams);

            addView(bubbleView);
            animator = createFlyAnimator(bubbleView, xStart, yStart, xEnd, yEnd);
            // Each bubble removes itself when its own flight ends.
            animator.addListener(new RemoveOnEndListener(bubbleView));
            animators.add(animator);

        }


        // Sequential play means each bubble flies only after the one before has finished; all are
        // added to the layout at once and sit still at their layout position until their turn.
        li2.playSequentially(animators);
        li2.start();
    }

    class RemoveOnEndListener extends AnimatorListenerAdapter {

        private View v;

        public RemoveOnEndListener(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Each bubble is removed on its own, so finished icons leave while later ones are
            // still waiting their turn.
            removeView(v);
        }
    }

    /**
     * Per bubble: the 200 ms start step, a 100 ms fade-in and the 500 ms travel step, 800 ms in
     * all. Three targets take about 2.4 s.
     */
    private Animator createFlyAnimator(View v, float xStart, float yStart, float xEnd, float yEnd) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.2f, 1f);
        alpha.setDuration(100);
        // dismissAnimator is built but never added to the set.
        AnimatorSet dismissAnimator = new AnimatorSet();
        dismissAnimator.setDuration(1000);
        dismissAnimator.setTarget(v);
        set.playSequentially(createStartAnimator(v, xStart, yStart),
                alpha,
                createTravelAnimator(v, xStart, xEnd, yEnd));
        // Linear or accelerate-decelerate timing is picked at random for each bubble.
        set.setInterpolator(interpolators[random.nextInt(2)]);
        set.setTarget(v);

        return set;
    }

    private AnimatorSet createStartAnimator(View v, float xStart, float yStart) {

        // Only from 0.1 to 0.2. The alpha step in createFlyAnimator then takes it from 0.2 to 1.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.1f, 0.2f);

        // The start and end values are the same, so x is held at the click point while y moves.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, xStart, xStart);

        // Moves from the click point to one third of the height; the travel step starts from that
        // same height.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, yStart, getHeight() / 3);

        AnimatorSet riseAnimator = new AnimatorSet();
        // This linear interpolator is replaced when the outer set in createFlyAnimator applies its
        // random pick to its children.
        riseAnimator.setInterpolator(new LinearInterpolator());
        riseAnimator.setDuration(200);
        // The 300 ms grow set is placed under a 200 ms parent, and setDuration on an AnimatorSet
        // overrides its children, so the grow takes 200 ms too.
        riseAnimator.playTogether(createGrowAnimator(v), alpha, moveX, moveY);
        riseAnimator.setTarget(v);

        return riseAnimator;
    }


    private AnimatorSet createGrowAnimator(View v) {

        // Doubles the icon's size during the start step; the travel step shrinks it from that 2x.
        ObjectAnimator zoomX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, 2f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 2f);

        AnimatorSet fadeAnimator = new AnimatorSet();
        fadeAnimator.setDuration(300);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.playTogether(zoomX, zoomY);
        fadeAnimator.setTarget(v);

        return fadeAnimator;
    }

    private AnimatorSet createShrinkAnimator(View v) {

        // Runs from 1 to 1, so the icon stays fully opaque during travel.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 1f);

        // Shrinks from the 2x the grow step reached down to 0.5 while travelling; alpha stays at
        // 1.
        ObjectAnimator zoomX = ObjectAnimator.ofFloat(v, View.SCALE_X, 2f, 0.5f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 2f, 0.5f);

        AnimatorSet fadeAnimator = new AnimatorSet();
        // Matches the 500 ms of the travel set, which would override it anyway.
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.playTogether(zoomX, alpha, zoomY);
        fadeAnimator.setTarget(v);

        return fadeAnimator;
    }

    private AnimatorSet createTravelAnimator(View v, float xStart, float xEnd, float yEnd) {

        ObjectAnimator moveX = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, xStart, xEnd);

        // Starts at the same height the start step ended on, so the path does not jump. getHeight
        // is read when this animator is built.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, getHeight() / 3, yEnd);

        AnimatorSet pathAnimator = new AnimatorSet();
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setDuration(500);
        // The shrink runs alongside the move, so the icon reaches 0.5x as it arrives at the
        // target.
        pathAnimator.playTogether(createShrinkAnimator(v), moveX, moveY);
        pathAnimator.setTarget(v);

        return pathAnimator;
    }
}
