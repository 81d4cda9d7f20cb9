/*
 * An image view that, while active, draws expanding and fading concentric rings around its center.
 * startWave unpauses drawing and starts a 1.5-second RxJava timer whose completion calls restart,
 * which pauses again. While unpaused, each onDraw grows every ring, drops rings past a fifth of
 * the width, adds a new ring once the newest has grown past the gap, and invalidates to request
 * the next frame. The view also rebuilds a bitmap shader and scaling matrix whenever the image,
 * border width or size changes; that step also sets maxRadius, the base offset of every ring. Only
 * the CENTER_INSIDE scale type is accepted.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像带水波动画效果
 */
public class LiveRoomImageView extends AppCompatImageView {
    private static final int STROKE_MODE = 1;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_INSIDE;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF borderRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * The alpha of a freshly added ring, and the starting value of the fade formulas in drawWaves.
     */
    private final int maxWaveAlpha = 200;
    /**
     * Set in updateShader to a third of the smaller side of the border-inset rectangle, and added
     * to every ring's drawn radius. For example, a 120x120 view with no border gives 40.
     */
    private float maxRadius;


    private Disposable disposable;
    private Paint strokePaint;
    private Paint fillPaint;
    private int color; // 扩散的颜色
    private float viewWidth;
    private float viewHeight;
    /**
     * The number of pixels each ring's radius grows per drawn frame.
     */
    private int waveSpeed;
    /**
     * Read from XML in dp and converted to pixels in init.
     */
    private int waveGap;
    private List<Wave> waves;
    private Bitmap bitmap;
    private BitmapShader shader;
    private boolean fill;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * When true, each ring's alpha is recomputed from its radius on every frame. Otherwise rings
     * keep full alpha until they are removed.
     */
    private boolean fade;
    /**
     * Starts true, so no rings are drawn before startWave.
     */
    private boolean paused = true;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    /**
     * ready and pendingRebuild have no field initializers, so values set while the superclass
     * constructor runs survive. If that constructor calls the overridden setImage methods, ready
     * is still false, and updateShader only records a pending rebuild instead of using fields that
     * are not yet initialized.
     */
    private boolean ready;
    private boolean pendingRebuild;
    /**
     * The intensity passed to startWave. It selects the fade divisor in drawWaves.
     */
    int progress = 100;

    public LiveRoomImageView(Context context) {
        this(context, null);
    }

    public LiveRoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Calls the superclass setter directly, because the override below only rejects other
        // types and never applies one.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Index 1 of this styleable is the border width and index 0 is the border color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(1, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();

        // From here on updateShader does its full work, and a rebuild requested during the
        // superclass constructor is replayed once.
        ready = true;

        if (pendingRebuild) {
            updateShader();
            pendingRebuild = false;
        }

