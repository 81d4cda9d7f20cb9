/*
 * Plays a gift animation. A central image is brought to a third of the layout's height at a
 * horizontal position chosen by Direction, and copies of it then fly to each target view of a
 * HeartGroup. showAnimation starts the central sequence only when idle, and every call queues one
 * burst of fly animations in the animators list. AnimationChainListener is attached to each
 * started set; when one ends, it starts the next queued burst from getAnimator. When the queue is
 * empty, it notifies the PeriscopeListener, fades the central image out, and resets running and
 * sendUserId. Calls made during a run therefore append bursts to the same chain.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.HeartGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeriscopeLayout extends FrameLayout {

    /**
     * Holds the single gift drawable at index 0, which every bubble shows.
     */
    private Drawable[] drawables;
    /**
     * The two pacings that createFlyAnimator picks from at random, one per flying bubble.
     */
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Sized to the drawable's intrinsic size at construction and shared by every bubble view.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * FIFO queue of fly bursts still waiting to start; only AnimationChainListener consumes it,
     * through getAnimator.
     */
    private List<Animator> animators = new ArrayList<>();
    private int drawableHeight;
    private int drawableWidth;
    /**
     * The central image of the current run, replaced each time a new run starts.
     */
    private ImageView bubbleView;
    private PeriscopeListener periscopeListener;
    /**
     * True from the start of the central sequence until the chain finds the queue empty.
     */
    private boolean running = false;
    private Random random = new Random();
    /**
     * The fromId of the latest group passed to showAnimation, even if it was only queued; cleared
     * when the chain ends.
     */
    private String sendUserId;

    public enum Direction {

        LEFT,
        CENTER,
        RIGHT,
    }

    public interface PeriscopeListener {

        /**
         * Called once per run, after the last queued burst ends and just before the central image
         * starts fading.
         */
        void onAnimationFinished(PeriscopeLayout layout);
    }

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Reads the drawable's size once, so the bubble size is fixed for the life of the layout.
     */
    private void init() {
        drawables = new Drawable[1];
        drawables[0] = getResources().getDrawable(R.mipmap.gift_zs);

        drawableHeight = drawables[0].getIntrinsicHeight();
        drawableWidth = drawables[0].getIntrinsicWidth();

        layoutParams = new FrameLayout.LayoutParams(drawableWidth, drawableHeight);

        interpolators = new Interpolator[2];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
    }

    /**
     * Keeps x fixed at xStart and moves y from yStart down to a third of the height plus 15dp,
     * e.g. 300 + 15dp px for a height of 900. The set's 300 ms duration is applied to its children
     * when it starts, so the nested fade-scale also runs 300 ms, not 200.
     */
    private AnimatorSet createRiseAnimator(View v, float xStart, float yStart) {

        ObjectAnimator moveX = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, xStart, xStart);

        ObjectAnimator moveY = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, yStart, (getHeight() / 3 + DensityUtils.dp2px(15F)));

        AnimatorSet riseAnimator = new AnimatorSet();
        riseAnimator.setInterpolator(accelerateInterpolator);
        riseAnimator.setDuration(300);
        riseAnimator.playTogether(createFadeScaleAnimator(v), moveX, moveY);
        riseAnimator.setTarget(v);

        return riseAnimator;
    }

    private AnimatorSet createEnterAnimator(View v) {

        // Continues from where the rise leaves off: it moves up the extra 15dp to exactly a third
        // of the height and shrinks from 1.8 to 1.5 over 250 ms.
        ObjectAnimator moveEnter = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, (getHeight() / 3 + DensityUtils.dp2px(15F)), getHeight() / 3);
        ObjectAnimator zoomX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.8f, 1.5f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.8f, 1.5f);

        AnimatorSet enterAnimator = new AnimatorSet();
        enterAnimator.setDuration(250);
        enterAnimator.setInterpolator(accelerateInterpolator);
        enterAnimator.playTogether(moveEnter, zoomX, zoomY);
        enterAnimator.setTarget(v);

        return enterAnimator;
    }

    /**
     * Fades from 0.5 to full opacity while growing to 1.8, the scale the enter step starts from.
     */
    private AnimatorSet createFadeScaleAnimator(View v) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, View.ALPHA, 0.5f, 1f);

        ObjectAnimator zoomX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, 1.8f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 1.8f);

        AnimatorSet fadeAnimator = new AnimatorSet();
        fadeAnimator.setDuration(200);
        fadeAnimator.setInterpolator(accelerateInterpolator);
        fadeAnimator.playTogether(fadeIn, zoomX, zoomY);
        fadeAnimator.setTarget(v);

        return fadeAnimator;
    }

    public boolean isRunning() {
        return running;
    }

    public String getSendUserId() {
        return sendUserId;
    }
