package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A one-line TextView for banner text that is never wrapped. */
public class SingleLinesTextView extends AppCompatTextView {
    public SingleLinesTextView(Context context) {
        this(context, null);
    }

    public SingleLinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Without font padding, the line has no extra space above and below the text.
        setIncludeFontPadding(false);
    }
}
