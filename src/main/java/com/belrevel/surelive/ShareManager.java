/*
 * Shares web pages and local images to WeChat chats and Moments, and to QQ and Qzone. Each method
 * fills an SDK message or Bundle and sends it at once or, when an http(s) cover must become a
 * thumbnail, from a Glide callback after the image loads. Video shares draw a play icon onto that
 * thumbnail through addPlayIcon. A missing or non-http cover falls back to a bundled logo chosen
 * by the type argument. All QQ and Qzone shares report back through the one qqListener, which
 * alone drives shareCallback and the success event.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import org.greenrobot.eventbus.EventBus;

/**
 * Desc : 微信、QQ分享管理类
 */

public class ShareManager {

    /**
     * Only TYPE_VOICE is tested; any other value, TYPE_ROOM included, picks the logo_voice image
     * and the matching cached file name.
     */
    public static final int TYPE_ROOM = 1;
    public static final int TYPE_VOICE = 2;

    private final Activity activity;
    /**
     * Set once per instance. It adds the play icon to downloaded thumbnails and, for QQ and Qzone,
     * decides whether a remote cover is downloaded and saved locally or passed on as a URL.
     */
    private final boolean isVideo;

    /**
     * @param activity 上下文
     * @param isVideo  是否是分享的视频
     */
    public ShareManager(Activity activity, boolean isVideo) {
        this.activity = activity;
        this.isVideo = isVideo;
    }

    // =================== 微信分享 =====================

