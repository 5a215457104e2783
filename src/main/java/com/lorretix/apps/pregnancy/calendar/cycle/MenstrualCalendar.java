/*
 * Static helpers classify calendar dates for a cycle and pregnancy calendar. buildCalendarCache
 * lays out a grid for every month from 1980 to 2030 and a flat list of their week rows, with maps
 * from "yyyy-MM" and "yyyy-MM-w" keys to list positions that getMonthPosition and getWeekPosition
 * read. loadMenstrualData copies stored records and cycle settings into static fields, which
 * getDayType, findMenstrualInfo and findNearbyMenstrualInfo then read. The position lookups return
 * 0 until the cache is built, and the record lookups need loadMenstrualData to have set
 * menstrualInfos first.
 */
package com.lorretix.apps.pregnancy.calendar.cycle;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.calendar.widget.base.LunarCalendar;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.apps.pregnancy.util.CycleCalculator;
import com.lorretix.apps.pregnancy.util.CycleCalculator.DayRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 月经期公共计算类(日历相关)
 * 排卵期，月经期，安全期等相关展示
 *
 */
public class MenstrualCalendar {
    private static final String TAG = "a";

    /**
     * 判断时间是否为本月
     */
    public static boolean isCurrentMonth(CalendarDay calendarDay) {
        if (calendarDay == null) {
            return false;
        }
        int month = calendarDay.month;
        int year = calendarDay.year;
        // A year or month of 0 means layoutMonth never filled this day; todayStr must also be set,
        // even though the comparison below uses the system clock rather than todayStr.
        if (year == 0 || month == 0 || TextUtils.isEmpty(todayStr)) {
            return false;
        }
        new StringBuilder("isToday newStr:")
                .append(month)
                .append(",today:")
                .append(todayStr);
        Calendar cl = Calendar.getInstance(Locale.CHINA);
        cl.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based while CalendarDay.month runs from 1 to 12, hence the +1.
        return (cl.get(Calendar.MONTH) + 1 == month)
                && year == cl.get(Calendar.YEAR);
    }

    public static boolean isToday(CalendarDay calendarDay) {
        if (calendarDay == null) {
            return false;
        }
        // Plain string equality, so both sides must use the same yyyy-MM-dd form that layoutMonth
        // writes.
        String newStr = calendarDay.date;
        if (TextUtils.isEmpty(newStr) || TextUtils.isEmpty(todayStr)) {
            return false;
        }
        return todayStr.equals(newStr);
    }

    /**
     * Set when the class loads and refreshed only by loadMenstrualData, so isToday keeps the old
     * day after midnight until data is reloaded.
     */
    private static String todayStr = CalendarDateUtil.getTodayString();

    /**
     * 是否为未来日期
     */
    @Deprecated
    public static boolean isFutureDay(final CalendarDay cd) {
        // A null day, an empty date or a date that parses to 0 or less all count as future.
        if (cd == null) {
            return true;
        }
        String date = cd.date;
        long timestamp = CalendarDateUtil.parseMillis(date);
        if (TextUtils.isEmpty(date) || timestamp <= 0) {
            return true;
        }
        return timestamp - System.currentTimeMillis() > 0;
    }

    /**
     * 是否为未来日期
     */
    public static boolean isFutureDate(String date) {
        // Same rules as isFutureDay, but emptiness is checked before parsing.
        if (TextUtils.isEmpty(date)) {
            return true;
        }
        long timestamp = CalendarDateUtil.parseMillis(date);
        if (timestamp <= 0) {
            return true;
        }
        return timestamp - System.currentTimeMillis() > 0;
    }

    /**
     * 日期是否有开始日期
     */
    public static boolean hasStartTime(final MenstrualInfo menstrualInfo) {
        return menstrualInfo != null && !TextUtils.isEmpty(menstrualInfo.startTime);
    }

    private static LunarCalendar lunarCalendar = new LunarCalendar();
    /**
     * One grid per month from January 1980 on, in order; weekCache holds every row of every grid
     * in the same order, so a row object appears in both lists.
     */
    public static ArrayList<CalendarDay[][]> monthCache;
    public static ArrayList<CalendarDay[]> weekCache;
    private static ArrayMap<String, Integer> monthIndex;
    private static ArrayMap<String, Integer> weekIndex;
    /**
     * Becomes true only after a full build, so a build cut short by an exception is redone on the
     * next call.
     */
    private static boolean cacheReady;

