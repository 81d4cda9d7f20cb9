/*
 * Parses both bounds once in the constructor and the selected text in show(); text that fails to
 * parse becomes the current time. In "YY-MM" mode show() opens the custom DatePickerDialog,
 * limited only by the bounds' years. Otherwise it opens the platform date picker, limited to the
 * bounds' exact instants. Both paths pass the callback a date at local midnight.
 */
package com.belrevel.surelive;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date between two "yyyy-MM-dd HH:mm" bounds. Display mode "YY-MM-DD" picks a day,
 * "YY-MM" a month; the chosen date goes to the callback.
 */
public class DateTimePickerDialog {
    private final Context context;
    private final String title;
    private final DateSelectCallback callback;
    private final Date start;
    private final Date end;
    /**
     * False until setDisplayMode("YY-MM"); any other mode string picks a full day.
     */
    private boolean monthOnly;

    public interface DateSelectCallback {
        void onTimeSelected(Date chooseDateTime);
    }

    public DateTimePickerDialog(Context context, String title, DateSelectCallback callback, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.callback = callback;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    private static Date parse(String text) {
        try {
            // Builds a new formatter on each call with a fixed CHINA locale; only ParseException
            // is caught, and it yields the current time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public void setDisplayMode(String mode) {
        monthOnly = "YY-MM".equals(mode);
    }

    /** The wheels stop at the ends of the range; they never wrap around. */
    public void setScrollLoop(boolean loop) {
    }

    public void show(String selected) {
        final Calendar min = Calendar.getInstance();
        min.setTime(start);
        final Calendar max = Calendar.getInstance();
        max.setTime(end);
        Calendar sel = Calendar.getInstance();
        sel.setTime(parse(selected));
        if (monthOnly) {
            DatePickerDialog picker = new DatePickerDialog(context, DatePickerDialog.Mode.YEAR_MONTH);
            picker.setTitle(title);
            // Only the years are bounded here, so months before the start or after the end within
            // those years can still be picked.
            picker.setYearRange(min.get(Calendar.YEAR), max.get(Calendar.YEAR));
            picker.setSelectedDate(sel.getTime());
            picker.setOnDateSetListener(date -> callback.onTimeSelected(date));
            picker.show();
            return;
        }
        // The platform picker reports 0-based months, like Calendar, so no shift is needed.
        android.app.DatePickerDialog picker = new android.app.DatePickerDialog(context,
                (v, year, month, day) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year, month, day);
                    callback.onTimeSelected(c.getTime());
                }, sel.get(Calendar.YEAR), sel.get(Calendar.MONTH), sel.get(Calendar.DAY_OF_MONTH));
        picker.setTitle(title);
        // The limits keep the bounds' time of day, not just their dates.
        picker.getDatePicker().setMinDate(min.getTimeInMillis());
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }
}
