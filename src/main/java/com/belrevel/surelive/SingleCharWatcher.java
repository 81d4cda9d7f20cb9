package com.belrevel.surelive;

import android.text.Editable;
import android.text.TextWatcher;

/** Tells its listener when the watched box holds exactly one character (a code digit was typed). */
public class SingleCharWatcher implements TextWatcher {
    private final SingleCharListener listener;

    public interface SingleCharListener {
        void onSingleChar();
    }

    public SingleCharWatcher(SingleCharListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1 && listener != null) {
            listener.onSingleChar();
        }
    }
}
