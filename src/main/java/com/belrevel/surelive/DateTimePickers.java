/*
 * Two static helpers open a DateTimePickerDialog positioned at the current minute and pass the
 * chosen Date to an optional DateSelectListener. The start picker accepts 1900 to 2100. The end
 * picker is bounded from the start of 2018 up to the moment it opens, so no later time can be
 * chosen. The two pickers also use different display modes.
 */
package com.belrevel.surelive;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @note:时间选择器
 */
public class DateTimePickers {

    public static void showStartTimePicker(Context context, final DateSelectListener listener) {
        // Uses the same "yyyy-MM-dd HH:mm" pattern as the literal bound strings passed to the
        // dialog below.
        String nowDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        DateTimePickerDialog startTimePicker = new DateTimePickerDialog(context, "选择时间", new DateTimePickerDialog.DateSelectCallback() {
            @Override
            public void onTimeSelected(Date chooseDateTime) {
                // A null listener is allowed, and the selection is then dropped.
                if (listener != null) {
                    listener.onDateSelected(chooseDateTime);
                }
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00");
        startTimePicker.setDisplayMode("YY-MM-DD");
        startTimePicker.setScrollLoop(false);
        startTimePicker.show(nowDateTime);
    }

    /**
     * The upper bound is nowDateTime, taken once when this method runs. A dialog left open stays
     * capped at the minute it was opened.
     */
    public static void showEndTimePicker(Context context, final DateSelectListener listener) {
        String nowDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        DateTimePickerDialog startTimePicker = new DateTimePickerDialog(context, "选择时间", new DateTimePickerDialog.DateSelectCallback() {
            @Override
            public void onTimeSelected(Date chooseDateTime) {
                if (listener != null) {
                    listener.onDateSelected(chooseDateTime);
                }
            }
        }, "2018-01-01 00:00", nowDateTime);
        startTimePicker.setDisplayMode("YY-MM");
        startTimePicker.setScrollLoop(false);
        startTimePicker.show(nowDateTime);

    }


    /**
     * Receives the Date that the dialog callback hands back.
     */
    public interface DateSelectListener {
        void onDateSelected(Date chooseDate);
    }
}
