/*
 * Plays a one-shot like burst over an icon, a circle view and a dots view inflated from a layout.
 * playAnimation resets all three to zero, then runs five animators together: outer and inner
 * circle radius, icon X and Y scale with overshoot, and dot progress after a short delay. The icon
 * stays disabled and unselected while the set runs and becomes enabled and selected when it ends.
 */
package com.belrevel.surelive.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.surelive.R;

public class LikeAnimationView extends FrameLayout {
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 makes the icon scale go past 1 and settle back, giving the pop effect.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    private ImageView likeIcon;
    private DotsView dotsView;
    private CircleView circleView;

    private boolean isAnimationEnabled = true;

    private AnimatorSet animatorSet;

    public LikeAnimationView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaches the inflated layout directly to this FrameLayout, so the three lookups below
        // search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_like_button, this, true);

        likeIcon = findViewById(R.id.ivLike);
        circleView = findViewById(R.id.vCircle);
        dotsView = findViewById(R.id.vDotsView);
    }

    public void playAnimation() {
        likeIcon.setImageResource(R.drawable.like_select);
        // Disabling the icon for the length of the animation keeps it from being pressed again
        // until onAnimationEnd turns it back on.
        likeIcon.setEnabled(false);
        likeIcon.setSelected(false);

        likeIcon.animate().cancel(); // cancel any running icon animation
        likeIcon.setScaleX(0); // reset the icon scale before the animations start
        likeIcon.setScaleY(0);

        // Resetting the progress values first means a replay starts from an empty circle and no
        // dots, not from where the last run stopped.
        circleView.setInnerCircleRadiusProgress(0);
        circleView.setOuterCircleRadiusProgress(0);
        dotsView.setCurrentProgress(0);


        // prepare for animation
        animatorSet = new AnimatorSet();

        // Animating by property name makes ObjectAnimator call a matching setter on the target,
        // here setOuterCircleRadiusProgress on CircleView, so renaming that setter breaks the
        // animation at runtime.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimation = ObjectAnimator.ofFloat(circleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimation.setDuration(650);
        innerCircleAnimation.setStartDelay(0);
        innerCircleAnimation.setInterpolator(DECELERATE_INTERPOLATOR);

        // The icon jumps from scale 0 to 0.2 when the animators start, then grows to full size.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        // The dots start 100 ms after the rest and run for 850 ms, so the whole set lasts 950 ms,
        // longer than the 650 ms inner circle.
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, "currentProgress", 0f, 1f);
        dotsAnimator.setDuration(850);
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        // All five start together, and the listener below fires only after the longest one, the
        // delayed dots, has finished.
        animatorSet.playTogether(
                outerCircleAnimator,
                innerCircleAnimation,
                starScaleYAnimator,
                starScaleXAnimator,
                dotsAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeIcon.setEnabled(true);
                likeIcon.setSelected(true);
            }
        });
        animatorSet.start();
    }

}
