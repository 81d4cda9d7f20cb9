/*
 * Draws progress as an animated webp wave inside an oval-clipped frame, moving the wave image up
 * as progress grows. The wave drawable loads asynchronously and is added as a child when it
 * arrives. setCurrent stores the progress and restarts a main-thread Handler loop that, every 10
 * ms, steps the image's vertical offset toward the target for that progress. The first time the
 * offset drops below 10, the listener is told once and the loop pauses until setCurrent runs
 * again. stopWave cancels the loop for good by dropping the handler.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.WebpStreamLoader;

import io.reactivex.ObservableSource;

/**
 * 爱心波浪进度View
 */
public class WaveProgressView extends FrameLayout {


    /**
     * Used to create the wave ImageView once the drawable has loaded.
     */
    private Context context;
    /**
     * 波浪图的偏移位置
     */
    private float waveOffset;
    /**
     * 波浪图控件
     */
    private ImageView waveImage;
    /**
     * 显示的进度条最大值，即充满进度值
     */
    private int maxProgress = 100;

    /**
     * Compared against maxProgress to compute the wave's target offset.
     */
    private int currentProgress = 0;

    /**
     * 每隔10ms刷新一次
     */
    private static final int UPDATE_INTERVAL_MS = 10;

    /**
     * 刷新波浪的消息
     */
    private static final int MSG_WAVE_UPDATE = 1911;

    /**
     * 控件宽度
     */
    private int viewWidth;
    /**
     * 控件的高度
     */
    private int viewHeight;

    /**
     * Reused rectangle for the clip bounds that are set when the wave drawable arrives.
     */
    private Rect clipRect;

    /**
     * One-shot flag: after the first time the offset drops below 10, the listener is not called
     * again and later ticks keep moving the wave.
     */
    private boolean waveFinished = false;
    private OnWaveProgressListener waveListener;

    /**
     * Bound to the main looper so each tick can change the image's translation directly.
     */
    private Handler waveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (WaveProgressView.class) {
                if (msg.what == MSG_WAVE_UPDATE) {
                    if(waveImage == null){
                        // 如果webp图片还没加载完，延迟10ms再送一次消息
                        this.sendEmptyMessageDelayed(MSG_WAVE_UPDATE, UPDATE_INTERVAL_MS);
                        return;
                    }
                    // Offset 0 is full and viewHeight is empty; e.g. height 200, max 100 and
                    // progress 25 give 200 * 75 / 100 = 150.
                    float targetOffset = (float) viewHeight * (maxProgress - currentProgress) / maxProgress;

                    // 计算波浪应该处于的偏移位置
                    if (waveOffset == targetOffset) {
                        // The offset already equals the target, so the loop ends without
                        // scheduling another tick.
                        return;
                    } else if (waveOffset > targetOffset) {
                        // Moving up closes a tenth of the remaining gap per tick, e.g. from 200
                        // toward 150 it goes to 195, then 190.5, slowing as it nears the target.
                        float speed = (waveOffset - targetOffset) / 10.0f;
                        waveOffset = waveOffset - speed;
                    } else {
                        float speed = (waveOffset + targetOffset) / 10.0f;
                        waveOffset = waveOffset + speed;
                    }

                    // Returns without applying this last translation or scheduling another tick,
                    // so the loop stays paused until setCurrent is called again.
                    if (waveOffset < 10 && !waveFinished) {
                        waveFinished = true;
                        if (waveListener != null) {
                            waveListener.onWaveReached();
                        }
                        return;
                    }
                    // 刷新波浪View的位置
                    waveImage.setTranslationY(waveOffset);
                    // 刷新频率10ms
                    this.sendEmptyMessageDelayed(MSG_WAVE_UPDATE, UPDATE_INTERVAL_MS);
                }
            }
        }
    };

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public WaveProgressView(final Context context) {
        this(context, null);
    }

    public WaveProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        clipRect = new Rect();
        // 设置水波区域
        setOutlineProvider(new WaveOutlineProvider());
        // Clips children, including the wave image, to the oval from WaveOutlineProvider.
        setClipToOutline(true);
        loadWave();
    }

    /**
     * 加载webp动画
     */
    private void loadWave() {
        getWareDrawable().subscribe(new ApiObserver() {
            @Override
            public void onResult(Object result) {
                handleDrawable((WebpSequenceDrawable) result);
            }

            public void handleDrawable(WebpSequenceDrawable d) {
                // Uses the width and height recorded by the latest onMeasure at the moment the
                // drawable arrives.
                clipRect.set(0, 0, viewWidth, viewHeight);
                setClipBounds(clipRect);

                waveImage = new ImageView(context);
                waveImage.setImageDrawable(d);
                // Placed at the current offset, which is the bottom right after a height change,
                // because the loop does not advance while the image is missing.
                waveImage.setTranslationY(waveOffset);
                d.start();
                WaveProgressView.this.addView(waveImage);
            }
        });
    }

    /**
     * 获取webp动画Drawable
     */
    private ObservableSource<WebpSequenceDrawable> getWareDrawable() {
        return WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl("love_wave_progress")).compose(RxTransformers.applySchedulers());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int previousHeight = viewHeight;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 波浪的偏移位置，最低点 = viewHeight
        if (viewHeight != previousHeight) {
            // A height change resets the wave to the bottom, the empty position.
            waveOffset = viewHeight;
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void setCurrent(int progress) {
        if (currentProgress > maxProgress) {
            return;
        }
        this.currentProgress = progress;
        // Each call restarts the single update loop, so only one loop runs at a time.
        if(waveHandler != null){
            waveHandler.removeMessages(MSG_WAVE_UPDATE);
            waveHandler.sendEmptyMessageDelayed(MSG_WAVE_UPDATE, UPDATE_INTERVAL_MS);
        }
    }

    public void setOnWaveProgressListener(OnWaveProgressListener waveListener) {
        this.waveListener = waveListener;
    }

    public void stopWave(){
        if(waveHandler != null){
            // Once the handler is null, setCurrent only stores the value and no loop can restart.
            waveHandler.removeCallbacksAndMessages(null);
            waveHandler = null;
        }
    }

    public class WaveOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(final View view, final Outline outline) {
            final int width = view.getWidth();
            final int height = view.getHeight();

            // Example: a 90 by 90 view gives an inset of 10 and an oval spanning 10 to 80 on both
            // axes.
            int inset = Math.min(width, height) / 9;
            outline.setOval(inset, inset, width - inset, height - inset);
        }
    }

    public interface OnWaveProgressListener {
        // 波浪到达指定位置了
        void onWaveReached();
    }

}
