package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888Processor;
import net.ellerton.japng.error.PngException;
import net.ellerton.japng.reader.DefaultPngChunkReader;
import net.ellerton.japng.reader.PngReadHelper;

/**
 * Helpers that decode PNG or APNG data through japng into Android drawables.
 */
public class ApngUtils {

    /**
     * Utility function to convert an Argb8888Bitmap into a standard Bitmap.
     */
    public static Bitmap toBitmap(Argb8888Bitmap argb8888Bitmap) {
        int[] pixels = argb8888Bitmap.getPixelArray();
        // Stride equals width, so rows are packed with no padding and the array must hold width *
        // height pixels.
        int stride = argb8888Bitmap.width;

        // This overload copies the pixels into a new immutable Bitmap.
        Bitmap b = Bitmap.createBitmap(pixels, 0, stride, argb8888Bitmap.width, argb8888Bitmap.height, Bitmap.Config.ARGB_8888);

        return b;
    }

    /**
     * Extract a Drawable from an APNG stream.
     *
     * @param context The Activity or Service Context to pass to the recipient of the decoded drawable.
     */
    public static Drawable decodePngStream(Context context, InputStream pngStream) throws PngException {
        ApngDrawableDirector director = new ApngDrawableDirector(context);
        Argb8888Processor apngProcessor = new Argb8888Processor<>(director);
        DefaultPngChunkReader sequencer = new DefaultPngChunkReader<>(apngProcessor);

        // Returns the director's result: an AnimationDrawable when animated, otherwise a
        // BitmapDrawable or null if no default image was decoded.
        return (Drawable) PngReadHelper.read(pngStream, sequencer);
    }

    /**
     * Extract a Drawable from an APNG resource.
     */
    public static Drawable decodePngResource(Context context, int resourceId) throws PngException, IOException {
        Drawable drawable;

        TypedValue value = new TypedValue();
        // The TypedValue is only filled by the resource lookup; decoding uses the raw stream
        // bytes.
        InputStream ins = context.getResources().openRawResource(resourceId, value);

        drawable = decodePngStream(context, ins);

        return drawable;
    }
}
