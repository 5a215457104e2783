/*
 * One value naming the year, month and day column set.
 */
package com.lorretix.ui.pickertime.data;

/**
 * The columns a TimePickerDialog shows.
 */
public enum Type {
    YEAR_MONTH_DAY
}
