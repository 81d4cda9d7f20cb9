/*
 * Builds in code a confirm text above a row of NumberPicker wheels. The month wheel is fixed at
 * 1..12, the year range comes from setYearRange, and a day wheel exists only in YEAR_MONTH_DAY
 * mode. In that mode a change on the year or month wheel reruns updateDays, which caps the day
 * wheel at that month's length. Callers set the year range and selected date before showing.
 */
package com.belrevel.surelive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with wheels for a year and a month (Mode.YEAR_MONTH, confirm reports the first
 * day of that month) or a year, month and day (Mode.YEAR_MONTH_DAY).
 */
public class DatePickerDialog extends Dialog {
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    /**
     * Null in YEAR_MONTH mode; every method that touches it checks for that first.
     */
    private NumberPicker dayPicker;
    private OnDateSetListener listener;

    public enum Mode {
        YEAR_MONTH, YEAR_MONTH_DAY
    }

    public interface OnDateSetListener {
        void onDateSet(Date date);
    }

    public DatePickerDialog(Context context, Mode mode) {
        super(context, R.style.myDialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(context);
        confirm.setText("\u786e\u5b9a");
        confirm.setGravity(Gravity.END);
        int pad = DensityUtils.dp2px(12);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the time fields, so the reported date is at local midnight.
                c.clear();
                // Wheel months are 1-based and Calendar months 0-based: wheel value 3 becomes
                // Calendar month 2. Without a day wheel, day 1 is used.
                c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker == null ? 1 : dayPicker.getValue());
                listener.onDateSet(c.getTime());
            }
        });
        root.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        if (mode == Mode.YEAR_MONTH_DAY) {
            dayPicker = new NumberPicker(context);
            dayPicker.setMinValue(1);
            wheels.addView(dayPicker);
            // One listener serves both wheels, because a month's length depends on the year as
            // well (February in leap years).
            NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> updateDays();
            yearPicker.setOnValueChangedListener(monthLength);
            monthPicker.setOnValueChangedListener(monthLength);
            // Sets an initial cap from the wheels' default values, before any year range is
            // applied.
            updateDays();
        }
        root.addView(wheels);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Day 1 of the chosen month lets getActualMaximum return its length, for example 30 for
        // wheel month 4.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Spreads the wheels' rows: extra vertical room of multiplier x 4dp around each wheel. */
    public void setLineSpaceMultiplier(float multiplier) {
        // At density 2.0 with multiplier 1.5: dp2px(4) is 8, times 1.5 gives 12px of padding on
        // every side.
        int space = (int) (DensityUtils.dp2px(4) * multiplier);
        yearPicker.setPadding(space, space, space, space);
        monthPicker.setPadding(space, space, space, space);
        if (dayPicker != null) {
            dayPicker.setPadding(space, space, space, space);
        }
    }

    public void setYearRange(int minYear, int maxYear) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // The year value may have moved into the new range, so the day cap is recomputed.
        if (dayPicker != null) {
            updateDays();
        }
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearPicker.setValue(c.get(Calendar.YEAR));
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        if (dayPicker != null) {
            // The cap is recomputed for the new month before the day is set, so a day such as 31
            // is within the wheel's range.
            updateDays();
            dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }
}
