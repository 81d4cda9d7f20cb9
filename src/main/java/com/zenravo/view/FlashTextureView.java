/*
 * Plays frame animations parsed by FlashDataParser on a TextureView, drawing each frame onto the
 * view's surface from a shared scheduled thread pool. Constructors and XML attributes set the file
 * names, folder, design width and default play range, and init() builds the parser and may start
 * playback at once. play() configures the parser and schedules a fixed-rate tick that advances the
 * parser's total time and draws into a canvas locked under mSurfaceLock. The SurfaceTexture
 * callbacks create and release mSurface, stopAt() freezes one frame, and window detach and attach
 * cancel and reschedule the tick.
 */
package com.zenravo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.shenqi.app.client.flash.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;


/**
 * Registers itself as its own SurfaceTextureListener in init(), so the surface callbacks below
 * drive when drawing can happen.
 */
public class FlashTextureView extends TextureView implements TextureView.SurfaceTextureListener{
	
    /**
     * Only the first entry is handed to the parser in init(); reload() passes the whole list.
     */
    public ArrayList<String> mFlashName = new ArrayList<String>();

    /**
     * Folder passed to the parser; it is also the fallback when the XML attribute is absent.
     */
    public String mFlashDir = "flashAnims";

    /**
     * Names of the animations last played, or to be played at construction; play(int) fills it
     * with the parser's default name when empty.
     */
    public ArrayList<String> mDefaultAnimName = new ArrayList<String>();

    public int mDefaultFromIndex = 0;

    /**
     * A value of -1 makes play() use the parser's last parsed frame index as the end of the range.
     */
    public int mDefaultToIndex = -1;

    /**
     * Design width handed to the parser; 750 is also the default for the XML attribute and the
     * shorter constructors.
     */
    public int mDesignWidthResolution = 750;

    public int mSetLoopTimes = 1;

    /**
     * Frame to show while not animating: set by stopAt(), set to null by innerStop(), and drawn
     * when the tick's normal draw returns false and when a new surface appears.
     */
    private ArrayList<String> mStopAtAnimName = new ArrayList<String>();

    private int mStopAtIndex = 0;

