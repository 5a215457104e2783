/*
 * Plain holder for one list row: the day's date and dayType copied from a CalendarDay, plus the
 * type code that CalendarAdapter switches on to pick a cell.
 */
package com.lorretix.apps.pregnancy.calendar.list;

import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;

/**
 * 日历列表实体
 */
public final class CalendarItem {
    /**
     * 当日的日期状态，取自 {@link CalendarDay}
     */
    public final int dayType;
    /**
     * 列表项类型，决定使用哪种cell
     */
    public int type = 0;
    public String date = "";

    public CalendarItem(CalendarDay calendarDay, int type) {
        this.date = calendarDay.date;
        this.dayType = calendarDay.dayType;
        this.type = type;
    }

}
