/*
 * Turns epoch milliseconds or Dates into text and parses yyyy-MM-dd text back to milliseconds,
 * sharing formatters built once with the locale default when the object loads.
 */
package com.albetra.ui.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtil {
    const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
    const val PATTERN_M_D_DOT = "M.d"
    const val PATTERN_M_D = "MM/dd"
    const val MINUTE_AGO = 60 * 1000L
    const val HOUR_AGO = 60 * 60 * 1000L
    const val DAY_AGO = 24 * 60 * 60 * 1000L
    /**
     * Five days: 5 × 86,400,000 = 432,000,000 ms.
     */
    const val DAYS_5 = 5 * DAY_AGO
    const val DAYS_14 = 14 * DAY_AGO
    private val locale = Locale.getDefault()

    val FORMAT = SimpleDateFormat(PATTERN_YYYY_MM_DD, locale)
    val FORMAT_HH = SimpleDateFormat("HH:mm", locale)
    val FORMAT_YYYYMM = SimpleDateFormat("yyyyMMdd", locale)
    val FORMAT_DOT = SimpleDateFormat("yyyy.MM.dd", locale)
    val FORMAT_FULL = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

    fun format(timeMills: Long): String {
        return FORMAT.format(Date(timeMills))
    }

    fun format(date :Date) :String{
        return FORMAT.format(date)
    }

    fun format(millis: Long, pattern: String): String {
        // separate formatter so the shared FORMAT keeps its yyyy-MM-dd pattern
        return SimpleDateFormat(pattern, locale).format(Date(millis))
    }

    /**
     * Uses MM/dd, not the dot pattern, so month 3 day 5 prints 03/05.
     */
    fun formatMd(timeMills: Long) :String{
        return format(timeMills, PATTERN_M_D)
    }

    /**
     * Mutates the caller's calendar in place; negative days move backward and Calendar rolls
     * months and years over.
     */
    fun addDate(calendar: Calendar, day: Int) :Long{
        calendar.add(Calendar.DATE, day)
        return calendar.getTimeInMillis()
    }

    /**
     * @param dateString (pattern --> yyyy-MM-dd)
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getTimeMills(dateString: String):Long {
        // Throws ParseException when the text doesn't start with that pattern; yields midnight in
        // the default time zone.
        val date: Date = FORMAT.parse(dateString)
        return date.time
    }

}
