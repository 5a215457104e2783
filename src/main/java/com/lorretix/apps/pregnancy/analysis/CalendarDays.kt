/*
 * Builds date strings for the current month from the system calendar, each formatted by
 * CalendarDateUtil.formatDate, and cuts text after its first dash.
 */
package com.lorretix.apps.pregnancy.analysis

import com.lorretix.apps.pregnancy.util.CalendarDateUtil

import java.util.ArrayList
import java.util.Calendar

object CalendarDays {
    @JvmStatic
    fun listDaysOfMonth(): List<String> {
        // One calendar is reused, and each set() moves only the day, so the time of day carries
        // into every entry from day 1 to the month's last day.
        val calendar = Calendar.getInstance()
        val maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = ArrayList<String>();
        if (maxDate > 0) {
            (1..maxDate).forEach { calendar.set(Calendar.DAY_OF_MONTH, it); days.add(CalendarDateUtil.formatDate(calendar.timeInMillis)) }

        }
        return days
    }

    /**
     * @return 当月第一天和最后一天
     */
    @JvmStatic
    fun monthBounds(): Pair<String, String> {
        val calendar = Calendar.getInstance()
        //获取某月最大天数
        val max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // start keeps the current time of day with the day set to 1, while end comes from a second
        // calendar set to the last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.DAY_OF_MONTH, max)
        val end = CalendarDateUtil.formatDate(endCalendar.timeInMillis)
        val start = CalendarDateUtil.formatDate(calendar.timeInMillis)
        return Pair(start, end)
    }

    /**
     * @return 获取indexOf("-")后面部分
     */
    @JvmStatic
    fun substringAfterDash(startTime: String): String {
        // With no dash, indexOf gives -1, so the whole string comes back; "a-b-c" gives "b-c".
        return startTime.substring(startTime.indexOf("-") + 1)
    }
}