//执行动画

    public void showAnimation(Direction d, HeartGroup group) {

        if (group != null && group.targetViews != null && group.targetViews.size() != 0) {
            sendUserId = group.fromId;
            Logger.e("--------isRunning:" + running + "------fromId:" + sendUserId);
            float xStart;
            if (d == Direction.LEFT) {
                // Centres the drawable on the quarter line. With a width of 800 and a drawable 60
                // wide, LEFT gives 200-30=170, RIGHT 600-30=570 and CENTER 400-30=370.
                xStart = (getWidth()) / 4F - (drawableWidth / 2);
            } else if (d == Direction.RIGHT) {
                xStart = ((getWidth()) * 3) / 4F - (drawableWidth / 2);
            } else {
                xStart = getWidth() / 2F - (drawableWidth / 2);
            }


            // A new central sequence starts only with nothing queued and nothing running;
            // otherwise this call only adds a burst.
            if (animators.size() == 0 && !running) {
                Logger.e("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                bubbleView = new ImageView(getContext());

                Animator animator;

                AnimatorSet playTogether = new AnimatorSet();
                bubbleView.setImageDrawable(drawables[0]);
                bubbleView.setLayoutParams(layoutParams);

                // Holding alpha at 1 for 100 ms acts as a pause between rise and enter. The
                // sequence lasts 300+100+250 = 650 ms, since this outer set sets no duration of
                // its own.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleView, View.ALPHA, 1f, 1f);
                alpha.setDuration(100);
                animator = playTogether;

                playTogether.playSequentially(
                        createRiseAnimator(bubbleView, xStart, 0f),
                        alpha,
                        createEnterAnimator(bubbleView));

                playTogether.setInterpolator(accelerateInterpolator);
                playTogether.setTarget(bubbleView);
                animator.addListener(new AnimationChainListener());
                // Added as the last child. Later bubbles are inserted just below the last child,
                // which during a run is this image, so the flying copies draw beneath it.
                addView(bubbleView);
                running = true;
                animator.start();
            }


            List<Animator> animatorList = new ArrayList<>();
            Animator animator;
            AnimatorSet li2 = new AnimatorSet();
            for (int i = 0; i < group.targetViews.size(); i++) {
                // Aims at a quarter into the target, e.g. x=100 and width 80 give 120; getX/getY
                // are in the target's parent coordinates and are used directly as translations
                // here.
                float xEnd = group.targetViews.get(i).getX() + group.targetViews.get(i).getWidth() / 4;
                float yEnd = group.targetViews.get(i).getY() + group.targetViews.get(i).getHeight() / 4;

                ImageView bubbleView = new ImageView(getContext());
                bubbleView.setImageDrawable(drawables[0]);
                bubbleView.setLayoutParams(layoutParams);
                // Each bubble is added now but stays hidden until its burst starts, when
                // BubbleListener reveals it.
                bubbleView.setVisibility(INVISIBLE);
                addView(bubbleView, getChildCount() - 1);
                animator = createFlyAnimator(bubbleView, xStart, 0f, xEnd, yEnd);
                animator.addListener(new BubbleListener(bubbleView));
                animatorList.add(animator);

            }


            // All bubbles of one call fly together as one burst; it is only queued here and
            // started later by the chain.
            li2.playTogether(animatorList);

            // Ending this burst pulls the next queued burst, or finishes the run if none is left.
            li2.addListener(new AnimationChainListener());

            animators.add(li2);


        }
    }

    /**
     * Fades and removes only the central bubble; the bubble is captured when the fade begins, so a
     * new run started meanwhile keeps its own bubble.
     */
    private void fadeOutAndRemove() {
        final View fadingView = bubbleView;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(fadingView, View.ALPHA, 1f, 0f);
        alpha.setDuration(200);
        alpha.start();
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fadingView != null) {
                    removeView(fadingView);
                }
            }
        });


    }

    /**
     * Removes and returns the oldest queued burst, or null when the queue is empty, so bursts play
     * in call order.
     */
    private synchronized Animator getAnimator() {

        Animator animator = null;
        if (animators.size() != 0) {
            animator = animators.get(0);

            animators.remove(0);
        }

        return animator;
    }

    private Animator createFlyAnimator(View v, float xStart, float xDelta, float xEnd, float yEnd) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 1f);
        alpha.setDuration(100);
        set.playSequentially(createPathAnimator(v, xStart, xEnd, yEnd));
        //通过随机数的大小设置 出现的形式
        set.setInterpolator(interpolators[random.nextInt(2)]);//这里是控制节奏


        set.setTarget(v);
        return set;
    }

    /**
     * Ties one bubble's visibility and lifetime to its fly animation.
     */
    class BubbleListener extends AnimatorListenerAdapter {

        private View v;

        public BubbleListener(View view) {
            v = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The 30 ms delay keeps the bubble hidden until its animation has started applying its
            // start values.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setVisibility(VISIBLE);
                }
            }, 30);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Each bubble removes itself when its flight ends, so finished bubbles do not pile up
            // in the layout.
            removeView(v);
        }

    }

    class AnimationChainListener extends AnimatorListenerAdapter {

        private AnimationChainListener() {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Once the central sequence or any burst ends, the next queued burst starts; only an
            // empty queue ends the run.
            Animator animator = getAnimator();
            if (animator != null) {
                animator.start();
            } else {
                if (periscopeListener != null) {
                    periscopeListener.onAnimationFinished(PeriscopeLayout.this);
                }
                fadeOutAndRemove();
                // The run is marked idle only after the listener call and the start of the fade,
                // so the next showAnimation can start a fresh central image.
                running = false;
                sendUserId = null;
            }
        }
    }

    /**
     * Starts y at a third of the height, where the enter step leaves the central image, and moves
     * straight to the target over 500 ms.
     */
    private AnimatorSet createPathAnimator(View v, float xStart, float xEnd, float yEnd) {

        ObjectAnimator moveX = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, xStart, xEnd);

        ObjectAnimator moveY = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, getHeight() / 3, yEnd);

        AnimatorSet pathAnimator = new AnimatorSet();
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setDuration(500);
        pathAnimator.playTogether(createFadeOutAnimator(v), moveX, moveY);
        pathAnimator.setTarget(v);

        return pathAnimator;
    }

    private AnimatorSet createScaleUpAnimator(View v) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 1.5f);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(300);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setTarget(v);

        return scaleSet;
    }

    private AnimatorSet createFadeOutAnimator(View v) {

        // Alpha stays at 1, so the bubble only shrinks on its way, from the central image's 1.5
        // down to 0.5.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 1f);

        ObjectAnimator zoomX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.5f, 0.5f);
        ObjectAnimator zoomY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.5f, 0.5f);

        AnimatorSet fadeAnimator = new AnimatorSet();
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.playTogether(zoomX, alpha, zoomY);
        fadeAnimator.setTarget(v);

        return fadeAnimator;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setPeriscopeListener(PeriscopeListener periscopeListener) {
        this.periscopeListener = periscopeListener;
    }
}
