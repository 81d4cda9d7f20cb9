// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng;

/** The decoder's row buffer; rows are not decoded here, so it holds nothing. */
public class PngScanlineBuffer {
}
