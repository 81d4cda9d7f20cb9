/*
 * Six one-character boxes for entering a code, where normally only the box being filled can take
 * focus. Typing a character locks the current box, clears the next box and moves focus there.
 * Pressing delete clears the current box, or, if it is already empty, locks it and steps back into
 * the previous box after clearing it. Every focus move ends by joining the text of all six boxes
 * and passing it to the listener, so the listener sees the code after each change.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.SingleCharWatcher;

public class CodeView extends LinearLayout {
    private EditText input1;
    private EditText input2;
    private EditText input3;
    private EditText input4;
    private EditText input5;
    private EditText input6;

    private OnCodeChangedListener listener;

    public CodeView(Context context) {
        super(context);
        initInputs();
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputs();
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputs();
    }

    private void initInputs() {
        inflate(getContext(), R.layout.layout_code_view, this);
        input1 = findViewById(R.id.et_input_1);
        input2 = findViewById(R.id.et_input_2);
        input3 = findViewById(R.id.et_input_3);
        input4 = findViewById(R.id.et_input_4);
        input5 = findViewById(R.id.et_input_5);
        input6 = findViewById(R.id.et_input_6);

        // Typing into each box advances to the following box. The sixth box has no successor, so
        // it only reports the code.
        input1.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(input1, input2);
            }
        }));

        input2.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(input2, input3);
            }
        }));

        input3.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(input3, input4);
            }
        }));

        input4.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(input4, input5);
            }
        }));

        input5.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(input5, input6);
            }
        }));

        input6.addTextChangedListener(new SingleCharWatcher(new SingleCharWatcher.SingleCharListener() {
            @Override
            public void onSingleChar() {
                moveFocus(null, null);
            }
        }));

        // Unlike the other boxes, box 1 reacts to delete on both key down and key up. It only
        // clears itself, because there is no box before it.
        input1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    moveFocus(null, input1);
                }
                return false;
            }
        });

        // With box 2 focused: if it holds a character, that character is cleared and focus stays.
        // If it is empty, box 2 is locked and box 1 is cleared and focused. Returning false also
        // leaves the key to the box's own handling.
        input2.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (input2.getText().toString().length() > 0) {
                        moveFocus(null, input2);
                    } else {
                        moveFocus(input2, input1);
                    }
                }
                return false;
            }
        });

        input3.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (input3.getText().toString().length() > 0) {
                        moveFocus(null, input3);
                    } else {
                        moveFocus(input3, input2);
                    }
                }
                return false;
            }
        });

        input4.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (input4.getText().toString().length() > 0) {
                        moveFocus(null, input4);
                    } else {
                        moveFocus(input4, input3);
                    }
                }
                return false;
            }
        });

        input5.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (input5.getText().toString().length() > 0) {
                        moveFocus(null, input5);
                    } else {
                        moveFocus(input5, input4);
                    }
                }
                return false;
            }
        });

        // Example: with "12345" entered and box 6 empty, delete locks box 6, clears box 5 and
        // focuses it, and the listener then receives "1234".
        input6.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (input6.getText().toString().length() > 0) {
                        moveFocus(null, input6);
                    } else {
                        moveFocus(input6, input5);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Either box may be null. A null lastEd skips locking, a null nextEd skips clearing and
     * focusing, and with both null the method only reports the code. The target box is always
     * cleared before it gets focus, so a box is never re-entered with old text.
     */
    private void moveFocus(EditText lastEd, EditText nextEd) {
        if (lastEd != null) {
            lastEd.setFocusable(false);
            lastEd.setFocusableInTouchMode(false);
            lastEd.setClickable(false);
        }

        if (nextEd != null) {
            nextEd.setText("");
            nextEd.setFocusable(true);
            nextEd.setFocusableInTouchMode(true);
            nextEd.setClickable(false);
            nextEd.requestFocus();
        }

        notifyCodeChanged();
    }

    /**
     * Waits 300 ms, posted on box 1's queue, then clears and focuses box 1 and opens the keyboard
     * through MiscUtils.
     */
    public void focusFirstInput() {
        input1.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveFocus(null, input1);
                MiscUtils.showKeyboard(getContext(), input1);
            }
        }, 300);
    }

    /**
     * Empties every box, locks boxes 2 to 6 and leaves box 1 as the only focusable box. It does
     * not request focus, so focusFirstInput is still needed before typing can start.
     */
    public void clearAll() {
        input1.setText("");
        input2.setText("");
        input3.setText("");
        input4.setText("");
        input5.setText("");
        input6.setText("");

        // Each of these calls reports the code, so the listener receives an empty string five
        // times.
        moveFocus(input2, null);
        moveFocus(input3, null);
        moveFocus(input4, null);
        moveFocus(input5, null);
        moveFocus(input6, null);
        input1.setFocusable(true);
        input1.setFocusableInTouchMode(true);
    }

    /**
     * Empty boxes add nothing to the result. For example, "1", "2" and four empty boxes give "12",
     * so the length is not always six.
     */
    public void notifyCodeChanged() {
        StringBuilder sb = new StringBuilder();
        sb.append(input1.getText().toString())
                .append(input2.getText().toString())
                .append(input3.getText().toString())
                .append(input4.getText().toString())
                .append(input5.getText().toString())
                .append(input6.getText().toString());

        if (listener != null) {
            listener.onCodeChanged(sb.toString());
        }
    }

    public void setListener(OnCodeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnCodeChangedListener {
        void onCodeChanged(String code);
    }
}
