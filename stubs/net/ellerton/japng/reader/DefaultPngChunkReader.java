// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.reader;

import net.ellerton.japng.argb8888.Argb8888Processor;

public class DefaultPngChunkReader<T> {
    final Argb8888Processor<T> processor;

    public DefaultPngChunkReader(Argb8888Processor<T> processor) {
        this.processor = processor;
    }
}