    /**
     * Static, so every instance shares these two threads; each tick of mUpdateRunnable runs on one
     * of them, not on the UI thread.
     */
    private static ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "FlashViewDrawThread");
        }
    });

    /**
     * Assigned in init() from every constructor, so the forwarding methods below can call it
     * without a null check.
     */
    public FlashDataParser mDataParser;

    /**
     * Handle of the running fixed-rate tick; null whenever no tick is scheduled.
     */
    private ScheduledFuture<?> mTask;

    /**
     * Set only when detach cancels a running tick, so that the next attach reschedules it.
     */
    private boolean mRestartOnAttach = false;

    private Surface mSurface;
    /**
     * True from onSurfaceTextureAvailable until onSurfaceTextureDestroyed; read by the draw thread
     * without the lock as a quick early exit.
     */
    private boolean mSurfaceCreated = false;

    /**
     * Guards mSurface between the draw threads, stopAt() and the surface callbacks, so the surface
     * is not released while a canvas is locked on it.
     */
    private Object mSurfaceLock = new Object();

    public FlashTextureView(Context context) {
        super(context);
        init();
    }

    public FlashTextureView(Context context, AttributeSet attrs){
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public FlashTextureView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    public FlashTextureView(Context context, String flashFileName, String flashDir, int designResolutionWidth){
        super(context);
        // A null or empty name leaves the list empty, and init() then creates the parser with a
        // null name.
        if(flashFileName != null && flashFileName.length() != 0){
            mFlashName.add(flashFileName);
        }
        mFlashDir = flashDir;
        mDesignWidthResolution = designResolutionWidth;
        init();
    }

    public void setFlashName(ArrayList<String> flashFileNames) {
        mFlashName = flashFileNames;
    }

    public void setFlashDir(String flashDir) {
        mFlashDir = flashDir;
    }

    public void setAnimName(ArrayList<String> animName) {
        mDefaultAnimName = animName;
    }

    public void setLoopTimes(int loopTimes) {
        mSetLoopTimes = loopTimes;
    }

    public void setFromIndex(int fromIndex) {
        mDefaultFromIndex = fromIndex;
    }

    public void setToIndex(int toIndex) {
        mDefaultToIndex = toIndex;
    }

    /**
     * Forwards to the parser built in the constructor.
     */
    public void setCacheImageMode(int cacheMode) {
        mDataParser.setCacheImageMode(cacheMode);
    }

    public FlashTextureView(Context context, String flashFileName, String flashDir){
        this(context, flashFileName, flashDir, 750);
    }

    public FlashTextureView(Context context, String flashFileName) {
        this(context, flashFileName, "flashAnims");
    }

    /**
     * Reads the FlashView styleable attributes; any index attribute that is absent keeps the
     * field's current value (0 for from, -1 for to).
     */
    private void initAttrs(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FlashView);
        mFlashName.add(ta.getString(R.styleable.FlashView_flashFileName));
        mFlashDir = ta.getString(R.styleable.FlashView_flashDir);
        if(mFlashDir == null){
            mFlashDir = "flashAnims";
        }
        if(ta.getString(R.styleable.FlashView_defaultAnim) != null){
            mDefaultAnimName.add(ta.getString(R.styleable.FlashView_defaultAnim));
        }
        mSetLoopTimes = ta.getInt(R.styleable.FlashView_loopTimes, 1);
        mDesignWidthResolution = ta.getInt(R.styleable.FlashView_designDPI, 750);

        mDefaultFromIndex = ta.getInt(R.styleable.FlashView_fromIndex, mDefaultFromIndex);
        mDefaultToIndex = ta.getInt(R.styleable.FlashView_toIndex, mDefaultToIndex);
    }

    /**
     * Chooses a play overload from the stored range: for example from 0 and to -1 calls the
     * three-argument play, which ends at the last parsed frame, while from -2 and to 5 plays
     * frames 0 through 5. Returns false only when the parser reports a failed init, and no
     * animation starts in that case.
     */
    private boolean init(){
        setSurfaceTextureListener(this);
        setOpaque(false);
        if(mFlashName.size() > 0){
            mDataParser = new FlashDataParser(getContext(), mFlashName.get(0), mFlashDir, mDesignWidthResolution);
        }else{
            mDataParser = new FlashDataParser(getContext(), null, mFlashDir, mDesignWidthResolution);
        }
        if(mDataParser.isInitOk()){
            if(mDefaultAnimName.size() > 0){
                if(mDefaultFromIndex >= 0){
                    if(mDefaultToIndex >= 0){
                        this.play(mDefaultAnimName, mSetLoopTimes, mDefaultFromIndex, mDefaultToIndex);
                    }else{
                        this.play(mDefaultAnimName, mSetLoopTimes, mDefaultFromIndex);
                    }
                }else{
                    if(mDefaultToIndex >= 0){
                        this.play(mDefaultAnimName, mSetLoopTimes, 0, mDefaultToIndex);
                    }else{
                        this.play(mDefaultAnimName, mSetLoopTimes);
                    }
                }
            }
        }else{
            FlashDataParser.log("[ERROR] flash data parser init return false");
            return false;
        }
        return true;
    }

    /**
     * The names are assigned before the full reload runs; its check compares the new names with
     * the parser's, so that does not matter. The folder is left for the full reload to compare.
     */
    public boolean reload(ArrayList<String> flashFileNames){
        mFlashName = flashFileNames;
        return reload(mFlashName, mFlashDir, mDesignWidthResolution);
    }

    public boolean reload(ArrayList<String> flashFileNames, String flashDir){
        mFlashName = flashFileNames;
        return reload(mFlashName, flashDir, mDesignWidthResolution);
    }

    /**
     * Treats the request as unchanged when every new name matches some parser name ignoring case,
     * and the folder, design width and parser state also match. Extra names held by the parser do
     * not matter: new ["a"] against parser ["A", "b"] counts as the same.
     */
    public boolean reload(ArrayList<String> flashFileNames, String flashDir, int designWidth){
        // an empty name list never counts as the same set
        boolean isSame = false;
        int len1 = flashFileNames.size();
        for(int i = 0; i < len1; i++){
            isSame = false;
            int len2 = mDataParser.getFlashName().size();
            for(int j = 0; j < len2; j++){
                if(flashFileNames.get(i).equalsIgnoreCase(mDataParser.getFlashName().get(j))){
                    isSame = true;
                    break;
                }
            }
            if(!isSame){
                break;
            }
        }

        if(flashDir.equalsIgnoreCase(mFlashDir) && isSame && mDesignWidthResolution == designWidth && mDataParser.isInitOk()){
            Log.d("ReactNativeJS", "FlashView-reload same");
            return true;
        }

        // Stopping first cancels the tick, so it does not draw while the parser reloads its data.
        stop();
        mFlashName = flashFileNames;
        mFlashDir = flashDir;
        mDesignWidthResolution = designWidth;
        return mDataParser.reload(mFlashName, mFlashDir, mDesignWidthResolution);
    }

    public void setEventCallback(FlashDataParser.IFlashViewEventCallback callback){
        mDataParser.setEventCallback(callback);
    }

    public void setExtraScale(float[] x, float[] y){
        mDataParser.setExtraScale(x, y);
    }

    public void replaceBitmap(String twgName, Bitmap bitmap) {
        mDataParser.replaceBitmap(twgName, bitmap);
    }

    /**
     * Does nothing when the parser has no default texture name.
     */
    public void replaceBitmap(Bitmap bitmap) {
        String defaultTWGName = mDataParser.getDefaultTexTureName();
        if (!TextUtils.isEmpty(defaultTWGName)){
            replaceBitmap(defaultTWGName, bitmap);
        }
    }

    /**
     * Lets play() clear the tick's time base, so the next drawing tick fires the parser's start
     * event again.
     */
    interface CustomRunnable extends Runnable{
        public void reset();
    }

    private Handler mHandler = new Handler();


    private Runnable mUpdateOnMainThreadRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.post(mUpdateRunnable);
        }
    };

    /**
     * Tick scheduled by scheduleTask(). It feeds the parser the wall-clock time since the previous
     * drawing tick: with the last tick at 1000 ms and this one at 1033 ms, increaseTotalTime gets
     * 0.033 seconds.
     */
    private CustomRunnable mUpdateRunnable = new CustomRunnable() {
        private long mlastUpdateTime = 0;
        private long mCurrUpdateTime = 0;

        @Override
        public void reset() {
            mlastUpdateTime = 0l;
        }

        @Override
        public void run() {
            // Raises the priority of whichever pool thread runs this tick to display priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
            // Ticks that return here move mlastUpdateTime forward once it is set, so the skipped
            // span is not added to the total time.
            if(!isShown() || isPaused() || isStoped()
                    || !mSurfaceCreated) {
                if(mlastUpdateTime != 0){
                    mlastUpdateTime = System.currentTimeMillis();
                }
                return;
            }

            int width = getWidth();
            int height = getHeight();
            // A view not yet laid out has nothing to draw into; the time base moves forward as in
            // the check above.
            if(width == 0 || height == 0){
                if(mlastUpdateTime != 0){
                    mlastUpdateTime = System.currentTimeMillis();
                }
                return;
            }

            // The first drawing tick after reset() starts the clock at zero elapsed time and sends
            // the start event once.
            if(mlastUpdateTime == 0){
                mlastUpdateTime = System.currentTimeMillis();
                mDataParser.handleStart();
                FlashDataParser.log("flash start event");
            }
            mCurrUpdateTime = System.currentTimeMillis();
            mDataParser.increaseTotalTime((double)(mCurrUpdateTime - mlastUpdateTime)/1000.0);


            // The surface flag is checked again under the lock, because onSurfaceTextureDestroyed
            // clears it before taking the lock and may run between the earlier check and here.
            synchronized (mSurfaceLock){
                if (!mSurfaceCreated){
                    return;
                }

                Canvas canvas = null;
                try {
                    // From API 23 a hardware-accelerated canvas is used; older versions fall back
                    // to the software lock.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canvas = mSurface.lockHardwareCanvas();
                    } else {
                        canvas = mSurface.lockCanvas(null);
                    }
                    if(canvas != null){
                        // When the parser's normal draw returns false, the stored stop frame is
                        // drawn instead, if one is set.
                        if(!mDataParser.drawCanvas(canvas, true)){
                            if(mStopAtAnimName != null){
                                mDataParser.drawCanvas(canvas, mStopAtIndex, mStopAtAnimName, false, true);
                            }
                        }
                        // The canvas is posted only while the surface is still valid; otherwise
                        // the frame is dropped and logged.
                        if (mSurface != null && mSurface.isValid()) {
                            mSurface.unlockCanvasAndPost(canvas);
                        } else {
                            Log.d("ReactNativeJS", "FlashView-unlockCanvasAndPos - not done!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (canvas != null) {
                        if (mSurface != null && mSurface.isValid()) {
                            mSurface.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }

            // The time base moves forward to this tick's time.
            mlastUpdateTime = mCurrUpdateTime;
        }
    };


    /**
     * Returns early when the parser failed to init. Otherwise it restarts playback unless the same
     * names, loop count and range are already playing.
     */
    public void play(ArrayList<String> animName, int loopTimes, int fromIndex, int toIndex){
        if(!mDataParser.isInitOk()){
            FlashDataParser.log("[Error] data parser is not init ok");
            return;
        }

        if(-1 == toIndex){
            toIndex = mDataParser.getParseFrameMaxIndex();
        }

        // Unlike reload(), this compares names in order and needs equal list sizes, still ignoring
        // case.
        boolean isSame = true;
        if(mDataParser.getRunningAnimName() == null || mDataParser.getRunningAnimName().size() != animName.size()){
            isSame = false;
        }else{
            int len1 = animName.size();
            for(int i = 0; i < len1; i++){
                if(!animName.get(i).equalsIgnoreCase(mDataParser.getRunningAnimName().get(i))){
                    isSame = false;
                    break;
                }
            }
        }

        // Restarting an identical running animation would reset its clock, so it is skipped.
        if(isSame
                && mDataParser.getLoopTimes() == loopTimes
                && mDataParser.getFromIndex() == fromIndex
                && mDataParser.getToIndex() == toIndex
                && mDataParser.isPlaying()
                ){
            Log.d("ReactNativeJS", "FlashView-play same");
            return;
        }

        // innerStop() cancels the old tick and clears the stop frame, but does not call the
        // parser's stop.
        innerStop();
        mDefaultAnimName = animName;
        mSetLoopTimes = loopTimes;
        mDefaultFromIndex = fromIndex;
        mDefaultToIndex = toIndex;
        mDataParser.play(mDefaultAnimName, mSetLoopTimes, mDefaultFromIndex, mDefaultToIndex);

        mUpdateRunnable.reset();
        scheduleTask();
        Log.d("ReactNativeJS", "FlashView-play");
    }

    /**
     * The period is the parser's frame time converted from seconds to microseconds: a frame time
     * of 1/30 s gives 33333 µs. The first tick runs with no delay.
     */
    private void scheduleTask(){
        mTask = mScheduledExecutorService.scheduleAtFixedRate(mUpdateRunnable, 0, (int)(mDataParser.getOneFrameTime() * 1000000), TimeUnit.MICROSECONDS);
    }

    public void play(ArrayList<String> animName, int loopTimes, int fromIndex){
        // Ends at the last parsed frame directly, which matches what -1 would resolve to in the
        // four-argument form.
        play(animName, loopTimes, fromIndex, mDataParser.getParseFrameMaxIndex());
    }

    public void play(ArrayList<String> animName, int loopTimes){
        play(animName, loopTimes, 0);
    }

    public void play(int loopTimes){
        // Falls back to the parser's default animation when no name has been set.
        if(mDefaultAnimName.size() == 0){
            mDefaultAnimName.add(mDataParser.getDefaultAnimName());
        }
        play(mDefaultAnimName, loopTimes);
    }

    public void play(){
        play(mSetLoopTimes);
    }

    public boolean isPlaying(){
        return mDataParser.isPlaying();
    }

    public boolean isStoped(){
        return mDataParser.isStoped();
    }

    public boolean isPaused(){
        return mDataParser.isPaused();
    }

    /**
     * Stops on the default animation's frame one below its max index: a max index of 20 stops at
     * frame 19.
     */
    public void stopAtLastIndex(){
        String animName = mDataParser.getDefaultAnimName();
        // innerStop() clears this list to null
        if(mStopAtAnimName == null){
            mStopAtAnimName = new ArrayList<String>();
        }
        mStopAtAnimName.clear();
        mStopAtAnimName.add(animName);
        // stopAt() calls stop(), which nulls the field, and then stores this same list back as the
        // stop animation.
        stopAt(mStopAtAnimName, mDataParser.getAnimFrameMaxIndex(animName) - 1);
    }

    /**
     * Stopping first clears any earlier stop frame. The chosen frame is then drawn once at once if
     * a surface exists, and again whenever a surface becomes available.
     */
    public void stopAt(ArrayList<String> animName, int index){
        stop();
        mStopAtAnimName = animName;
        mStopAtIndex = index;
        if(mSurfaceCreated){
            synchronized (mSurfaceLock){
                Canvas canvas = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canvas = mSurface.lockHardwareCanvas();
                    } else {
                        canvas = mSurface.lockCanvas(null);
                    }
                    if(canvas != null){
                        mDataParser.drawCanvas(canvas, mStopAtIndex, mStopAtAnimName, false, true);
                        mSurface.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(canvas != null) {
                        if (mSurface != null && mSurface.isValid()) {
                            mSurface.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
        }
    }

    public void setScale(float scalex, float scaley, boolean isUni){
        mDataParser.setScale(scalex, scaley, isUni);
    }

    public void setScale(float scalex, float scaley){
        this.setScale(scalex, scaley, true);
    }

    public int getLength(){
        return mDataParser.getLength();
    }

    /**
     * Stops the parser first and then cancels the tick and clears the stop frame.
     */
    public void stop(){
        mDataParser.stop();
        innerStop();
    }

    /**
     * Leaves the parser's state alone, which lets play() cancel the old tick before starting the
     * parser again.
     */
    private void innerStop(){
        if(mTask != null){
            mTask.cancel(true);
            mTask = null;
        }
        mRestartOnAttach = false;
        mStopAtAnimName = null;
        mStopAtIndex = 0;
    }

    /**
     * A tick that was running is remembered, so it can be scheduled again when the view is
     * attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mTask != null){
            mTask.cancel(true);
            mTask = null;
            mRestartOnAttach = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rescheduling goes through scheduleTask(), so the tick restarts at the parser's current
        // frame time and its time base is not reset.
        if(mRestartOnAttach && mTask == null){
            mRestartOnAttach = false;
            scheduleTask();
        }
    }

    public void pause(){
        mDataParser.pause();
    }

    public void resume(){
        mDataParser.resume();
    }

    public void stopWithIndex(int index){
        mDataParser.stopWithIndex(index);
    }

    public void replaceFrameTexture(FlashDataParser.RelpaceTextureVo vo){
        mDataParser.replaceFrameTexture(vo);
    }

    public void clearBitmap(){
        mDataParser.clearBitmap();
    }

    /**
     * Wraps the new SurfaceTexture, clears it to transparent and draws the stop frame if one is
     * set. The flag is set only after the lock is released, so ticks start drawing only once the
     * surface is ready.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (mSurfaceLock){
            mSurface = new Surface(surfaceTexture);

            Canvas canvas = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canvas = mSurface.lockHardwareCanvas();
            } else {
                canvas = mSurface.lockCanvas(null);
            }

            if(canvas != null){
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if(mStopAtAnimName != null && mStopAtAnimName.size() > 0){
                    mDataParser.drawCanvas(canvas, mStopAtIndex, mStopAtAnimName, false, true);
                }
            }

            mSurface.unlockCanvasAndPost(canvas);
        }

        mSurfaceCreated = true;
        Log.d("ReactNativeJS", "FlashView-onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("ReactNativeJS", "FlashView-onSurfaceTextureSizeChanged");
    }

    /**
     * Clears the flag before taking the lock so a running tick exits early, then releases the
     * Surface wrapper. Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        mSurfaceCreated = false;
        synchronized (mSurfaceLock){
            mSurface.release();
            mSurface = null;
        }

        Log.d("ReactNativeJS", "FlashView-onSurfaceTextureDestroyed");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