    /**
     * 分享网页到聊天
     */
    public void shareWebpageToSession(String webpageUrl, String title, String desc, String coverUrl, int type) {
        try {
            // 初始化一个WXWebpageObject对象，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;

            // Both http and https covers pass this prefix test; anything else, including null or
            // empty, uses the bundled logo.
            if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                // The send happens in onResourceReady after this method has returned, so the catch
                // below covers only the synchronous part; if the image never loads, nothing is
                // sent.
                Glide.with(activity)
                        .asBitmap()
                        .load(coverUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Scales to a fixed 120x150 with filtering, whatever the source
                                // aspect ratio.
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 120, 150, true);
                                if (isVideo) {
                                    thumbBmp = addPlayIcon(thumbBmp);
                                }
                                // thumbData holds the bytes from
                                // MiscUtils.compressBitmapForUpload, computed from the scaled and
                                // possibly icon-marked bitmap.
                                msg.thumbData = MiscUtils.compressBitmapForUpload(thumbBmp);
                                // 构造一个Req
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransactionId("webpage");
                                req.message = msg;
                                // WXSceneSession targets a WeChat chat; the timeline methods
                                // differ in using WXSceneTimeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                // 调用api接口发送数据到微信
                                App.getWxApi().sendReq(req);
                            }
                        });
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), type == TYPE_VOICE ? R.mipmap.logo : R.mipmap.logo_voice);
                msg.thumbData = MiscUtils.compressBitmapForUpload(bitmap);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                App.getWxApi().sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastAsync("请先安装微信！");
        }
    }


    /**
     * Returns a new bitmap with the size and config of the input, with a 55x55 center-cropped play
     * icon drawn centered on it. On a 120x150 thumbnail, 120/2 - 55/2 = 60 - 27 = 33 and 150/2 -
     * 27 = 75 - 27 = 48, so the icon's top-left lands at (33, 48).
     */
    private Bitmap addPlayIcon(Bitmap bitmap) {
        Bitmap shortVideoCover = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_play_big);
        shortVideoCover = TransformationUtils.centerCrop(Glide.get(App.getAppContext()).getBitmapPool(), shortVideoCover, 55, 55);
        Bitmap playIconBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(playIconBitmap);
        // The original is drawn first with an identity matrix so that the icon painted next sits
        // on top.
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(shortVideoCover, bitmap.getWidth() / 2 - shortVideoCover.getWidth() / 2, bitmap.getHeight() / 2 - shortVideoCover.getHeight() / 2, null);
        return playIconBitmap;
    }


    public void shareImageToSession(File file) {
        // A null file sends nothing and gives no feedback.
        if (file == null) {
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        // The image is referenced by its absolute path rather than embedded as bytes.
        imgObj.setImagePath(file.getAbsolutePath());

        WXMediaMessage msg = new WXMediaMessage();
        // Title and description are fixed strings, independent of the file.
        msg.title = "鱼聊";
        msg.description = "鱼聊1";
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        App.getWxApi().sendReq(req);
    }

    /**
     * 分享网页到朋友圈
     */
    public void shareWebpageToTimeline(String webpageUrl, String title, String desc, String coverUrl, int type) {
        try {
            // 初始化一个WXWebpageObject对象，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            final WXMediaMessage msg2 = new WXMediaMessage(webpage);
            msg2.title = title;
            msg2.description = desc;

            // Apart from the variable names, the cover test, thumbnail size, play icon and logo
            // fallback here match shareWebpageToSession.
            if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                Glide.with(activity)
                        .asBitmap()
                        .load(coverUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 120, 150, true);
                                if (isVideo) {
                                    thumbBmp = addPlayIcon(thumbBmp);
                                }
                                msg2.thumbData = MiscUtils.compressBitmapForUpload(thumbBmp);
                                // 构造一个Req
                                SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                                req2.transaction = buildTransactionId("webpage");
                                req2.message = msg2;
                                req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                                // 调用api接口发送数据到微信
                                App.getWxApi().sendReq(req2);
                            }
                        });
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), type == TYPE_VOICE ? R.mipmap.logo : R.mipmap.logo_voice);
                msg2.thumbData = MiscUtils.compressBitmapForUpload(bitmap);
                // 构造一个Req
                SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                req2.transaction = buildTransactionId("webpage");
                req2.message = msg2;
                req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                // 调用api接口发送数据到微信
                App.getWxApi().sendReq(req2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastAsync("请先安装微信！");
        }
    }


    public void shareImageToTimeline(File file) {
        if (file == null) {
            return;
        }

        WXImageObject imgObj2 = new WXImageObject();
        imgObj2.setImagePath(file.getAbsolutePath());

        WXMediaMessage msg2 = new WXMediaMessage();
        msg2.title = "鱼聊";
        msg2.description = "鱼聊1";
        msg2.mediaObject = imgObj2;

        SendMessageToWX.Req req2 = new SendMessageToWX.Req();
        req2.transaction = buildTransactionId("img");
        req2.message = msg2;
        req2.scene = SendMessageToWX.Req.WXSceneTimeline;

        App.getWxApi().sendReq(req2);
    }

    /**
     * Appends the current millisecond time to the prefix: "webpage" at 1234 ms gives
     * "webpage1234", and a null prefix yields just the digits.
     */
    private static String buildTransactionId(String pre) {
        return pre == null ? String.valueOf(System.currentTimeMillis()) : pre + System.currentTimeMillis();
    }

    // =================== QQ分享 =====================

    public void shareWebpageToQQ(String targetUrl, String title, String summary, String coverUrl, int type) {
        String localPath;
        // Picks the cached fallback file name by type, matching the logo decoded below.
        if (type == TYPE_VOICE) {
            localPath = "com.example.appshare_qq_image.jpg";
        } else {
            localPath = "com.example.applogo_voice_image.jpg";
        }
        File file = new File(FileUtil.getAppPath(), localPath);
        // The logo is written to disk only when the file is absent, so later shares reuse the
        // existing file.
        if (!FileUtil.fileExists(file)) {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(),
                    type == TYPE_VOICE ? R.mipmap.logo : R.mipmap.logo_voice);
            FileUtil.saveBitmapToDir(bitmap, FileUtil.getAppPath(), localPath);
        }

        final Bundle params = new Bundle();
        // A new Tencent instance is obtained on each call rather than held by the manager.
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // When StringUtils.isEmpty reports the title empty, a fixed default title is used; summary
        // and target URL are passed as given.
        params.putString(QQShare.SHARE_TO_QQ_TITLE, StringUtils.isEmpty(title) ? "苏耳" : title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鱼聊");

        // For video shares a remote cover is downloaded, marked with the play icon and saved
        // locally; otherwise a remote cover URL is handed to QQ as it is.
        if (isVideo) {
            if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                Glide.with(activity)
                        .asBitmap()
                        .load(coverUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 120, 150, true);
                                // Always true here, since this callback is reached only inside the
                                // isVideo branch.
                                if (isVideo) {
                                    thumbBmp = addPlayIcon(thumbBmp);
                                }
                                // Every video share writes to the same fixed file name, so each
                                // one overwrites the thumbnail of the previous share.
                                File logoFile = new File(FileUtil.getAppPath(), "com.example.applive_share_logo.jpg");
                                App.getAppContext().getResources();
                                FileUtil.saveBitmapToDir(thumbBmp, FileUtil.getAppPath(), "com.example.applive_share_logo.jpg");
                                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, logoFile.getAbsolutePath());
                                // Runs after shareWebpageToQQ has returned, using the final params
                                // and tencent captured from it.
                                tencent.shareToQQ(activity, params, qqListener);
                            }
                        });
            } else {
                // A video share without an http cover falls back to the cached logo file, without
                // the play icon.
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
                tencent.shareToQQ(activity, params, qqListener);
            }
        } else {
            if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                // Non-video shares let QQ fetch the remote cover itself through
                // SHARE_TO_QQ_IMAGE_URL instead of a local file.
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, coverUrl);
            } else {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
            }
            tencent.shareToQQ(activity, params, qqListener);
        }
    }

    public void shareImageToQQ(File file) {
        // There is no null check here: a null file throws NullPointerException at getAbsolutePath
        // before anything is sent.
        final Bundle params = new Bundle();
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "");
        // Only the local path carries the image; title, summary and target URL are sent empty.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鱼聊");

        mTencent.shareToQQ(activity, params, qqListener);
    }


    /**
     * Mirrors shareWebpageToQQ, adding the Qzone auto-open flag and a catch around the synchronous
     * part.
     */
    public void shareWebpageToQzone(String targetUrl, String title, String summary, String coverUrl, int type) {
        try {
            String localPath;
            if (type == TYPE_VOICE) {
                localPath = "com.example.appshare_qq_image.jpg";
            } else {
                localPath = "com.example.applogo_voice_image.jpg";
            }
            File file = new File(FileUtil.getAppPath(), localPath);
            if (!FileUtil.fileExists(file)) {
                Bitmap bitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(),
                        type == TYPE_VOICE ? R.mipmap.logo : R.mipmap.logo_voice);
                FileUtil.saveBitmapToDir(bitmap, FileUtil.getAppPath(), localPath);
            }

            final Bundle params = new Bundle();
            final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, StringUtils.isEmpty(title) ? "苏耳" : title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鱼聊");
            // The SHARE_TO_QQ_EXT_INT auto-open flag is the only Bundle entry that separates this
            // from shareWebpageToQQ.
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);

            if (isVideo) {
                if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(coverUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 120, 150, true);
                                    if (isVideo) {
                                        thumbBmp = addPlayIcon(thumbBmp);
                                    }
                                    File logoFile = new File(FileUtil.getAppPath(), "com.example.applive_share_logo.jpg");
                                    App.getAppContext().getResources();
                                    FileUtil.saveBitmapToDir(thumbBmp, FileUtil.getAppPath(), "com.example.applive_share_logo.jpg");
                                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, logoFile.getAbsolutePath());
                                    tencent.shareToQQ(activity, params, qqListener);
                                }
                            });
                } else {
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
                    tencent.shareToQQ(activity, params, qqListener);
                }
            } else {
                if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, coverUrl);
                } else {
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
                }
                tencent.shareToQQ(activity, params, qqListener);
            }
        } catch (Exception e) {
            // Exceptions are only printed; unlike the WeChat methods, no message tells the user.
            e.printStackTrace();
        }

    }

    /**
     * Image share carrying the Qzone auto-open flag; like shareImageToQQ, it does not check file
     * for null.
     */
    public void shareImageToQzone(File file) {
        final Bundle params = new Bundle();
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "123");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "123");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "123");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鱼聊");
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        mTencent.shareToQQ(activity, params, qqListener);

    }


    /**
     * Shared by every QQ and Qzone share of this instance. Only onComplete shows the success
     * toast, calls shareCallback if set and posts the SHARE_SUC_EVENT EventMessage; errors and
     * cancels are only logged. WeChat shares never reach this listener.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastUtil.showToastAsync("分享成功");
            if (shareCallback != null) {
                shareCallback.onShareSuccess();
            }
            EventBus.getDefault().post(new EventMessage("SHARE_SUC_EVENT"));
        }

        @Override
        public void onError(UiError uiError) {
            Logger.e("onError" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            Logger.e("onCancel");
        }
    };

    /**
     * Notified only from qqListener.onComplete, and only when non-null.
     */
    private ShareCallback shareCallback;

    public interface ShareCallback {
        void onShareSuccess();
    }
}
