/*
 * Dialog that asks the user to unlock a room, with cancel and confirm buttons. Cancel only
 * dismisses the dialog. Confirm calls the optional listener and then dismisses. The Builder
 * creates the dialog with a fixed theme and forwards setListener, show and dismiss to it, each
 * returning the dialog.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 房间解锁弹窗
 */
public class RoomUnlockDialog extends AppDialog {

    private OnUnlockListener listener;
    private Context context;

    public RoomUnlockDialog(Context context, int themeID) {
        super(context, themeID);
        this.context = context;
        initViews();
        setupWindow();
    }

    private void initViews() {
        View layout = View.inflate(context, R.layout.layout_room_unlock_dialog, null);
        ImageView cancelView = (ImageView) layout.findViewById(R.id.iv_cancel);
        ImageView confirmView = (ImageView) layout.findViewById(R.id.iv_confirm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content fills the dialog window in both directions.
        setContentView(layout, params);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
    }

    private void setupWindow() {
    }

    public void setListener(OnUnlockListener listener) {
        this.listener = listener;
    }


    public static class Builder {

        private RoomUnlockDialog dialog;

        /**
         * The dialog is built in the Builder's constructor, so each Builder wraps exactly one
         * dialog.
         */
        public Builder(Context context) {
            dialog = new RoomUnlockDialog(context, R.style.myDialogTheme);
        }

        /**
         * Returns the dialog rather than the Builder, so further calls in a chain go to the dialog
         * itself.
         */
        public RoomUnlockDialog setListener(OnUnlockListener listener) {
            dialog.setListener(listener);
            return dialog;
        }

        public RoomUnlockDialog show() {
            dialog.show();
            return dialog;
        }

        public RoomUnlockDialog dismiss() {
            dialog.dismiss();
            return dialog;
        }
    }

    public interface OnUnlockListener {
        void onConfirm();
    }

}
