/*
 * Static helpers that start Glide image loads into views and control Glide's request queue and
 * caches. Most public loaders first return when ActivityGuard reports the context's activity dead.
 * They then build a RequestOptions for the wanted shape (plain, blurred, circular or rounded) with
 * optional placeholder and error drawables, and pass it to a private glideImage overload, which
 * drops null views and runs Glide.with(context).load(...).apply(options).into(view). The
 * loaderWebp pair instead fetch bytes through getInputStreamByUrl, which reads a disk cache file
 * or downloads the url and saves the body, then decode an animated frame sequence on the main
 * thread. The remaining helpers pause, resume or clear Glide, including pausing it while a
 * RecyclerView settles.
 */
package com.belrevel.common.http.glide;

import com.belrevel.surelive.DensityUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.common_base.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ResourceTarget;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.Md5Utils;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.AppDirectory;
import com.belrevel.surelive.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GlideManager {

    /**
     * Loads the url as a Drawable and sets it as the view's background, so it works on any View,
     * not only an ImageView. The url is logged before the dead-activity check, so it is logged
     * even when nothing loads. A null view is dropped only after that check.
     */
    public static void loaderBackground(Context context, View view, String url) {
        FileLogger.error("-----loaderBackground-->"+ url);
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        if(view == null) return;
        Glide.with(context)
                .asDrawable()
                .load(url)
                .into(new ResourceTarget<Drawable>(view) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Runs when Glide delivers the decoded drawable. The url is logged again
                        // here, so the two log lines mark a request's start and its arrival.
                        FileLogger.error("-----loaderBackground2-->"+ url);
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * The placeholder shows while loading and errorId shows if the load fails; both ids go
     * straight into RequestOptions.
     */
    public static void loader(Context context, ImageView imageview, String url, @DrawableRes int errorId, @DrawableRes int placeholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(placeholder);
        glideImage(context, imageview, url, options);
    }


    /**
     * An in-memory Bitmap still goes through Glide, so it gets the same request handling as url
     * loads, and errorId shows if Glide cannot display it.
     */
    public static void loaderBitmap(Context context, Bitmap bitmap, ImageView imageview, @DrawableRes int errorId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(context, imageview, bitmap, options);
    }


    /**
     * The caller's options are applied unchanged, so any transform, cache or placeholder settings
     * come entirely from the caller.
     */
    public static void loader(Context context, String url, ImageView imageview, RequestOptions options) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        glideImage(context, imageview, url, options);
    }


    public static void loader(Context context, ImageView imageview, String url, @DrawableRes int errorId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(context, imageview, url, options);
    }

    public static void loader(Context context, Uri uri, ImageView imageview, @DrawableRes int errorId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(context, imageview, uri, options);
    }


    /**
     * CenterCrop and the blur are passed together through transforms, so the crop and the blur
     * both apply to the result.
     */
    public static void loader(Context context, String url, ImageView imageview, @DrawableRes int errorId, BlurTransformation blurTransformation) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // CenterCrop runs before the blur, so the blur works on the already cropped image.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), blurTransformation)
                .error(errorId);
        glideImage(context, imageview, url, options);
    }

    public static void loaderCenterCrop(Context context, ImageView imageview, File file) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop();
        glideImage(context, imageview, file, options);
    }


    /**
     * Empty options, so Glide's default scaling and caching apply to the resource.
     */
    public static void loader(Context context, ImageView imageview, @DrawableRes int resourceId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions();
        glideImage(context, imageview, resourceId, options);
    }

    public static void loader(Context context, ImageView imageview, int resourceId, RequestOptions options) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        glideImage(context, imageview, resourceId, options);
    }

    public static void loader(Context context, ImageView imageview, String url) {
        if (ActivityGuard.isActivityDead(context))return;
        RequestOptions requestOptions=new RequestOptions();
        glideImage(context, imageview, url, requestOptions);
    }

    public static void loader(Context context, ImageView imageview, File file) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions();
        glideImage(context, imageview, file, options);
    }


    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the image already cropped
     * to the view. RoundedCorners takes the radius in pixels.
     */
    public static void loaderRound(Context context, ImageView imageview, File file, int radius) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        glideImage(context, imageview, file, options);
    }



    /**
     * 圆形，占位图和加载失败图
     */
    public static void loaderCircle(Context context, ImageView imageview, String url, @DrawableRes int placeholder, @DrawableRes int errorPlaceholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // circleCropTransform starts a fresh RequestOptions holding only a circle crop, onto which
        // the error and placeholder ids are chained.
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .error(errorPlaceholder)
                .placeholder(placeholder);

	    glideImage(context, imageview, url, options);
    }

	/**
	 * The default head icon is both placeholder and error image, so the view shows the icon while
	 * loading and again if the url fails.
	 */
	public static void loaderCircle(Context context, ImageView imageview, String url) {
		if (ActivityGuard.isActivityDead(context)){
			return;
		}
		RequestOptions options = RequestOptions
				.circleCropTransform()
				.error(R.mipmap.default_head_icon)
				.placeholder(R.mipmap.default_head_icon);

		glideImage(context, imageview, url, options);
	}

    /**
     * Lets the caller choose the disk cache strategy for a local file; otherwise it matches the
     * File overload below.
     */
    public static void loaderCircle(Context context, ImageView imageview, File file,DiskCacheStrategy diskCacheStrategy) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .error(R.mipmap.default_head_icon)
                .placeholder(R.mipmap.default_head_icon).diskCacheStrategy(diskCacheStrategy);

        glideImage(context, imageview, file, options);
    }

	public static void loaderCircle(Context context, ImageView imageview,File file) {
		if (ActivityGuard.isActivityDead(context)){
			return;
		}
		RequestOptions options = RequestOptions
				.circleCropTransform()
				.error(R.mipmap.default_head_icon)
				.placeholder(R.mipmap.default_head_icon);

		glideImage(context, imageview, file, options);
	}



    public static void loader(Context context, ImageView imageview, String url, RequestOptions requestOptions) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }

        glideImage(context, imageview, url, requestOptions);
    }

    public static void loaderCircle(Context context, ImageView imageview, @DrawableRes int resourceId, @DrawableRes int placeholder, int errorPlaceholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .error(errorPlaceholder)
                .placeholder(placeholder);

        glideImage(context, imageview, resourceId, options);
    }

    public static void loaderCircle(Context context, ImageView imageview, String url, @DrawableRes int errorPlaceholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // The error drawable doubles as placeholder. CircleCrop is chained after
        // centerInsideTransform, and the later transforms call decides the shape, so the image
        // comes out circular.
        RequestOptions options = RequestOptions
                .centerInsideTransform()
                .transforms(new CircleCrop())
                .error(errorPlaceholder)
                .placeholder(errorPlaceholder);
        glideImage(context, imageview, url, options);
    }

    public static void loaderCircle(Context context,ImageView imageview, @DrawableRes int resourceId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // The two ints after resourceId resolve to the int, int, int overload above, passing 0 for
        // both placeholder and error.
        loaderCircle(context,imageview, resourceId, 0, 0);
    }

    public static void loaderRound(Context context,ImageView imageview, String url, int errorPlaceholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // The radius is what DensityUtil.dip2px returns for 10.0F with the view's context, and
        // errorPlaceholder serves as both placeholder and error. The view's context is read here,
        // before glideImage's null check, so imageview must not be null.
        loaderRound(context,imageview, url, DensityUtil.dip2px(imageview.getContext(), 10.0F), errorPlaceholder);
    }

    public static void loaderRound(Context context,ImageView imageview, String url) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // The radius comes from dip2px for 6.0F, and 0 is passed for the placeholder and error
        // drawables. As above, imageview must be non-null because its context is read here.
        loaderRound(context,imageview, url, DensityUtil.dip2px(imageview.getContext(), 6.0F), 0);
    }

    public static void loaderRound3(Context context, ImageView imageview, String url) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // Differs from the overload above only in the 3.0F value given to dip2px.
        loaderRound(context,imageview, url, DensityUtil.dip2px(imageview.getContext(), 3.0F), 0);
    }

    public static void loaderRound(Context context,ImageView imageview, Uri url) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // Uri counterpart of the 6.0F loader; it delegates to the Uri overload below.
        loaderRound(context,imageview, url, DensityUtil.dip2px(imageview.getContext(), 6.0F), 0);
    }



    /**
     * 圆角加载
     *
     * @param imageview
     * @param url
     * @param placeholder
     */
    public static void loaderRound(Context context, ImageView imageview, String url, int radius, @DrawableRes int placeholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // CenterCrop runs before RoundedCorners, so the rounding is done on the cropped result.
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed image on disk,
        // so a later load with the same radius can skip both the download and the transform.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(context,imageview, url, options);
    }


    /**
     * 圆角加载
     *
     * @param imageview
     * @param uri
     * @param placeholder
     */
    public static void loaderRound(Context context, ImageView imageview, Uri uri, int radius, @DrawableRes int placeholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // Same options as the String variant; the placeholder id also serves as the error image.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(context, imageview, uri, options);
    }




    /**
     * 圆角加载
     * @param imageview
     * @param resId
     * @param placeholder
     */
    public static void loaderRoundByRes(Context context, ImageView imageview,  int resId, @DrawableRes int placeholder) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }
        // A placeholder of 0 is replaced by R.drawable.r5_bg. The two-argument overload below
        // always passes 0, so it always gets that drawable as placeholder and error.
        if (placeholder == 0) {
            placeholder = R.drawable.r5_bg;
        }
        // bitmapTransform applies only RoundedCorners, with a radius from dip2px for 6.0F. Unlike
        // loaderRound there is no CenterCrop, so the image is not cropped to the view first.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageview.getContext(),6.0F)))
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(context, imageview,  resId, options);
    }


    public static void loaderRoundByRes(Context context, ImageView imageview,  int resId) {
        if (ActivityGuard.isActivityDead(context)){
            return;
        }

        loaderRoundByRes(context,imageview, resId, 0);
    }


    /**
     * Shared by every url loader. A null view ends the call silently, and Glide.with(context) ties
     * the request to the lifecycle Glide derives from that context.
     */
    private static void glideImage(Context context, ImageView imageview, String url, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        Glide.with(context).load(url).apply(options).into(imageview);
    }

    /**
     * The resource-id, Bitmap, Uri and File overloads repeat the same null guard and Glide chain.
     * Overload resolution on the model's type picks which one runs.
     */
    private static void glideImage(Context context, ImageView imageview, int resId, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        Glide.with(context).load(resId).apply(options).into(imageview);
    }

    private static void glideImage(Context context, ImageView imageview, Bitmap bitmap, RequestOptions options) {
        if(imageview == null){
            return;
        }
        Glide.with(context).load(bitmap).apply(options).into(imageview);
    }


    private static void glideImage(Context context, ImageView imageview, Uri uri, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        Glide.with(context).load(uri).apply(options).into(imageview);
    }

    private static void glideImage(Context context, ImageView imageview, File file, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        Glide.with(context).load(file).apply(options).into(imageview);
    }


    /**
     * 控制Glide恢复执行请求
     */
    public static void setGlideResumeRequests(Context context){
        if(null == context){
            return;
        }
        // Resumes the requests held for this context's request manager. A null context is ignored,
        // and any exception from Glide.with, such as for a destroyed activity, is printed rather
        // than thrown.
        try {
            Glide.with(context)
                    .resumeRequests();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 控制Glide暂停执行请求
     */
    public static void setGlidePauseRequests(Context context) {
        if(null == context){
            return;
        }
        // Holds this context's requests until resumeRequests is called. Exceptions are printed,
        // not thrown.
        try {
            Glide.with(context)
                    .pauseRequests();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Pauses Glide while the list settles after a fling and resumes it once the list is idle, so
     * loads for rows that fly past are not started mid-fling. Dragging changes nothing, so a drag
     * that begins during a fling keeps requests paused until the list goes idle.
     * setOnScrollListener replaces any listener set earlier through it.
     */
    public static void setGlideOnScrollStateChanged(RecyclerView recyclerView) {
        if(recyclerView == null){
            Log.e("RecyclerView","RecyclerView is null");
            return;
        }
        recyclerView.setOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if(recyclerView==null) return;
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                setGlideResumeRequests(recyclerView.getContext());
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                setGlidePauseRequests(recyclerView.getContext());
                                break;
                        }
                    }
                }
        );
    }


    /**
     * Fetches the url as bytes and tries to decode them as an animated frame sequence. Results are
     * observed on the main thread because the callbacks set the ImageView's drawable.
     */
    public static void loaderWebp(Context context, final String hatUrl, final ImageView ivHat) {
        getInputStreamByUrl(context, hatUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InputStream inputStream) {
                        try {
                            // If decodeStream returns null or throws, the code falls back to the
                            // plain Glide loader for the same url. That loader fetches the image
                            // again through Glide rather than reusing this stream.
                            FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                            if (frameSequence != null) {
                                FileLogger.error("webp---------isSupport");
                                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                                drawable.setLoopCount(-1);
                                drawable.setLoopBehavior(1);
                                ivHat.setImageDrawable(drawable);
                            } else {
                                FileLogger.error("webp--------not--isSupport");
                                loader(context, ivHat, hatUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loader(context, ivHat, hatUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Listener variant: the drawable is handed to loaderListener on the main thread. Nothing is
     * reported when the fetch fails or when decoding returns null or throws, so callers cannot
     * rely on a callback always arriving.
     */
    public static void loaderWebp(Context context, final String hatUrl, final LoaderListener loaderListener) {
        getInputStreamByUrl(context, hatUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InputStream inputStream) {
                        try {
                            FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                            if (frameSequence != null) {
                                FileLogger.error("webp---------isSupport");
                                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                                drawable.setLoopCount(-1);
                                drawable.setLoopBehavior(1);
                                loaderListener.onResourceReady(drawable);
                            } else {
                                FileLogger.error("webp--------not--isSupport");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Returns the stream from a local cache file named by the lowercased MD5 of the url when one
     * exists. Otherwise it downloads the url on the io scheduler with 90-second timeouts. The
     * whole body is read into memory; a response with an error status fails and is not cached.
     */
    public static Observable<InputStream> getInputStreamByUrl(final Context context,final String url) {
        // The Observable is cold: no cache lookup or download happens until something subscribes,
        // and then the map runs on an io thread. Exceptions thrown in apply, including the
        // IOException for an HTTP status, reach the subscriber's onError.
        return Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(String url) throws Exception {
                        String dir = AppDirectory.getCacheDir(context);
                        String fileName = Md5Utils.md5Hex(url);
                        final File file = new File(dir, fileName.toLowerCase());
                        final InputStream is;
                        Logger.e("------>"+file.getAbsolutePath()+"-----url-->"+url);
                        if (StorageUtils.fileExists(file)) {
                            Logger.e("------------------------------fileIsExists");
                            is = new FileInputStream(file);
                        } else {
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            requestBuilder.get();
                            Request mRequest = requestBuilder.build();
                            OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
                            mBuilder.readTimeout(90, TimeUnit.SECONDS);//设置读取超时时间
                            mBuilder.connectTimeout(90, TimeUnit.SECONDS);//连接
                            mBuilder.writeTimeout(90, TimeUnit.SECONDS);//写
                            OkHttpClient mHttpClient = mBuilder.build();
                            // execute() blocks until the response arrives, which is why the work
                            // sits on the io scheduler.
                            Response response = mHttpClient.newCall(mRequest).execute();
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("HTTP " + response.code());
                            }
                            is = byte2Input(response.body().bytes(), fileName);
                        }

                        return is;
                    }
                });

    }

    /**
     * Starts saving the bytes under fileName on a new thread and, without waiting for the save,
     * returns a stream over the same array so the caller can decode at once. Errors from the save
     * reach the empty onError and are dropped, so they never affect the returned stream. The
     * subscription's Disposable is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private static InputStream byte2Input(byte[] bytes, final String fileName) {
        Observable.just(bytes)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) throws Exception {
                        FileUtil.saveBytes(bytes, fileName);
                        return fileName;
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String name) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return new ByteArrayInputStream(bytes);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(final Context context) {
        // Glide's clearMemory must run on the main thread. If it throws, the exception is printed
        // and the call returns.
        if(context == null) return;
        try {
            Glide.get(context).clearMemory();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 清空ImageView中的图片
     * @param imageView
     */
    public static void clearImageView(final Context context, final ImageView imageView){
        // Both arguments are required. The drawable is nulled first so the view is empty right
        // away; Glide.with(context).clear then cancels any pending load into the view and releases
        // what Glide put there.
        if(context == null || imageView == null) return;
        try {
            imageView.setImageDrawable(null);
            Glide.with(context).clear(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 释放大图的内存
     * @param imageView
     */
    public static void releaseImageViewResource(ImageView imageView) {
        // Acts only when the view shows a BitmapDrawable whose bitmap is not yet recycled; other
        // drawables, such as animated ones, are left alone. Using the application context means
        // the call does not depend on the view's activity still being alive.
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // Glide's cache may still hold the bitmap: clearing hands it back instead of recycling it.
                Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            }
        }
    }

}
