/*
 * Blurs a bitmap in place with the RenderScript intrinsic Gaussian blur and returns the same
 * bitmap object. Every native RenderScript object it creates is released before returning, whether
 * or not the blur succeeds.
 */
package com.belrevel.common.http.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊的工具类
 */

public class RSBlur {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        // These start as null so the finally block can tell which objects were actually created if
        // creation fails partway.
        RenderScript renderScript = null;
        Allocation allocationIn = null;
        Allocation allocationOut = null;
        ScriptIntrinsicBlur blurScript = null;

        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input allocation wraps the caller's bitmap, with no mipmaps, for script use
            // only.
            allocationIn = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so it has the same size and pixel format.
            allocationOut = Allocation.createTyped(renderScript, allocationIn.getType());
            // U8_4 means four 8-bit channels per pixel.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(allocationIn);
            // The radius is passed on unchanged, so any limit on its range is set by the
            // intrinsic.
            blurScript.setRadius(radius);
            blurScript.forEach(allocationOut);
            // The result is written back into the caller's bitmap, overwriting the original
            // pixels.
            allocationOut.copyTo(bitmap);
        } finally {
            // Each destroy runs even when an exception escapes, so native memory is freed on
            // failure too.
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (allocationIn != null) {
                allocationIn.destroy();
            }
            if (allocationOut != null) {
                allocationOut.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
        return bitmap;
    }
}
