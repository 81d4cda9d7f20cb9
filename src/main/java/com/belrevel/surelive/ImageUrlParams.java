/*
 * Builds query suffixes for the "imageView2" image-processing parameters, to be appended to image
 * URLs. Every suffix includes auto-orient and an rq quality value, optionally followed by w/h size
 * and a logotime value. The default forms use the static quality of 30 and a size of 150 by 150.
 */
package com.belrevel.surelive;

public class ImageUrlParams {
    private static int quality = 30;
    private static int width = 150;
    private static int height = 150;

    public static String getDefaultSuffix() {
        // With the defaults this yields "?imageView2/auto-orient/rq/30/w/150/h/150".
        String params = "?imageView2/auto-orient/rq/" + quality + "/w/" + width + "/h/" + height;
        return params;
    }

    public static String getDefaultSuffixWithLogoTime(long logoTime) {
        // logotime is always appended last; for example, logoTime 5 ends the suffix with
        // "/h/150/logotime/5".
        String params = "?imageView2/auto-orient/rq/" + quality + "/w/" + width + "/h/" + height + "/logotime/" + logoTime;
        return params;
    }

    /**
     * The parameters shadow the static defaults, so only the caller's values are used here.
     */
    public static String getSuffixWithSizeAndLogoTime(int quality, int width, int height, long logoTime) {
        String params = "?imageView2/auto-orient/rq/" + quality + "/w/" + width + "/h/" + height + "/logotime/" + logoTime;
        return params;
    }

    /**
     * Omits the w and h segments, leaving the image size to the server.
     */
    public static String getQualitySuffixWithLogoTime(int quality, long logoTime) {
        String params = "?imageView2/auto-orient/rq/" + quality + "/logotime/" + logoTime;
        return params;
    }

    public static String getSizeSuffix(int quality, int width, int height) {
        String params = "?imageView2/auto-orient/rq/" + quality + "/w/" + width + "/h/" + height;
        return params;
    }

    public static String getQualitySuffix(int quality) {
        String params = "?imageView2/auto-orient/rq/" + quality;
        return params;
    }
}
