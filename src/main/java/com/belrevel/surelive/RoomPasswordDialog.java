/*
 * Builds a small password prompt in code: a title, a numeric masked input and two equal-width
 * buttons in a white vertical panel 280dp wide. Cancel only dismisses. Confirm trims the input and
 * ignores an empty result; otherwise it dismisses and passes the text to the listener set by
 * setOnPasswordListener. Builder.show creates and shows the dialog in one call and returns it, so
 * the listener can be attached afterwards.
 */
package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks for a locked room's password; confirm passes the entered text to the listener. */
public class RoomPasswordDialog extends Dialog {
    private final EditText etPassword;
    /**
     * Optional; when it is null, a confirmed password is dropped once the dialog closes.
     */
    private OnPasswordListener listener;

    public interface OnPasswordListener {
        void onPasswordConfirmed(String password);
    }

    public RoomPasswordDialog(Context context) {
        super(context, R.style.myDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));
        TextView title = new TextView(context);
        title.setText("\u8be5\u623f\u95f4\u5df2\u4e0a\u9501\uff0c\u8bf7\u8f93\u5165\u5bc6\u7801");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        etPassword = new EditText(context);
        // Number class plus the password variation: the keypad offers digits and the typed
        // characters are masked.
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPassword.setGravity(Gravity.CENTER);
        root.addView(etPassword);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, buttons, "\u53d6\u6d88");
        TextView confirm = button(context, buttons, "\u786e\u5b9a");
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            String password = etPassword.getText().toString().trim();
            // Whitespace-only input trims to empty, so tapping confirm then leaves the dialog open
            // and the listener uncalled.
            if (TextUtils.isEmpty(password)) {
                return;
            }
            // The dialog closes before the listener runs, so the listener already sees it
            // dismissed.
            dismiss();
            if (listener != null) {
                listener.onPasswordConfirmed(password);
            }
        });
        root.addView(buttons);
        // The width is fixed at 280dp and the height follows the content.
        setContentView(root, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        // Converts dp to pixels with the current display density, truncated; at density 2, dp(20)
        // gives 40.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    private TextView button(Context context, LinearLayout parent, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(12), 0, dp(12));
        // Zero width with weight 1 gives each button an equal share of the row, so cancel and
        // confirm split it in half.
        parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    public RoomPasswordDialog setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Shows a new password dialog and returns it, so the listener can be set on it. */
        public RoomPasswordDialog show() {
            RoomPasswordDialog dialog = new RoomPasswordDialog(context);
            dialog.show();
            return dialog;
        }
    }
}
