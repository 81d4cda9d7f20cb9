/*
 * Runs a looping animation over three avatar images inflated from a layout: each avatar
 * periodically shrinks and fades out, swaps to a randomly chosen image while invisible, then grows
 * back in. startAnimations starts three staggered RxJava intervals, one per avatar, and each tick
 * starts that avatar's fade-out set. The fade-out set's listeners chain the image swap and the
 * fade-in. Every interval subscription is gathered in one CompositeDisposable, so detaching or
 * release() stops all three together. isAnimating lets a re-attached view resume.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RandomHeadPhotoView extends LinearLayout {

    /**
     * Each avatar has its own fade-out and fade-in set, so the three cycles run independently of
     * each other.
     */
    private CircleImageView avatarOne, avatarTwo, avatarThree;
    /**
     * Row 0 holds the female resources and row 1 the male ones, with 20 entries each. The listener
     * takes its column bound from row 0's length, so both rows must stay the same length.
     */
    private int resourceIds[][] = {
            {R.mipmap.female1, R.mipmap.female2, R.mipmap.female3, R.mipmap.female4, R.mipmap.female5, R.mipmap.female6, R.mipmap.female7,
                    R.mipmap.female8, R.mipmap.female9, R.mipmap.female10, R.mipmap.female11, R.mipmap.female12, R.mipmap.female13,
                    R.mipmap.female14, R.mipmap.female15, R.mipmap.female16, R.mipmap.female17, R.mipmap.female18, R.mipmap.female19, R.mipmap.female20},
            {R.mipmap.male1, R.mipmap.male2, R.mipmap.male3, R.mipmap.male4, R.mipmap.male5, R.mipmap.male6, R.mipmap.male7,
                    R.mipmap.male8, R.mipmap.male9, R.mipmap.male10, R.mipmap.male11, R.mipmap.male12, R.mipmap.male13,
                    R.mipmap.male14, R.mipmap.male15, R.mipmap.male16, R.mipmap.male17, R.mipmap.male18, R.mipmap.male19, R.mipmap.male20}
    };
    // 待上位动画
    private AnimationSet fadeInOne, fadeInTwo, fadeInThree;
    // 下沉动画
    private AnimationSet fadeOutOne, fadeOutTwo, fadeOutThree;
    private Random random;
    private RelativeLayout contentLayout;
    /**
     * Stays true after detaching and is cleared only by release(), which is how onAttachedToWindow
     * tells an interrupted run from a stopped one.
     */
    private boolean isAnimating = false;
    /**
     * Holds all three interval subscriptions so one clear() disposes them together. Once cleared,
     * size() is 0, which onAttachedToWindow reads as "not running".
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Consumer<Disposable> trackDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            disposables.add(disposable);
        }
    };

    public RandomHeadPhotoView(Context context) {
        super(context);
        init();
    }

    public RandomHeadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RandomHeadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_random_anim, this);
        contentLayout = findViewById(R.id.rl_content);
        avatarOne = findViewById(R.id.iv_one);
        avatarTwo = findViewById(R.id.iv_two);
        avatarThree = findViewById(R.id.iv_three);

        // The fade-out listeners read the fadeIn fields when they fire, not when they are built,
        // so building the fade-in sets afterwards works as long as init finishes before any
        // animation starts.
        fadeOutOne = createFadeOutAnimation(avatarOne);
        fadeOutTwo = createFadeOutAnimation(avatarTwo);
        fadeOutThree = createFadeOutAnimation(avatarThree);

        fadeInOne = createFadeInAnimation(avatarOne);
        fadeInTwo = createFadeInAnimation(avatarTwo);
        fadeInThree = createFadeInAnimation(avatarThree);

        avatarOne.setAnimation(fadeOutOne);
        avatarTwo.setAnimation(fadeOutTwo);
        avatarThree.setAnimation(fadeOutThree);

        // Assigned last, but it is only read inside animation listeners, which cannot run before
        // startAnimations.
        random = new Random();
    }

    // 下沉效果
    public AnimationSet createFadeOutAnimation(final View view) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        // Scales about the view's centre (0.5 of its own width and height), so the avatar
        // collapses toward its middle rather than a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // Keeps the avatar transparent and at zero size after the set ends, until the fade-in
        // replaces it.
        animationSet.setFillAfter(true);

        //选择随机头像
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 随机切换头像
                int manOrWoman = random.nextInt(resourceIds.length);
                int headPosition = random.nextInt(resourceIds[0].length);
                // The view is matched by its id, so a view whose id is not one of the three is
                // left unchanged.
                switch (view.getId()) {
                    case R.id.iv_one:
                        avatarOne.setImageResource(resourceIds[manOrWoman][headPosition]);
                        break;
                    case R.id.iv_two:
                        avatarTwo.setImageResource(resourceIds[manOrWoman][headPosition]);
                        break;
                    case R.id.iv_three:
                        avatarThree.setImageResource(resourceIds[manOrWoman][headPosition]);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fires at 400ms, when the shrink finishes, so one full out-and-in cycle takes about
        // 800ms.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 恢复图片
                switch (view.getId()) {
                    case R.id.iv_one:
                        avatarOne.startAnimation(fadeInOne);
                        break;
                    case R.id.iv_two:
                        avatarTwo.startAnimation(fadeInTwo);
                        break;
                    case R.id.iv_three:
                        avatarThree.startAnimation(fadeInThree);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animationSet;
    }

    // 上升效果
    public AnimationSet createFadeInAnimation(final View view) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    //开始动画
    public void startAnimations() {
        // Clearing first disposes any running intervals, so repeated calls restart the cycle
        // instead of stacking extra timers.
        disposables.clear();
        isAnimating = true;
        //下沉
        Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(trackDisposable)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The tick count is passed along but not used; every tick does the same
                        // thing.
                        onTick((Long) o);
                    }

                    public void onTick(Long tick) {
                        avatarOne.startAnimation(fadeOutOne);
                    }
                });

        Observable.interval(200, 4000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(trackDisposable)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long tick) {
                        avatarTwo.startAnimation(fadeOutTwo);
                    }
                });

        Observable.interval(400, 4000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(trackDisposable)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long tick) {
                        avatarThree.startAnimation(fadeOutThree);
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after a detach: the detach cleared the disposables but left isAnimating set.
        if (isAnimating && disposables.size() == 0) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the intervals but leaves isAnimating unchanged, so re-attaching restarts the
        // animation, unlike release().
        disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Stops the interval subscriptions started above.
     */
    public void release() {
        // Resetting the flag before clearing stops a later onAttachedToWindow from restarting the
        // intervals.
        isAnimating = false;
        disposables.clear();
    }
}
