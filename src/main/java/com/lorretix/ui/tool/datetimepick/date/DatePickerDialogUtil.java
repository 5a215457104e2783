/*
 * Wraps a platform DatePickerDialog that opens on the max day and is limited to the span from min
 * to max. The date-set callback rebuilds the chosen day as a new Calendar and passes it to the
 * public listener. setDate moves the shown day before show opens the dialog.
 */
package com.lorretix.ui.tool.datetimepick.date;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date dialog bounded by a latest and an earliest day; setting a date reports it as a Calendar.
 */
public class DatePickerDialogUtil {
    public enum ShowState {
        SHOW_DATE_AND_TEXT_ONLY
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Read only when the user sets a date, so it may be assigned after construction; while it is
     * null the choice is dropped.
     */
    public OnDateSelectedListener onDateSelectedListener;
    private final DatePickerDialog dialog;

    public DatePickerDialogUtil(Activity activity, ShowState showState, Calendar max, Calendar min) {
        dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (onDateSelectedListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Clears the current time that getInstance filled in, so the Calendar holds
                    // midnight of the chosen day; the month stays zero-based, as the picker
                    // reports it.
                    calendar.clear();
                    calendar.set(year, month, dayOfMonth);
                    onDateSelectedListener.onDateSelected(calendar);
                }
            }
        }, max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
    }

    public void setDate(Calendar calendar) {
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
