package com.belrevel.surelive;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    private static final Pattern CODE = Pattern.compile("^\\d{6}$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");
    private static final int NAME_MAX = 8;

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A user id of "" or "0" stands for nobody (an empty seat, no contributor). */
    public static boolean isEmptyId(String id) {
        return isEmpty(id) || "0".equals(id);
    }

    public static boolean isValidUserId(String id) {
        return !isEmptyId(id);
    }

    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isValidPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /** An SMS code as sent: six digits. */
    public static boolean isValidCode(String s) {
        return s != null && CODE.matcher(s).matches();
    }

    public static boolean isValidIdCard(String s) {
        return s != null && ID_CARD.matcher(s).matches();
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** Fills "{1}", "{2}"… with the params in order. */
    public static String fillParams(String template, List<String> params) {
        if (template == null) {
            return "";
        }
        String result = template;
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                result = result.replace("{" + (i + 1) + "}", nullToEmpty(params.get(i)));
            }
        }
        return result;
    }

    /** Counts a Chinese (non-ASCII) character as 2 and any other as 1. */
    public static int getCharLength(String s) {
        if (s == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            len += s.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }

    public static int getByteLength(String s) {
        return s == null ? 0 : s.getBytes(Charset.forName("UTF-8")).length;
    }

    public static String ellipsize(String s) {
        s = nullToEmpty(s);
        return s.length() > NAME_MAX ? s.substring(0, NAME_MAX) + "…" : s;
    }

    public static String trimSpaces(String s) {
        return nullToEmpty(s).trim();
    }

    public static String escape(String s) {
        return TextUtils.htmlEncode(nullToEmpty(s));
    }

    public static String encodeText(String s) {
        try {
            return URLEncoder.encode(nullToEmpty(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return nullToEmpty(s);
        }
    }

    public static String decodeText(String s) {
        try {
            return URLDecoder.decode(nullToEmpty(s), "UTF-8");
        } catch (Exception e) {
            return nullToEmpty(s);
        }
    }

    public static String join(Object[] items, String separator, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(from, 0); i < Math.min(to, items.length); i++) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
