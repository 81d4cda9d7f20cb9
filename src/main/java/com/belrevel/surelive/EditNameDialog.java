/*
 * Lets the user type a name that keeps only characters in the U+4E00–U+9FA5 CJK range, showing a
 * live "n/3" length counter. A TextWatcher rewrites the text on every edit, removing all other
 * characters and trimming the result. Text passed to setText before initData runs prefills the
 * field and goes through the same filter. show() opens the keyboard 300 ms later. Confirm hands
 * the current text to its listener without dismissing; cancel dismisses first and then notifies
 * its listener.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.app.widget.ClearEditText;

public class EditNameDialog extends BaseDialog {
    private ClearEditText inputView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView countView;
    private String text;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    /**
     * The negated character class matches any single character outside U+4E00–U+9FA5, so replacing
     * the matches with "" turns "ab张三1" into "张三".
     */
    private static final String NON_CHINESE_REGEX = "[^\u4e00-\u9fa5]";


    public EditNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_negative);
        confirmView = (TextView) findViewById(R.id.tv_positive);
        inputView = (ClearEditText) findViewById(R.id.et_input_title);
        countView = (TextView) findViewById(R.id.tv_edit_num);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nick = stripNonChinese(NON_CHINESE_REGEX, editable.toString());
                // The listener is detached while replacing the text, because replace() would
                // otherwise call afterTextChanged again from inside itself.
                inputView.removeTextChangedListener(this);
                editable.replace(0, editable.length(), nick.trim());
                inputView.addTextChangedListener(this);
                //设置计数

                countView.setText(editable.toString().trim().length() + "/3");
            }
        });
        setCancelableOnTouchOutside(false);
    }

    /**
     * 去掉非中文字符
     */
    private String stripNonChinese(String re, String words) {
        return words.replaceAll(re, "");
    }

    @Override
    protected void initData() {
        if (inputView != null) {
            // A null or empty value becomes "". Because setText fires the watcher, prefilled text
            // is filtered like typed text.
            inputView.setText(TextUtils.isEmpty(text) ? "" : StringUtils.nullToEmpty(text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_edit_guard_name;
    }

    @Override
    protected void bindListeners() {
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before cancelListener runs.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not dismiss the dialog, so closing it after a confirm is up to
                    // the listener. The value is "" when there is no input view.
                    if (confirmListener != null) {
                        String value = "";
                        if (inputView != null) {
                            value = inputView.getText().toString();
                        }
                        confirmListener.onConfirm(value);
                    }
                }
            });
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void show() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();

        // The delay gives the newly shown window time to gain focus before the keyboard is
        // requested.
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MiscUtils.showKeyboard(context, inputView);
            }
        }, 300);

    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String value);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
