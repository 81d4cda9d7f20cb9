package com.belrevel.surelive;

import android.animation.AnimatorSet;
import android.view.View;

import com.belrevel.surelive.app.view.giftlibrary.widget.GiftFrameLayout;

/*
 * 礼物效果的动画工厂
 */

public interface GiftAnimationFactory
{
    /**
     * 创建进场动画
     * @param frameLayout 容器
     * @param giftView view of current gift in enter animation
     * @return animatorSet
     */
    AnimatorSet createEnterAnimator(GiftFrameLayout frameLayout, View giftView, boolean outViewEnd);

    /**
     * Form of createEnterAnimator without the outViewEnd flag.
     */
    AnimatorSet createEnterAnimator(GiftFrameLayout frameLayout, View giftView);

    /**
     * Builds the animation played when a gift view leaves the container.
     */
    AnimatorSet createExitAnimator(GiftFrameLayout frameLayout, View giftView);
}
