// Stand-in for AOSP FrameSequenceDrawable, here named WebpSequenceDrawable (android.support.rastermill):
// it shows the sequence's first frame, counts loops of that one frame and reports the end of a finite run.
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class WebpSequenceDrawable extends Drawable implements Animatable, Runnable {
    /** Loop behaviour: stop after the loop count. */
    private static final int LOOP_FINITE = 1;
    /** Shown time of the one decoded frame. */
    private static final long FRAME_MS = 100;

    public interface OnFinishedListener {
        void onFinished(WebpSequenceDrawable drawable);
    }

    private final FrameSequence sequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopBehavior = LOOP_FINITE;
    private int loopCount = 1;
    private int currentLoop;
    private boolean running;
    private boolean destroyed;
    private OnFinishedListener onFinishedListener;

    public WebpSequenceDrawable(FrameSequence sequence) {
        // As the library does: a stream that did not decode has no sequence to show.
        if (sequence == null)
            throw new IllegalArgumentException();
        this.sequence = sequence;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        onFinishedListener = listener;
    }

    @Override
    public void start() {
        if (running || destroyed)
            return;
        running = true;
        currentLoop = 0;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** One pass over the (single) frame ended. */
    @Override
    public void run() {
        if (!running)
            return;
        currentLoop++;
        if (loopBehavior == LOOP_FINITE && currentLoop == loopCount) {
            running = false;
            if (onFinishedListener != null)
                onFinishedListener.onFinished(this);
        } else {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    public void destroy() {
        stop();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!destroyed)
            canvas.drawBitmap(sequence.firstFrame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sequence.firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return sequence.firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
