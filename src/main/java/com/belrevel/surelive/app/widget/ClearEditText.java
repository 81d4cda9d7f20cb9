/*
 * Adds a clear button to AppCompatEditText by treating the end compound drawable as a hit area.
 * The widget registers itself as its own focus listener and text watcher. On each focus or text
 * change it recomputes whether the icon shows, then forwards the event to the optional outside
 * listeners set with setFocusChangeListener and setClearTextWatcher.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** An EditText with a clear icon at its end, shown while it has focus and text; tapping the icon empties it. */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * The end drawable from the layout if there is one, otherwise the system clear icon. It is
     * kept while hidden so it can be put back.
     */
    private Drawable clearDrawable;
    private TextChangeListener textChangeListener;
    private FocusChangeListener focusChangeListener;
    /**
     * onTextChanged is both a TextView override and the TextWatcher method, so it runs twice per
     * edit. This flag is set in beforeTextChanged and cleared on the first of those two calls, so
     * only one of them reaches the listener.
     */
    private boolean textChangePending;

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface FocusChangeListener {
        void onFocusChanged(View view, boolean hasFocus);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon draws with zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls super so that the widget itself is the platform focus listener. An outside
        // setOnFocusChangeListener call would replace it, and the icon would stop reacting to
        // focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearTextWatcher(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap hits the icon only on finger-up inside the end drawable's column. With width 600,
        // right padding 20 and total right padding 80, x must lie between 520 and 580. The touch
        // height is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text fires the text watchers, which hide the icon and notify the
            // listener.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textChangePending = true;
        if (textChangeListener != null) {
            textChangeListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // TextView's constructor can set text and call this method before clearDrawable is
        // assigned, hence the null check.
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
        if (textChangePending && textChangeListener != null) {
            textChangePending = false;
            textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangeListener != null) {
            textChangeListener.afterTextChanged(s);
        }
    }
}
