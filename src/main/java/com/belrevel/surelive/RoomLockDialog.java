/*
 * Collects a four-digit room password through four one-character boxes and passes it to a listener
 * when the user confirms. Each box's text watcher stores its digit in passwordDigits, draws the
 * digit as a number image, moves focus forward and refreshes the confirm button. The delete-key
 * listeners on boxes two to four clear their slot and move focus back. getPassword joins the
 * filled slots, and its length drives three things: the confirm button's state, the routing of
 * taps to the next box to fill, and the final check before onPasswordEntered is called.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RoomLockDialog extends AppDialog {


    /**
     * Kept for inflating the layout and for the keyboard calls made later from listeners.
     */
    private Context context;
    private EditText firstPwdInput;
    private EditText secondPwdInput;
    private EditText thirdPwdInput;
    private EditText fourthPwdInput;
    private ImageView confirmButton;
    private OnPasswordListener listener;

    /**
     * Slot i holds the text of box i, or null while that box is empty. It is written by the
     * watchers and key listeners and read by getPassword.
     */
    private String[] passwordDigits = new String[4];

    /**
     * initViews runs here, so the boxes exist and every listener is wired before show() or
     * setListener can be called.
     */
    public RoomLockDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
        initExtras();
    }



    @Override
    public void show() {
        // A dialog over a finishing Activity is not shown, and no keyboard request is posted for
        // it.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();
        // The keyboard request is posted 300 ms later instead of being made at once, so it runs
        // after super.show() has put the window up.
        firstPwdInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                MiscUtils.showKeyboard(context,firstPwdInput);
            }
        },300);
    }

    /**
     * Joins the non-empty slots in box order and skips null or empty ones. For example, {"1",
     * null, "3", "4"} gives "134", whose length is 3. The length therefore counts filled boxes,
     * not which boxes they are.
     */
    private String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (String pwd : passwordDigits) {
            if (StringUtils.isNotEmpty(pwd)) {
                sb.append(pwd);
            }
        }
        return sb.toString();
    }

    /**
     * Whatever box is touched, focus goes to the box whose index equals the current password
     * length. A tap on box four with two digits entered focuses box three.
     */
    private void bindPasswordInput(EditText inputView) {
        inputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (StringUtils.isEmpty(getPassword())) {
                    firstPwdInput.requestFocus();
                    MiscUtils.showKeyboard(context,firstPwdInput);
                    // Returning true consumes the touch, so the touched box itself does not take
                    // focus.
                    return true;
                }

                if (getPassword().length() == 1) {
                    secondPwdInput.requestFocus();
                    MiscUtils.showKeyboard(context,secondPwdInput);
                    return true;
                }

                if (getPassword().length() == 2) {
                    thirdPwdInput.requestFocus();
                    MiscUtils.showKeyboard(context,thirdPwdInput);
                    return true;
                }

                if (getPassword().length() == 3) {
                    fourthPwdInput.requestFocus();
                    MiscUtils.showKeyboard(context,fourthPwdInput);
                    return true;
                }

                // With all four digits entered, the touch is not consumed, and the touched box
                // handles it normally.
                return false;
            }
        });
    }

    private void initViews() {
        View contentView = View.inflate(context, R.layout.layout_setting_room_lock_dialog, null);
        ImageView close = (ImageView) contentView.findViewById(R.id.iv_cancel);
        firstPwdInput = (EditText) contentView.findViewById(R.id.et_pwd1);
        secondPwdInput = (EditText) contentView.findViewById(R.id.et_pwd2);
        thirdPwdInput = (EditText) contentView.findViewById(R.id.et_pwd3);
        fourthPwdInput = (EditText) contentView.findViewById(R.id.et_pwd4);
        confirmButton = (ImageView) contentView.findViewById(R.id.iv_confirm);
        // Called before any digit is entered, so the button starts half-transparent and disabled
        // (length 0).
        updateConfirmState();
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        setContentView(contentView, new LinearLayout.LayoutParams(-1, -1));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here even though updateConfirmState disables the button below four
                // digits. The toast asks for a 4-digit room password.
                if (getPassword().length() < 4) {
                    ToastUtil.showToastAsync("请输入4位数房间密码");
                    return;
                }
                // Without a listener the dialog still closes on a full password, and the digits
                // are dropped.
                if (listener != null) {
                        listener.onPasswordEntered(getPassword());
                }
                dismiss();
            }
        });


        // All four boxes share the same touch routing, so the user cannot choose a box out of
        // order.
        bindPasswordInput(firstPwdInput);
        bindPasswordInput(secondPwdInput);
        bindPasswordInput(thirdPwdInput);
        bindPasswordInput(fourthPwdInput);

        firstPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("onTextChanged" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing box one only empties slot 0. Focus stays, and the confirm state is not
                // refreshed here.
                if (StringUtils.isEmpty(s.toString())) {
                    passwordDigits[0] = null;
                    return;
                }

                // The box text is parsed as a number to pick the digit image. For "7", index is 7,
                // and slot 0 becomes "7".
                int index = Integer.valueOf(s.toString());
                passwordDigits[0] = s.toString();
                Drawable drawable = MiscUtils.getNumberDrawable(context, index);
                // The image span covers the first character, so the digit shows as a drawable
                // instead of a plain glyph.
                s.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int selectIndex = firstPwdInput.getSelectionEnd();
                // The watcher is detached while the text is trimmed and the cursor is set, so
                // those edits do not re-enter this callback. It is attached again afterwards.
                firstPwdInput.removeTextChangedListener(this);
                while (StringUtils.getCharLength(s.toString()) > 500 && selectIndex > 0) {
                    s.delete(selectIndex - 1, selectIndex);
                    selectIndex--;
                }
                firstPwdInput.setSelection(selectIndex);
                firstPwdInput.addTextChangedListener(this);
                // A filled first box hands focus to box two, so digits can be typed in one run.
                secondPwdInput.requestFocus();
                updateConfirmState();
            }
        });

        secondPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("onTextChanged" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying box two sends focus back to box one and clears slot 1. The same step
                // back is repeated for boxes three and four.
                if (StringUtils.isEmpty(s.toString())) {
                    firstPwdInput.requestFocus();
                    passwordDigits[1] = null;
                    return;
                }
                int index = Integer.valueOf(s.toString());
                passwordDigits[1] = s.toString();
                Drawable drawable = MiscUtils.getNumberDrawable(context, index);
                s.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int selectIndex = secondPwdInput.getSelectionEnd();
                secondPwdInput.removeTextChangedListener(this);
                while (StringUtils.getCharLength(s.toString()) > 500 && selectIndex > 0) {
                    s.delete(selectIndex - 1, selectIndex);
                    selectIndex--;
                }
                secondPwdInput.setSelection(selectIndex);
                secondPwdInput.addTextChangedListener(this);
                // Filling box two moves on to box three.
                thirdPwdInput.requestFocus();
                updateConfirmState();
            }
        });

        thirdPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("onTextChanged" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    secondPwdInput.requestFocus();
                    passwordDigits[2] = null;
                    return;
                }
                int index = Integer.valueOf(s.toString());
                passwordDigits[2] = s.toString();
                Drawable drawable = MiscUtils.getNumberDrawable(context, index);
                s.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int selectIndex = thirdPwdInput.getSelectionEnd();
                thirdPwdInput.removeTextChangedListener(this);
                while (StringUtils.getCharLength(s.toString()) > 500 && selectIndex > 0) {
                    s.delete(selectIndex - 1, selectIndex);
                    selectIndex--;
                }
                thirdPwdInput.setSelection(selectIndex);
                thirdPwdInput.addTextChangedListener(this);
                // Filling box three moves on to box four.
                fourthPwdInput.requestFocus();
                updateConfirmState();
            }
        });

        fourthPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("onTextChanged" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    thirdPwdInput.requestFocus();
                    passwordDigits[3] = null;
                    return;
                }
                int index = Integer.valueOf(s.toString());
                passwordDigits[3] = s.toString();
                Drawable drawable = MiscUtils.getNumberDrawable(context, index);
                s.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int selectIndex = fourthPwdInput.getSelectionEnd();
                fourthPwdInput.removeTextChangedListener(this);
                while (StringUtils.getCharLength(s.toString()) > 500 && selectIndex > 0) {
                    s.delete(selectIndex - 1, selectIndex);
                    selectIndex--;
                }
                fourthPwdInput.setSelection(selectIndex);
                fourthPwdInput.addTextChangedListener(this);
                // Box four is the last, so no focus is moved. updateConfirmState enables the
                // button once all four slots are filled.
                updateConfirmState();
            }
        });

        secondPwdInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of a delete is handled. The matching key-up falls through and
                // returns false.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The slot is cleared and the button refreshed before the text changes, so
                    // confirm is disabled at once.
                    passwordDigits[1] = null;
                    updateConfirmState();
                    // Delete on an already empty box erases the previous box and focuses it. For
                    // example, delete on an empty box two clears box one, and box one's watcher
                    // then nulls slot 0.
                    if (StringUtils.isEmpty(secondPwdInput.getText().toString())) {
                        if (StringUtils.isNotEmpty(firstPwdInput.getText().toString())) {
                            firstPwdInput.setText("");
                        }
                        firstPwdInput.requestFocus();
                    } else {
                        // Delete on a filled box erases only that box and keeps focus there. Its
                        // watcher then sends focus back one box.
                        secondPwdInput.setText("");
                        secondPwdInput.requestFocus();
                    }
                    // The delete is consumed here, so the box's own key handling does not also
                    // delete text.
                    return true;
                }
                return false;
            }
        });

        thirdPwdInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    passwordDigits[2] = null;
                    updateConfirmState();
                    if (StringUtils.isEmpty(thirdPwdInput.getText().toString())) {
                        if (StringUtils.isNotEmpty(secondPwdInput.getText().toString())) {
                            secondPwdInput.setText("");
                        }
                        secondPwdInput.requestFocus();
                    } else {
                        thirdPwdInput.setText("");
                        thirdPwdInput.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        fourthPwdInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    passwordDigits[3] = null;
                    updateConfirmState();
                    if (StringUtils.isEmpty(fourthPwdInput.getText().toString())) {
                        if (StringUtils.isNotEmpty(thirdPwdInput.getText().toString())) {
                            thirdPwdInput.setText("");
                        }
                        thirdPwdInput.requestFocus();
                    } else {
                        fourthPwdInput.setText("");
                        fourthPwdInput.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Confirm is enabled, at full opacity, only when getPassword has four characters. Otherwise it
     * is disabled at half opacity.
     */
    private void updateConfirmState() {
        if (getPassword().length() < 4) {
            confirmButton.setAlpha(0.5f);
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setAlpha(1f);
            confirmButton.setEnabled(true);
        }
    }


    private void initExtras() {
    }

    /**
     * May be set at any time before confirm, since the listener is read only when the confirm
     * button is clicked.
     */
    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the four digits joined in box order, for example "1234".
     */
    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }

    /**
     * Creates the dialog immediately with myDialogTheme. setListener, show and dismiss all act on
     * that one instance and return it.
     */
    public static class Builder {
        private Context context;
        private RoomLockDialog dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new RoomLockDialog(context, R.style.myDialogTheme);
        }




        public RoomLockDialog setListener(OnPasswordListener listener) {
            dialog.setListener(listener);
            return dialog;
        }
        public RoomLockDialog show() {
            dialog.show();
            return dialog;
        }
        public RoomLockDialog dismiss() {
            dialog.dismiss();
            return dialog;
        }


    }
}
