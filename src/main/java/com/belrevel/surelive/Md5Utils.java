/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex
 * characters; text must be non-null.
 */
package com.belrevel.surelive;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public final class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    public static byte[] md5Bytes(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the algorithms every Java platform must provide; the checked exception
            // is rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public static char[] toLowerHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf undoes sign extension: byte 0xAB is -85, and -85 >> 4 is -6, which
            // & 0xf turns into 10, giving 'a'; the low half then gives 'b'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return out;
    }

    public static String md5Hex(String text) {
        return new String(toLowerHex(md5Bytes(text)));
    }
}
