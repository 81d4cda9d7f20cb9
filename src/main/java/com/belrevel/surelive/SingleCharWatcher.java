package com.belrevel.surelive;

import android.text.Editable;

/** Tells its listener when the watched box holds exactly one character (a code digit was typed). */
public class SingleCharWatcher extends WordCountWatcher {
    private final SingleCharListener listener;

    public interface SingleCharListener {
        void onSingleChar();
    }

    public SingleCharWatcher(SingleCharListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1 && listener != null) {
            listener.onSingleChar();
        }
    }
}
