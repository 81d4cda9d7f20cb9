// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.chunks.PngHeader;

/** Where decoded rows go: its bitmap. */
public class Argb8888ScanlineProcessor {
    private final Argb8888Bitmap bitmap;

    Argb8888ScanlineProcessor(Argb8888Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Argb8888Bitmap getBitmap() {
        return bitmap;
    }

    /** A processor for a frame of the given size. */
    public Argb8888ScanlineProcessor cloneWithSharedBitmap(PngHeader header) {
        return new Argb8888ScanlineProcessor(new Argb8888Bitmap(header.width, header.height));
    }
}
