/*
 * Turns plain text into a SpannableStringBuilder with clickable spans over URLs and over 11-digit
 * numbers that start with 1. Tapping a URL opens it with ACTION_VIEW, and tapping a number opens
 * the dialer with that number filled in. Null or empty text yields an empty builder.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    public static SpannableStringBuilder buildLinkedText(String text) {
        SpannableStringBuilder ssb;
        if (!TextUtils.isEmpty(text)) {
            ssb = new SpannableStringBuilder(text);
            try {
                String urlRegex = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                Pattern pattern = Pattern.compile(urlRegex);
                Matcher m = pattern.matcher(text);
                while (m.find()) {
                    final String url = m.group();
                    if (!TextUtils.isEmpty(url))
                        ssb.setSpan(new LinkClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url);
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Passing the app's package name as the browser application id
                                // lets a browser reuse one window for links opened from this app.
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        }, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // A 1, then one of 3, 4, 5, 7 or 8, then nine more digits; "13812345678" matches
                // and "12812345678" does not.
                String phoneRegex = "[1][34578][0-9]{9}";
                Pattern phonepattern = Pattern.compile(phoneRegex);
                Matcher phonempatcher = phonepattern.matcher(text);
                while (phonempatcher.find()) {
                    final String phone = phonempatcher.group();
                    if (!TextUtils.isEmpty(phone))
                        ssb.setSpan(new LinkClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // NEW_TASK lets the dialer start even when the view's context is
                                // not an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, phonempatcher.start(), phonempatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // An exception stops further linking, but the builder is still returned with the
                // spans set so far.
                e.printStackTrace();
            }
        } else {
            ssb = new SpannableStringBuilder();
        }
        return ssb;
    }
}