        // 初始化属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        // Indexes into mRippleView: 0 is the color (default blue), 4 the speed (default 1), 1 the
        // gap in dp (default 2), 3 fill and 2 fade.
        color = typedArray.getColor(0, Color.BLUE);
        waveSpeed = typedArray.getInt(4, 1);
        waveGap = typedArray.getInt(1, 2);
        fill = typedArray.getBoolean(3, false);
        fade = typedArray.getBoolean(2, false);
        typedArray.recycle();

        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
        // fill switches the ring paint between filled discs and 1dp outlines.
        if (fill) {
            strokePaint.setStyle(Paint.Style.FILL);
        } else {
            strokePaint.setStyle(Paint.Style.STROKE);
        }
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(DensityUtils.dp2px(5.0F));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);

        waves = new ArrayList<>();
        // Seeds one ring at radius 0 with full alpha. drawWaves adds rings only when the list is
        // non-empty, so without this seed no ring would ever appear.
        Wave wave = new Wave(0, maxWaveAlpha);
        waves.add(wave);

        waveGap = DensityUtils.dp2px(waveGap);// dp --> px

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, not even rings. A paused view also draws no rings.
        if (getDrawable() == null) {
            return;
        }
        if (!paused)
            drawWaves(canvas);
    }

    /**
     * 停止水波
     */
    public void restart() {
        // Pauses the rings and rebuilds the shader, whose invalidate redraws the view without
        // them. This is what the startWave timer calls when it completes.
        paused = true;
        updateShader();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * 扩散水波开始
     */
    public void startWave(int progress) {
        // A repeated call cancels the pending timer first, so the stop fires 1.5 seconds after
        // this call and not after the older one.
        this.progress = progress;
        if (disposable != null) //更新的时候先停止上次
            disposable.dispose();
        scheduleTick();
        paused = false;
        // The invalidate at the end of updateShader, reached when a bitmap exists, starts the
        // onDraw loop now that paused is false.
        updateShader();
    }

    class Wave {

        int radius;
        int alpha;

        Wave(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }


    private void scheduleTick() {
        // Emits once after 1500 ms on the schedulers set by applySchedulers. The Disposable is
        // kept so that startWave can cancel it.
        RxTimer.delayMillis(1500L).compose(RxTransformers.applySchedulers()).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onComplete() {
                if (disposable != null)
                    disposable.dispose();
                LiveRoomImageView.this.restart();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the inset rectangle, maxRadius and the image matrix.
        updateShader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int WidthMeasSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int WidthMeasSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int HeightMeasSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int HeightMeasSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than EXACTLY gets a fixed 120dp side, for example 360 px at density 3,
        // and the size in the spec is ignored.
        if (WidthMeasSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = WidthMeasSpecSize;
        } else {
            viewWidth = DensityUtils.dp2px(120.0F);
        }
        if (HeightMeasSpecMode == MeasureSpec.EXACTLY) {
            viewHeight = HeightMeasSpecSize;
        } else {
            viewHeight = DensityUtils.dp2px(120.0F);
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    private void drawWaves(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < waves.size(); i++) {
            // 遍历即可画多个圆
            Wave wave = waves.get(i);
            strokePaint.setAlpha(wave.alpha);
            // The drawn radius is the ring's own radius plus maxRadius, minus the stroke width and
            // 5 px. For example, maxRadius 40, a 3 px stroke and ring radius 10 give a 42 px
            // circle.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, wave.radius - strokePaint.getStrokeWidth() + maxRadius - 5, strokePaint);
            // A ring is removed once its radius exceeds a fifth of the width, for example 24 px on
            // a 120 px view. A ring is drawn once more in the frame that removes it.
            if (wave.radius > (viewWidth / 5)) { // 到最大值删除。
                waves.remove(i);
            } else {
                if (fade) {
                    double alpha;
                    // Alpha falls linearly with radius and would reach 0 at width/5 for progress
                    // below 85, width/4 for 86 to 170, and width/3 for all other values. For
                    // example, width 120 and radius 12 give 100, 120 and 140.
                    if (progress < 85) {
                        alpha = maxWaveAlpha - wave.radius * (maxWaveAlpha / (viewWidth / 5.0));
                    } else if (progress >= 86 && progress <= 170) {
                        alpha = maxWaveAlpha - wave.radius * (maxWaveAlpha / (viewWidth / 4.0));
                    } else {
                        alpha = maxWaveAlpha - wave.radius * (maxWaveAlpha / (viewWidth / 3.0));
                    }
                    wave.alpha = ((int) alpha);

                }
                wave.radius += waveSpeed;
            }
        }
        // A new ring is added once the newest ring's radius passes the gap threshold, so
        // consecutive rings are that far apart in radius.
        if (waves.size() > 0 && waves.get(waves.size() - 1).radius > (DensityUtils.dp2px(waveGap))) {
            waves.add(new Wave(0, maxWaveAlpha));
        }
        // Requests another frame on every draw, so the rings keep moving until paused becomes
        // true.
        invalidate(); // 继续走。

        canvas.restore();
    }

    /**
     * Returns the color of the border.
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Sets the color of the border.
     *
     * @param borderColor the color to use for the border
     */
    public void setBorderColor(int borderColor) {
        // Only the border paint changes here; the shader and matrix are left as they are.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setCColor(int color) {
        if (color == this.color) {
            return;
        }

        this.color = color;
        // The argument is resolved as a color resource id for both ring paints, while the equality
        // check above compares the raw stored value.
        strokePaint.setColor(getResources().getColor(this.color));
        fillPaint.setColor(getResources().getColor(this.color));
    }

    /**
     * Returns the width of the border.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Sets the width of the border.
     *
     * @param borderWidth the width in pixels of the border
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // The border width sets the inset rectangle, and with it maxRadius and the image matrix,
        // so the shader is rebuilt.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A copy of the bitmap reference is kept for the shader before it is rebuilt.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * Convert Drawable to Bitmap.
     *
     * @param drawable The Drawable want to convert.
     * @return A Bitmap instance.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is reused. A ColorDrawable becomes a 1x1 bitmap, and other
        // drawables are rendered at their intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Running out of memory yields null, which makes updateShader return early.
            return null;
        }
    }

    /**
     * Updates the shader.
     */
    private void updateShader() {
        if (!ready) {
            pendingRebuild = true;
            return;
        }

        // Without a bitmap, the previous shader, matrix and maxRadius stay unchanged.
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Uses the current view size, which is 0 before layout. onSizeChanged runs this again once
        // the real size is known.
        viewRect.set(0f, 0f, this.getWidth(), this.getHeight());

        borderRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        maxRadius = Math.min((borderRect.height() / 3), borderRect.width() / 3);

        updateMatrix();
        invalidate();
    }

    /**
     * Updates the matrix.
     */
    private void updateMatrix() {
        shaderMatrix.set(null);

        float dx = 0;
        float dy = 0;
        float scale;
        // A center-crop fit that compares aspect ratios by cross-multiplying. A relatively wider
        // bitmap scales to the rectangle height and is centered horizontally; for example, 200x100
        // into 120x120 gives scale 1.2 and dx -60. Otherwise the bitmap scales to the width and is
        // centered vertically.
        if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
            scale = borderRect.height() / bitmapHeight;
            dx = (borderRect.width() - (bitmapWidth * scale)) * 0.5f;
        } else {
            scale = borderRect.width() / bitmapWidth;
            dy = (borderRect.height() - (bitmapHeight * scale)) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by the border width, so the image starts
        // inside the border.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }
}
