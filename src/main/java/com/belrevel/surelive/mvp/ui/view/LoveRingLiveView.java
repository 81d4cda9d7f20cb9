/*
 * Layers an animated WebP image over a WaveProgressView. At construction it inflates the layout
 * and loads the animation asynchronously from a URL; once delivered, the animation is set on the
 * image and started. The public methods forward progress, stopping and listeners to the wave view,
 * and do nothing if the layout has no such view.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.WebpStreamLoader;

import io.reactivex.ObservableSource;

public class LoveRingLiveView extends FrameLayout {
    private WaveProgressView waveProgress;
    private Context context;

    private ImageView loveImage;

    public LoveRingLiveView(@NonNull Context context) {
        this(context, null);
    }

    public LoveRingLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveRingLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the children, so v is this view.
        View v = LayoutInflater.from(context).inflate(R.layout.view_love_ring_live, this);
        loveImage = v.findViewById(R.id.iv_love);

        waveProgress = v.findViewById(R.id.wpv);

        // The drawable arrives later on the scheduler chosen by applySchedulers. start() is
        // required for the WebP sequence to play.
        getLoveDrawable().subscribe(new ResultCallback<WebpSequenceDrawable>() {
            @Override
            public void onResult(WebpSequenceDrawable drawable) {
                loveImage.setImageDrawable(drawable);
                drawable.start();
            }
        });
    }

    public void stopAnimation() {
        // Each forwarder checks for null in case the layout lacks the wave view.
        if (waveProgress != null) {
            waveProgress.stopWave();
        }
    }

    /**
     * 设置当前进度
     */
    public void setCurrent(int current) {
        if (waveProgress != null) {
            waveProgress.setCurrent(current);
        }
    }

    /**
     * 设置特效点击
     */
    public void setOnLoveBelleListener(OnClickListener listener) {
        if (waveProgress != null) {
            // The listener goes on the wave view, not on this frame, so taps elsewhere in the
            // frame do not trigger it.
            waveProgress.setOnClickListener(listener);
        }
    }

    public void setOnWaveProgressListener(WaveProgressView.OnWaveProgressListener onWaveProgressListener) {
        if (waveProgress != null) {
            waveProgress.setOnWaveProgressListener(onWaveProgressListener);
        }
    }

    /**
     * 加载特效
     */
    private ObservableSource<WebpSequenceDrawable> getLoveDrawable() {
        // The key is resolved to a full animation URL by ImageUrls.
        return WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getAnimationUrl("love_wave_anim"))
                .compose(RxTransformers.applySchedulers());
    }

}
