/*
 * Shows a match-success screen for two users passed in the launching intent as JSON and works out
 * which of them is the current user. initView loads a background image and starts an asynchronous
 * load of an animated WebP. When the WebP arrives, the avatars, names and name colors are filled
 * in and the handler loop starts spawning floating hearts at random intervals until onDestroy
 * removes the pending message. Meanwhile initData scales the background up and starts a six-second
 * timer that closes the screen. onResume registers a screenshot callback that shows a
 * ScreenShotDialog, and onPause calls stopScreenObserver.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.view.giftlibrary.widget.StrokeTextView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ParticleAnimator;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.NullCheckUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.ScreenShotDialog;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own Handler.Callback, so every message sent through handler ends up in
 * handleMessage, which runs the heart loop.
 */
public class PlayMatchingSuccessActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.fl_anim)
    FrameLayout flAnim;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.iv_left_avatar)
    ImageView ivLeftAvatar;
    @BindView(R.id.iv_right_avatar)
    ImageView ivRightAvatar;
    @BindView(R.id.iv_xin)
    ImageView ivXin;
    @BindView(R.id.tv_left_name)
    StrokeTextView tvLeftName;
    @BindView(R.id.tv_right_name)
    StrokeTextView tvRightName;

    /**
     * The handler is created with the activity as its callback; messages with what 0 drive the
     * heart loop.
     */
    private Handler handler = new Handler(this);
    /**
     * Each heart picks one of these three icons with equal chance.
     */
    private final static int[] iconIds = {R.mipmap.icon_xin1, R.mipmap.icon_xin2, R.mipmap.icon_xin4};

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the screen only reads intent extras.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_mathching_suc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // flAnim takes this background and also serves as the container for the particle hearts.
        GlideManager.loaderBackground(getActivityInstance(), flAnim, ImageUrls.getPublicPngUrl("bg_guang.png"));
        showMatchResult();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both axes scale from 70% to full size together over 1000 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlBackground, "scaleX", 0.7f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlBackground, "scaleY", 0.7f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(1000);
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.start();

        // The exit timer starts here, whether or not the WebP has loaded yet.
        startExitTimer();
    }

    public void showMatchResult() {
        // The caller must supply the extras "userBase1", "userBase2" and "m_userId", and userBase1
        // must parse with a non-null user id because equals is called on it.
        UserBaseVo userBase1 = GsonUtils.fromJson(getIntent().getStringExtra("userBase1"), UserBaseVo.class);
        UserBaseVo userBase2 = GsonUtils.fromJson(getIntent().getStringExtra("userBase2"), UserBaseVo.class);
        String m_userId = getIntent().getStringExtra("m_userId");
        // If m_userId equals userBase1's id, user 1 goes on the left and "maching_suc2" is loaded;
        // otherwise user 2 goes on the left and "maching_suc1" is loaded.
        boolean isSelfLeft = userBase1.getUserId().equals(m_userId);
        String webpRes = isSelfLeft ? "maching_suc2" : "maching_suc1";
        // The loaded drawable arrives in onResult as a plain Object and is cast to
        // WebpSequenceDrawable.
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(webpRes))
                .compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object o) {
                showAnimation((WebpSequenceDrawable) o);
            }

            public void showAnimation(WebpSequenceDrawable webpSequenceDrawable) {
                // The load can finish after unbind has set the view fields to null, so any null
                // field stops the update.
                if (NullCheckUtils.hasNull(ivXin, ivLeftAvatar, ivRightAvatar, tvLeftName, tvRightName, handler)) {
                    return;
                }
                ivXin.setImageDrawable(webpSequenceDrawable);
                String nickName1 = StringUtils.nullToEmpty(userBase1.getNickName());
                String nickName2 = StringUtils.nullToEmpty(userBase2.getNickName());
                // Each avatar URL is built from the user's id, logo time and third-party icon URL.
                String avatar1 = ImageUrls.resolveLogoUrl(userBase1.getUserId(), userBase1.getLogoTime(), userBase1.getThirdIconurl());
                String avatar2 = ImageUrls.resolveLogoUrl(userBase2.getUserId(), userBase2.getLogoTime(), userBase2.getThirdIconurl());
                // The avatars, names and colors below all swap on the same isSelfLeft flag, so
                // each user's avatar, name and color stay on one side together.
                GlideManager.loaderCircle(getBaseActivity(), ivLeftAvatar, isSelfLeft ? avatar1 : avatar2);
                GlideManager.loaderCircle(getBaseActivity(), ivRightAvatar, isSelfLeft ? avatar2 : avatar1);
                tvLeftName.setText(isSelfLeft ? nickName1 : nickName2);
                tvRightName.setText(isSelfLeft ? nickName2 : nickName1);
                // The colors follow the user rather than the side: user 1's name always gets
                // "#4c89f0" and user 2's name always gets "#ff5cb1".
                tvLeftName.setmInnerColor(isSelfLeft ? "#4c89f0" : "#ff5cb1");
                tvRightName.setmInnerColor(isSelfLeft ? "#ff5cb1" : "#4c89f0");
                // Starts the heart loop almost immediately, so hearts appear only after the WebP
                // has loaded.
                handler.sendEmptyMessageDelayed(0, 1);
            }
        });
    }

    // Spawns one floating heart and schedules the next one after a random delay
    @Override
    public boolean handleMessage(Message msg) {
        startHeartAnimation();
        // The next delay is uniform in [0, 500) ms; for example, nextDouble of 0.42 gives 210 ms.
        handler.sendEmptyMessageDelayed(0, (long) (new Random().nextDouble() * 500));
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the pending message, the loop would keep scheduling itself and adding
        // hearts to flAnim after destruction.
        handler.removeMessages(0);
    }

    private void startHeartAnimation() {
        // Each heart starts at a random x across the screen width, on the bottom edge of the
        // screen.
        int startX = new Random().nextInt(DensityUtils.getScreenWidth());
        int startY = DensityUtils.getScreenHeight();
        Drawable drawable = getResources().getDrawable(iconIds[new Random().nextInt(iconIds.length)]);
        ParticleAnimator animator = new ParticleAnimator(flAnim, 1, drawable, 10 * 1000);
        animator.setScaleRange(0.8f, 1.1f);
        animator.setSpeedModuleAndAngleRange(0.09f, 0.15f, 225, 315);
        animator.setFadeOut(800, new LinearInterpolator());
        // Emits the configured particle from the chosen start point.
        animator.emit(startX, startY, 1, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered again on every resume, and onPause stops the observer.
        captureScreen(new ScreenshotCallback() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                new ScreenShotDialog(getBaseActivity(), bitmap).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScreenObserver();
    }

    /**
     * Set in onSubscribe and null until the timer subscription starts; finishIfNotDisposed checks
     * it.
     */
    private Disposable timerDisposable;

    private void startExitTimer() {
        // Fires once, 6000 ms after initData.
        Observable.timer(6 * 1000, TimeUnit.MILLISECONDS)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Observable.timer emits a single Long, so the cast matches what the timer
                        // delivers.
                        finishIfNotDisposed((Long) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        timerDisposable = disposable;
                    }

                    public void finishIfNotDisposed(Long aLong) {
                        // finish is called only while the timer subscription is still live.
                        if (timerDisposable == null || timerDisposable.isDisposed()) {
                            return;
                        }
                        finish();
                    }
                });
    }
}
