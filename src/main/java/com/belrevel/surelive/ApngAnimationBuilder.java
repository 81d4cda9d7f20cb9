/*
 * Composites decoded APNG frames onto one full-size canvas and turns the results into an
 * AnimationDrawable, or for a one-frame image shows a plain bitmap on an ImageView. For each frame
 * the caller first passes the frame control to prepareFrame, decodes scanlines through the
 * processor it returns, then hands the decoded bitmap to drawFrame. prepareFrame stores the frame
 * control that drawFrame reads and then clears. drawFrame blends the frame into the shared canvas,
 * keeps a copy of the whole canvas as a Frame, and applies the frame's dispose op so the next
 * frame draws over the right background. buildDrawable later replays the stored frames in order,
 * with each delay scaled by speed.
 */
package com.belrevel.surelive;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;

public class ApngAnimationBuilder {

    /**
     * Main processor for the full image; prepareFrame clones frame processors from it, and applyTo
     * reads its bitmap for a one-frame image.
     */
    private Argb8888ScanlineProcessor scanlineProcessor;
    private List<Frame> frames;

    /**
     * Multiplier on every frame delay in buildDrawable, so larger values play slower: at 2, a 100
     * ms frame lasts 200 ms.
     */
    private int speed = 1;

    public ApngAnimationBuilder(Resources resources, PngHeader header, Argb8888ScanlineProcessor scanlineProcessor, PngAnimationControl animationControl) {
        this.resources = resources;
        this.header = header;
        this.scanlineProcessor = scanlineProcessor;
        this.animationControl = animationControl;

        Bitmap placeholder;
        placeholder = ApngAnimationBuilder.loadPlaceholder(resources);
        // The canvas starts as the placeholder stretched to the header's width and height; every
        // frame is composited onto it.
        this.canvasBitmap = Bitmap.createScaledBitmap(placeholder, this.header.width, this.header.height, false);
        this.canvas = new Canvas(this.canvasBitmap);
        // Sized to the declared frame count; each drawFrame call adds one entry.
        this.frames = new ArrayList<Frame>(animationControl.numFrames);
        this.srcPaint = new Paint();
        // SRC replaces the destination pixels, alpha included, rather than blending over them; it
        // is used for blend op 0 and for restoring a saved region.
        this.srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.clearPaint = new Paint();
        // CLEAR makes the drawn area fully transparent; it is used for dispose op 1.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static Bitmap loadPlaceholder(Resources resources) {
        // Decoded once and cached in the static field, so later calls reuse it and ignore their
        // resources argument.
        if (placeholderBitmap == null) {
            Bitmap tiny = BitmapFactory.decodeResource(resources, R.drawable.onepxtransparent);
            ApngAnimationBuilder.placeholderBitmap = tiny;
        }
        return placeholderBitmap;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isSingleFrame() {
        return (1 == animationControl.numFrames);
    }

    public ImageView applyTo(ImageView imageView) {
        // If there was only a single frame... don't play an animation; just display the single frame.
        if (isSingleFrame()) {
            // The single frame was decoded into the main processor's bitmap, so it is shown
            // directly without building an animation.
            Bitmap b = ApngUtils.toBitmap(scanlineProcessor.getBitmap());
            imageView.setImageBitmap(b);
        } else {
            Drawable drawable = buildDrawable();
            // Set as the background, not the image, and playback is not started here.
            imageView.setBackgroundDrawable(drawable);
        }
        return imageView;
    }

    public AnimationDrawable buildDrawable() {

        boolean doesNotLoopForever = !animationControl.loopForever();

        AnimationDrawable ad = new AnimationDrawable();
        ad.setOneShot(doesNotLoopForever);

        // When the animation does not loop forever, the frame list is repeated numPlays times in a
        // one-shot drawable; otherwise one pass is added and the drawable repeats it. Example:
        // numPlays 3 with 4 frames gives 12 entries.
        int loops = 1;
        if (doesNotLoopForever) {
            loops = animationControl.numPlays;
        }

        for (int i = 0; i < loops; i++) {
            for (Frame frame : frames) {
                ad.addFrame(frame.drawable, frame.frameControl.getDelayMilliseconds() * speed);
            }
        }

        return ad;
    }

    /**
     * A temporary frame for frame context...
     */
    private PngFrameControl frameControl;

    /**
     * The frame background (each frame draws over the stack of frames behind it); this is used to clear the canvas.
     */
    private Bitmap canvasBitmap;
    /**
     * Wraps canvasBitmap, so every draw in drawFrame changes that one bitmap.
     */
    private Canvas canvas;

    private Resources resources;
    private PngHeader header;
    private PngAnimationControl animationControl;

    private Paint srcPaint;
    private final Paint clearPaint;

    /**
     * Pairs a frame control with the full composited picture as it looked right after that frame
     * was drawn.
     */
    public static class Frame {
        /**
         * The frame control chunk describing this frame.
         */
        public final PngFrameControl frameControl;

        /**
         * A plane of pixel data associated with this frame.
         */
        public final Drawable drawable;

        public Frame(PngFrameControl frameControl, Drawable drawable) {
            this.frameControl = frameControl;
            this.drawable = drawable;
        }
    }

    public Argb8888ScanlineProcessor prepareFrame(PngFrameControl frameControl) {
        this.frameControl = frameControl;
        // The header is adjusted for this frame control, so the returned processor decodes a
        // frame-sized region rather than the full image.
        Argb8888ScanlineProcessor subScanlineProcessor = scanlineProcessor.cloneWithSharedBitmap(header.adjustFor(this.frameControl));

        return subScanlineProcessor;
    }

    public void drawFrame(Argb8888Bitmap argb8888Bitmap) {

        Bitmap frameBitmap = ApngUtils.toBitmap(argb8888Bitmap);

        // frame data may not make up the entire frame...
        boolean okay = (frameControl.height == header.height && frameControl.width == header.width);
        if (!okay) {
            int b = 0;
        }

        // dispose op 2: restore the area to its previous contents afterwards
        Bitmap previousFrame = null;
        // For dispose op 2, the region the frame will cover is copied before drawing so it can be
        // put back afterwards.
        if (2 == frameControl.disposeOp) {
            previousFrame = Bitmap.createBitmap(canvasBitmap, frameControl.xOffset, frameControl.yOffset, frameControl.width, frameControl.height);
        }

        // blend op 0: overwrite the area instead of blending over it
        Paint paint = null;
        // For any other blend op, the null paint uses the canvas's default alpha blending, so
        // transparent frame pixels leave the background visible.
        if (0 == frameControl.blendOp) {
            paint = srcPaint;
        }
        canvas.drawBitmap(frameBitmap, frameControl.xOffset, frameControl.yOffset, paint);
        // A copy is taken because canvasBitmap keeps changing with later frames; without it, every
        // frame would show the final composite.
        BitmapDrawable drawable = new BitmapDrawable(resources, canvasBitmap.copy(Bitmap.Config.ARGB_8888, false));

        frames.add(new Frame(frameControl, drawable));

        // Disposal runs after the snapshot, so it only affects what the next frame is drawn over;
        // op 0 and any other value leave the canvas as it is.
        switch (frameControl.disposeOp) {
            case 1:
                // clear the frame area to transparent
                Rect rect = new Rect(frameControl.xOffset, frameControl.yOffset, frameControl.xOffset + frameControl.width, frameControl.yOffset + frameControl.height);
                // The rectangle runs from the offset to offset plus size: a 10×20 frame at (5,5)
                // clears (5,5) to (15,25).
                canvas.drawRect(rect, clearPaint);
                break;

            case 2:
                if (previousFrame != null) {
                    paint = srcPaint;
                    // The SRC paint puts the saved pixels back exactly, transparent ones included,
                    // instead of blending them over the frame just drawn.
                    canvas.drawBitmap(previousFrame, frameControl.xOffset, frameControl.yOffset, paint);
                    previousFrame.recycle();
                } else {
                    System.out.println("  Huh, no previous?");
                }
                break;
        }

        // Cleared so that the next drawFrame needs a new prepareFrame.
        frameControl = null;
    }

    /**
     * Shared by all builders and set on the first loadPlaceholder call.
     */
    static Bitmap placeholderBitmap;
}
