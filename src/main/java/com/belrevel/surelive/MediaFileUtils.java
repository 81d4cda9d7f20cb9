package com.belrevel.surelive;

/**
 * Media type checks by file suffix.
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    public static boolean isGif(String suffix) {
        // Case-insensitive, and null gives false; "gif" and ".GIF" both match.
        return suffix != null && suffix.toLowerCase().endsWith("gif");
    }
}
