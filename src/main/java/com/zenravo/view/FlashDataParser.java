/*
 * Loads flash animation files into memory and renders them frame by frame. reload parses each file
 * into Flash, Anim and KeyFrame objects; play picks the animation names and frame range;
 * increaseTotalTime advances a shared clock; and drawCanvas turns that clock into a frame index,
 * draws it and reports loop and stop events. Textures are decoded on first draw and cached unless
 * caching is turned off, and app-supplied bitmaps and replacement rules are consulted first. Most
 * public methods synchronize on the instance so state changes and drawing do not interleave, while
 * event callbacks run outside that lock.
 */
package com.zenravo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads flash animations exported as JSON and draws their frames on a Canvas. Several flash files
 * can be loaded at once; play() runs, from each file, the animation named in the list, all on one
 * clock.
 * <p>
 * Files: {@code <flashDir>/<flashName>.flajson}, with its textures in {@code <flashDir>/<flashName>/}.
 * They are looked up under {@link #getExternalStorageDirectory(Context)} (where FlashViewDownloader
 * unpacks them) and then in the assets. The JSON is
 * {@code {"frameRate":24,"textures":["a.png"],"anims":[{"animName":"a","frameMaxNum":30,"layers":[
 * {"frames":[{"frameIndex":0,"duration":5,"isEmpty":false,"isTween":true,"texName":"a.png","x":0,"y":0,
 * "scaleX":1,"scaleY":1,"skewX":0,"skewY":0,"alpha":255}]}]}]}}: each layer lists its key frames; x and
 * y place the texture centre from the stage centre in design pixels, skews are in degrees, and a
 * tween key frame moves toward the next one.
 */
public class FlashDataParser {
    private static final String TAG = "FlashDataParser";

    /**
     * START is fired only by handleStart. ONELOOPEND is fired once per finished pass of the frame
     * range, and STOP when the last loop ends. stop() itself fires nothing.
     */
    public enum FlashViewEvent {
        START, ONELOOPEND, STOP
    }

    public static class FlashViewEventData {
        /** The frame index when the event happened. */
        public int index;
    }

    public interface IFlashViewEventCallback {
        void onEvent(FlashViewEvent e, FlashViewEventData data);
    }

    /** In the flash file flashName, frames fromIndex to toIndex (-1: to the end) show replaceFile instead of texName. */
    public static class RelpaceTextureVo {
        public final String flashName;
        public final int fromIndex;
        public final int toIndex;
        public final String texName;
        public final String replaceFile;

        public RelpaceTextureVo(String flashName, int fromIndex, int toIndex, String texName, String replaceFile) {
            this.flashName = flashName;
            this.fromIndex = fromIndex;
            this.toIndex = toIndex;
            this.texName = texName;
            this.replaceFile = replaceFile;
        }
    }

    /**
     * index and duration are in frames, so a key frame covers frames index to index + duration -
     * 1. For an empty frame, the texture and transform fields keep their defaults and are never
     * read.
     */
    private static class KeyFrame {
        int index;
        int duration;
        boolean empty;
        boolean tween;
        String texName;
        float x, y, scaleX, scaleY, skewX, skewY, alpha;
    }

    /**
     * frameCount comes from frameMaxNum and bounds which indexes drawFrame will draw. Each inner
     * list holds one layer's key frames in file order, and later layers paint on top.
     */
    private static class Anim {
        int frameCount;
        final List<List<KeyFrame>> layers = new ArrayList<>();
    }

    /**
     * anims is a LinkedHashMap so iteration follows file order, which makes getDefaultAnimName
     * return the first animation listed. A repeated animName replaces the earlier value but keeps
     * its original position.
     */
    private static class Flash {
        String name;
        double frameRate;
        final List<String> textures = new ArrayList<>();
        final Map<String, Anim> anims = new LinkedHashMap<>();
    }

    /**
     * PAUSED is entered only from PLAYING and left only back to PLAYING. Outside PLAYING the clock
     * does not advance, and the timed drawCanvas draws nothing.
     */
    private enum State {
        STOPPED, PLAYING, PAUSED
    }

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private ArrayList<String> flashNames = new ArrayList<>();
    private String flashDir;
    private int designWidth;
    private boolean initOk;
    /**
     * Loaded files in name-list order. extraScaleX and extraScaleY are matched against this index,
     * and later files are drawn over earlier ones.
     */
    private final List<Flash> flashes = new ArrayList<>();
    /** Decoded textures by flash name and file. */
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    /** Textures given by the app, by texture name. */
    private final Map<String, Bitmap> replacedBitmaps = new HashMap<>();
    /**
     * Replacement rules in the order they were added. Neither reload nor clearBitmap empties this
     * list.
     */
    private final List<RelpaceTextureVo> replaces = new ArrayList<>();
    private int cacheImageMode;
    private IFlashViewEventCallback eventCallback;
    private float[] extraScaleX;
    private float[] extraScaleY;
    private float scaleX;
    private float scaleY;
    /**
     * Once setScale runs, scaleX and scaleY replace the width fit for good. Nothing here clears
     * this flag, not even reload.
     */
    private boolean scaleSet;
    /**
     * 1/30 until a load succeeds. After that it is 1 over the first file's frameRate, for example
     * about 0.0417 s at 24 fps.
     */
    private double oneFrameTime = 1.0 / 30;

