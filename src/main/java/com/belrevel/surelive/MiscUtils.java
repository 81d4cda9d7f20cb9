/*
 * Stateless static helpers used across the app, grouped by topic. The time helpers share one
 * string pattern for server timestamps and read the synced server clock from AppPrefs, falling
 * back to device time until a sync has stored a positive value. Parsing failures never throw: they
 * turn into null, zero, "#" or an empty string, and callers treat those as "no value". The view,
 * keyboard and dialog helpers act directly on the Context or View passed in, so they must be
 * called on the main thread like any view work.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.belrevel.common.base.BaseApplication;
import com.belrevel.common.http.ServerException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Assorted helpers: time and text formatting, keyboard, views, files.
 */
public final class MiscUtils {

    /**
     * The pattern of every server timestamp string parsed here; compareWithServerTime,
     * formatTimeAgo and the month bounds all depend on it.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to index 0 and Saturday
     * (value 7) to index 6.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private MiscUtils() {
    }

    // ---- time

    /** Server time in ms (AppPrefs "server_time" is in seconds), or the device time before the first sync. */
    private static long serverTimeMillis() {
        int seconds = AppPrefs.getIntValue(AppConstants2.serverTimeKey);
        // Multiplying by 1000L widens to long before multiplying, so large second counts do not
        // overflow int.
        return seconds > 0 ? seconds * 1000L : System.currentTimeMillis();
    }

    /**
     * With isStart, true when the server time has reached time; otherwise true while it has not
     * passed time. An empty or unreadable time sets no limit.
     */
    public static boolean compareWithServerTime(String time, boolean isStart) {
        // An unparsable or empty time yields null here and falls through to true, so a missing
        // bound never blocks the caller.
        Long millis = parseTimeMillis(time, DATE_TIME);
        if (millis == null) {
            return true;
        }
        return isStart ? serverTimeMillis() >= millis : serverTimeMillis() <= millis;
    }

    public static Long parseTimeMillis(String time, String pattern) {
        Date date = parseDate(time, pattern);
        return date == null ? null : date.getTime();
    }

    public static Date parseDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new formatter per call, because SimpleDateFormat keeps mutable state and must not
            // be shared across threads; parse reads from the start and ignores trailing text.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getServerWeekday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis());
        // DAY_OF_WEEK runs 1 to 7, so subtracting one always stays inside the seven-entry array.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** First moment of the given month (month 1 to 12). */
    public static String getPreviousMonthStart(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, milliseconds included, so the formatted result always ends in
        // exactly 00:00:00.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1: month 3 becomes index 2.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
    }

