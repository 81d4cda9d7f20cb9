/*
 * Shows a fixed title and message with one confirm button; both strings and the optional callback
 * come from the constructor and are written to the views in initData.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class Message2Dialog extends BaseDialog {

    private ConfirmCallback confirmCallback;
    private TextView titleView;
    private TextView messageView;
    private String message;
    private String title;

    public Message2Dialog(Context context, String title, String message, ConfirmCallback confirmCallback) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message2;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        View rootView = findViewById(R.id.root_view);
        // An outside tap does not close this dialog.
        setCancelableOnTouchOutside(false);
        setAnimatedView(rootView);
    }

    @Override
    protected void initData() {
        titleView.setText(title);
        messageView.setText(message);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss and may be null, in which case the button only
                // closes the dialog.
                if (confirmCallback != null) {
                    confirmCallback.onSure();
                }
                dismiss();
            }
        });
    }

    public interface ConfirmCallback {
        void onSure();
    }
}
