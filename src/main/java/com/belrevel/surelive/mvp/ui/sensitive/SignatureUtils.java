/*
 * Builds a request signature by sorting the parameter names, joining each name with its value
 * (null counts as empty), appending the secret key, and returning the lowercase hex MD5. For {b=2,
 * a=1} and key k, it hashes "a1b2k".
 */
package com.belrevel.surelive.mvp.ui.sensitive;

import com.belrevel.surelive.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

/**
 * 生成signature签名的工类
 */

public class SignatureUtils {

    public static String genSignature(String secretKey, Map<String, String> params) throws UnsupportedEncodingException {
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting makes the result independent of the map's iteration order.
        Arrays.sort(keys);

        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(params.get(key) == null ? "" : params.get(key));
        }

        builder.append(secretKey);
        return new String(Md5Utils.toLowerHex(Md5Utils.md5Bytes(builder.toString())));
    }

}
