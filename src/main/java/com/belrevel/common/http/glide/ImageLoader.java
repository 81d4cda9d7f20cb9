/*
 * Loads images through one Activity or Fragment. The constructor takes the Glide RequestManager
 * for that component once and every load goes through it, so requests follow that component's
 * lifecycle. Each public loader first asks checkIsDestroy whether the activity is gone, then
 * builds RequestOptions for the wanted shape and drawables. It passes them to a private glideImage
 * overload, which drops null views.
 */
package com.belrevel.common.http.glide;

import com.belrevel.surelive.DensityUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common_base.R;
import com.belrevel.surelive.CommonUtils;

import java.io.File;

public class ImageLoader {


    /**
     * checkIsDestroy inspects this field. With the Fragment constructor it holds whatever
     * getActivity returned at construction and is never refreshed.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Created once in the constructor by Glide.with, which registers the request manager with that
     * component's lifecycle.
     */
    private RequestManager manager;




    /**
     * Glide.with(activity) binds loads to this activity's lifecycle, and the activity is also kept
     * for checkIsDestroy.
     */
    public ImageLoader(Activity activity) {
        this.activity = activity;
        this.manager = Glide.with(activity);

    }

    /**
     * Glide.with(fragment) ties requests to the fragment itself rather than its activity, so they
     * pause and clear with the fragment's lifecycle.
     */
    public ImageLoader(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.manager = Glide.with(fragment);
    }

    /**
     * Returns the manager made in the constructor; no shown code reassigns it afterwards.
     */
    private RequestManager getManager() {
        return manager;
    }




