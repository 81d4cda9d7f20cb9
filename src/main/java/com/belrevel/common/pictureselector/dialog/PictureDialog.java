package com.belrevel.common.pictureselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while the picker works.
 */
public class PictureDialog extends Dialog {

    public PictureDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, because the framework
        // rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Back press dismisses the spinner, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // The transparent window background leaves only the spinner visible, without the
            // dialog's frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