    /**
     * 构建日历
     */
    public synchronized static ArrayList<CalendarDay[][]> buildCalendarCache(Context context) {
        if (context == null) {
            return null;
        }
        if (monthCache != null && cacheReady) {
            return monthCache;
        }
        cacheReady = false;
        monthCache = new ArrayList<>();
        weekCache = new ArrayList<>();
        monthIndex = new ArrayMap<>();
        weekIndex = new ArrayMap<>();
        for (int y = 1980; y <= 2030; ++y) {
            for (int m = 1; m <= 12; ++m) {
                CalendarDay[][] month = buildMonthGrid(y, m);
                CalendarDay[][] parsedMonth;
                // Only column 0 of a row is tested: an empty first label in row 4 keeps 4 rows, an
                // empty one in row 5 keeps 5, otherwise all 6 stay.
                if (TextUtils.isEmpty(month[4][0].label)) {
                    parsedMonth = new CalendarDay[4][7];
                    month = layoutMonth(month, parsedMonth, y, m);
                } else if (TextUtils.isEmpty(month[5][0].label)) {
                    parsedMonth = new CalendarDay[5][7];
                    month = layoutMonth(month, parsedMonth, y, m);
                } else {
                    parsedMonth = new CalendarDay[6][7];
                    month = layoutMonth(month, parsedMonth, y, m);
                }
                monthCache.add(month);
                // Each month adds exactly one grid, so a month's position is (y − 1980) × 12 + (m
                // − 1); for example, March 1981 maps to 14.
                monthIndex.put(monthKey(y, m), monthCache.size() - 1);
                for (int i = 0; i < month.length; ++i) {
                    CalendarDay[] week = month[i];
                    weekCache.add(week);
                    // Months have 4 to 6 rows, so week positions are running totals and cannot be
                    // computed by arithmetic, which is why this map exists.
                    weekIndex.put(weekKey(y, m, i), weekCache.size() - 1);
                }
            }
        }
        cacheReady = true;
        return monthCache;
    }

    /**
     * 获取某一年每个月每周的具体位置
     */
    public static int getWeekPosition(int y, int m, int w) {
        try {
            if (weekIndex != null) {
                // A key missing from the map gives a null Integer, and unboxing it throws; the
                // catch turns that into 0, the same value as the first week of January 1980.
                return weekIndex.get(weekKey(y, m, w));
            }
        } catch (Exception e) {
            new StringBuilder("getWeekPosition e:").append(e.getMessage());
        }
        return 0;
    }

    /**
     * 获取月份位置
     */
    public static int getMonthPosition(int y, int m) {
        try {
            if (monthIndex != null) {
                // Same lookup as getWeekPosition: a missing key or an unbuilt index gives 0, which
                // is also the position of January 1980.
                return monthIndex.get(monthKey(y, m));
            }
        } catch (Exception e) {
            new StringBuilder("getMonthPosition e:").append(e.getMessage());
        }
        return 0;
    }

    private static CalendarDay[][] buildMonthGrid(int y, int m) {
        // Always 6×7, so labels and flags from LunarCalendar must be at least that size;
        // layoutMonth trims rows afterwards.
        final CalendarDay[][] grid = new CalendarDay[6][7];

        String[][] labels = lunarCalendar.getLunarLabels(y, m);
        String[][] flags = lunarCalendar.getHolidayMarks(y, m);
        for (int i = 0; i < grid.length; ++i) {
            for (int ii = 0; ii < grid[i].length; ++ii) {
                CalendarDay calendarDay = new CalendarDay();
                calendarDay.label = labels[i][ii];
                // A day is flagged only when its mark is non-empty and ends with "F".
                if (!TextUtils.isEmpty(flags[i][ii]) && flags[i][ii].endsWith("F")) {
                    calendarDay.flagged = true;
                }
                grid[i][ii] = calendarDay;
            }
        }

        return grid;
    }


    public static List<MenstrualInfo> menstrualInfos;
    public static MenstrualInfo latestMenstrual;
    public static long pregnancyTs;
    /**
     * Defaults of a 28-day cycle and a 7-day period apply until loadMenstrualData replaces them.
     */
    public static int cycleLength = 28;
    public static int periodDays = 7;
    public static long lastMenstrualMillis = 0;

