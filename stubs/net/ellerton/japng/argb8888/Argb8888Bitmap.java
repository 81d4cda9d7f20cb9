// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.argb8888;

public class Argb8888Bitmap {
    public final int width;
    public final int height;
    private final int[] pixels;

    public Argb8888Bitmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public int[] getPixelArray() {
        return pixels;
    }
}
