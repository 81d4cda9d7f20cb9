package com.belrevel.surelive;

import android.content.Context;

/** Picks a guild signing term: one, two or three years. */
public class TimeSelectDialog {
    private static final String[] TERMS = {"\u4e00\u5e74", "\u4e8c\u5e74", "\u4e09\u5e74"};
    private final ListDialog dialog;

    public interface OnTimeSelectListener {
        void onTimeSelected(String time, int pos);
    }

    public TimeSelectDialog(Context context) {
        dialog = new ListDialog(context);
        dialog.setItems(TERMS);
    }

    public void setOnTimeSelectListener(final OnTimeSelectListener listener) {
        dialog.setListener((view, position) -> listener.onTimeSelected(TERMS[position], position));
    }

    public void show() {
        dialog.show();
    }
}
