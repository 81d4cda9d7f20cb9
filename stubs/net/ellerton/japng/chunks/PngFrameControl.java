// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.chunks;

public class PngFrameControl {
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public short delayNumerator;
    public short delayDenominator;
    public byte disposeOp;
    public byte blendOp;

    public int getDelayMilliseconds() {
        return delayDenominator == 0 ? delayNumerator * 10 : delayNumerator * 1000 / delayDenominator;
    }
}
