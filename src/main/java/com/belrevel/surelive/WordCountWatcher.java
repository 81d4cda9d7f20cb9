package com.belrevel.surelive;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.text.MessageFormat;

/**
 * A TextWatcher that shows "count/max" in a counter view; with no counter it does nothing, and
 * subclasses override only the callbacks they need.
 */
public class WordCountWatcher implements TextWatcher {
    private final TextView counter;
    private final int max;

    public WordCountWatcher() {
        this(null, 0);
    }

    public WordCountWatcher(TextView counter, int max) {
        this.counter = counter;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (counter != null) {
            counter.setText(MessageFormat.format("{0}/{1}", s.length(), max));
        }
    }
}