    /**
     * 加载月经相关数据
     */
    public static void loadMenstrualData() {
        // Assignments run in order, so an exception partway leaves the earlier fields updated and
        // the later ones at their previous values.
        try {
            menstrualInfos = MenstrualManager.getInstance().queryAll(true);
            latestMenstrual = MenstrualManager.getInstance().getLatest();
            pregnancyTs = PregnancyUserInfo.getDueDate();
            cycleLength = PregnancyUserInfo.getCircle();
            periodDays = PregnancyUserInfo.getDuration();
            lastMenstrualMillis = PregnancyUserInfo.getLastPeriod();
            todayStr = CalendarDateUtil.getTodayString();
            new StringBuilder()
                    .append("initMenstrualData: sMenstrualLastTimeMillis:")
                    .append(lastMenstrualMillis)
                    .append(",sPregnancyTs:")
                    .append(pregnancyTs)
                    .append(",sMenstrualPeriod:")
                    .append(cycleLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param fullMonth 原始的六行二维数组
     * @param parsedMonth 按实际行数填充的目标二维数组
     */
    private static CalendarDay[][] layoutMonth(CalendarDay[][] fullMonth, CalendarDay[][] parsedMonth,
                                               int y, int m) {
        for (int i = 0; i < parsedMonth.length; ++i) {
            // Copies references to the same CalendarDay objects, so the fields set below also
            // change the objects in fullMonth.
            System.arraycopy(fullMonth[i], 0, parsedMonth[i], 0, parsedMonth[i].length);
            //原始数据是7天
            for (int ii = 0; ii < 7; ++ii) {
                CalendarDay calendarDay = parsedMonth[i][ii];
                calendarDay.line = i;
                calendarDay.lineCount = parsedMonth.length;
                calendarDay.weekDay = ii;
                calendarDay.year = y;
                calendarDay.month = m;
                String date = calendarDay.label;
                String monthTemp = Integer.toString(m);
                // A char plus a String concatenates, so 3 becomes "03"; with day label "7" and
                // year 2021 the date becomes "2021-03-07". The label text is used directly as the
                // day part.
                monthTemp = m < 10 ? '0' + monthTemp : monthTemp;
                if (date.length() == 1) {
                    date = '0' + date;
                }
                calendarDay.date = y + "-" + monthTemp + "-" + date;
            }
        }

        return parsedMonth;
    }

    private static String monthKey(int y, int m) {
        String month = Integer.toString(m);
        month = m < 10 ? '0' + month : month;
        // Example: 2021 and 3 give "2021-03"; weekKey adds the row, giving "2021-03-2" for row 2.
        return y + "-" + month;
    }

    private static String weekKey(int y, int m, int w) {
        String month = Integer.toString(m);
        month = m < 10 ? '0' + month : month;
        return y + "-" + month + "-" + w;
    }

    /**
     * 获取每天的类型
     */
    public static int getDayType(String date) {
        long timestamp = CalendarDateUtil.parseMillis(date);
        int type;
        if (TextUtils.isEmpty(date)) {
            return 8;
        }
        //判断是否为怀孕期
        boolean isPregnancy = CycleCalculator.isInPregnancy(date);
        if (isPregnancy) {
            long pointTs = CalendarDateUtil.toMillis(date);
            long startTs = PregnancyUserInfo.getPregnancyStart();
            int dayDiff = CalendarDateUtil.daysBetween(startTs, pointTs);
            // Bands by days since pregnancy start: 0–91 and 364 or more give 9, 92–189 give 10,
            // 190–360 give 11, and 361–363 or negative values fall to the else branch, also 9. For
            // example, day 100 gives 10.
            if ((0 <= dayDiff && dayDiff <= 91) || (364 <= dayDiff)) {
                type = 9;
            } else if (92 <= dayDiff && dayDiff <= 189) {
                type = 10;
            } else if (190 <= dayDiff && dayDiff <= 360) {
                type = 11;
            } else {
                type = 9;
            }
            return type;
        }
        // Without a stored record (none loaded, or none kept) the type is unknown, as for an empty
        // date.
        if (latestMenstrual == null || menstrualInfos.isEmpty()) {
            return 8;
        }
        long lastTimestamp = CalendarDateUtil.parseMillis(latestMenstrual.startTime);
        long lastLongTime = latestMenstrual.getOverTimeLong();
        // Dates after the latest record's end are projected from the latest start in whole cycles
        // of cycleLength days.
        if (timestamp > lastLongTime) {//晚于最后一次月经结束，按周期推算
            int circleDay = cycleLength;
            int duration = periodDays;
            long pointDate = CalendarDateUtil.parseMillis(date);
            long startDay = CalendarDateUtil.startOfDay(lastTimestamp);
            long pointDay = CalendarDateUtil.startOfDay(pointDate);
            DayRange range = new DayRange();
            long circleTime = circleDay * 86400000L;
            long endTime = duration * 86400000L;

            // Within the first cycle after the latest start, period length comes from the record:
            // if the start and end are midnights four days apart, endTime is 5 days.
            if (lastLongTime > 0) {
                if (pointDay < startDay + circleTime) {
                    endTime = lastLongTime - startDay + 86400000L;
                }
            }
            long values = pointDay - startDay;
            if (values >= 0) {
                // multiple counts full cycles since the latest start; remainder is the position
                // inside the current cycle.
                int multiple = (int) (values / circleTime);
                if (values == circleTime) {
                    range.type = 2;
                    range.index = 1;
                } else {
                    long remainder = values % circleTime;
                    if (remainder < endTime) {
                        range.type = 2;
                        // Example with a 28-day cycle and 7-day period: a day 30 days after the
                        // start has remainder 2 days, giving type 2 and index 3.
                        range.index = (int) (remainder / 86400000L) + 1;
                    } else {
                        //下次月经时间
                        long nextMenstrualTimeStamp = startDay + (multiple + 1) * circleTime;

                        // With a 28-day cycle starting on day 0, the next start is day 28, the
                        // ovulation point is day 14, and the window runs from day 9 to day 18.
                        long ovalationTs = nextMenstrualTimeStamp - 86400000L * 14;//排卵日
                        long startOvalationTs = ovalationTs - 86400000L * 5;//排卵期起点
                        long endOvalationTs = ovalationTs + 86400000L * 4;//排卵期终点

                        // Despite its name, this is the end of the current cycle's period: cycle
                        // start plus endTime, which is day 7 with a 7-day period.
                        long startNextMenstrualTimeStamp = nextMenstrualTimeStamp - circleTime + endTime;//本次月经结束时间
                        range.timestamp = ovalationTs;
                        if (pointDay == ovalationTs) {
                            range.type = 3;
                            // If the period ends before the window opens, index counts days from
                            // the window start, so day 14 gives 6. Otherwise the days from window
                            // start to period end are subtracted.
                            if (startNextMenstrualTimeStamp < startOvalationTs) {
                                range.index = (int) ((pointDay - startOvalationTs) / 86400000L) + 1;
                            } else {
                                int nextStartDays = (int) ((pointDay - startOvalationTs) / 86400000L + 1);
                                int nextMenstrualDays = (int) ((startNextMenstrualTimeStamp - startOvalationTs) / 86400000L);
                                range.index = nextStartDays - nextMenstrualDays;
                            }
                        } else if (pointDay >= startOvalationTs && pointDay <= endOvalationTs) {
                            if (startNextMenstrualTimeStamp < startOvalationTs) {
                                range.index = (int) ((pointDay - startOvalationTs) / 86400000L) + 1;
                            } else {
                                int nextStartDays = (int) ((pointDay - startOvalationTs) / 86400000L + 1);
                                int nextMenstrualDays = (int) ((startNextMenstrualTimeStamp - startOvalationTs) / 86400000L);
                                range.index = nextStartDays - nextMenstrualDays;
                            }
                            range.type = 4;
                        } else if (startNextMenstrualTimeStamp <= pointDay && pointDay < startOvalationTs) {
                            range.type = 5;
                            // Type 5 covers days from period end up to the window; index is days
                            // left until the window, so day 7 gives 2.
                            range.index = (int) ((startOvalationTs - pointDay) / 86400000L);
                        } else if (pointDay > endOvalationTs && pointDay < nextMenstrualTimeStamp) {
                            range.type = 6;
                            // Type 6 covers days after the window until the next start; index is
                            // days left, so day 20 gives 8.
                            range.index = (int) ((nextMenstrualTimeStamp - pointDay) / 86400000L);
                        }
                    }
                }
            }
            type = range.type;
            // A projected period day that lies fewer than 14 days after the latest recorded start
            // is reported as 0 instead of 2.
            if (((pointDate - lastTimestamp) < 14 * 86400000L) && (type == 2)) {
                type = 0;
            }
        } else {
            // A date at or before the last list element's start minus one cycle gives 8.
            if (timestamp <= CalendarDateUtil.parseMillis(menstrualInfos.get(menstrualInfos.size() - 1).startTime) - cycleLength * 86400000L) {
                return 8;
            }
            // Records are checked in list order, and the first record that matches any branch
            // decides the result, so later records are never checked.
            for (int i = 0; i < menstrualInfos.size(); i++) {
                MenstrualInfo record = menstrualInfos.get(i);
                long startTs = CalendarDateUtil.parseMillis(record.startTime);
                long overTs = record.getOverTimeLong();
                if (startTs <= timestamp && timestamp <= overTs) {
                    return 1;
                }
                //月经排卵期
                long calcStartTs = startTs - (86400000L * 19);// 月经开始前19天
                long calcEndTs = startTs;
                if (calcStartTs <= timestamp && timestamp <= calcEndTs) {
                    // The window counts only if this is the last record or the next record ended
                    // before the date; otherwise the loop moves on.
                    if (i == menstrualInfos.size() - 1 || menstrualInfos.get(i + 1).getOverTimeLong() < timestamp) {
                        if (timestamp == CalendarDateUtil.getOvulationMillis(record.startTime)) {//月经排卵点时间
                            return 3;
                        }
                        // From 19 to 10 days before the start is type 4; the exact point from
                        // getOvulationMillis is type 3; the rest of the window is 0.
                        if (calcStartTs <= timestamp && timestamp <= startTs - (86400000L * 10)) {
                            return 4;
                        }
                        return 0;
                    }
                } else if (timestamp > overTs) {
                    // After a record's end, for up to 19 days, the next start is projected as
                    // start plus cycleLength. With a start on the 1st and a 28-day cycle, the
                    // projected start is the 29th and type 4 runs from the 10th to the 19th.
                    if (timestamp < overTs + (86400000L * 19)) {
                        String lastPeriod = CalendarDateUtil.addDays(record.startTime, cycleLength);
                        long lastPeriodMillis = CalendarDateUtil.parseMillis(lastPeriod);
                        if (timestamp == CalendarDateUtil.getOvulationMillis(lastPeriod)) {//月经排卵点时间
                            return 3;
                        } else if (lastPeriodMillis - (86400000L * 19) <= timestamp && timestamp <= lastPeriodMillis - (86400000L * 10)) {
                            return 4;
                        }
                        return 0;
                    }
                }
            }
            // No record matched any window, so the day is ordinary.
            return 0;
        }
        return type;
    }


    /**
     * 寻找对应时间点的内部数据
     */
    public static MenstrualInfo findMenstrualInfo(String date) {
        // Returns the first record, in list order, whose start and end both enclose the date
        // (inclusive), or null if none does.
        long timestamp = CalendarDateUtil.parseMillis(date);
        MenstrualInfo resultData = null;
        int i = 0;
        for (; i < menstrualInfos.size(); i++) {
            MenstrualInfo record = menstrualInfos.get(i);
            long startTs = CalendarDateUtil.parseMillis(record.startTime);
            long overTs = record.getOverTimeLong();
            if (startTs <= timestamp && timestamp <= overTs) {
                resultData = record;
                break;
            }
        }
        return resultData;
    }

    /**
     * 寻找附近的记录，用于统一采集对应的天数
     */
    public static MenstrualInfo findNearbyMenstrualInfo(String date) {
        // 432000000 ms is 5 days. A record matches if it contains the date, starts less than 5
        // days after it, or ended less than 5 days before it; the first match in list order wins.
        long timestamp = CalendarDateUtil.parseMillis(date);
        for (int i = 0; i < menstrualInfos.size(); i++) {
            MenstrualInfo record = menstrualInfos.get(i);
            long startTs = CalendarDateUtil.parseMillis(record.startTime);
            long overTs = record.getOverTimeLong();
            if (startTs <= timestamp && timestamp <= overTs) {
                return record;
            }
            // 前后5天内视为附近
            if (startTs > timestamp && (startTs - 432000000L) < timestamp) {
                return record;
            }
            if (overTs < timestamp && timestamp < (overTs + 432000000L)) {
                return record;
            }
        }
        return null;
    }

    /**
     * 通过月经更新时间获取最长的记录值,月经正常的话直接去存储的值，如果没有则设定一个默认值
     */
    public static long getMenstrualEndTimeMillis() {
        // Reads the latest record from MenstrualManager, not from the cached latestMenstrual, so
        // the result reflects stored data at call time.
        long lastTimeMillis = PregnancyUserInfo.getLastPeriod();
        String startTimeStr = CalendarDateUtil.dateFormat.format(new Date(lastTimeMillis));
        MenstrualInfo menstrualInfo = MenstrualManager.getInstance().getLatest();
        if (menstrualInfo != null) {
            new StringBuilder().append("getMenstrualEndTimeByStartTime lastTimeMillis=[").append(lastTimeMillis)
                    .append("];startTimeStr=[").append(startTimeStr).append("];endTimeStr=[")
                    .append(menstrualInfo.overTime).append("];");
            if (TextUtils.isEmpty(menstrualInfo.overTime)) {
                // Counts the start day as day one: a last period on the 1st with periodDays of 7
                // ends on the 7th.
                return lastTimeMillis + (periodDays - 1) * 86400000L;// 天数也减一天
            } else {
                return CalendarDateUtil.parseMillis(menstrualInfo.overTime);
            }
        }
        // -1 means no record exists.
        return -1;
    }
}
