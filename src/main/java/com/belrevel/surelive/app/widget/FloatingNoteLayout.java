/*
 * Animates short-lived note icons over the layout's other children. addBubble creates an icon,
 * builds one AnimatorSet for it, and removes the icon when that set ends. The set runs a
 * grow-and-fade step, then a move driven by BezierEvaluator. The move's points come from the sizes
 * cached in onMeasure and from one shared Random. Each call is independent, so several notes can
 * be in flight at once.
 */
package com.belrevel.surelive.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrevel.surelive.BezierEvaluator;
import com.belrevel.surelive.R;

import java.util.Random;

/**
 * Floating-note layout: each addBubble call adds one note icon at the bottom centre, grows and
 * fades it in, then flies it along a random Bezier curve to the top edge and removes it.
 */
public class FloatingNoteLayout extends RelativeLayout {

    /**
     * Three entries for addBubble to pick from; random.nextInt(3) yields exactly indexes 0 to 2.
     */
    private Drawable[] drawables;
    private LayoutParams iconLayoutParams;
    private Interpolator[] interpolators;
    /**
     * Shared by all bubbles. Each outer set picks one of these through the interpolators array.
     */
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Random random = new Random();
    /**
     * Taken from the first drawable. Both the layout params and the flight's start point use these
     * values.
     */
    private int drawableWidth, drawableHeight;
    private int measuredWidth, measuredHeight;

    public FloatingNoteLayout(Context context) {
        super(context);
        init();
    }

    public FloatingNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public FloatingNoteLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // All three slots hold the same mipmap, so the random pick in addBubble always shows the
        // same image; the size of the first one sizes every icon.
        drawables = new Drawable[3];
        Drawable bd1 = getResources().getDrawable(R.mipmap.icon_music_small_note);
        Drawable bd2 = getResources().getDrawable(R.mipmap.icon_music_small_note);
        Drawable bd3 = getResources().getDrawable(R.mipmap.icon_music_small_note);

        drawables[0] = bd1;
        drawables[1] = bd2;
        drawables[2] = bd3;
        drawableHeight = bd1.getIntrinsicHeight();
        drawableWidth = bd1.getIntrinsicWidth();
        // One LayoutParams instance is shared by every bubble view, so each new icon starts
        // centred at the bottom with the intrinsic drawable size.
        iconLayoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
        iconLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        iconLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;  //动画速度保持不变
        interpolators[1] = accelerateInterpolator;  //动画速度逐渐加速
        interpolators[2] = decelerateInterpolator;  //动画速度逐渐减速
        interpolators[3] = accelerateDecelerateInterpolator;  //开始结束慢，中间加速
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are cached here because the Bezier start point and control points are computed
        // from them; before the first measure they are 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Call only after layout: the move animator calls random.nextInt on the width and measured
     * sizes, which throws when the bound is not positive.
     */
    public void addBubble() {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(drawables[random.nextInt(3)]);
        iv.setLayoutParams(iconLayoutParams);
        // Added at the end of the child list, so newer notes draw above older ones and above the
        // other children.
        addView(iv);
        Animator set = createBubbleAnimator(iv);
        // The listener removes the icon when the whole set ends, so icons do not pile up as
        // children.
        set.addListener(new ViewRemovingListener(iv));
        set.start();
    }

    //创建动画集合
    private Animator createBubbleAnimator(View target) {
        AnimatorSet scaleFadeSet = createScaleFadeSet(target);
        ValueAnimator bezierAnimator = createMoveAnimator(target);
        AnimatorSet bubbleAnimatorSet = new AnimatorSet();
        bubbleAnimatorSet.playSequentially(scaleFadeSet);
        // The 500 ms grow and fade runs first, then the 3000 ms flight, about 3.5 s per bubble.
        bubbleAnimatorSet.playSequentially(scaleFadeSet, bezierAnimator);//连在一起
        // The random interpolator is set on the outer set, which applies it to the child animators
        // as well.
        bubbleAnimatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        // The target is passed down to the child ObjectAnimators. The move animator works through
        // its update listener instead.
        bubbleAnimatorSet.setTarget(target);
        return bubbleAnimatorSet;
    }


    //出现的动画Set
    private AnimatorSet createScaleFadeSet(View target) {
        // All three run from 0.2 to 1, so the icon appears small and faint and reaches full size
        // in 500 ms at its layout position.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(500);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);  //一起播放
        enter.setTarget(target);
        return enter;
    }

    //创建向上移动的动画
    private ValueAnimator createMoveAnimator(View target) {
        // Starts at the icon's bottom-centre slot and ends at a random x on the top edge (y = 0).
        // Example: with 1080x1920 measured size and a 60x60 icon, the start is (510, 1860).
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(2), randomPoint(1)),
                new PointF((measuredWidth - drawableWidth) / 2, measuredHeight - drawableHeight)
                , new PointF(random.nextInt(getWidth()), 0));
        // Position during the flight comes only from this listener, which sets absolute x and y.
        // The layout rules therefore place the note only during the grow step. With no layout
        // padding, the start point equals that rule position, so the note does not jump when the
        // flight begins.
        animator.addUpdateListener(new PositionUpdateListener(target));
        animator.setTarget(target);
        // 3000 ms flight. The interpolator picked in createBubbleAnimator shapes the speed along
        // the curve.
        animator.setDuration(3000);
        return animator;
    }

    //    根据点数，创建出现大概对应高度的点坐标点
    private PointF randomPoint(int count) {
        PointF pointF = new PointF();
        // Needs measured width and height above 100, or nextInt throws. The 100 px margin keeps
        // control points away from the right and bottom edges.
        pointF.x = random.nextInt(measuredWidth - 100);
        // Dividing by count pulls the point upward. Count 2 gives a y in the top half, used as the
        // first control point; count 1 gives any y for the second control point.
        pointF.y = random.nextInt(measuredHeight - 100) / count;
        // Example: with a measured size of 1080x1920 and count 2, x ranges from 0 to 979 and y is
        // nextInt(1820)/2, so from 0 to 909.
        return pointF;
    }

    //每次更新坐标
    class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PositionUpdateListener(View target) {
            this.view = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the PointF the evaluator computed for this frame. Alpha then
            // falls from 1 to 0 with the interpolated fraction, replacing the 1 the grow step
            // left, so the note has faded out by the time it reaches the top.
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            // 由1到透明
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    //动画结束后移除视图的监听者
    class ViewRemovingListener extends AnimatorListenerAdapter {
        private View view;

        public ViewRemovingListener(View animView) {
            this.view = animView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // onAnimationEnd also runs when the set is cancelled, so the icon is removed in that
            // case too.
            removeView(view);
        }
    }
}
