// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.chunks;

public class PngHeader {
    public final int width;
    public final int height;

    public PngHeader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The header of one animation frame. */
    public PngHeader adjustFor(PngFrameControl frameControl) {
        return new PngHeader(frameControl.width, frameControl.height);
    }
}
