/*
 * Supplies date helpers used by RoleEn: local midnight of today, whole-day differences between
 * millisecond timestamps, and yyyy-MM-dd formatting through RoleEn.FORMAT_DAY.
 */
package com.albetra.ui.biz.user

import java.util.Calendar
import java.util.Date

object RoleHelper {
    fun zeroToday(): Long {
        val c = Calendar.getInstance()
        val today = Date()
        c.time = today
        c.set(Calendar.HOUR_OF_DAY, 0)// 小时
        c.set(Calendar.MINUTE, 0)// 分钟
        c.set(Calendar.SECOND, 0)// 秒
        c.set(Calendar.MILLISECOND, 0)
        return c.getTimeInMillis()
    }

    fun daysBetween(day1: Long, day2: Long): Int {
        // Division truncates toward zero, so 36 hours counts as 1 day and a later day1 gives a
        // negative result.
        val days = (day2 - day1) / (1000 * 60 * 60 * 24)
        return days.toInt()
    }

    fun format(millis: Long): String {
        val date = Date(millis)
        return RoleEn.FORMAT_DAY.format(date)
    }
}
