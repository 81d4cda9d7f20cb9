/*
 * Plays one full-screen flash animation per FlashModuleEntity inside the given container. The
 * module type picks an animation name and a texture name, and a public zip URL is derived from the
 * animation name. The gift's image is fetched into an external-storage folder for that animation
 * unless it is already there. Playback builds an RCTFlashTextureView, swaps the named texture for
 * the gift image, inserts the view below any showing gift panel or banner, and removes it 50 ms
 * after the view reports STOP. An unknown type, an empty gift id, a failed download callback and
 * the end of playback each end in FlashListener.onFlashFinished when a listener is set.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenravo.view.FlashDataParser;
import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.http.download.DownHelper;
import com.belrevel.common.http.download.DownloadCallBack;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.enums.FlashModuleType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZenraVoManager
{

    /**
     * Texture names replaced inside the animations: box types use BRICK_ANIM, gift rain uses
     * BIANBIAN_ANIM, and the other known types use BANZHUAN_ANIM.
     */
    private static final String BIANBIAN_ANIM = "bianbian";
    private static final String BANZHUAN_ANIM = "banzhuan";
    private static final String BRICK_ANIM = "brick";

    private Activity activity;
    private ViewGroup container;

    /**
     * Told through onFlashFinished when playback ends or when a module cannot be played.
     */
    private FlashListener listener;

    /**
     * True only for the three box types; GiftDispatcher uses it to re-dispatch a box message as a
     * plain gift after its animation.
     */
    public static boolean isBoxType(FlashModuleType type)
    {
        return type == FlashModuleType.DONGXIAO_BOGOLDENBOX
                || type == FlashModuleType.DONGXIAO_GOLDENBOX
                || type == FlashModuleType.DONGXIAO_SILVERBOX;
    }

    public ZenraVoManager(Activity activity, ViewGroup container)
    {
        this.activity = activity;
        this.container = container;

    }

    /**
     * Starts one animation; the listener may be called before this returns, for example for an
     * unknown type.
     */
    public void play(FlashModuleEntity flashModule)
    {
        loadAndPlay(flashModule);


    }

    /**
     * Builds a full-size, centred view and wraps it in a WeakReference; the STOP handler reads the
     * view through this reference and skips a collected one.
     */
    private WeakReference<RCTFlashTextureView> createTextureView()
    {
        RCTFlashTextureView flashTextureView = new RCTFlashTextureView(activity);


        WeakReference<RCTFlashTextureView> weakReference = new WeakReference<>(flashTextureView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        layoutParams.gravity = Gravity.CENTER;
        flashTextureView.setLayoutParams(layoutParams);

        return weakReference;
    }

    private void bindEventCallback(WeakReference<RCTFlashTextureView> weakReference, FlashModuleEntity flashModule)
    {
        // Only STOP is acted on: 50 ms later the view is destroyed, the listener hears
        // onFlashFinished, and the view is removed from its parent, in that order.
        weakReference.get().setEventCallback(new FlashDataParser.IFlashViewEventCallback()
        {
            @Override
            public void onEvent(FlashDataParser.FlashViewEvent event, FlashDataParser.FlashViewEventData eventData)
            {
                Logger.debug("removeFlashTextureView onEvent" + event.name());
                if (event == FlashDataParser.FlashViewEvent.STOP)
                {
                    RCTFlashTextureView flashTextureView = weakReference.get();
                    if (flashTextureView != null)
                    {
                        flashTextureView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                FileLogger.error("-------------------------------------------------removeFlashTextureView");
                                flashTextureView.onHostDestroy();
                                if (listener != null)
                                    listener.onFlashFinished(flashModule);
                                ((ViewGroup) flashTextureView.getParent()).removeView(flashTextureView);
                            }
                        }, 50L);

                    }
                }
            }
        });
    }

    private void loadAndPlay(FlashModuleEntity flashModule)
    {
        String flashName = null;
        // Types not listed leave flashName null; getFlashPrefix then returns an empty URL and the
        // module is reported finished at once. Example: DONGXIAO_GOLDENBOX gives flashName
        // goldenbox and texture name brick.
        String animName = BANZHUAN_ANIM; //兼容动画名称的类型
        if (flashModule.getType() == FlashModuleType.DONGXIAO_520)
        {
            flashName = "520dongxiao";

        }
        else if (flashModule.getType() == FlashModuleType.DONGXIAO_1314)
        {
            flashName = "1314dongxiao";
        }
        else if (flashModule.getType() == FlashModuleType.DONGXIAO_BOGOLDENBOX)
        {
            flashName = "bogoldenbox";
            animName = BRICK_ANIM;
        }
        else if (flashModule.getType() == FlashModuleType.DONGXIAO_GOLDENBOX)
        {
            flashName = "goldenbox";
            animName = BRICK_ANIM;
        }
        else if (flashModule.getType() == FlashModuleType.DONGXIAO_SILVERBOX)
        {
            flashName = "silverbox";
            animName = BRICK_ANIM;
        }
        else if (flashModule.getType() == FlashModuleType.DONGXIAO_GRAB_GIFT_RAIN)
        {
            flashName = "liwuyu";
            animName = BIANBIAN_ANIM;
        }
        String flashUrl = getFlashPrefix(flashName);

        if (StringUtils.isEmpty(flashName) || StringUtils.isEmpty(flashUrl))
        {
            if (listener != null)
            {
                listener.onFlashFinished(flashModule);
            }
            return;
        }

        // Gift images are stored per animation as flashAnims/<flashName>/<giftId>.png under the
        // external directory; an existing file skips the download.
        String pathPrefix = FlashDataParser.getExternalStorageDirectory(activity) + "/flashAnims/" + flashName;
        FileUtil.ensureDirectory(pathPrefix);
        File file = new File(pathPrefix, flashModule.getGiftId() + ".png");
        if (FileUtil.fileExists(file))
        {
            playFlash(flashUrl, flashName, animName, flashModule);
        }
        else
        {
            // Local copies that are never reassigned are needed because the anonymous Function
            // below captures them.
            String finalFlashName = flashName;
            String finalAnimName = animName;
            // The download is started from an io thread; playback continues through
            // FlashDownloadCallback, not through this observer's result.
            Observable.just("").subscribeOn(Schedulers.io())
                    .map(new Function<String, File>()
                    {
                        @Override
                        public File apply(String s) throws Exception
                        {
                            DownHelper.getInstance().onHandleIntent(ImageUrls.getGiftUrl(flashModule.getGiftId()), file, new FlashDownloadCallback(flashUrl, finalFlashName, finalAnimName, flashModule));

                            return new File("");
                        }
                    }).subscribe(new BaseObserver<File>()
            {
                @Override
                public void onResult(File file)
                {
                    onFileReady(file);
                }

                public void onFileReady(File file)
                {
                }

                @Override
                public void onError(int code, String msg)
                {

                }
            });
        }
    }

    /**
     * Returns the public zip URL for the six known animation names and an empty string for
     * anything else, including null, which loadAndPlay treats as unplayable.
     */
    @LocalOnly
    private String getFlashPrefix(String flashName)
    {
        String flashUrl = "";
        if ("520dongxiao".equals(flashName) || "1314dongxiao".equals(flashName))
        {
            flashUrl = ImageUrls.getPublicFlashZipUrl(flashName);
        }
        else if ("bogoldenbox".equals(flashName) || "goldenbox".equals(flashName) || "silverbox".equals(flashName))
        {
            flashUrl = ImageUrls.getPublicFlashZipUrl(flashName);
        }
        else if ("liwuyu".equals(flashName))
        {
            flashUrl = ImageUrls.getPublicFlashZipUrl(flashName);
        }
        return flashUrl;
    }

    public void setListener(FlashListener listener)
    {
        this.listener = listener;
    }

    private void playFlash(String flashUrl, String flashName, String animName, FlashModuleEntity flashModule)
    {

        ArrayList<String> anims = new ArrayList<>();
        anims.add(flashName);
        WeakReference<RCTFlashTextureView> weakReference = createTextureView();
        RCTFlashTextureView flashTextureView = weakReference.get();
        // An empty gift id is reported finished before the view is configured or added, so no
        // texture replacement is attempted.
        if (StringUtils.isEmpty(flashModule.getGiftId()))
        {
            if (listener != null)
            {
                listener.onFlashFinished(flashModule);
            }
            return;
        }

        flashTextureView.setFlashZipUrl(flashUrl);
        flashTextureView.setAnimName(anims);
        flashTextureView.setFlashName(anims);
        flashTextureView.setFromIndex(0);
        flashTextureView.setToIndex(-1);
        flashTextureView.stopWithIndex(-1);

        // The animation's texture named by animName is swapped for the gift image. Example: gift
        // 42 in a box animation replaces brick.png with 42.png.
        String flashImage = animName + ".png";
        String replaceImage = flashModule.getGiftId() + ".png";
        FlashDataParser.RelpaceTextureVo textureVo = new FlashDataParser.RelpaceTextureVo(flashName, 0, -1, flashImage, replaceImage);
        List<FlashDataParser.RelpaceTextureVo> textureVos = new ArrayList<>();
        textureVos.add(textureVo);
        flashTextureView.replaceFrameTexture(textureVos);

        // The insert position drops by one for each showing gift panel or banner so the animation
        // sits below them, which holds when those are the container's last children. Example: 6
        // children with both showing gives index 4.
        int index = container.getChildCount();
        if (GiftPanelView.isShowing)
        {
            index--;
        }
        if (GiftBannerManager.isShowing)

        {
            index--;
        }

        container.addView(flashTextureView, index); //在顶幕礼物栏下
        flashTextureView.reactPropSetup();

        bindEventCallback(weakReference, flashModule);

        FileLogger.error("flashUrl = " + flashUrl + "-------->,giftName = " + flashModule.getGiftId());
    }

    /**
     * Carries the arguments playFlash needs across the asynchronous download.
     */
    class FlashDownloadCallback implements DownloadCallBack
    {

        String flashUrl;
        String flashName;
        FlashModuleEntity flashModule;
        String animName;

        public FlashDownloadCallback(String flashUrl, String flashName, String animName, FlashModuleEntity flashModule)
        {
            this.flashUrl = flashUrl;
            this.flashName = flashName;
            this.flashModule = flashModule;
            this.animName = animName;
        }

        @Override
        public void onCompleted(File file)
        {
            FileLogger.error(file.getAbsolutePath());
            // Switches to the main thread through observeOn before playFlash adds the view to the
            // container.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>()
            {
                @Override
                public void onResult(String s)
                {
                    startPlay(s);
                }

                public void startPlay(String s)
                {
                    playFlash(flashUrl, flashName, animName, flashModule);
                }

                @Override
                public void onError(int code, String msg)
                {

                }
            });
        }

        @Override
        public void onProgress(int progress)
        {

        }

        /**
         * A failed download is logged and reported finished on the main thread, so a listener
         * waiting on onFlashFinished is not left waiting.
         */
        @Override
        public void onError(String path, Throwable throwable)
        {
            throwable.printStackTrace();
            FileLogger.error("------------------->" + path);
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listener != null)
                    {
                        listener.onFlashFinished(flashModule);
                    }
                }
            });
        }
    }

    /**
     * onFlashFinished receives the module that was played or could not be played.
     */
    public interface FlashListener
    {
        void onFlashFinished(FlashModuleEntity flashModule);

        void onFlashRemoved();
    }
}
