package com.belrevel.surelive;

import android.content.Context;
import android.view.Gravity;

/** Explains how the grab game in a friends room is played. */
public class GrabHelpDialog extends CommonDialog {
    public GrabHelpDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setTitle(context.getString(R.string.txt_grab_help_title));
        setContent(context.getString(R.string.txt_grab_help_content));
        // Align the help text to the start of each line rather than centring it.
        setContentGravity(Gravity.START);
        setConfirmText("\u6211\u77e5\u9053\u4e86");
    }
}
