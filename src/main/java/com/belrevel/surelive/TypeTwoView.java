/*
 * Serializes full-screen animations onto the activity's content view. Each RoomInfo is routed by
 * its content: a car plays a single-pass WebP car animation, a flash module goes to
 * ZenraVoManager, and anything else plays its gift WebP. Animations are added as ImageViews placed
 * below a showing gift panel or banner. Each completion path (a drawable's finish callback, a load
 * error, or onFlashFinished for the current item) calls playNext, which takes the next item; the
 * queue and running flag are shared by enqueue and all of these callbacks. The current user's
 * gifts are inserted ahead of others', room type 7 plays its flash at once outside the queue, and
 * downloads check an on-disk cache before using OkHttp.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 礼物、座驾和闪屏动画的播放队列
 */
public class TypeTwoView implements ZenraVoManager.FlashListener
{
    private Activity activity;
    private ViewGroup container;

    /**
     * Oldest-first list of pending items; enqueue may insert the current user's gifts ahead of
     * others.
     */
    private List<RoomInfo> queue = new ArrayList<>();
    private boolean running = false;
    private ZenraVoManager flashManager;
    /**
     * The last queued item handed to startFlash; onFlashFinished uses it to tell whether a
     * finished flash belongs to the queue.
     */
    private RoomInfo currentItem;

    /**
     * Current user id, read once at construction and compared with each item's headline.
     */
    private String userId;

    public TypeTwoView(Activity activity)
    {
        this.activity = activity;
        container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        userId = AppPrefs.getUid();
        // The flash manager draws into the same container and reports back through this object's
        // FlashListener methods.
        flashManager = new ZenraVoManager(activity, container);
        flashManager.setListener(this);
    }