    /** Last second of the given month (month 1 to 12). */
    public static String getPreviousMonthEnd(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day is pinned to 1 before asking for the month length, so getActualMaximum is
        // computed for the requested month; for month 2 of a leap year it returns 29.
        calendar.set(year, month - 1, 1, 23, 59, 59);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Seconds as HH:mm:ss. */
    public static String formatTime(int seconds) {
        // Hours are not wrapped at 24: 3725 gives "01:02:05", and 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Seconds as mm:ss. */
    public static String formatClockTime(int seconds) {
        // Minutes are not wrapped into hours, so 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Time relative to now: 刚刚, N分钟前, N小时前, 昨天; older times as a date. A type of 1 always
     * gives the full date and time.
     */
    public static String formatTimeAgoMillis(long time, int type) {
        if (type == 1) {
            return formatTime(time, "yyyy-MM-dd HH:mm");
        }
        // A time in the future gives a negative diff, which falls under the first threshold and
        // shows as 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 3600 * 1000L) {
            // Integer division truncates: a diff of 150000 ms gives 2分钟前.
            return diff / 60000L + "分钟前";
        } else if (diff < 24 * 3600 * 1000L) {
            return diff / 3600000L + "小时前";
        } else if (diff < 48 * 3600 * 1000L) {
            // Anything between 24 and 48 hours old counts as 昨天, whatever the calendar day.
            return "昨天";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // The short MM-dd form is used only when the time falls in the current device year.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return formatTime(time, sameYear ? "MM-dd" : "yyyy-MM-dd");
    }

    public static String formatTimeAgo(String time, int type) {
        Long millis = parseTimeMillis(time, DATE_TIME);
        // When the text cannot be parsed it is shown as given, with null turned into an empty
        // string by StringUtils.nullToEmpty.
        return millis == null ? StringUtils.nullToEmpty(time) : formatTimeAgoMillis(millis, type);
    }

    /** Remaining seconds as days, or hours when under a day, with the number highlighted. */
    public static String formatDurationHtml(int seconds) {
        if (seconds >= 24 * 3600) {
            // Whole days, truncated: 90000 seconds gives 1 day.
            return "<font color=#FF6695>" + seconds / (24 * 3600) + "</font>天";
        }
        // Math.max keeps anything under an hour from showing 0: 3000 seconds shows 1, 7200 shows
        // 2.
        return "<font color=#FF6695>" + Math.max(1, seconds / 3600) + "</font>小时";
    }

    public static int getAgeFromBirthday(String birthday) {
        Date date = parseDate(birthday, "yyyy-MM-dd");
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year when this year's day-of-year has not yet reached the birth day-of-year.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0; an unparsable
        // one already returned 0 above.
        return Math.max(age, 0);
    }

    // ---- text

    /** 12345 becomes 1.2w; smaller counts are written out. */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal after dividing by 10000: 12345 gives "1.2w", and 99960 rounds to "10.0w".
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }

    public static String removeNewlines(String text) {
        return StringUtils.nullToEmpty(text).replaceAll("[\\r\\n]", "");
    }

    public static String collapseNewlines(String text) {
        // Runs of LF or CRLF collapse to one LF; a lone CR is left untouched.
        return StringUtils.nullToEmpty(text).replaceAll("(\\r?\\n)+", "\n");
    }

    public static boolean containsChinese(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /** Upper-case first letter of the text, or "#" when it does not start with a letter. */
    public static String getFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        char c = Character.toUpperCase(text.charAt(0));
        // Only ASCII A to Z count, so digits, symbols and accented letters all give "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The index letter of a name: the first letter of its first character's pinyin, or "#". */
    public static String getSortLetter(String name) {
        // A non-empty name always produces at least one token, so get(0) is in range; on devices
        // without the transliterator the token keeps the original character, and a Chinese first
        // character then gives "#".
        return TextUtils.isEmpty(name) ? "#" : getFirstLetter(PinyinIndex.getInstance().getTokens(name).get(0).pinyin);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** ImageUrls.isHiddenUser: a user the room neither announces nor invites to the mic. */
    public static boolean isValidNumber(String userId) {
        return ImageUrls.isHiddenUser(userId);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    /** True when version (a dotted version name) is newer than the installed one. */
    public static boolean isNewerVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // Each dotted part is compared as a number, so "1.10" is newer than "1.9", and missing
        // parts count as 0, so "1.2" equals "1.2.0" and returns false.
        String[] a = version.split("\\.");
        String[] b = AppVersionUtils.getVersionName().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? StringUtils.toInt(a[i]) : 0;
            int y = i < b.length ? StringUtils.toInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** Null for a null or opaque URI (getQueryParameter only works on hierarchical ones). */
    public static Uri parseUri(String text) {
        if (text == null) {
            return null;
        }
        Uri uri = Uri.parse(text);
        // A URI such as "scheme:part" with no slash after the colon is opaque; returning null
        // spares callers an UnsupportedOperationException from getQueryParameter.
        return uri.isOpaque() ? null : uri;
    }

    /** The text shown when a content-control rule blocks an action. */
    public static String getErrorMessage() {
        return "该功能暂不可用";
    }

    public static boolean isUnhandledError(Throwable e) {
        // IO, HTTP-status and server errors count as handled, so this is true for every other
        // throwable.
        return !(e instanceof IOException || e instanceof HttpException || e instanceof ServerException);
    }

    // ---- keyboard and views

    public static void showKeyboard(Context context, View view) {
        // Focus is taken first because showSoftInput only attaches the keyboard to the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboardForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the window token is needed, so any view attached to the window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still carries the window token needed to close
            // the keyboard.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardForView(activity, view);
    }

    public static void fadeIn(View view, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops one that an earlier animation on this view may have left on
        // its shared animator.
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    public static void fadeOut(final View view, long duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 after hiding, so a later plain setVisibility(VISIBLE) shows
                // the view opaque.
                view.setAlpha(1f);
            }
        });
    }

    public static void setWindowAlpha(float alpha, Context context) {
        // Only an Activity owns a window, so any other context leaves everything unchanged.
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** Loads the image at url as the view's background. */
    public static void loadImageBackground(ImageView view, String url) {
        Glide.with(view).load(url).into(new CustomViewTarget<ImageView, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Drawn as the background, so the ImageView's own image is left as it is; failures
                // and clears do nothing, and the last background stays.
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The digit drawn as an image the size of a password box. */
    public static Drawable getNumberDrawable(Context context, int number) {
        int size = DensityUtil.dip2px(context, 40);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline sits half of (ascent + descent) below the centre, with ascent negative,
        // which centres the glyph vertically; for a 120 px box the text size is 72 px.
        new Canvas(bitmap).drawText(String.valueOf(number), size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds are set here because a drawable used in text or as a compound drawable is not
        // measured otherwise.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** Offers to save the image to the gallery. */
    public static void showSaveImageDialog(final Uri uri, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stream closes even when decoding or inserting fails, and any
                        // exception shows the failure toast.
                        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                                    "IMG_" + System.currentTimeMillis(), null);
                            ToastUtil.showToastAsync("已保存到相册");
                        } catch (Exception e) {
                            ToastUtil.showToastAsync("保存失败");
                        }
                    }
                })
                .show();
    }

    // ---- files and bitmaps

    public static String readAssetText(String name) {
        // Returns an empty string when the asset is missing or unreadable, the same value as an
        // empty file.
        try (InputStream in = BaseApplication.getAppContext().getAssets().open(name)) {
            return AppPrefs.readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** MD5 of the file's bytes as lower-case hex, or "" when it cannot be read. */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Read in 8 KB chunks so a large file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return new String(Md5Utils.toLowerHex(digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /** JPEG bytes of at most 32 KB (the share thumbnail limit), lowering the quality as needed. */
    public static byte[] compressBitmapForUpload(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > 32 * 1024 && quality > 0);
        return out.toByteArray();
    }
}
