/*
 * Date helpers for calendar subclasses: a Sunday-first 6x7 table of a month's day numbers, a day
 * count for comparing dates, and a bit-field extractor.
 */
package com.lorretix.apps.pregnancy.calendar.widget.base;

import java.util.Calendar;

public abstract class CalendarBase {
    private static final String TAG = "b";
    protected final Calendar calendar = Calendar.getInstance();
    /**
     * Takes a 1-based month; empty cells hold "". A month starting on Wednesday has DAY_OF_WEEK 4
     * and firstDayWeek 3, so row 0 holds 1 to 4 in columns 3 to 6. Each call resets the shared
     * calendar, so calls on one instance must not overlap.
     */
    public final String[][] buildMonthTable(int year, int month) {
        calendar.clear();
        String[][] daysPerMonth = new String[6][7];
        int day = 1;
        calendar.set(year, month - 1, day);
        int total_days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                total_days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                total_days = 30;
                break;
            case 2:
                boolean isLeap = ((year % 4) == 0 && ((year % 100) != 0)) || 0 == (year % 400);
                total_days = isLeap ? 29 : 28;
                break;
        }
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int firstDayWeek = weekDay - 1;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                daysPerMonth[i][j] = "";
                if (i == 0 && j >= firstDayWeek) {
                    daysPerMonth[i][j] = String.valueOf(day);
                    day++;
                } else if (i > 0 && day <= total_days) {
                    daysPerMonth[i][j] = String.valueOf(day);
                    day++;
                }
            }
        }
        return daysPerMonth;
    }

    /**
     * Counts days with the year starting in March: January and February map to a = 10 and 11 with
     * the year cut by one, and (a*306+5)/10 gives the days before the month. From February 28 to
     * March 1 the difference is 2 in a leap year, otherwise 1.
     */
    protected static long toDayNumber(int year, int month, int day) {
        int a = ((month + 9) % 12);
        int y = year - (a / 10);
        return (365 * y) + (y / 4) - (y / 100) + (y / 400) + (((a * 306) + 5) / 10) + (day - 1);
    }

    /**
     * Takes bits bits from offset: value 52 (110100), 3 bits at offset 2 gives 10100 shifted down,
     * which is 5.
     */
    protected static int extractBits(int value, int bits, int offset) {
        return (((1 << bits) - 1) << offset & value) >> offset;
    }
}