    private State state = State.STOPPED;
    private ArrayList<String> runningAnimName;
    private int loopTimes;
    private int fromIndex;
    private int toIndex;
    /**
     * -1 means nothing is drawn after the last loop. play does not reset it, so a value from
     * stopWithIndex carries over to later runs.
     */
    private int stopIndex = -1;
    /**
     * drawCanvas derives the frame from elapsed seconds rather than by counting draws, so skipped
     * or extra draws do not change the timing.
     */
    private double totalTime;
    /**
     * Counts the loops already reported, so each finished loop fires ONELOOPEND only once.
     */
    private int loopsDone;

    public FlashDataParser(Context context, String flashName, String flashDir, int designWidth) {
        this.context = context;
        ArrayList<String> names = new ArrayList<>();
        if (flashName != null)
            names.add(flashName);
        reload(names, flashDir, designWidth);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** The app's folder on external storage (internal storage when there is none). */
    public static String getExternalStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Loads the named flash files; true when every one was read. */
    public synchronized boolean reload(ArrayList<String> names, String flashDir, int designWidth) {
        // After a reload, the timed drawCanvas draws nothing until play is called again, even
        // though runningAnimName and the indexes are kept.
        state = State.STOPPED;
        flashNames = new ArrayList<>(names);
        this.flashDir = flashDir;
        this.designWidth = designWidth;
        flashes.clear();
        // Decoded textures belong to the old files and are dropped. App-supplied bitmaps survive
        // the reload.
        bitmaps.clear();
        initOk = !names.isEmpty();
        for (String name : names) {
            Flash flash = load(name);
            // Loading stops at the first failure. Files read before it stay in flashes and can
            // still be drawn, but oneFrameTime keeps its previous value.
            if (flash == null) {
                initOk = false;
                break;
            }
            flashes.add(flash);
        }
        // Only the first file's frameRate sets the shared clock. For example, files at 24 and 30
        // fps both advance one frame every 1/24 s.
        if (initOk)
            oneFrameTime = 1.0 / flashes.get(0).frameRate;
        return initOk;
    }

    /**
     * A file under the app's storage folder wins. Otherwise the same path is opened from the
     * assets, which throws IOException when the asset is absent.
     */
    private InputStream open(String path) throws IOException {
        File file = new File(getExternalStorageDirectory(context) + "/" + flashDir, path);
        return file.exists() ? new FileInputStream(file) : context.getAssets().open(flashDir + "/" + path);
    }

    private Flash load(String name) {
        try (InputStream in = open(name + ".flajson")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // JSONObject needs the full text, so the whole file is read first. The loop ends when
            // read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; )
                bytes.write(buf, 0, n);
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            Flash flash = new Flash();
            flash.name = name;
            flash.frameRate = json.optDouble("frameRate", 30);
            JSONArray textures = json.optJSONArray("textures");
            for (int i = 0; textures != null && i < textures.length(); i++)
                flash.textures.add(textures.getString(i));
            // anims, frameMaxNum, layers, frames and animName are required. A missing one throws,
            // and the catch turns the whole file into a failed load.
            JSONArray anims = json.getJSONArray("anims");
            for (int i = 0; i < anims.length(); i++) {
                JSONObject a = anims.getJSONObject(i);
                Anim anim = new Anim();
                anim.frameCount = a.getInt("frameMaxNum");
                JSONArray layers = a.getJSONArray("layers");
                for (int j = 0; j < layers.length(); j++) {
                    JSONArray frames = layers.getJSONObject(j).getJSONArray("frames");
                    List<KeyFrame> layer = new ArrayList<>();
                    for (int k = 0; k < frames.length(); k++)
                        layer.add(keyFrame(frames.getJSONObject(k)));
                    anim.layers.add(layer);
                }
                flash.anims.put(a.getString("animName"), anim);
            }
            return flash;
        } catch (Exception e) {
            // Any exception, not only an IO error, is logged and reported as null, which makes
            // reload mark the load as failed.
            log("[ERROR] cannot load flash " + name + ": " + e);
            return null;
        }
    }

    private static KeyFrame keyFrame(JSONObject f) throws Exception {
        KeyFrame k = new KeyFrame();
        k.index = f.getInt("frameIndex");
        k.duration = f.optInt("duration", 1);
        k.empty = f.optBoolean("isEmpty");
        // Empty key frames skip the texture and transform, so texName is required only on frames
        // that draw something.
        if (!k.empty) {
            k.tween = f.optBoolean("isTween");
            k.texName = f.getString("texName");
            k.x = (float) f.optDouble("x", 0);
            k.y = (float) f.optDouble("y", 0);
            k.scaleX = (float) f.optDouble("scaleX", 1);
            k.scaleY = (float) f.optDouble("scaleY", 1);
            k.skewX = (float) f.optDouble("skewX", 0);
            k.skewY = (float) f.optDouble("skewY", 0);
            k.alpha = (float) f.optDouble("alpha", 255);
        }
        return k;
    }

    public boolean isInitOk() {
        return initOk;
    }

    public ArrayList<String> getFlashName() {
        return flashNames;
    }

    public void setEventCallback(IFlashViewEventCallback callback) {
        eventCallback = callback;
    }

    private void fire(FlashViewEvent event, int index) {
        // Copied to a local, so a concurrent setEventCallback(null) between the check and the call
        // cannot cause a null dereference.
        IFlashViewEventCallback callback = eventCallback;
        if (callback != null) {
            FlashViewEventData data = new FlashViewEventData();
            data.index = index;
            callback.onEvent(event, data);
        }
    }

    /** Extra scales for each loaded file, by its place in the name list. */
    public synchronized void setExtraScale(float[] x, float[] y) {
        extraScaleX = x;
        extraScaleY = y;
    }

    /** Replaces the scale that fits the design width to the canvas; isUni keeps both axes equal. */
    public synchronized void setScale(float x, float y, boolean isUni) {
        // Example: x 2 and y 1.5 with isUni give 1.5 on both axes, so the image keeps its
        // proportions and fits the tighter side.
        scaleX = isUni ? Math.min(x, y) : x;
        scaleY = isUni ? Math.min(x, y) : y;
        scaleSet = true;
    }

    public synchronized void replaceBitmap(String texName, Bitmap bitmap) {
        // Keyed by texture name alone, so this bitmap is used in every loaded file with that
        // texture, ahead of any decoded file.
        replacedBitmaps.put(texName, bitmap);
    }

    public synchronized void replaceFrameTexture(RelpaceTextureVo vo) {
        replaces.add(vo);
    }

    /** Mode 0 keeps decoded textures; any other mode decodes them for each frame. */
    public synchronized void setCacheImageMode(int mode) {
        cacheImageMode = mode;
    }

    public synchronized void clearBitmap() {
        // App-supplied bitmaps are dropped too, but the replacement rules stay. Textures are
        // decoded again on the next draw.
        bitmaps.clear();
        replacedBitmaps.clear();
    }

    public synchronized String getDefaultTexTureName() {
        return flashes.isEmpty() || flashes.get(0).textures.isEmpty() ? null : flashes.get(0).textures.get(0);
    }

    public synchronized String getDefaultAnimName() {
        return flashes.isEmpty() || flashes.get(0).anims.isEmpty() ? null : flashes.get(0).anims.keySet().iterator().next();
    }

    /** The last frame index of the longest loaded animation. */
    public synchronized int getParseFrameMaxIndex() {
        // Example: animations of 30 and 45 frames give 44. With no file loaded the result is -1,
        // so getLength returns 0.
        int max = 0;
        for (Flash flash : flashes) {
            for (Anim anim : flash.anims.values())
                max = Math.max(max, anim.frameCount);
        }
        return max - 1;
    }

    /** The frame count of the named animation. */
    public synchronized int getAnimFrameMaxIndex(String animName) {
        // Files are searched in load order, and the first one holding the name wins.
        for (Flash flash : flashes) {
            Anim anim = flash.anims.get(animName);
            if (anim != null)
                return anim.frameCount;
        }
        return 0;
    }

    public int getLength() {
        return getParseFrameMaxIndex() + 1;
    }

    /** Seconds per frame. */
    public double getOneFrameTime() {
        return oneFrameTime;
    }

    public synchronized void play(ArrayList<String> animName, int loopTimes, int fromIndex, int toIndex) {
        // The list is kept as given, not copied, so changing it later changes what drawCanvas
        // draws.
        runningAnimName = animName;
        this.loopTimes = loopTimes;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // Restarting the clock means every new play begins at fromIndex. START is not fired here,
        // so callers invoke handleStart themselves.
        totalTime = 0;
        loopsDone = 0;
        state = State.PLAYING;
    }

    public void handleStart() {
        fire(FlashViewEvent.START, fromIndex);
    }

    /** Moves the clock on by the given seconds while playing. */
    public synchronized void increaseTotalTime(double seconds) {
        // Time that passes while paused or stopped is ignored, so resume continues from the frame
        // where pause left off.
        if (state == State.PLAYING)
            totalTime += seconds;
    }

    /** Where the run ends: the frame shown after the last loop (-1: none). */
    public synchronized void stopWithIndex(int index) {
        stopIndex = index;
    }

    /**
     * Draws the frame the clock has reached; false when nothing is playing. After the last loop
     * (loopTimes 0 or less loops forever) the stop frame is drawn and the run stops.
     */
    public boolean drawCanvas(Canvas canvas, boolean clear) {
        int index;
        int loopsEnded;
        boolean stopped = false;
        synchronized (this) {
            if (state != State.PLAYING || runningAnimName == null)
                return false;
            // A toIndex below fromIndex, such as -1, leaves a length of 1. Every frame then ends a
            // loop, and only fromIndex is shown.
            int length = Math.max(1, toIndex - fromIndex + 1);
            int passed = (int) (totalTime / oneFrameTime + 1e-6); // the epsilon absorbs rounding of summed ticks
            // Example: fromIndex 0, toIndex 9, 24 fps and totalTime 0.5 s give passed 12,
            // loopsEnded 1 and index 2.
            loopsEnded = passed / length - loopsDone;
            loopsDone += loopsEnded;
            index = fromIndex + passed % length;
            // Reaching the count swaps in stopIndex and stops in the same call, so the draw that
            // ends the run shows the stop frame. A large time jump can push loopsDone past
            // loopTimes.
            if (loopTimes > 0 && loopsDone >= loopTimes) {
                index = stopIndex;
                state = State.STOPPED;
                stopped = true;
            }
            // The canvas is cleared even when stopIndex is -1, so that final call leaves it blank.
            if (clear)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (index >= 0)
                drawFrame(canvas, index, runningAnimName);
        }
        // Events fire after the lock is released, so callback code never runs while this object is
        // locked. Each ONELOOPEND carries the final index, which is stopIndex on the stopping
        // draw.
        for (int i = 0; i < loopsEnded; i++)
            fire(FlashViewEvent.ONELOOPEND, index);
        if (stopped)
            fire(FlashViewEvent.STOP, index);
        return true;
    }

    /** Draws one frame of the named animations; no event is fired, whatever triggerEvent says. */
    public synchronized boolean drawCanvas(Canvas canvas, int index, ArrayList<String> animName, boolean triggerEvent, boolean clear) {
        if (clear)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // This overload ignores state, loop count and the clock, so it can draw any frame while
        // stopped or paused.
        drawFrame(canvas, index, animName);
        return true;
    }

    private void drawFrame(Canvas canvas, int index, List<String> animNames) {
        // Example: a 720-wide design on a 1080-pixel canvas gives a fit of 1.5.
        float fit = canvas.getWidth() / (float) designWidth;
        for (int i = 0; i < flashes.size(); i++) {
            Flash flash = flashes.get(i);
            Anim anim = null;
            // Each file uses the first name in the list that it defines, so one list can name a
            // different animation per file.
            for (String name : animNames) {
                anim = flash.anims.get(name);
                if (anim != null)
                    break;
            }
            // Past its frameCount a file draws nothing, so shorter animations vanish while longer
            // ones go on.
            if (anim == null || index >= anim.frameCount)
                continue;
            canvas.save();
            canvas.translate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            // Example: a fit of 1.5 with an extra scale of 0.5 for this file draws it at 0.75.
            canvas.scale((scaleSet ? scaleX : fit) * extra(extraScaleX, i), (scaleSet ? scaleY : fit) * extra(extraScaleY, i));
            for (List<KeyFrame> layer : anim.layers)
                drawLayer(canvas, flash, layer, index);
            // save and restore keep each file's translate and scale from leaking into the next
            // file or into the caller's canvas.
            canvas.restore();
        }
    }

    private static float extra(float[] scales, int i) {
        return scales != null && i < scales.length ? scales[i] : 1f;
    }

    private static float between(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private void drawLayer(Canvas canvas, Flash flash, List<KeyFrame> layer, int index) {
        KeyFrame k = null;
        KeyFrame next = null;
        // Takes the first key frame whose span holds the index. next is the entry after it, used
        // only as a tween target.
        for (int i = 0; i < layer.size(); i++) {
            KeyFrame f = layer.get(i);
            if (f.index <= index && index < f.index + f.duration) {
                k = f;
                next = i + 1 < layer.size() ? layer.get(i + 1) : null;
                break;
            }
        }
        if (k == null || k.empty)
            return;
        Bitmap bitmap = texture(flash, textureName(flash, k.texName, index));
        // A texture that cannot be opened or decoded skips this layer instead of failing the
        // frame.
        if (bitmap == null)
            return;
        // Example: a tween key frame at 10 lasting 5 frames gives t 0.4 at frame 12, so an x
        // moving from 0 to 100 is drawn at 40. No tween happens toward an empty or missing next
        // frame.
        float t = k.tween && next != null && !next.empty ? (index - k.index) / (float) k.duration : 0;
        // With t 0, next points at k, which also covers a null next, so every interpolation below
        // returns k's values.
        if (t == 0)
            next = k;
        double kx = Math.toRadians(between(k.skewX, next.skewX, t));
        double ky = Math.toRadians(between(k.skewY, next.skewY, t));
        float sx = between(k.scaleX, next.scaleX, t);
        float sy = between(k.scaleY, next.scaleY, t);
        Matrix matrix = new Matrix();
        // Row-major affine matrix: columns are scaled by sx and sy, turned by skewY and skewX, and
        // translated by x and y. Equal skews give a plain rotation.
        matrix.setValues(new float[]{
                (float) (sx * Math.cos(ky)), (float) (-sy * Math.sin(kx)), between(k.x, next.x, t),
                (float) (sx * Math.sin(ky)), (float) (sy * Math.cos(kx)), between(k.y, next.y, t),
                0, 0, 1});
        // Shifts the bitmap first so its centre lands on x and y. A 100 by 60 texture at x 20, y
        // -10 with no skew has its top-left corner at -30, -40.
        matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        // The paint is shared and would keep the previous layer's alpha, so alpha is set for every
        // bitmap.
        paint.setAlpha((int) between(k.alpha, next.alpha, t));
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /** The texture a frame shows: the latest matching replacement, else its own. */
    private String textureName(Flash flash, String texName, int index) {
        // Example: rules for frames 0 to 10 and then 5 to -1 both match frame 7. The newer rule
        // supplies the file.
        for (int i = replaces.size() - 1; i >= 0; i--) {
            RelpaceTextureVo vo = replaces.get(i);
            if (vo.flashName.equals(flash.name) && vo.texName.equals(texName)
                    && index >= vo.fromIndex && (vo.toIndex < 0 || index <= vo.toIndex))
                return vo.replaceFile;
        }
        return texName;
    }

    private Bitmap texture(Flash flash, String texName) {
        // App bitmaps are looked up by the name after replacement, so a replaceFile name can also
        // be served through replaceBitmap.
        Bitmap bitmap = replacedBitmaps.get(texName);
        if (bitmap != null)
            return bitmap;
        // The cache key doubles as the path under flashDir, since each file's textures sit in a
        // folder named after it.
        String key = flash.name + "/" + texName;
        // containsKey is used rather than a null check, so in mode 0 a texture that failed to load
        // is cached as null and is neither retried nor logged again.
        if (bitmaps.containsKey(key))
            return bitmaps.get(key);
        try (InputStream in = open(key)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            log("[ERROR] no texture " + key);
        }
        // In any other mode nothing is stored, so the file is opened and decoded each time a layer
        // shows it.
        if (cacheImageMode == 0)
            bitmaps.put(key, bitmap);
        return bitmap;
    }

    public synchronized ArrayList<String> getRunningAnimName() {
        // Returns the very list that was passed to play.
        return runningAnimName;
    }

    public synchronized int getLoopTimes() {
        return loopTimes;
    }

    public synchronized int getFromIndex() {
        return fromIndex;
    }

    public synchronized int getToIndex() {
        return toIndex;
    }

    public synchronized boolean isPlaying() {
        return state == State.PLAYING;
    }

    public synchronized boolean isPaused() {
        return state == State.PAUSED;
    }

    public synchronized boolean isStoped() {
        return state == State.STOPPED;
    }

    public synchronized void stop() {
        // Fires no STOP event; only the timed drawCanvas does that, when the loops run out.
        state = State.STOPPED;
    }

    public synchronized void pause() {
        if (state == State.PLAYING)
            state = State.PAUSED;
    }

    public synchronized void resume() {
        if (state == State.PAUSED)
            state = State.PLAYING;
    }
}
