package com.belrevel.surelive;

/**
 * BitmapFactory inSampleSize choice.
 */
public final class SampleSizeUtils {

    private SampleSizeUtils() {
    }

    /** The largest sample size that keeps the image at least the target size (at least 1). */
    public static int computeSampleSize(int width, int height, int targetWidth, int targetHeight) {
        // Guards the division below against zero and negative targets.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return 1;
        }
        // For example, 4000x3000 to 1000x1000 gives min(4, 3) = 3.
        return Math.max(1, Math.min(width / targetWidth, height / targetHeight));
    }

    /**
     * Rounds the sample size up to a power of two (the decoder uses only those) and keeps raising
     * it while the decoded image would exceed the texture limit of 4096 pixels a side.
     */
    public static int adjustSampleSize(int sampleSize, int width, int height) {
        // For example, 3 rounds up to 4. A 20000-pixel side then needs 8 to get under 4096.
        int size = 1;
        while (size < sampleSize) {
            size <<= 1;
        }
        while (width / size > 4096 || height / size > 4096) {
            size <<= 1;
        }
        return size;
    }
}
