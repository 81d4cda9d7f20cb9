/*
 * Builds a bottom-anchored picker dialog in code: a row of cancel, title and submit texts above a
 * NumberPicker. The picker's values are list indices and its displayed texts are the items.
 * Callers fill it with setPickerData, may preselect with setSelectedIndex, style it with the
 * setters and then call show. Submit dismisses the dialog and hands the selected index to the
 * listener, while cancel only dismisses it.
 */
package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom picker of one option list: a title bar (cancel, title, submit) over a wheel of the
 * options' texts (toString). Submit reports the chosen index.
 */
public class LoversTimeHelper<T> {

    public interface OnOptionsSelectListener {
        /**
         * This class always passes 0 for option2 and options3; options1 is the selected index.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final LinearLayout titleBar;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView submitView;
    private final NumberPicker picker;
    private OnOptionsSelectListener listener;

    public LoversTimeHelper(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = newButton(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        submitView = newButton(context);
        titleBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title take all the space between the two buttons.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so the value cannot be typed in.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last item instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read after dismiss; dismissing does not change the picker's value,
                // so the index reported is the one selected.
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(picker.getValue(), 0, 0);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Makes the dialog full width at the bottom of the screen, with a height that fits the
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView newButton(Context context) {
        TextView view = new TextView(context);
        // Converts 14 dp to pixels: at density 3 this is 42 px of padding on every side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPickerData(List<T> data) {
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            // String.valueOf turns a null item into the text "null".
            texts[i] = String.valueOf(data.get(i));
        }
        // Clearing the texts before changing the range keeps the old array, which may be shorter
        // than the new range, from being paired with it. For three items the range becomes 0..2;
        // an empty list leaves the single value 0 with no texts.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, texts.length - 1));
        picker.setDisplayedValues(texts.length > 0 ? texts : null);
    }

    public void setSelectedIndex(int index) {
        // Call this after setPickerData, which sets the range. With wrapping off, NumberPicker
        // clamps an out-of-range index to the nearest end.
        picker.setValue(index);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * In pixels.
     */
    public void setTitleSize(int px) {
        // Unlike the cancel and submit sizes, which use setTextSize's default unit of sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * The color of the option texts.
     */
    public void setCenterTextColor(int color) {
        // NumberPicker.setTextColor exists only from API level Q, so on older devices the call is
        // skipped and the default colour stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /**
     * In sp.
     */
    public void setCancelTextSize(int sp) {
        cancelView.setTextSize(sp);
    }

    public void setSubmitText(String text) {
        submitView.setText(text);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    /**
     * In sp.
     */
    public void setSubmitTextSize(int sp) {
        submitView.setTextSize(sp);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
