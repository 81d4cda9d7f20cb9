// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

/** Told about each part of the image as it is read, and builds the result. */
public abstract class BasicArgb8888Director<T> {
    protected Argb8888ScanlineProcessor scanlineProcessor;

    public abstract void receiveHeader(PngHeader header, PngScanlineBuffer buffer) throws PngException;

    public abstract boolean wantDefaultImage();

    public abstract Argb8888ScanlineProcessor beforeDefaultImage();

    public abstract void receiveDefaultImage(Argb8888Bitmap bitmap);

    public abstract void receiveAnimationControl(PngAnimationControl control);

    public abstract boolean wantAnimationFrames();

    public abstract Argb8888ScanlineProcessor receiveFrameControl(PngFrameControl control);

    public abstract void receiveFrameImage(Argb8888Bitmap bitmap);

    public abstract T getResult();
}
