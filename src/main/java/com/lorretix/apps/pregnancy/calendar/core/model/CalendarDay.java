/*
 * A mutable holder with public fields and no copying or checks; only isValid carries logic,
 * telling real days from blank padding cells.
 */
package com.lorretix.apps.pregnancy.calendar.core.model;

import android.text.TextUtils;

/**
 * One cell of a month grid. MenstrualCalendar fills the grid fields once, DayView adds the day's
 * state and record flags, and the same object goes on to the record list.
 */
public class CalendarDay {
    /** Day of the month, "" for a blank cell */
    public String label;
    public boolean flagged;
    /** Row in the month grid, from 0 */
    public int line;
    /** Rows in the month grid, 4 to 6 */
    public int lineCount;
    /** Column in the month grid, 0 = Sunday */
    public int weekDay;
    public int year;
    /** 1 to 12 */
    public int month;
    /** yyyy-MM-dd */
    public String date;
    public int count;
    /** MenstrualCalendar.getDayType */
    public int dayType;
    public boolean ovulation;
    public boolean isPregnant;
    public boolean hasTemperature;
    public boolean hasSex;
    public boolean hasMood;
    public boolean hasPaper;

    public boolean isValid() {
        // A null or empty label means a blank cell, so isValid is false for the padding before the
        // first day and after the last.
        return !TextUtils.isEmpty(label);
    }
}
