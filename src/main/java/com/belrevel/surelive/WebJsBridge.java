/*
 * Object for a WebView page to call under the JavaScript name in JS_INTERFACE_NAME; only methods
 * marked @JavascriptInterface are reachable from the page. Action methods forward their arguments
 * to an optional WebJsCallback and do nothing when it is null. Getter methods build URLs through
 * ImageUrls or StaticDataLoader and return them to JavaScript. Calls from the page arrive on a
 * WebView background thread, not the main thread, so callbacks that touch views must hand work to
 * the main thread.
 */
package com.belrevel.surelive;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class WebJsBridge {
    public static final String JS_INTERFACE_NAME = "Android";
    private final WebJsCallback callback;

    public WebJsBridge(WebJsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void openUserInfoById(String uid) {
        if (this.callback != null) {
            this.callback.onOpenUserInfo(uid);
        }
    }

    @JavascriptInterface
    public void openLiveRoomById(String rid) {
        if (this.callback != null) {
            this.callback.onOpenLiveRoom(rid);
        }
    }

    @JavascriptInterface
    public void close() {
        if (this.callback != null) {
            this.callback.onClose();
        }
    }

    @JavascriptInterface
    public String getGiftImg(String payId) {
        return ImageUrls.getGiftUpdateUrl(payId, "");
    }

    @JavascriptInterface
    public String getUserHead(String uid, String size, String imgS, String imgM) {
        // Long.parseLong throws NumberFormatException when uid is null or not a decimal number,
        // and the exception then surfaces in the page's call.
        return ImageUrls.resolveLogoUrl(imgM, Long.parseLong(uid), imgS);
    }

    @JavascriptInterface
    public String getHeadFrameUrl(String fileName) {
        // Each call passes the current time in milliseconds, as a decimal string, as the second
        // argument.
        return ImageUrls.getAvatarBoxUrl(fileName, "" + System.currentTimeMillis());
    }

    @JavascriptInterface
    public String getCarUrl(String fileName) {
        return ImageUrls.getCarUrl(fileName, "" + System.currentTimeMillis());
    }

    @JavascriptInterface
    public String getStaticTableUrl(String tableName) {
        // A null or empty table name returns an empty string without a lookup.
        return TextUtils.isEmpty(tableName) ? "" : StaticDataLoader.getTableUrl(tableName);
    }

    public String getTimestampedUrl(String file) {
        return ImageUrls.getCarAnimationUrl(file, "" + System.currentTimeMillis());
    }

    @JavascriptInterface
    public void recharge(String rechargeJsonStr) {
        if (this.callback != null) {
            this.callback.onRecharge(rechargeJsonStr);
        }
    }

    /**
     * The page selects between the two recharge methods by how many arguments it passes.
     */
    @JavascriptInterface
    public void recharge(String gold, String outUid, String outType) {
        if (this.callback != null) {
            this.callback.onRechargeDetailed(gold, outUid, outType);
        }
    }

    @JavascriptInterface
    public void autoModes(int type) {
        if (this.callback != null) {
            this.callback.onAutoModes(type);
        }
    }

    @JavascriptInterface
    public void shareInviteImage(int imageId) {
        if (this.callback != null) {
            this.callback.onShareInviteImage(imageId);
        }
    }

    @JavascriptInterface
    public void webViewJumpUrl(String url) {
        if (this.callback != null) {
            this.callback.onWebViewJumpUrl(url);
        }
    }

    /**
     * Implemented by the host screen; each method receives one bridge action's arguments
     * unchanged.
     */
    public interface WebJsCallback {
        void onAutoModes(int type);

        void onClose();

        void onOpenLiveRoom(String rid);

        void onOpenUserInfo(String uid);

        void onRecharge(String rechargeJsonStr);

        void onRechargeDetailed(String gold, String outUid, String outType);

        void onShareInviteImage(int imgUrlResId);

        void onWebViewJumpUrl(String url);
    }
}
