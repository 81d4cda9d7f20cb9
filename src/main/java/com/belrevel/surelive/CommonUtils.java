/*
 * Static helpers: they map HTTP status codes to fixed messages, with a generic fallback that
 * carries the code, and convert pixels to scaled sp.
 */
package com.belrevel.surelive;

import android.content.Context;

/**
 * HTTP error texts and text-size conversion.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** A user-facing message for an HTTP status code. */
    public static String getErrorMessage(int code) {
        switch (code) {
            case 401:
            case 403:
                return "没有访问权限";
            case 404:
                return "请求的资源不存在";
            case 408:
            case 504:
                return "请求超时，请稍后再试";
            case 500:
            case 502:
            case 503:
                return "服务器繁忙，请稍后再试";
            default:
                // Any other code, for example 400, gets the generic text with the code in
                // parentheses.
                return "网络错误(" + code + ")";
        }
    }

    public static int px2sp(Context context, float px) {
        // Adds 0.5 before truncating to round: 45px at scaledDensity 3.0 gives 15.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
