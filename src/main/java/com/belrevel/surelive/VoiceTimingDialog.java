/*
 * Shows a recording indicator with a looping microphone animation and an elapsed-seconds counter
 * of the form "Ns/180s". show starts the animation and an RxJava interval that ticks once per
 * second from 0, updating seconds and the label on the main thread. When seconds reaches 180, the
 * listener's time-limit callback is called with 180 on every tick until the dialog is dismissed,
 * which stops the animation and disposes the interval. playEnterAnimation returns the current
 * seconds value.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Voice recording timer dialog displaying elapsed recording time.
 */
public class VoiceTimingDialog extends BaseDialog {

    /**
     * Its onStart callback is never called in this class; onTimeLimitReached is called from the
     * tick handler.
     */
    private final OnVoiceTimeListener listener;
    private ImageView microphoneView;
    private AnimationDrawable animation;
    private TextView timeView;
    /**
     * Updated on every tick and read through playEnterAnimation.
     */
    private long seconds;
    private Disposable timerSubscription = null;

    public interface OnVoiceTimeListener {
        void onStart();

        void onTimeLimitReached(long seconds);
    }

    public VoiceTimingDialog(Context context, OnVoiceTimeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_time;
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The flags are replaced with FLAG_NOT_FOCUSABLE only, so the window takes no key input or
        // focus, and the background is dimmed very lightly.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.dimAmount = 0.1f;
        window.setAttributes(params);
        setCancelableOnTouchOutside(false);

        microphoneView = (ImageView) findViewById(R.id.microphone_size);
        microphoneView.setBackgroundResource(R.drawable.animation_voice);
        // The AnimationDrawable set as the background is kept so show and dismiss can start and
        // stop it.
        animation = (AnimationDrawable) microphoneView.getBackground();
        timeView = (TextView) findViewById(R.id.tv_voice_timing);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void show() {
        // Skips showing while the hosting activity is finishing, so no animation or timer is
        // started.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        super.show();
        animation.start();

        // The first tick comes at once with 0, so the label starts at "0s/180s", and the value
        // rises by one each second.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Disposable is captured at subscribe time so dismiss can stop the
                        // interval.
                        storeSubscription((Disposable) o);
                    }

                    public void storeSubscription(Disposable d) throws Exception {
                        timerSubscription = d;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        Long second = (Long) o;
                        onTick(second);
                    }

                    public void onTick(Long second) {
                        if (second == null) {
                            seconds = 0;
                        } else {
                            seconds = second;
                        }
                        timeView.setText(seconds + "s/180s");
                        // The check is greater than or equal, so the callback is called at 180 and
                        // again on each later tick while the dialog stays open.
                        if (seconds >= 180) {
                            listener.onTimeLimitReached(180);
                        }
                    }
                });
    }

    /**
     * Returns the last elapsed seconds set by the ticks; it starts the animation only in name.
     */
    public long playEnterAnimation() {
        return seconds;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        animation.stop();
        // Stops the interval so ticks no longer update the label or call the listener after
        // dismissal.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }
}
