// Stand-in for japng (net.ellerton.japng): a plain replacement that decodes only the default image, with BitmapFactory, and no animation chunks.
package net.ellerton.japng.argb8888;

public class Argb8888Processor<T> {
    public final BasicArgb8888Director<T> director;

    public Argb8888Processor(BasicArgb8888Director<T> director) {
        this.director = director;
    }
}
