/*
 * Keeps the typed digits in a StringBuilder capped at four and draws one box per position, with a
 * dot in each filled one. Lifting a finger focuses the view and asks the input method for its
 * keyboard. onCreateInputConnection declares numeric password input, and keys arrive in onKeyDown,
 * which appends digits, deletes on backspace and reports completion. Each edit goes through
 * changed, which redraws and passes the current text to the listener.
 */
package com.belrevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * A four-digit PIN input: four boxes, a dot per digit typed, the number keyboard on touch.
 */
public class PasswordView extends View {

    private static final int PASSWORD_LENGTH = 4;

    private final StringBuilder password = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private PasswordListener passwordListener;

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Box side is the smaller of the height less one stroke width, so the stroke is not
        // clipped, and the width left after three gaps split four ways; at density 3, width 400
        // and height 80 give min(77, 73) = 73.
        float gap = 12 * getResources().getDisplayMetrics().density;
        float box = Math.min(getHeight() - boxPaint.getStrokeWidth(), (getWidth() - gap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH);
        // Centres the row horizontally; in the example above left = (400 - 292 - 108) / 2 = 0, and
        // top = (80 - 73) / 2 = 3.5.
        float left = (getWidth() - box * PASSWORD_LENGTH - gap * (PASSWORD_LENGTH - 1)) / 2;
        float top = (getHeight() - box) / 2;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float x = left + i * (box + gap);
            rect.set(x, top, x + box, top + box);
            canvas.drawRoundRect(rect, box / 8, box / 8, boxPaint);
            // Positions below the typed length get a dot, so dots fill from the left.
            if (i < password.length()) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), box / 8, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Focus is taken first because the input method serves the focused view.
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Consumes every touch, so the up event that opens the keyboard arrives.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric keyboard whose digits are hidden.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // A BaseInputConnection that is not a full editor turns committed text into key events, so
        // digits from the soft keyboard reach onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Backspace on an empty password is still consumed but changes nothing and notifies no
        // one.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                changed();
            }
            return true;
        }
        // Digits past the fourth are consumed and dropped.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < PASSWORD_LENGTH) {
                // onInputStart fires on the first digit of each entry, including after
                // clearPassword or after deleting every digit.
                if (password.length() == 0 && passwordListener != null) {
                    passwordListener.onInputStart();
                }
                // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7 and appends
                // '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                changed();
                // Completion is reported after onTextChanged for the fourth digit.
                if (password.length() == PASSWORD_LENGTH && passwordListener != null) {
                    passwordListener.onInputFinished(getPassText(), true);
                }
            }
            return true;
        }
        // Enter reports the text at any length, with success false unless all four digits are in;
        // without a listener Enter falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && passwordListener != null) {
            passwordListener.onInputFinished(getPassText(), password.length() == PASSWORD_LENGTH);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changed() {
        invalidate();
        if (passwordListener != null) {
            passwordListener.onTextChanged(getPassText());
        }
    }

    public String getPassText() {
        return password.toString();
    }

    public void clearPassword() {
        // Calls onTextChanged with an empty string even when the password was already empty.
        password.setLength(0);
        changed();
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public interface PasswordListener {
        void onInputStart();

        void onTextChanged(String password);

        /**
         * @param success true when all four digits are in
         */
        void onInputFinished(String password, boolean success);
    }
}
