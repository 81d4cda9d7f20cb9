package com.belrevel.surelive;

import android.util.Base64;

import com.google.protobuf.ByteString;

/**
 * Encodes picture bytes for requests: as Base64 text, or as protobuf bytes.
 */
public class UserLocation {

    public static String encodeImage(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static ByteString encodeBytes(byte[] data) {
        return ByteString.copyFrom(data);
    }
}
