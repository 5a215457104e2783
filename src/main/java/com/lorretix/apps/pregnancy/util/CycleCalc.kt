/*
 * Gives a pregnancy chance as an integer percent, based on the last period start and the cycle
 * length. getPregnancyChance parses a date string and reads both values from PregnancyUserInfo.
 * computePregnancyChance then finds a reference day 14 days before the next expected cycle start,
 * and getStage maps the day distance, plus which side of that day it falls on, to a fixed percent.
 */
package com.lorretix.apps.pregnancy.util

import com.lorretix.apps.pregnancy.PregnancyUserInfo

object CycleCalc {

    /**
     * 计算怀孕几率（百分数）
     */
    @JvmStatic
    fun getPregnancyChance(date: String): Int {
        val currentTime = CalendarDateUtil.parseMillis(date)
        return computePregnancyChance(PregnancyUserInfo.getLastPeriod(), PregnancyUserInfo.getCircle(), currentTime)
    }

    @JvmStatic
    fun computePregnancyChance(lastPeriodTime: Long, circle: Int, currentTime: Long): Int {
        val startPeriodTime = CalendarDateUtil.startOfDay(lastPeriodTime)
        val endPeriodTime = CalendarDateUtil.startOfDay(currentTime)
        // circle is a count of days, and 86400000 ms is one day.
        val cycleTime = circle * 86400000L
        return if (endPeriodTime - startPeriodTime < 0) { // 当前日期在最后一次经期之前
            1
        } else { // 当前日期在最后一次经期之后
            // Example: with circle 28 and the current day 10 days after the start, N = 0 + 1 = 1.
            // The reference day is then start + 14 days, which is after the current day, so the
            // true branch runs.
            val N = ((endPeriodTime - startPeriodTime) / cycleTime).toInt() + 1 //  预期下次起始日期是第 N+1 周期的开始
            var nextMenstruationDay = startPeriodTime + N * cycleTime - 14 * 86400000L
            if (nextMenstruationDay < endPeriodTime) {
                getStage(CalendarDateUtil.daysBetween(nextMenstruationDay, endPeriodTime), false)
            } else if (nextMenstruationDay > endPeriodTime) {
                getStage(CalendarDateUtil.daysBetween(endPeriodTime, nextMenstruationDay), true)
            } else {
                32
            }
        }
    }

    /**
     * Each distance from 1 to 7 maps to a set value; for example, 4 gives 20 when after is true
     * and 5 otherwise. Any other distance, such as 0 or 8, returns 1.
     */
    private fun getStage(stage: Int, after: Boolean): Int {
        var day = 1
        when (stage) {
            7 -> {
                day = if (after) 5 else 1
            }
            6 -> {
                day = 5
            }
            5 -> {
                day = if (after) 6 + 11 else 5
            }
            4 -> {
                day = if (after) 6 + 14 else 5
            }
            3 -> {
                day = if (after) 6 + 21 else 3 + 15
            }
            2 -> {
                day = if (after) 6 + 28 else 3 + 19
            }
            1 -> {
                day = if (after) 6 + 30 else 3 + 24
            }
        }
        return day
    }

}
