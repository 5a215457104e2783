/*
 * Both methods return per-cell string grids for one month; the holiday marks are a fresh 6 x 7
 * grid of empty strings.
 */
package com.lorretix.apps.pregnancy.calendar.widget.base;

/**
 * The month grids MenstrualCalendar builds its cells from: 6 x 7, Sunday in column 0.
 */
public class LunarCalendar extends CalendarBase {
    /**
     * The day number of each cell, "" for blank cells.
     */
    public String[][] getLunarLabels(int year, int month) {
        return buildMonthTable(year, month);
    }

    /**
     * A mark per cell; a mark ending in "F" flags the day. No day carries a mark.
     */
    public String[][] getHolidayMarks(int year, int month) {
        String[][] marks = new String[6][7];
        for (String[] row : marks) {
            // Filling with empty strings rather than leaving nulls lets callers test how a mark
            // ends without null checks.
            java.util.Arrays.fill(row, "");
        }
        return marks;
    }
}
