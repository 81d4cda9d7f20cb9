/*
 * An image view that can clip its picture to the shape of a mask drawable, loading the picture
 * with Glide from a resource or a file. The load methods set the mask first. onDraw then paints
 * the mask into an offscreen layer and the image into a second layer composited onto it with
 * SRC_IN, so only image pixels where the mask has alpha remain.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.surelive.MediaFileUtils;
import com.belrevel.surelive.R;

import java.io.File;

public class MsgThumbImageView extends AppCompatImageView {
    /**
     * Shared by all instances. SRC_IN keeps the source (the image) only where the destination (the
     * mask) has alpha.
     */
    private static final Paint maskPaint = createMaskPaint();

    private Drawable blendDrawable;

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static Paint createMaskPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    @Override
    public boolean isOpaque() {
        // Masked output has transparent areas, so the view never reports itself as opaque.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            int width = getWidth();
            int height = getHeight();
            // The outer layer receives the mask, stretched to the full view bounds.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, width, height);
                blendDrawable.draw(canvas);
            }
            // The inner layer is drawn with maskPaint, so restoring it composites the image onto
            // the mask with SRC_IN. The two restores must pair with the two saveLayer calls.
            canvas.saveLayer(0, 0, width, height, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public void loadResourceImage(int resId, int maskId) {
        setBlendDrawable(maskId);
        // Using the application context means the request follows the application lifecycle, not
        // an activity's.
        Glide.with(getContext().getApplicationContext()).load(resId).into(this);
    }

    public void loadImage(String path, int width, int height, int maskId, String fileSuffix) {
        // An empty or null path falls back to the default chat image, which is still masked.
        if (TextUtils.isEmpty(path)) {
            loadResourceImage(R.mipmap.chat_image_default, maskId);
            return;
        }
        setBlendDrawable(maskId);
        RequestBuilder requestBuilder;
        // GIFs load from the file without a size override. Other images are decoded as bitmaps at
        // width by height, fit-centered, with the default image as both placeholder and error
        // image.
        if (MediaFileUtils.isGif(fileSuffix)) {
            requestBuilder = Glide.with(getContext().getApplicationContext()).asGif().load(new File(path));
        } else {
            RequestOptions options = new RequestOptions().override(width, height).fitCenter()
                    .placeholder(R.mipmap.chat_image_default).error(R.mipmap.chat_image_default);
            requestBuilder = Glide.with(getContext().getApplicationContext()).asBitmap().apply(options)
                    .load(new File(path));
        }
        requestBuilder.into(this);
    }

    private void setBlendDrawable(int resId) {
        // Mask id 0 means no mask, and onDraw then draws the image normally.
        this.blendDrawable = resId != 0 ? getResources().getDrawable(resId) : null;
    }

}
