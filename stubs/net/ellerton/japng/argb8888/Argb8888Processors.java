// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.chunks.PngHeader;

public class Argb8888Processors {
    public static Argb8888ScanlineProcessor from(PngHeader header, PngScanlineBuffer buffer, Argb8888Bitmap bitmap) {
        return new Argb8888ScanlineProcessor(bitmap);
    }
}
