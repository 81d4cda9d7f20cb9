package com.belrevel.surelive;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable link in text: link-coloured, without underline; the click is the subclass's. */
public abstract class LinkClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's linkColor, which is the TextView's link text colour.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
