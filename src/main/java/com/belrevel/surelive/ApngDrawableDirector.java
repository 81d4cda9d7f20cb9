/*
 * Receives decoder callbacks while a PNG stream is read and turns them into a Drawable.
 * receiveHeader sets up a full-size bitmap and scanline processor. If an animation control
 * arrives, an ApngAnimationBuilder takes over, and each frame control and frame image is forwarded
 * to it. Otherwise the default image becomes a BitmapDrawable. getResult returns whichever of the
 * two was built.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888Processors;
import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.argb8888.BasicArgb8888Director;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

/**
 * A Director notifies another entity of important state changes during the processing of the PNG data stream.
 * <p>
 * This Director monitors the PNG decoding process, builds a {@link Drawable} based on the stream
 * data & chunks, and then resolves to that drawable once the data stream has been fully processed.
 */
public class ApngDrawableDirector extends BasicArgb8888Director {

    final Context context;

    Drawable defaultDrawable;
    /**
     * Set once receiveAnimationControl runs; from then on the default image is declined and
     * getResult builds the animation.
     */
    boolean hasAnimation;
    ApngAnimationBuilder animator;

    public ApngDrawableDirector(Context context) {
        defaultDrawable = null;
        hasAnimation = false;
        animator = null;
        this.context = context;
    }

    Argb8888Bitmap bitmap;
    PngScanlineBuffer scanlineBuffer;
    PngHeader header;

    @Override
    public void receiveHeader(PngHeader header, PngScanlineBuffer unfilteredBuffer) throws PngException {
        this.header = header;
        this.scanlineBuffer = unfilteredBuffer;
        this.bitmap = new Argb8888Bitmap(header.width, header.height);
        // Assigns the processor field inherited from the base director; the animation builder
        // later reuses it, so the header must arrive before the animation control.
        this.scanlineProcessor = Argb8888Processors.from(header, unfilteredBuffer, this.bitmap);
    }

    @Override
    public boolean wantDefaultImage() {
        // In the APNG format the animation control comes before the image data, so an animated
        // file declines its default image here.
        return (hasAnimation == false);
    }

    @Override
    public Argb8888ScanlineProcessor beforeDefaultImage() {
        return scanlineProcessor;
    }

    @Override
    public void receiveDefaultImage(Argb8888Bitmap bitmap) {
        assert hasAnimation == false;

        defaultDrawable = new BitmapDrawable(context.getResources(), ApngUtils.toBitmap(bitmap));
    }

    @Override
    public void receiveAnimationControl(PngAnimationControl animationControl) {
        animator = new ApngAnimationBuilder(context.getResources(), header, scanlineProcessor, animationControl);
        this.hasAnimation = true;
    }

    @Override
    public boolean wantAnimationFrames() {
        // Frames are always requested, but they are only handled once an animation control has
        // built the animator.
        return true;
    }

    @Override
    public Argb8888ScanlineProcessor receiveFrameControl(PngFrameControl frameControl) {
        // The asserts record the required order: animation control before any frame.
        assert this.hasAnimation == true;
        assert animator != null;
        return animator.prepareFrame(frameControl);
    }

    @Override
    public void receiveFrameImage(Argb8888Bitmap bitmap) {
        assert this.hasAnimation == true;
        assert animator != null;
        animator.drawFrame(bitmap);
    }

    @Override
    public Object getResult() {
        return buildDrawable();
    }

    public Drawable buildDrawable() {
        if (hasAnimation) {
            return animator.buildDrawable();
        }
        else {
            // Null when neither a default image nor an animation control was received.
            return defaultDrawable;
        }
    }

    public boolean isAnimated() {
        return hasAnimation;
    }
}