    public void enqueue(RoomInfo item)
    {
        // Type 7 skips the queue and the running flag: its flash starts now, and since it never
        // becomes currentItem, its finish does not advance the queue.
        if (item.getRoomType() == 7)
        {
            startFlash(item);
            return;
        }

        //如果是自己的礼物单独处理
        int flag = -1;
        // For the current user's own gift, find the first queued item whose headline is someone
        // else's. Example: userId "u1" and queue headlines [u1, u1, u2]: the scan stops at index 2
        // and the new gift goes there, giving [u1, u1, new, u2]. If every queued item is the
        // user's own, or the queue is empty, flag stays -1 and the gift is appended.
        if (item.getGiftList() != null && item.getHeadline().equals(userId))
        {
            try
            {
                for (int i = 0; i < queue.size(); i++)
                {
                    if (!userId.equals(queue.get(i).getHeadline()))
                    {
                        flag = i;
                        break;
                    }
                }
                FileLogger.error("---------------->" + flag);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (flag != -1)
            queue.add(flag, item);   //插到第一个不是自己的礼物之前
        else
            queue.add(item);

        // Starts a chain only when this item made the queue non-empty and nothing is playing; from
        // then on each completion path calls playNext. Routing checks car first, then flash
        // module, then gift list, in the same order as playNext.
        if (queue.size() == 1 && !running)
        {    //第一个元素才启动动画
            running = true;
            item = pollNext();
            if (item != null)
            {
                if (item.getCar() != null)
                {
                    playCarEntrance(item);
                }
                else if (item.getFlashModule() != null)
                {
                    startFlash(item);
                }
                else
                {
                    playGiftList(item);
                }
            }
            else
            {
                playNext();
            }
        }
    }

    private void playNext()
    {
        try
        {
            RoomInfo item = pollNext();
            if (item != null)
            {
                if (item.getCar() != null)
                {
                    // A car with a positive enter time is dropped once it is 5 seconds old, and
                    // playNext recurses. Example: entered 2000 ms ago it plays; 6000 ms ago it is
                    // skipped. An enterTime of zero or less always plays.
                    long now = System.currentTimeMillis();
                    long enterTime = item.getCar().getEnterTime();
                    if (enterTime > 0L && running)
                    {
                        if (now - enterTime < 5000L)
                        {
                            playCarEntrance(item);
                        }
                        else
                        {
                            playNext();
                        }
                    }
                    else
                    { //直接播放
                        playCarEntrance(item);
                    }
                }
                else if (item.getFlashModule() != null)
                {
                    startFlash(item);
                }
                else
                {
                    playGiftList(item);
                }
            }
            else
            {
                // Nothing left: clear running so the next enqueue starts a new chain, then send
                // onQueueEmpty, which does nothing unless the listener overrides it.
                running = false;
                if (listener != null)
                {    //队列空闲通知
                    listener.onQueueEmpty();
                }
            }
        }
        catch (Exception e)
        {
            // The failing item was already polled, so this moves on to the next one.
            playNext();
            e.printStackTrace();
        }

    }

    /**
     * 播放礼物动画
     */
    private void playGiftList(final RoomInfo item)
    {
        // Loads the gift animation through loadGiftStream, decodes it to a single-pass drawable
        // and shows it centre-cropped; the finish callback or a load error advances the queue.
        FileLogger.error("----------playGiftListEntity------>");
        loadGiftStream(item.getGiftList()).flatMap(new Function<InputStream, ObservableSource<WebpSequenceDrawable>>()
        {
            @Override
            public ObservableSource<WebpSequenceDrawable> apply(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception
            {
                return decodeDrawable(inputStream);
            }

            public ObservableSource<WebpSequenceDrawable> decodeDrawable(InputStream inputStream) throws Exception
            {
                FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                // One loop, so the finish callback fires once and drives playNext.
                drawable.setLoopCount(1);
                drawable.setLoopBehavior(1);
                return Observable.just(drawable);
            }
        }).compose(RxTransformers.<WebpSequenceDrawable>applySchedulers()).subscribe(new BaseObserver<WebpSequenceDrawable>()
        {

            @Override
            public void onResult(@android.support.annotation.NonNull WebpSequenceDrawable webpSequenceDrawable)
            {
                showDrawable(webpSequenceDrawable);
            }

            public void showDrawable(WebpSequenceDrawable webpSequenceDrawable)
            {
                try
                {
                    FileLogger.error("-----playGiftListEntity-----WebpSequenceDrawable------>");
                    ImageView image = new ImageView(activity);
                    image.setId(R.id.id_play_big_gift_image);
                    image.setImageDrawable(webpSequenceDrawable);

                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each overlay flagged as showing lowers the insertion index by one. Example:
                    // 6 children with both the panel and the banner showing gives index 4, leaving
                    // the last two children above the gift.
                    int position = container.getChildCount();
                    if (GiftPanelView.isShowing)
                    {    //礼物弹窗显示时插到它下面
                        position--;
                    }
                    if (GiftBannerManager.isShowing)
                    {
                        position--;
                    }

                    container.addView(image, position);
                    // A weak reference, so the finish listener held by the drawable does not by
                    // itself keep the ImageView alive.
                    WeakReference<ImageView> imageRef = new WeakReference<>(image);
                    webpSequenceDrawable.setOnFinishedListener(new PlaybackFinishListener(imageRef, item));
                    webpSequenceDrawable.start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message)
            {
                // A failed load still reports onGiftFinished for this item before the queue moves
                // on.
                if (listener != null)
                {
                    listener.onGiftFinished(item);
                }
                playNext();
            }
        });

    }

    /**
     * 播放座驾动画
     */
    private void playCarEntrance(final RoomInfo item)
    {
        // Returns without calling playNext; both routing sites call this only for items whose
        // getCar() is non-null.
        if (item.getCar() == null)
        {
            return;
        }

        // Car files are cached under the hash of this URL, which is built from the car id and
        // alter time.
        loadUrlStream(ImageUrls.getCarAnimationUrl(item.getCar().getCarid(), item.getCar().getAlterdatetime())).flatMap(new Function<InputStream, ObservableSource<WebpSequenceDrawable>>()
        {
            @Override
            public ObservableSource<WebpSequenceDrawable> apply(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception
            {
                return decodeDrawable(inputStream);
            }

            public ObservableSource<WebpSequenceDrawable> decodeDrawable(InputStream inputStream) throws Exception
            {
                FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                drawable.setLoopCount(1);
                drawable.setLoopBehavior(1);
                return Observable.just(drawable);
            }
        }).compose(RxTransformers.<WebpSequenceDrawable>applySchedulers()).subscribe(new BaseObserver<WebpSequenceDrawable>()
        {

            @Override
            public void onResult(@android.support.annotation.NonNull WebpSequenceDrawable webpSequenceDrawable)
            {
                showDrawable(webpSequenceDrawable);
            }

            public void showDrawable(WebpSequenceDrawable webpSequenceDrawable)
            {
                try
                {
                    ImageView image = new ImageView(activity);
                    image.setId(R.id.id_play_big_gift_image);
                    image.setImageDrawable(webpSequenceDrawable);
                    // Fit-centred rather than centre-cropped, so the whole car stays visible; it
                    // uses the same view id and insertion rule as gifts.
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int position = container.getChildCount();
                    if (GiftPanelView.isShowing)
                    {    //礼物弹窗显示时插到它下面
                        position--;
                    }
                    if (GiftBannerManager.isShowing)
                    {
                        position--;
                    }

                    container.addView(image, position);
                    WeakReference<ImageView> imageRef = new WeakReference<>(image);
                    webpSequenceDrawable.setOnFinishedListener(new PlaybackFinishListener(imageRef, item));
                    webpSequenceDrawable.start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message)
            {
                if (listener != null)
                {
                    listener.onGiftFinished(item);
                }
                playNext();
            }
        });
    }

    /**
     * Removes and returns the oldest item, or null when the queue is empty.
     */
    private synchronized RoomInfo pollNext()
    {
        RoomInfo funElement = null;
        if (queue.size() != 0)
        {
            funElement = queue.get(0);
            queue.remove(0);
        }
        return funElement;
    }

    private void startFlash(RoomInfo item)
    {
        // Records only queued items, so onFlashFinished can ignore flashes started for type 7
        // items.
        if (item.getRoomType() != 7)
            currentItem = item;
        flashManager.play(item.getFlashModule());
    }

    @Override
    public void onFlashRemoved() {}

    /**
     * 闪屏动画播放完毕
     */
    @Override
    public void onFlashFinished(FlashModuleEntity model)
    {
        // Ignores a flash that is not the current queued item's: none recorded, a type 7 item, or
        // a module that is a different object from the one passed to play (a reference
        // comparison). Only box-type flashes report onGiftFinished, but any matching flash
        // advances the queue.
        if (currentItem == null || currentItem.getRoomType() == 7 || model != currentItem.getFlashModule())
        {
            return;
        }
        if (ZenraVoManager.isBoxType(model.getType()) && listener != null)
        {
            listener.onGiftFinished(currentItem);
        }

        playNext();
    }

    public class PlaybackFinishListener implements WebpSequenceDrawable.OnFinishedListener
    {

        /**
         * Fixed for each played animation, so each finish reports its own item even after later
         * items have started.
         */
        private WeakReference<ImageView> imageRef;
        private RoomInfo item;

        public PlaybackFinishListener(WeakReference<ImageView> imageRef, RoomInfo item)
        {
            this.imageRef = imageRef;
            this.item = item;
        }

        @Override
        public void onFinished(WebpSequenceDrawable drawable)
        {
            // Clears Glide state on the view, detaches it and drops the reference before reporting
            // and starting the next item; the finished drawable is destroyed last.
            if (imageRef != null)
            {
                GlideManager.clearImageView(activity, imageRef.get());
                container.removeView(imageRef.get());
                imageRef.clear();
            }
            if (listener != null)
            {
                listener.onGiftFinished(item);
            }
            playNext();
            try
            {
                drawable.destroy();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private Observable<InputStream> loadGiftStream(final GiftListEntity gift)
    {
        // Emits the cached file if present, otherwise a blocking download with 90-second timeouts
        // whose bytes are cached and returned.
        return Observable.just(ImageUrls.getGiftAnimationUrl(gift.getAnimationname())).subscribeOn(Schedulers.io()).map(new Function<String, InputStream>()
        {
            @Override
            public InputStream apply(@io.reactivex.annotations.NonNull String url) throws Exception
            {
                return fetch(url);
            }

            public InputStream fetch(String url) throws Exception
            {
                String dirPath = AppDirectory.getCacheDir(App.getAppContext());
                Logger.e("------" + dirPath);
                // Gift files are keyed by the hash of the gift id concatenated with the gift name,
                // not by the URL as car files are.
                String fileName = Md5Utils.md5Hex(gift.getGiftid() + gift.getGiftname());
                File file = new File(dirPath, fileName.toLowerCase());
                if (StorageUtils.fileExists(file))
                {
                    return new FileInputStream(file);
                }

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                Request request = requestBuilder.build();

                // A new client is built for each download; execute blocks this io thread until the
                // response arrives.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.readTimeout(90l, TimeUnit.SECONDS);
                builder.connectTimeout(90l, TimeUnit.SECONDS);
                builder.writeTimeout(90l, TimeUnit.SECONDS);
                OkHttpClient httpClient = builder.build();
                Response response = httpClient.newCall(request).execute();//同步调用,返回Response,会抛出IO异常
                // Only a successful response is cached and decoded as an animation.
                if (!response.isSuccessful())
                {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // An exception thrown here reaches the observer's onError, which reports the gift
                // as finished and skips it.
                return cacheAndStream(response.body().bytes(), fileName);

            }
        });
    }

    /**
     * The same cache-then-download path as loadGiftStream, but the file name is the
     * Md5Utils.md5Hex of the URL itself.
     */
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
                File file = new File(dirPath, fileName.toLowerCase());
                if (StorageUtils.fileExists(file))
                {
                    return new FileInputStream(file);
                }

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                Request request = requestBuilder.build();

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.readTimeout(90l, TimeUnit.SECONDS);
                builder.connectTimeout(90l, TimeUnit.SECONDS);
                builder.writeTimeout(90l, TimeUnit.SECONDS);
                OkHttpClient httpClient = builder.build();
                Response response = httpClient.newCall(request).execute();//同步调用,返回Response,会抛出IO异常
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
     * the same bytes so decoding starts at once.
     */
    public InputStream cacheAndStream(byte[] data, final String fileName)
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

    /**
     * Optional; every notification site checks it for null.
     */
    private GiftPlayerListener listener;

    public void setListener(GiftPlayerListener listener)
    {
        this.listener = listener;
    }

    public interface GiftPlayerListener
    {
        /** The full-screen queue has run dry; listeners that do not track it ignore this. */
        default void onQueueEmpty() {
        }

        /**
         * Receives the item whose gift or car animation finished or failed to load, and the
         * current item when its box-type flash finishes.
         */
        void onGiftFinished(RoomInfo item);
    }
}
