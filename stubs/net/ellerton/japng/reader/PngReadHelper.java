// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.reader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.argb8888.BasicArgb8888Director;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

import java.io.InputStream;

public class PngReadHelper {
    /** Reads the image and hands it to the reader's director; returns the director's result. */
    public static <T> T read(InputStream in, DefaultPngChunkReader<T> reader) throws PngException {
        // Any image BitmapFactory can read passes here, not only a PNG as in japng.
        Bitmap image = BitmapFactory.decodeStream(in);
        if (image == null)
            throw new PngException("not a decodable PNG");
        BasicArgb8888Director<T> director = reader.processor.director;
        int w = image.getWidth();
        int h = image.getHeight();
        director.receiveHeader(new PngHeader(w, h), new PngScanlineBuffer());
        if (director.wantDefaultImage()) {
            Argb8888ScanlineProcessor processor = director.beforeDefaultImage();
            image.getPixels(processor.getBitmap().getPixelArray(), 0, w, 0, 0, w, h);
            director.receiveDefaultImage(processor.getBitmap());
        }
        return director.getResult();
    }
}
