/*
 * Builds a fixed 280dp-wide vertical layout in code: a title that stays hidden until it has text,
 * the content text, and a row of two equal-weight buttons in which the negative one is hidden at
 * first. The constructor gives both buttons a plain dismiss. setButton replaces that with a
 * dismiss followed by the listener and makes the button visible. Builder keeps its settings and
 * the last dialog it showed, so each show() closes that dialog and builds a new one from the
 * stored values.
 */
package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog: an optional title, the content, and one confirm button
 * (or the Builder's positive and negative buttons). A button tap closes the dialog.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Package-private so that Builder can pass these views to setButton.
     */
    final TextView negativeView;
    final TextView confirmView;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // dp() reads getContext(), which is usable once super has run.
        int pad = dp(20);
        // The bottom gets less padding (8dp) than the other sides (20dp).
        root.setPadding(pad, pad, pad, dp(8));
        titleView = text(context, 17, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        contentView = text(context, 15, Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(12), 0, dp(16));
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits left of confirm.
        negativeView = button(context, buttons);
        negativeView.setVisibility(View.GONE);
        confirmView = button(context, buttons);
        // Default handlers only close the dialog; setButton swaps them out.
        negativeView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        // Truncates rather than rounds; at density 2.0, dp(20) gives 40px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Sizes are in sp, the default unit of setTextSize.
     */
    private static TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }

    private TextView button(Context context, LinearLayout parent) {
        TextView b = text(context, 16, Color.parseColor("#FF5A8C"));
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(12), 0, dp(12));
        // Zero width with weight 1 lets the two buttons split the row evenly, or lets confirm fill
        // it alone while negative is GONE.
        parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the row, so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    public void setConfirmText(CharSequence text) {
        confirmView.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    /**
     * A null listener leaves a tap that only closes the dialog. When a listener is set, it runs
     * after dismiss has already been called.
     */
    void setButton(TextView view, CharSequence text, OnButtonClickListener listener) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    /**
     * Marker subtypes that add nothing; the Builder accepts any OnButtonClickListener.
     */
    public interface PositiveListener extends OnButtonClickListener {
    }

    public interface NegativeListener extends OnButtonClickListener {
    }

    /**
     * Collects title, message, buttons and cancelability, and shows them in a CommonDialog; a
     * builder given none of them yet shows nothing.
     */
    public static class Builder {
        private final Context context;
        /**
         * True unless the two-argument constructor or setCancelable says otherwise.
         */
        private boolean cancelable;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private OnButtonClickListener positiveListener;
        private CharSequence negativeText;
        private OnButtonClickListener negativeListener;
        /**
         * The last dialog built by show(); dismiss() uses it.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this(context, true);
        }

        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            // The resource is resolved at once with the builder's context.
            return setMessage(context.getString(resId));
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog show() {
            dismiss();
            dialog = new CommonDialog(context, R.style.myDialogTheme);
            dialog.setTitle(title);
            dialog.setContent(message);
            dialog.setCancelable(cancelable);
            // One flag governs both the back key and touches outside the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            // Confirm is always wired, even when positiveText is null: the button stays visible
            // with no text, and a tap only closes the dialog.
            dialog.setButton(dialog.confirmView, positiveText, positiveListener);
            // A negative listener without text leaves the negative button hidden.
            if (negativeText != null) {
                dialog.setButton(dialog.negativeView, negativeText, negativeListener);
            }
            // With no title, message or button text, the dialog is built but not shown, and is
            // still returned.
            if (title != null || message != null || positiveText != null || negativeText != null) {
                dialog.show();
            }
            return dialog;
        }

        public void dismiss() {
            // Only a showing dialog is closed; the reference is kept for the next call.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