    /**
     * errorId shows on failure and placeholder shows while loading, both through the manager bound
     * at construction.
     */
    public void loader(ImageView imageview, String url, @DrawableRes int errorId, @DrawableRes int placeholder) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(placeholder);
        glideImage(imageview, url, options);
    }



    public void loaderBitmap(Bitmap bitmap, ImageView imageview, @DrawableRes int errorId) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(imageview, bitmap, options);
    }



    /**
     * The caller's options are used unchanged.
     */
    public void loader(String url, ImageView imageview, RequestOptions options) {
        if (checkIsDestroy()) {
            return;
        }
        glideImage(imageview, url, options);
    }



    public void loader(ImageView imageview, String url, @DrawableRes int errorId) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(imageview, url, options);
    }

    public void loader(Uri uri, ImageView imageview, @DrawableRes int errorId) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorId);
        glideImage(imageview, uri, options);
    }



    public void loader(String url, ImageView imageview, @DrawableRes int errorId, BlurTransformation blurTransformation) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), blurTransformation)
                .error(errorId);
        glideImage(imageview, url, options);
    }


    public void loader(ImageView imageview, String url) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions requestOptions=new RequestOptions();
        glideImage(imageview, url, requestOptions);
    }

    public void loader(Context context, ImageView imageview, String url) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions requestOptions=new RequestOptions();
        glideImage(imageview, url, requestOptions);
    }

    public void loader(ImageView imageview, File file) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        glideImage(imageview, file, options);
    }


    public void loaderCircle(ImageView imageview, String url, @DrawableRes int placeholder, @DrawableRes int errorPlaceholder) {
        if (checkIsDestroy()) {
            return;
        }
        // Unlike the GlideManager counterpart, this circular url load also sets
        // DiskCacheStrategy.ALL, keeping both the original data and the circle-cropped result on
        // disk.
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .error(errorPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder);

        glideImage(imageview, url, options);
    }


    /**
     * Nothing circular is added here: the shape comes wholly from requestOptions, so the caller
     * must include the circle crop.
     */
    public void loaderCircle(ImageView imageview, String url, RequestOptions requestOptions) {
        if (checkIsDestroy()) {
            return;
        }

        glideImage(imageview, url, requestOptions);
    }

    public void loader(ImageView imageview, String url, RequestOptions requestOptions) {
        if (checkIsDestroy()) {
            return;
        }

        glideImage(imageview, url, requestOptions);
    }


    /**
     * Circular resource load. The one-argument overload passes 0 for both drawable ids.
     */
    public void loaderCircle(ImageView imageview, int resourceId, @DrawableRes int placeholder, int errorPlaceholder) {
        if (checkIsDestroy()) {
            return;
        }
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .error(errorPlaceholder)
                .placeholder(placeholder);

        glideImage(imageview, resourceId, options);
    }

    public void loaderCircle(ImageView imageview, String url, @DrawableRes int errorPlaceholder) {
        if (checkIsDestroy()) {
            return;
        }
        // The error drawable doubles as placeholder, and the later transforms(CircleCrop) sets the
        // shape, so the result is circular.
        RequestOptions options = RequestOptions
                .centerInsideTransform()
                .transforms(new CircleCrop())
                .error(errorPlaceholder)
                .placeholder(errorPlaceholder);
        glideImage(imageview, url, options);
    }

    public void loaderCircle(ImageView imageview, String url) {
        if (checkIsDestroy()) {
            return;
        }
        // Resolves to the four-argument url overload, with 0 for placeholder and error.
        loaderCircle(imageview, url, 0, 0);
    }

    public void loaderCircle(ImageView imageview, @DrawableRes int resourceId) {
        if (checkIsDestroy()) {
            return;
        }
        loaderCircle(imageview, resourceId, 0, 0);
    }

    public void loaderRound(ImageView imageview, String url, int errorPlaceholder) {
        if (checkIsDestroy()) {
            return;
        }
        // The radius comes from dip2px for 10.0F on the view's context, and errorPlaceholder is
        // used for both drawables. imageview is dereferenced here, before glideImage's null guard.
        loaderRound(imageview, url, DensityUtil.dip2px(imageview.getContext(), 10.0F), errorPlaceholder);
    }

    public void loaderRound(ImageView imageview, String url) {
        if (checkIsDestroy()) {
            return;
        }
        // The radius comes from dip2px for 6.0F, with 0 for both drawables; imageview must be
        // non-null for the same reason as above.
        loaderRound(imageview, url, DensityUtil.dip2px(imageview.getContext(), 6.0F), 0);
    }

    public void loaderRound(ImageView imageview, Uri url) {
        if (checkIsDestroy()) {
            return;
        }
        loaderRound(imageview, url, DensityUtil.dip2px(imageview.getContext(), 6.0F), 0);
    }



    /**
     * 圆角加载
     *
     * @param imageview
     * @param url
     * @param placeholder
     */
    public void loaderRound(ImageView imageview, String url, int radius, @DrawableRes int placeholder) {
        if (checkIsDestroy()) {
            return;
        }
        // CenterCrop runs before RoundedCorners. Unlike the Uri overload below, this one sets no
        // disk cache strategy, so Glide's default applies.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(imageview, url, options);
    }

    /**
     * 圆角加载
     *
     * @param imageview
     * @param uri
     * @param placeholder
     */
    public void loaderRound(ImageView imageview, Uri uri, int radius, @DrawableRes int placeholder) {
        if (checkIsDestroy()) {
            return;
        }
        // Same shape as the String overload plus DiskCacheStrategy.ALL, so the Uri's data and the
        // rounded result are both cached on disk.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(imageview, uri, options);
    }


    /**
     * 圆角加载
     * @param imageview
     * @param resId
     * @param placeholder
     */
    public void loaderRoundByRes(ImageView imageview,  int resId, @DrawableRes int placeholder) {
        if (checkIsDestroy()) {
            return;
        }
        // A placeholder of 0 becomes R.drawable.r5_bg. The two-argument overload relies on this
        // because it always passes 0.
        if (placeholder == 0) {
            placeholder = R.drawable.r5_bg;
        }
        // Only RoundedCorners is applied, with no CenterCrop.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageview.getContext(), 6.0F)))
                .error(placeholder)
                .placeholder(placeholder);
        glideImage(imageview, resId, options);
    }


    public void loaderRoundByRes(ImageView imageview,  int resId) {
        if (checkIsDestroy()) {
            return;
        }

        loaderRoundByRes(imageview, resId, 0);
    }

    /**
     * Every glideImage overload uses the manager from the constructor, and a null view ends the
     * call silently.
     */
    private void glideImage(ImageView imageview, String url, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        getManager().load(url).apply(options).into(imageview);
    }

    private void glideImage(ImageView imageview, int resId, RequestOptions options) {
        if (imageview == null) {
            return;
        }


        getManager().load(resId).apply(options).into(imageview);
    }

    private void glideImage(ImageView imageview, Bitmap bitmap, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        getManager().load(bitmap).apply(options).into(imageview);
    }

    private void glideImage(ImageView imageview, Uri uri, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        getManager().load(uri).apply(options).into(imageview);
    }

    private void glideImage(ImageView imageview, File file, RequestOptions options) {
        if (imageview == null) {
            return;
        }

        getManager().load(file).apply(options).into(imageview);
    }


    /**
     * 检测是否销毁
     *
     * @return
     */
    private boolean checkIsDestroy() {
        // Without an activity, every load is treated as destroyed and skipped. isDestroyed needs
        // API 17, so it is used only above JELLY_BEAN (API 16). On older devices isFinishing is
        // used instead, which reports true once finish() has been called.
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }

}
