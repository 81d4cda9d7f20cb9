package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;

/** Base of the app's dialogs; without a theme it uses R.style.dialog (no title, transparent window). */
public class AppDialog extends Dialog {
    /**
     * Callers that pass no theme get R.style.dialog, the shared dialog style.
     */
    public AppDialog(Context context) {
        this(context, R.style.dialog);
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
