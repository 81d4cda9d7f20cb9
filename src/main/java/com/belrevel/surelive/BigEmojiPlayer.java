/*
 * Plays queued big emoji animations one at a time, centered in a host RelativeLayout. enqueue
 * stores each config and its result string in two parallel lists. play parses the config's
 * comma-separated play type and either downloads and decodes a one-shot animated WebP or sets up a
 * flash texture view from a zip. When a run finishes, a delayed step may snapshot the view into a
 * Bitmap for the FrameBitmapCallback, then removes the view and calls playNext to start the next
 * pair. The completion handlers read currentConfig's screenshot setting, so currentConfig must be
 * set before play runs.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenravo.view.FlashDataParser;
import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.widget.WebpImageView;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BigEmojiPlayer {
    private Activity activity;
    private static final String TAG = "PlayBigEmojiModule";

    /**
     * Host layout that each emoji view is added to, centered, and removed from once its run
     * completes.
     */
    private RelativeLayout container;
    /**
     * True from the moment an item is taken for playing until playNext runs again; enqueue only
     * starts playback directly while this is false.
     */
    private boolean playing =false;

    /**
     * Waiting configs, kept index-aligned with resultQueue; poll removes the head of both lists
     * together.
     */
    private List<RecreationConfig> configQueue=new ArrayList<>();
    /**
     * Result string for the config at the same index in configQueue; it may be empty, which types
     * 2 and 3 reject.
     */
    private List<String> resultQueue=new ArrayList<>();
    /**
     * Config of the item now playing; the stop and fade-out handlers read its isShowScreen value
     * to decide whether to capture a bitmap.
     */
    private RecreationConfig currentConfig;
    /**
     * Receives one bitmap, or null, each time an item finishes or fails in the WebP path or the
     * flash stop path; it stays null until setCallback is called.
     */
    private FrameBitmapCallback callback;

    public BigEmojiPlayer(Activity activity,RelativeLayout container) {
        this.activity=activity;
        this.container=container;
    }




    /**
     * Playback starts here only when this entry is the only one queued and nothing is playing.
     * poll then removes this same entry, so the queues hold only waiting items. Otherwise the
     * entry waits until playNext reaches it.
     */
    public  void enqueue(RecreationConfig config,String result){
        configQueue.add(config);
        resultQueue.add(result);
        if(configQueue.size()==1&&!playing){
            playing=true;
            currentConfig=poll();
               play(config,result);
        }
    }

    /**
     * First token of the play type string: 1 loads a WebP, 2 swaps flash textures per character of
     * the result, 3 plays a frame range with a result-based stop index, and 4 plays a flash with
     * stopWithIndex(-1).
     */
    interface  PlayType{
         String TYPE_1="1";//webp
         String TYPE_2="2";
         String TYPE_3="3";
         String TYPE_4="4";
    }



    /**
     * Downloads or reads from cache a WebP named after the flash name plus the result, decodes it
     * off the main thread, and shows it on the main thread.
     */
    private  void loadWebpEmoji(RecreationConfig config,String result){
        String suffix = StringUtils.isEmpty(result) ? "" : result;
        // For example, flash name "cake" with result "3" requests the URL built from "cake3.webp";
        // an empty result gives "cake.webp".
        String url = ImageUrls.getRecreationUrl(config.getFlashName() + suffix + ".webp");
        Logger.e("大表情url--》"+url);
        fetchStream(config,url, result)
                .subscribeOn(Schedulers.io())
                .map(new Function<InputStream, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(InputStream inputStream) throws Exception {
                        // Runs on an io scheduler thread, so decoding the whole frame sequence
                        // stays off the UI thread.
                        FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                        WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                        // Together with the loop behavior below, this makes the drawable stop
                        // after one pass, so its finished listener fires and the item ends.
                        drawable.setLoopCount(1);
                        drawable.setLoopBehavior(1);//设置只播放一次

                        return drawable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        showWebp((WebpSequenceDrawable) o);
                    }

                    // Creates a fresh 70dp view for each item and attaches the finish listener
                    // after the drawable is set. A drawable that is already destroyed adds no view
                    // and reaches no completion step.
                    private void showWebp(WebpSequenceDrawable drawable) {
                        try {
                            if (!drawable.isDestroyed()) {//动画未销毁

                                final WebpImageView imageView = new WebpImageView(activity);
                                imageView.setId(R.id.webp_view);
                                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(70.0f), DensityUtils.dp2px(70.0f));
                                params0.addRule(RelativeLayout.CENTER_IN_PARENT);
                                imageView.setLayoutParams(params0);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                container.addView(imageView);
                                imageView.setFrameSequenceDrawable(drawable);
                                drawable.setOnFinishedListener(new FinishListener(imageView));
                            }
                        }catch (Exception e){
                            // Any failure while adding the view still reports a null bitmap and
                            // advances the queue, so later items keep playing.
                            e.printStackTrace();
                            if(callback!=null){
                                callback.onBitmap(null);
                            }
                            playNext();

                        }


                    }


                    // Download or decode failures end the item the same way a failed display does:
                    // a null bitmap, then the next item.
                    @Override
                    public void onError(int errorCode, String msg) {
                        if(callback!=null){
                            callback.onBitmap(null);
                        }
                        playNext();

                    }
                });

    }

    /**
     * Builds a 70dp centered flash view but does not add it to the container; the type 2, 3 and 4
     * branches in play add it.
     */
    private WeakReference<RCTFlashTextureView> createFlashView() {
        RCTFlashTextureView flashView = new RCTFlashTextureView(activity);
        flashView.setId(R.id.rct_flash_recreation);
        final WeakReference<RCTFlashTextureView> reference=new WeakReference<>(flashView);
        RelativeLayout.LayoutParams durationParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(70.0f), DensityUtils.dp2px(70.0f));
        durationParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        flashView.setLayoutParams(durationParams);
        return reference;
    }


    /**
     * 给flash view绑定一个stop回调，用来移除view。stop回调有延迟用来等待flash动画播完
     */
    private void bindStopCallback(final RCTFlashTextureView textureView, final WeakReference<RCTFlashTextureView> flashViewRef,final long delayMiliSec) {
        // The weak reference is read here while play still holds a strong local to the view, so
        // this get returns the view at bind time.
        flashViewRef.get().setEventCallback(new FlashDataParser.IFlashViewEventCallback() {
            @Override
            public void onEvent(FlashDataParser.FlashViewEvent e, FlashDataParser.FlashViewEventData vo) {
                // Only STOP events are handled; other flash events are ignored.
                if (e == FlashDataParser.FlashViewEvent.STOP) {
                    final RCTFlashTextureView flashView=flashViewRef.get();
                    if (flashView != null) {
                            // The delay is the second play-type token in milliseconds, so the view
                            // stays on screen that long after the flash reports stop.
                            flashView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback!=null){
                                        Bitmap bitmap=null;
                                        // A bitmap is captured only when the config asks for it
                                        // and the view has a positive size; otherwise the callback
                                        // receives null.
                                        if(currentConfig.getIsShowScreen()==1) {//播放时是否截屏
                                             int width = textureView.getWidth();
                                             int height = textureView.getHeight();
                                            if (width > 0 && height > 0) {
                                                 // ARGB_4444 uses two bytes per pixel, so a 70dp
                                                 // square at density 3 (210 by 210 px) takes 88,200
                                                 // bytes.
                                                 bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                                                textureView.getBitmap(bitmap);
                                            }
                                        }
                                        callback.onBitmap(bitmap);
                                    }
                                    // The flash view is released before it is detached, and the
                                    // queue then advances.
                                    flashView.onHostDestroy();
                                    // The cast and removeView sit in a try, so a view that has no
                                    // parent only logs the exception and playNext still runs.
                                    try {
                                        ((ViewGroup)flashView.getParent()).removeView(flashView);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    playNext();

                                }
                            }, delayMiliSec);

                    }
                }
            }
        });
    }

    /**
     * Play type must be "type,delaySeconds[,extra...]". A string without a comma, such as "1", is
     * rejected before any view is created, and that return does not call playNext.
     */
    public  void play(RecreationConfig config,String result){
        String playTpye=config.getPlayType();
        if(playTpye==null||!playTpye.contains(",")){
            Log.e(TAG, "playTpye is null");
            return;
        }





        String[]playTypeArray=playTpye.split(",");

        if(playTypeArray==null||playTypeArray.length<2){
            Log.e(TAG, "delayTime is error" );
            return;
        }

        String type=playTypeArray[0];
        // For example, "4,3" gives type "4" and a delay of 3000 ms. A non-numeric second token
        // throws out of play.
        long delayTime=Integer.valueOf(playTypeArray[1])*1000;

        // For flash name "cake" with version "7", the URL built from "cake.zip" gets "?7"
        // appended; version "0" leaves it unchanged.
        String flashUrl = ImageUrls.getRecreationUrl(config.getFlashName() + ".zip");
        if(!"0".equals(config.getFlashVersion())){
            flashUrl+="?"+config.getFlashVersion();
        }
       final  ArrayList<String> animList = new ArrayList<>();
       final String flashName= config.getFlashName();
        animList.add(flashName);
        int length=playTypeArray.length;
        // A flash view is created for every type, including the WebP type, which never adds it to
        // the container.
        final WeakReference<RCTFlashTextureView> flashViewRef=createFlashView();
        RCTFlashTextureView flashView=flashViewRef.get();
        Logger.e("大表情type"+type+"::"+config.getId()+"::"+config.getName());

        switch (type){

            case PlayType.TYPE_1:
                loadWebpEmoji(config,result);
                break;
            case PlayType.TYPE_2:
                // Needs type, delay, prefix, suffix and at least one frame value, so at least five
                // tokens.
                if(length<5){
                    Log.e(TAG, "playtype is error" );
                    return;
                }
                if(StringUtils.isEmpty(result)){
                    return;
                }
                String prefix=playTypeArray[2];
                String suffix=playTypeArray[3];
                int  commaPosition=3;
                List<String> replacementValues=new ArrayList<>();
                // Tokens from index 4 onward are the frame values, one for each character of the
                // result.
                for(int i=commaPosition+1;i<length;i++){
                    replacementValues.add(playTypeArray[i]);
                }

                char[] gifCharArray=result.toCharArray();
                int replacementCount=replacementValues.size();//需要替换的数量
                // For example, "2,3,num_,digit_,5,6" has two frame values, so the result must have
                // exactly two characters, such as "42".
                if(replacementCount!=gifCharArray.length){//需要替换的数量需要与发送的数量一致
                    return;
                }

                if(flashView==null){//flash播放器不能为空
                    return;
                }
                flashView.setFlashZipUrl(flashUrl);
                flashView.setAnimName(animList);
                flashView.setFlashName(animList);
                container.addView(flashView);
                   // With that example, character i of "42" builds key "num_0.png" with file
                   // "digit_4.png" and the parsed value 5 minus 1, then "num_1.png" with
                   // "digit_2.png" and 6 minus 1.
                   List<FlashDataParser.RelpaceTextureVo> replaceVOList = new ArrayList<>();
                for (int i = 0; i < replacementCount; i++) {
                    String replace = replacementValues.get(i);
                    int replaceValueInt = 0;
                    // A non-numeric frame value is logged and treated as 0, so the value passed is
                    // -1.
                    try {
                        replaceValueInt = Integer.valueOf(replace);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String replaceKey = prefix + i + ".png";
                    String replaceFile = suffix + gifCharArray[i] + ".png";
                    FlashDataParser.RelpaceTextureVo vo = new FlashDataParser.RelpaceTextureVo(flashName, replaceValueInt-1, -1,  replaceKey, replaceFile);
                    replaceVOList.add(vo);
                }
                // All texture replacements are registered before reactPropSetup so the flash
                // starts with them in place.
                flashView.replaceFrameTexture(replaceVOList);
                flashView.reactPropSetup();
                bindStopCallback(flashView, flashViewRef,delayTime);
                break;
            case PlayType.TYPE_3:
                if(playTypeArray.length<3){
                    Log.e(TAG, "frameCount is error" );
                    return;
                }
                // The result must parse as an integer count; an empty or non-numeric result
                // returns without adding a view.
                if(StringUtils.isEmpty(result)){
                    return;
                }
                int count=0;
                try {
                    count=Integer.valueOf(result);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    return;
                }
                String x=playTypeArray[2];
                // Unlike the result, this token is parsed without a catch, so a non-numeric frame
                // count throws out of play.
                int frameCount=Integer.valueOf(x);
                flashView.setFlashZipUrl(flashUrl);
                flashView.setAnimName(animList);
                flashView.setFlashName(animList);
                // For example, "3,2,10" with result "4" sets the range 0 to 9 and a stop index of
                // 14.
                flashView.setFromIndex(0);
                flashView.setToIndex(frameCount-1);
                flashView.stopWithIndex(frameCount+count);
                container.addView(flashView);
                flashView.reactPropSetup();
                bindStopCallback(flashView, flashViewRef,delayTime);
                break;
            case PlayType.TYPE_4:
                // Type 4 is the only flash branch that checks the view for null before using it.
                if (flashView != null) {
                    flashView.setFlashZipUrl(flashUrl);
                    flashView.setAnimName(animList);
                    flashView.setFlashName(animList);
                    flashView.stopWithIndex(-1);
                    container.addView(flashView);
                    flashView.reactPropSetup();
                    bindStopCallback(flashView, flashViewRef,delayTime);
                }
                break;

        }

        // Reached only by branches that break out of the switch, not by the early returns.
        Log.e(TAG, "flashUrl = " + flashUrl + ",result = " + result);

    }



    /**
     * Removes the head from both lists in one step so configs and results stay paired by index;
     * returns null when the queue is empty.
     */
    private synchronized RecreationConfig poll(){
        RecreationConfig recreationConfig=null;
        if(configQueue.size()!= 0) {
            recreationConfig = configQueue.get(0);
            configQueue.remove(0);
            resultQueue.remove(0);
        }
        return recreationConfig;
    }

    /**
     * Called by every completion path, from the WebP failure and fade-out handlers and the flash
     * stop callback.
     */
    private void playNext(){
        playing=false;
        if(configQueue.size()!=0){
            // The result is read before poll removes it from the list, since poll discards the
            // head of resultQueue.
            String nextResult=resultQueue.get(0);
            playing=true;
            currentConfig=poll();
            play(currentConfig,nextResult);
        }
    }



    /**
     * Ends a WebP item: after the one-shot drawable finishes, it waits 500 ms and then fades the
     * view out.
     */
    public  class FinishListener implements WebpSequenceDrawable.OnFinishedListener{
        private ImageView imageView;
        public FinishListener(ImageView imageView){
            this.imageView=imageView;
        }
        @Override
        public void onFinished(WebpSequenceDrawable drawable) {
            Logger.e("-----------onAnimationCompleted");
            if(imageView!=null){
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutAndRemove(imageView);
                    }
                },500);
            }
        }
    }

    /**
     * Fades the view from full to zero alpha over 200 ms; the item ends and playNext runs only
     * when the fade completes.
     */
    private void fadeOutAndRemove(final View imageView){
        ObjectAnimator outAnimate=ObjectAnimator.ofFloat(imageView,View.ALPHA,1.0f,0.0f);
        outAnimate.setDuration(200);
        outAnimate.start();
        // The listener is added just after start, before the 200 ms run ends, so onAnimationEnd
        // still fires.
        outAnimate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if(callback!=null){
                    Bitmap bitmap=null;
                    if(currentConfig.getIsShowScreen()==1) {//播放时是否截屏
                        // A zero width skips the capture and sends null. A zero height is raised
                        // to 1 so createBitmap gets a valid size.
                        if (imageView != null && imageView.getWidth() != 0) {
                            bitmap = Bitmap.createBitmap(imageView.getWidth() == 0 ? 1 : imageView.getWidth(), imageView.getHeight() == 0 ? 1 : imageView.getHeight(), Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(bitmap);
                            imageView.draw(canvas);
                        }
                    }
                    callback.onBitmap(bitmap);
                }
                // The view is removed only after the snapshot is drawn, so the capture shows its
                // faded state.
                container.removeView(imageView);
                playNext();
            }
        });
    }

    /**
     * Produces the WebP bytes as a stream, reading the cache file first and downloading only on a
     * cache miss.
     */
    private Observable<InputStream>  fetchStream(final RecreationConfig config,String url,final String suffix){
        return Observable.just(url)
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(String s) throws Exception {
                        return download(s);
                    }

                    private InputStream download(String url) throws Exception{
                        String basePath = AppDirectory.getCacheDir(App.getInstance());
                        Logger.e("------"+basePath);
                        // The cache name is the MD5 hex of id, flash name and result joined, so
                        // each id, name and result combination has its own file.
                        String mappingName=Md5Utils.md5Hex(config.getId()+config.getFlashName()+suffix);
                        File cachedFile = new File(basePath, mappingName.toLowerCase());
                        // On a cache hit the file stream is returned directly and no network
                        // request is made.
                        if (StorageUtils.fileExists(cachedFile)) {
                            return new FileInputStream(cachedFile);
                        }else {//不存在就去服务器下载
                            Request.Builder builder1=new Request.Builder();
                            builder1.url(url);
                            builder1.get();
                            Request request=builder1.build();
                            // Builds a client for this request alone with 90-second read, connect
                            // and write timeouts.
                            OkHttpClient.Builder builder=new OkHttpClient().newBuilder();
                            builder.readTimeout(90, TimeUnit.SECONDS);
                            builder.connectTimeout(90,TimeUnit.SECONDS);
                            builder.writeTimeout(90,TimeUnit.SECONDS);
                            Response response=builder.build().newCall(request).execute();
                            // A non-2xx response is closed and turned into an IOException, which
                            // goes to the subscriber's error path.
                            if(!response.isSuccessful()){
                                response.close();
                                throw new IOException("HTTP "+response.code());
                            }
                           // The whole body is read into memory, and the stream handed to the
                           // decoder is served from those bytes.
                           return cacheBytes(response.body().bytes(),mappingName);
                        }

                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a stream over the bytes at once while a separate thread writes them to the cache, so
     * decoding does not wait on disk.
     */
    public InputStream cacheBytes(final byte[] bytes, final String fileName){
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveToFile(bytes,fileName);
            }
        }).start();
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Replaces any existing cache file of the same name. Write errors are only logged, so a failed
     * save just means the next request downloads again.
     */
    private  void saveToFile(byte[] bytes,String fileName) {
        File cachedFile = new File(AppDirectory.getCacheDir(App.getInstance()), fileName);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            if (cachedFile.exists()) {
                cachedFile.delete();
            }

            cachedFile.createNewFile();
            fos = new FileOutputStream(cachedFile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

        }
    }

    /**
     * Writes the bytes to the given file and returns that same file even when the write fails,
     * because exceptions are only logged.
     */
    public static File writeBytes(byte[] bytes, File f) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            return f;
        } catch (Exception writeError) {
            writeError.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException bufferCloseError) {
                    bufferCloseError.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException fileCloseError) {
                    fileCloseError.printStackTrace();
                }
            }

        }

        return f;
    }

    /**
     * Set before items finish to receive their bitmaps; items that finish while this is null
     * report nothing.
     */
    public void setCallback(FrameBitmapCallback callback) {
        this.callback = callback;
    }



    /**
     * Receives a snapshot of the finished emoji view, or null when capture is off, the view has no
     * size, or loading failed.
     */
    public interface FrameBitmapCallback{
        void onBitmap(Bitmap bitmap);
    }

}
