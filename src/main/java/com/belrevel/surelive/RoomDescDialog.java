/*
 * Shows the lovers-room explanation in the shared CommonDialog frame: title and body come from
 * string resources, the body is aligned to the start, and the confirm label is fixed.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.Gravity;

/** Explains how a lovers room works. */
public class RoomDescDialog extends CommonDialog {
    public RoomDescDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setTitle(context.getString(R.string.txt_lovers_room_desc_title));
        setContent(context.getString(R.string.txt_lovers_room_desc_content));
        setContentGravity(Gravity.START);
        setConfirmText("\u6211\u77e5\u9053\u4e86");
    }
}
