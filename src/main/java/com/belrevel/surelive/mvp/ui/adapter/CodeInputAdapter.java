/*
 * Drives a row of single-character code boxes, one EditText per data item, where only the box at
 * focusIndex can take input. Typing one character stores it, moves focus forward and rebinds; on
 * the last box the stored characters are joined and passed to the listener. Delete clears the
 * current box, or steps focus back and clears the previous one. clearCode empties every bound box
 * and resets focus to the first.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.WordCountWatcher;

import java.util.List;

/**
 * 验证码输入adapter
 */
public class CodeInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * All three arrays are keyed by adapter position. A view tag makes sure each EditText
     * receives only one TextWatcher.
     */
    private SparseArray<String> inputCodes = new SparseArray<>();
    private SparseBooleanArray watchedFlags = new SparseBooleanArray();
    private SparseArray<EditText> editTexts = new SparseArray<>();

    /**
     * Starts at 0 and stays between 0 and the last position: it only increments when not on the
     * last box and is clamped at 0 when decremented.
     */
    private int focusIndex;

    private CodeCompleteListener listener;

    public CodeInputAdapter(@Nullable List<String> data) {
        super(R.layout.item_code_input, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String code) {
        bindCodeItem(holder, code);
    }

    protected void bindCodeItem(final BaseViewHolder holder, String code) {
        final EditText editText = holder.getView(R.id.item_et_code_input);
        // Captured once per bind and used by the key listener below. The text watcher instead
        // reads its position from the view tag, which is rewritten on every bind.
        final int position = holder.getAdapterPosition();
        // Stored on every bind so each position maps to the view now showing it. The delete
        // handler below uses valueAt, which assumes positions were added in order from 0.
        editTexts.put(position, editText);
        setFocusState(editText, position == focusIndex);
        // The tag is null only on a view's first bind, so each view gets exactly one watcher.
        if (editText.getTag(R.id.item_et_code_input) == null) {
            WordCountWatcher watcher = new WordCountWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final int position = (Integer) editText.getTag(R.id.item_et_code_input);
                    // setText("") calls from delete handling and clearCode also reach this point,
                    // but unfocused boxes stop here and empty text fails the length check below.
                    if (focusIndex != position) {
                        return;
                    }
                    String input = s.toString();
                    // Empty text and multi-character text are both ignored.
                    if (input.length() == 1) {//输入了一个字符才记录
                        inputCodes.put(position, input);
                        if (isLastPosition(position)) {//输入完成
                            StringBuilder codeBuilder = new StringBuilder();
                            int size = inputCodes.size();
                            // SparseArray iterates in ascending key order, so the code reads from
                            // left to right: boxes 0 to 3 holding "1","2","3","4" give "1234".
                            // Boxes cleared to "" add nothing.
                            for (int i = 0; i < size; i++) {
                                codeBuilder.append(inputCodes.valueAt(i));
                            }
                            String code = codeBuilder.toString();
                            if (listener != null) {
                                listener.onCodeCompleted(code);
                            }
                        } else {
                            focusIndex++;
                        }
                        notifyDataSetChanged();
                    }

                }
            };
            watchedFlags.put(position, true);
            editText.addTextChangedListener(watcher);
        }
        editText.setTag(R.id.item_et_code_input, position);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EditText editText = editTexts.valueAt(position);
                    if (editText == null) {
                        return false;
                    }
                    // Example: focus 3 with box 3 empty moves focus to 2 and clears box 2; with
                    // box 3 filled, only box 3 is cleared and focus stays.
                    if (editText.getText().toString().length() > 0) {
                        inputCodes.put(position, "");
                        editText.setText("");
                    } else {
                        focusIndex--;
                        if (focusIndex < 0) {
                            focusIndex = 0;
                        }
                        EditText pre = editTexts.valueAt(focusIndex);
                        pre.setText("");
                    }
                    notifyDataSetChanged();
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
    }

    /**
     * 清空所有验证码
     */
    public void clearCode() {
        for (int i = 0, size = editTexts.size(); i < size; i++) {
            EditText editText = editTexts.valueAt(i);
            editText.setText("");
        }
        focusIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Boxes that are not focusable even in touch mode cannot be tapped into, so input can only
     * reach the focusIndex box.
     */
    private void setFocusState(EditText editText, boolean focus) {
        if (editText != null) {
            editText.setFocusable(focus);
            editText.setFocusableInTouchMode(focus);
            editText.setClickable(false);
            if (focus) {
                editText.requestFocus();
            } else {
                editText.clearFocus();
            }
        }
    }

    private boolean isLastPosition(int position) {
        // True for the final item, e.g. position 5 of 6 items.
        return getItemCount() == position + 1;
    }

    public void setCodeListener(CodeCompleteListener listener) {
        this.listener = listener;
    }

    public interface CodeCompleteListener {

        /**
         * 输完完成触发
         */
        public void onCodeCompleted(String code);

    }

}
