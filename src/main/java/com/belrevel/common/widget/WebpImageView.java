/*
 * Decodes an animated WebP stream on an RxJava io thread, then shows the result in this ImageView
 * as a WebpSequenceDrawable on the main thread. loadWebp runs the decode, sets the drawable and
 * registers this view as its finished listener. onFinished then disposes the stored subscription
 * and destroys the drawable once playback ends. setFrameSequenceDrawable shows a drawable that was
 * decoded elsewhere and does not register the listener.
 */
package com.belrevel.common.widget;

import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public class WebpImageView extends AppCompatImageView implements WebpSequenceDrawable.OnFinishedListener {

    /**
     * Disposable of the most recent loadWebp call; each new load overwrites it.
     */
    private Disposable subscription;

    public WebpImageView(Context context) {
        super(context);
    }

    public WebpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebpImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The stream is read on the io scheduler, so the caller must keep it open until decoding ends;
     * loopCount is passed to the drawable unchanged.
     */
    public void loadWebp(InputStream inputStream, final int loopCount) {
        Observable.just(inputStream)
                .subscribeOn(Schedulers.io())
                .map(new Function<InputStream, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(InputStream inputStream) throws Exception {
                        final FrameSequence stdSequence = FrameSequence.decodeStream(inputStream);
                        final WebpSequenceDrawable sequenceDrawable = new WebpSequenceDrawable(stdSequence);
                        sequenceDrawable.setLoopCount(loopCount);
                        sequenceDrawable.setLoopBehavior(1);
                        return sequenceDrawable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebpSequenceDrawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(WebpSequenceDrawable sequenceDrawable) {
                        // A drawable that is already destroyed is not shown.
                        if (!sequenceDrawable.isDestroyed()) {
                            setImageDrawable(sequenceDrawable);
                            // The listener is registered after the drawable is set, so onFinished
                            // can release that same drawable when it stops.
                            sequenceDrawable.setOnFinishedListener(WebpImageView.this);
                        }
                    }

                    // A decode failure ends here with no action, and the view keeps whatever it
                    // showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * IllegalStateException thrown while checking or setting the drawable is printed and
     * swallowed; onFinished is not wired for drawables shown this way.
     */
    public void setFrameSequenceDrawable(final WebpSequenceDrawable sequenceDrawable) {
        try {
            if (!sequenceDrawable.isDestroyed()) {
                setImageDrawable(sequenceDrawable);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished(WebpSequenceDrawable drawable) {
        if (subscription != null) {
            subscription.dispose();
        }
        drawable.destroy();
    }
}
