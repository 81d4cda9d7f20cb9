/*
 * Plays car-entrance animations one at a time over an activity's view tree. Each queued CarList
 * becomes an animation URL, which loadUrlStream serves from the disk cache or a blocking OkHttp
 * download on an io thread. The bytes are decoded into a single-pass WebP drawable and shown in a
 * new ImageView added to the container. The drawable's finish callback removes that view and calls
 * playNext, so alternating play and finish calls drain the queue. The running flag marks an active
 * chain and is cleared only when playNext finds the queue empty, which also sends the optional
 * listener onQueueEmpty.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CarEntranceHelper
{
    private Activity activity;
    /**
     * The ImageView most recently created by play; it is replaced on every show, and it is what
     * the finish callback and the overriding enqueue remove.
     */
    private ImageView carView;
    private ViewGroup container;

    /**
     * When true, each car view gets the overlay background colour; only the second constructor
     * sets it, so the first leaves it false.
     */
    private boolean overlay;
    private List<CarList> queue = new ArrayList<>();
    /**
     * True from the start of a play chain until playNext finds the queue empty; enqueue starts a
     * chain only while it is false.
     */
    private boolean running = false;

    public CarEntranceHelper(Activity activity, ViewGroup container)
    {
        this.activity = activity;
        this.container = container;
    }

    public CarEntranceHelper(Activity activity,boolean overlay)
    {
        this.activity = activity;
        this.overlay=overlay;
        // Car views go into the window's android.R.id.content view, so they lie over the
        // activity's whole content area.
        container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void enqueue(CarList item)
    {
        queue.add(item);
        // Starts playback only when this item made the queue non-empty and nothing is playing.
        // Example: with one car showing and an empty queue, a new car gives size 1 but running is
        // true, so it waits for playNext after the current car finishes.
        if (queue.size() == 1 && !running)
        {    //第一个元素才启动动画
            running = true;
            item = pollNext();
            play(item);
        }
    }

    public void enqueue(boolean negative, CarList car)
    {
        queue.add(car);
        // With negative set and a car already shown, the visible view is removed at once and the
        // queue advances without waiting for the finish callback; playNext takes the queue head,
        // which is the new car only when nothing else was waiting.
        if(negative&&carView!=null&&container!=null){
            //新进的会覆盖老的
            container.removeView(carView);
            playNext();
        }else{
            if (queue.size() == 1 && !running)
            {    //第一个元素才启动动画
                running = true;
                car = pollNext();
                play(car);
            }
        }

    }

    /**
     * Removes and returns the oldest item, or null when the queue is empty.
     */
    private synchronized CarList pollNext()
    {
        CarList funElement = null;
        if (queue.size() != 0)
        {
            funElement = queue.get(0);
            queue.remove(0);
        }
        return funElement;
    }

    private void play(final CarList item)
    {
        loadUrlStream(ImageUrls.getCarAnimationUrl(item.getCarid(), item.getAlterdatetime())).flatMap(new Function<InputStream, ObservableSource<List<WebpSequenceDrawable>>>()
        {
            @Override
            public ObservableSource<List<WebpSequenceDrawable>> apply(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception
            {
                return decodeDrawables(inputStream);
            }

            public ObservableSource<List<WebpSequenceDrawable>> decodeDrawables(InputStream inputStream) throws Exception{
                FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                // One loop, so the finish callback fires after a single pass, and that callback is
                // what advances the queue.
                drawable.setLoopCount(1);
                drawable.setLoopBehavior(1);

                List<WebpSequenceDrawable> drawables = new ArrayList<>();
                drawables.add(drawable);
                return Observable.just(drawables).subscribeOn(Schedulers.newThread());
            }
        })
                .compose(RxTransformers.<List<WebpSequenceDrawable>>applySchedulers())
                .subscribe(new BaseObserver<List<WebpSequenceDrawable>>()
        {

            @Override
            public void onResult(List<WebpSequenceDrawable> webpSequenceDrawables)
            {
                showDrawables(webpSequenceDrawables);
            }

            @Override
            public void onError(Throwable e)
            {
                // The failed item was already polled, so a load or decode failure just skips this
                // car.
                super.onError(e);
                playNext();
            }

            public void showDrawables(List<WebpSequenceDrawable> webpSequenceDrawables)
            {
                try
                {
                    carView = new ImageView(activity);
                    carView.setImageDrawable(webpSequenceDrawables.get(0));
                    carView.setScaleType(ImageView.ScaleType.FIT_CENTER);


                    if(overlay){
                        carView.setBackgroundResource(R.color.bgColor_overlay1);
                    }

                    // Added without an index, so the car view becomes the last child and draws
                    // above the container's existing children.
                    container.addView(carView);
                    // The listener is attached before start so that the end of the pass is always
                    // observed.
                    webpSequenceDrawables.get(0).setOnFinishedListener(new PlaybackFinishListener());

                    webpSequenceDrawables.get(0).start();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
    }
    public class PlaybackFinishListener implements WebpSequenceDrawable.OnFinishedListener
    {
        private PlaybackFinishListener()
        {

        }

        public void onFinished(WebpSequenceDrawable drawable)
        {
            try
            {
                // Removes the view, then starts the next car, then frees the finished drawable.
                container.removeView(carView);
                playNext();
                drawable.destroy();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void playNext()
    {
        try
        {
            CarList item = pollNext();
            if (item != null)
            {
                // A car with a positive enter time plays only while it is under 5 seconds old;
                // older ones are dropped, and playNext recurses. Example: entered 3000 ms ago
                // gives 3000 < 5000 and it plays; 7000 ms ago is skipped. An enterTime of zero or
                // less always plays.
                long now = System.currentTimeMillis();
                long enterTime = item.getEnterTime();
                if (enterTime > 0L && running)
                {
                    if (now - enterTime < 5000L)
                    {
                        play(item);
                    }
                    else
                    {
                        playNext();
                    }
                }
                else
                { //直接播放
                    play(item);
                }
            }
            else
            {
                // Queue drained: clear running so the next enqueue starts a new chain, then notify
                // the listener.
                running = false;
                if (listener != null)
                {    //队列空闲通知
                    listener.onQueueEmpty();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private Observable<InputStream> loadUrlStream(final String url)
    {
        Logger.e(url);
        return Observable.just(url).subscribeOn(Schedulers.io()).map(new Function<String, InputStream>()
        {
            @Override
            public InputStream apply(@io.reactivex.annotations.NonNull String s) throws Exception
            {
                return fetch(s);
            }

            public InputStream fetch(String url) throws Exception
            {
                String dirPath = AppDirectory.getCacheDir(App.getAppContext());
                Logger.e("------" + dirPath);
                String fileName = Md5Utils.md5Hex(url);
                // Cache lookup uses the lowercased Md5Utils.md5Hex of the URL as the file name
                // inside the app cache directory.
                File file = new File(dirPath, fileName.toLowerCase());
                if (StorageUtils.fileExists(file))
                {
                    return new FileInputStream(file);
                }

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                Request request = requestBuilder.build();

                // A new client is built for each download, with 90-second connect, read and write
                // timeouts; execute blocks the io thread until the response arrives.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.readTimeout(90l, TimeUnit.SECONDS);
                builder.connectTimeout(90l, TimeUnit.SECONDS);
                builder.writeTimeout(90l, TimeUnit.SECONDS);
                OkHttpClient httpClient = builder.build();
                Response response = httpClient.newCall(request).execute();//同步调用,返回Response,会抛出IO异常
                // A non-2xx status closes the response and fails the stream with "HTTP <code>",
                // which reaches play's onError and skips the car.
                if (!response.isSuccessful())
                {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                return cacheAndStream(response.body().bytes(), fileName);

            }
        });
    }

    /**
     * Starts FileUtil.saveBytes on an io thread without waiting for it, and returns a stream over
     * the same in-memory bytes, so decoding never waits for the disk write.
     */
    private InputStream cacheAndStream(byte[] data, final String fileName)
    {
        Observable.just(data).subscribeOn(Schedulers.io()).map(new Function<byte[], String>()
        {
            @Override
            public String apply(@io.reactivex.annotations.NonNull byte[] bytes) throws Exception
            {
                return writeCache(bytes);
            }

            public String writeCache(byte[] bytes) throws Exception
            {
                FileUtil.saveBytes(bytes, fileName);
                return fileName;
            }
        }).subscribe();
        return new ByteArrayInputStream(data);

    }

    private CarEntranceListener listener;
    public void setListener(CarEntranceListener listener)
    {
        this.listener = listener;
    }
    public interface CarEntranceListener
    {
        void onQueueEmpty();
    }
}
