/*
 * Asks the user to confirm leaving the room, using two buttons. Cancel only dismisses the dialog.
 * Confirm calls the optional listener and then dismisses. Touching outside does not close the
 * dialog, and the root view is passed to BaseDialog for animation.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ExitRoomDialog extends BaseDialog {

    private OnConfirmListener confirmListener;

    public ExitRoomDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setAnimatedView(findViewById(R.id.root_view));
        setCancelableOnTouchOutside(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit_room;
    }

    @Override
    protected void bindListeners() {
        // Both buttons are looked up and null-checked here, so a layout missing either button just
        // leaves that button unbound.
        TextView cancelTv = (TextView) findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) findViewById(R.id.tv_confirm);

        if (cancelTv != null) {
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (confirmTv != null) {
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; the dialog is dismissed whether or not one is set.
                    if (confirmListener != null)
                        confirmListener.onConfirm();

                    dismiss();
                }
            });
        }
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
