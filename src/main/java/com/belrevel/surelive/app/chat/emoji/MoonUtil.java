package com.belrevel.surelive.app.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.app.widget.MagicTextView;
import com.belrevel.surelive.app.view.EmojiView;

/**
 * Shows the built-in emoji inside text as images (ImageSpans from EmojiManager).
 */
public final class MoonUtil {

    /**
     * These sizes are in dp and are converted to pixels on every call.
     */
    private static final float NORMAL_DP = 20;
    private static final float SMALL_DP = 16;

    private MoonUtil() {
    }

    /** Puts emoji images over the emoji typed into editable between start and start + count. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (editable == null || count <= 0) {
            return;
        }
        // The end is clamped so that a count running past the text's end stops there.
        int end = Math.min(start + count, editable.length());
        // Old image spans in the range are removed first, so rescanning never stacks a second
        // image over the same emoji.
        for (ImageSpan span : editable.getSpans(start, end, ImageSpan.class)) {
            editable.removeSpan(span);
        }
        // An emoji that lies only partly inside the range stays as text, because emojiAt matches
        // only emoji that end by end.
        addEmojiSpans(context, editable, Math.max(start, 0), end, NORMAL_DP, ImageSpan.ALIGN_BOTTOM);
    }

    public static void identifyFaceExpression(Context context, View view, String text, int align) {
        setEmojiText(context, view, text, NORMAL_DP, align);
    }

    public static void identifySmallFaceExpression(Context context, View view, String text, int align) {
        setEmojiText(context, view, text, SMALL_DP, align);
    }

    /** A reply to a comment: 回复nickName：word. */
    public static void dealingWithComment(Context context, TextView view, String nickName, String word) {
        setEmojiText(context, view, "回复" + nickName + "：" + word, NORMAL_DP, ImageSpan.ALIGN_BOTTOM);
    }

    private static void setEmojiText(Context context, View view, String text, float sizeDp, int align) {
        // Any other kind of view is left unchanged.
        if (!(view instanceof TextView) && !(view instanceof MagicTextView)) {
            return;
        }
        // Null text is shown as empty.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        addEmojiSpans(context, spannable, 0, spannable.length(), sizeDp, align);
        if (view instanceof MagicTextView) {
            ((MagicTextView) view).setText(spannable);
        } else {
            ((TextView) view).setText(spannable);
        }
    }

    private static void addEmojiSpans(Context context, Spannable text, int start, int end, float sizeDp, int align) {
        int size = DensityUtil.dip2px(context, sizeDp);
        String s = text.toString();
        int i = start;
        // Plain text advances one char at a time and a matched emoji is skipped whole, so spans
        // never overlap.
        while (i < end) {
            String emoji = emojiAt(s, i, end);
            if (emoji == null) {
                i++;
                continue;
            }
            Drawable drawable = EmojiManager.getDrawable(context, emoji);
            // The fresh drawable is resized to the requested size, replacing the bitmap's own
            // bounds.
            drawable.setBounds(0, 0, size, size);
            // Both ends are exclusive, so text typed right beside an emoji does not join its span.
            text.setSpan(new ImageSpan(drawable, align), i, i + emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i += emoji.length();
        }
    }

    private static String emojiAt(String s, int index, int end) {
        // The first matching entry in EmojiView.EMOJIS wins. Where one emoji is a prefix of
        // another, their order in that list decides which one is shown.
        for (String emoji : EmojiView.EMOJIS) {
            if (index + emoji.length() <= end && s.startsWith(emoji, index)) {
                return emoji;
            }
        }
        return null;
    }
}
