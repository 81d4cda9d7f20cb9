/*
 * Edits a room notice in a text box with a 200-character limit. A text watcher keeps the counter
 * text, the counter color and the submit button in step with the input. Submit passes the text to
 * the listener, cancel closes the view, and closing hides the keyboard.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 修改房间公告
 */
public class RoomNoticeView extends ActivityBaseView implements View.OnClickListener {

    private Context context;
    private OnNoticeSubmitListener listener;
    private TextView submitView;
    private TextView counterView;
    private EditText editText;

    public RoomNoticeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_change_notice_view, container);
        TextView cancelView = (TextView) findView(R.id.tv_cancel);
        submitView = (TextView) findView(R.id.tv_upload);
        editText = (EditText) findView(R.id.et_notice);
        counterView = (TextView) findView(R.id.tv_input_num);
        LinearLayout contentView = (LinearLayout) findView(R.id.ll_content);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // Clicks on the content area fall to the default case and do nothing.
        contentView.setOnClickListener(this);
        // Submit stays disabled until a text change supplies a valid length.
        submitView.setEnabled(false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity uses StringUtils.getCharLength, and a length from 1 to 200 counts as
                // valid. For example, a length of 150 gives the normal color and enables submit,
                // while 0 or 201 gives red and disables it.
                if (StringUtils.getCharLength(s.toString()) != 0 && StringUtils.getCharLength(s.toString()) <= 200) {
                    counterView.setTextColor(Color.parseColor("#554F71"));
                    submitView.setEnabled(true);
                } else {
                    counterView.setTextColor(Color.parseColor("#FF5B5B"));
                    submitView.setEnabled(false);
                }
                // The counter text uses String.length(); for example, 37 characters shows
                // "37/200".
                counterView.setText(s.toString().length()+"/200");
                // The counter is enabled only while the text is not empty.
                if (StringUtils.isNotEmpty(s.toString())) {
                    counterView.setEnabled(true);
                } else {
                    counterView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setText(String text) {
        if (editText != null) {
            // setText fires the watcher, so the counter and the submit button update to match the
            // given text.
            editText.setText(text);
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        // The keyboard is hidden after the base close has run.
        MiscUtils.hideKeyboardForView(context, counterView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onClose();
                break;
            case R.id.tv_upload:
                if (listener != null) {
                    String text = editText.getText().toString();
                    if (text.length() > 200) {
                        ToastUtil.showToastAsync("不能发超过200个字公告！");
                    }
                    // Submitting doesn't close the view.
                    listener.onSubmit(text);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnNoticeSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnNoticeSubmitListener {
        void onSubmit(String text);
    }
}
