/*
 * Works out where a target day falls in the user's cycle. computeCycle truncates the inputs to
 * midnight, steps forward from the last period start in periodLength steps to find the current
 * cycle, and places ovulation 14 days before that cycle's end, with a fertile window from 5 days
 * before to 4 days after. buildDayList walks each day of the cycle, and buildDayInfo gives each
 * day a type and a position. getPregnancyStage compares a date with the stored pregnancy dates
 * when the role type is 2.
 */
package com.lorretix.apps.pregnancy.util;

import android.support.annotation.NonNull;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.albetra.ui.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历计算类
 *
 */
public final class CycleCalculator {
  /**
   * computeCycle fills every boundary here as epoch milliseconds. buildDayList reads them and
   * overwrites targetDate.
   */
  public static final class CycleInfo {
    /** 传入的目标日期 */
    public long targetDate;
    /** 上次经期开始日期（当天零点） */
    public long periodStartDate;
    /** 上次经期结束日期（当天零点） */
    public long periodEndDate;
    /** 周期推算的步长（毫秒），由 period 天数换算 */
    public long periodLength;
    /** 从当前周期开始起的区间长度（毫秒），由 cycle 天数换算，或取上次经期的实际长度 */
    public long cycleLength;
    /** 当前周期开始的日期 */
    public long currentCycleStart;
    /** 当前周期中 cycleLength 区间结束的日期 */
    public long currentCycleEnd;
    /** 当前周期结束的日期（currentCycleStart + periodLength） */
    public long currentPeriodEnd;
    /** 当前易孕期开始的日期 */
    public long fertileStart;
    /** 排卵日 */
    public long ovulationDay;
    /** 易孕期结束日期 */
    public long fertileEnd;
    /** 自经期开始的累计日期（毫秒） */
    public long elapsedMillis;
    /** 周期号，从0开始 */
    public int cycleIndex;
  }

  public static final class DayRange {
    /** 日期 */
    public long timestamp;
    /** 日期的类型 */
    public int type = 0;
    /** 当前类型的天数中的第几天 */
    public int index = 0;
  }

  /** 易孕期开始于排卵日前5天 */
  private static final long FORTILE_BEFORE_OVULATION_MILLS = 5 * 24 * 3600 * 1000L;
  /** 易孕期的结束均是后4天 */
  private static final long FORTILE_AFTER_OVULATION_MILLS = 4 * 24 * 3600 * 1000L;

  /** 排卵日距当前周期末尾14天 */
  private static final long OVULATION_BEFORE_END_MILIS = 14 * 24 * 3600 * 1000L;

  /** 指定日期是否处于孕期 */
  public static boolean isInPregnancy(String calendarYyyyMmDd) {
    AppUtil.getContext();
    return getPregnancyStage(calendarYyyyMmDd) == 2;
  }

  // 根据角色类型及孕期起止日期，计算指定日期所处的阶段
  public static int getPregnancyStage(String date) {
    long currDate = CalendarDateUtil.parseMillis(date);

    int stage = PregnancyUserInfo.getRoleType();
    if (stage == 2) {
      long dueDate = PregnancyUserInfo.getDueDate();
      long pregnancyStart = PregnancyUserInfo.getPregnancyStart();
      // Both bounds are inclusive. Earlier dates give 1, later ones give 3, and other role types
      // are returned unchanged.
      if ((currDate >= pregnancyStart) && (currDate <= dueDate)) {
        return 2;
      }

      if (currDate < pregnancyStart) {
        return 1;
      }

      return 3;
    }

    return stage;
  }

  /**
   * 根据目标日期，计算周期等各种时间信息
   *
   * @param lastPeriodBegin 上次的月经开始日期
   * @param lastPeriodEnd 上次的月经结束日期，大于0时参与计算
   * @param period 周期推算步长的天数
   * @param cycle 从当前周期开始起的区间天数
   * @param targetDate 目标日期
   * @return CycleInfo，各字段含义见 {@link CycleInfo}
   */
  @SuppressWarnings("unused")
  public static CycleInfo computeCycle(long lastPeriodBegin, long lastPeriodEnd, int period, int cycle,
                                       long targetDate) {
    CycleInfo cycleInfo = new CycleInfo();

    cycleInfo.targetDate = CalendarDateUtil.startOfDay(targetDate);
    cycleInfo.periodStartDate = CalendarDateUtil.startOfDay(lastPeriodBegin);
    cycleInfo.periodEndDate = CalendarDateUtil.startOfDay(lastPeriodEnd);

    // Days become milliseconds. period must be nonzero because it divides elapsedMillis below,
    // where zero would throw ArithmeticException.
    cycleInfo.periodLength = period * 86400000L;
    cycleInfo.cycleLength = cycle * 86400000L;

    // Within the first step after the last period start, a positive recorded end replaces cycle
    // with the real length, counted inclusively: a start on day 0 and an end on day 4 give 5 days.
    if (cycleInfo.periodEndDate > 0) {
      if (cycleInfo.targetDate < cycleInfo.periodStartDate + cycleInfo.periodLength) {
        cycleInfo.cycleLength = cycleInfo.periodEndDate - cycleInfo.periodStartDate + 86400000L;
      }
    }

    cycleInfo.elapsedMillis = cycleInfo.targetDate - cycleInfo.periodStartDate;

    // Whole steps passed, by integer division: period 28 with a target 30 days after the start
    // gives 1. Targets up to one step before the start truncate toward zero and give 0.
    cycleInfo.cycleIndex = (int) (cycleInfo.elapsedMillis / cycleInfo.periodLength);

    // Continuing with cycle 5: currentCycleStart is day 28, currentCycleEnd is day 33, and
    // currentPeriodEnd is day 56.
    cycleInfo.currentCycleStart = cycleInfo.periodStartDate + cycleInfo.cycleIndex * cycleInfo.periodLength;

    cycleInfo.currentCycleEnd = cycleInfo.currentCycleStart + cycleInfo.cycleLength;

    cycleInfo.currentPeriodEnd = cycleInfo.currentCycleStart + cycleInfo.periodLength;

    // In the example, ovulation is day 42 and the fertile window runs from day 37 to day 46
    // inclusive.
    cycleInfo.ovulationDay = cycleInfo.currentPeriodEnd - OVULATION_BEFORE_END_MILIS;

    cycleInfo.fertileStart = cycleInfo.ovulationDay - FORTILE_BEFORE_OVULATION_MILLS;

    cycleInfo.fertileEnd = cycleInfo.ovulationDay + FORTILE_AFTER_OVULATION_MILLS;

    return cycleInfo;
  }

  /**
   * 根据CycleInfo，建立当前周期每一天的日期列表，其中包含了各区间的类型和序号。
   * 遍历时会把 info.targetDate 依次设为当天。
   */
  @SuppressWarnings("unused")
  public static List<DayInfo> buildDayList(@NonNull CycleInfo info) {
    // Walks from currentCycleStart up to, but not including, currentPeriodEnd one day at a time,
    // so period 28 gives 28 entries. info.targetDate is left at the last day walked.
    long start = info.currentCycleStart;
    long end = info.currentPeriodEnd;
    List<DayInfo> list = new ArrayList<DayInfo>();
    for (long now = start; now < end; now = now + 86400000L) {
      info.targetDate = now;
      DayInfo dayInfo = buildDayInfo(info.currentCycleStart, info.currentCycleEnd, info.currentPeriodEnd,
              info.fertileStart, info.ovulationDay, info.fertileEnd, info.cycleLength, info.targetDate);
      list.add(dayInfo);
    }

    return list;
  }

  /**
   * 根据日期，构造DayInfo
   *
   * @param currentCycleStart 当前周期开始于
   * @param currentCycleEnd 当前周期中 cycleLength 区间结束于
   * @param currentPeriodEnd 当前周期结束于
   * @param fertileStart 易孕期开始于
   * @param ovulationDay 排卵日
   * @param fertileEnd 易孕期结束于
   * @param cycleLength 区间长度
   * @param now 目前的日期
   */
  private static DayInfo buildDayInfo(long currentCycleStart, long currentCycleEnd, long currentPeriodEnd,
                                      long fertileStart, long ovulationDay, long fertileEnd, long cycleLength, long now) {
    DayInfo dayInfo = new DayInfo();
    dayInfo.timestamp = now;

    // The order of checks matters. Days in the cycleLength range are type 1 even if they overlap
    // the fertile window, and days that match no branch stay type 0. In the example, day 30 is 3
    // of 5.
    if ((now >= currentCycleStart) && (now < currentCycleEnd)) {
      dayInfo.dayType = 1;
      dayInfo.dayNumber = (int) ((now - currentCycleStart) / 86400000L) + 1;
      dayInfo.totalDays = (int) (cycleLength / 86400000L);
    } else if ((now >= fertileStart) && (now <= fertileEnd)) {
      // If the cycleLength range ends before the window, counting starts at fertileStart.
      // Otherwise the overlapping days are dropped and counting starts at currentCycleEnd: with
      // that end at day 39 and a window of 37 to 46, day 39 is 1 of 8.
      if (currentCycleEnd < fertileStart) {
        int daysBeforePeriod = (int) ((now - fertileStart) / 86400000L);
        dayInfo.dayNumber = daysBeforePeriod + 1;
        dayInfo.totalDays = (int) ((fertileEnd - fertileStart) / 86400000L) + 1;
      } else {
        int daysBeforePeriod = (int) ((now - fertileStart - (currentCycleEnd - fertileStart)) / 86400000L);
        dayInfo.dayNumber = daysBeforePeriod + 1;
        dayInfo.totalDays = (int) ((fertileEnd - fertileStart - (currentCycleEnd - fertileStart)) / 86400000L) + 1;
      }
      // The ovulation day keeps its running number but gets type 2 instead of 3; in the example,
      // day 42 is 6 of 10.
      dayInfo.dayType = (now == ovulationDay) ? 2 : 3;
    } else if ((now >= currentCycleEnd) && (now < fertileStart)) {
      // 区间结束后到易孕期之前的空窗期
      dayInfo.dayType = 4;
      // Counts down to the fertile window. With the range ending on day 33 and fertileStart on day
      // 37, day 33 gives 4 and day 36 gives 1, out of 4.
      dayInfo.dayNumber = (int) ((fertileStart - now) / 86400000L);
      dayInfo.totalDays = (int) ((fertileStart - currentCycleEnd) / 86400000L);
    } else if ((now > fertileEnd) && (now < currentPeriodEnd)) {
      dayInfo.dayType = 5;
      // Counts down to the cycle end: day 47 gives 9 and day 55 gives 1, with totalDays 10 from
      // currentPeriodEnd minus fertileEnd.
      dayInfo.dayNumber = (int) ((currentPeriodEnd - now) / 86400000L);
      dayInfo.totalDays = (int) ((currentPeriodEnd - fertileEnd) / 86400000L);
    }

    return dayInfo;
  }

  /** @hide */
  public static final class DayInfo {
    public long timestamp;
    /**
     * 日期的类型：1 当前周期开始后的 cycleLength 区间，2 排卵日，3 易孕期，
     * 4 区间结束到易孕期之间，5 易孕期结束到周期结束之间，0 不属于以上
     */
    public int dayType = 0;
    /** 当前类型的天数中的第几天 */
    public int dayNumber = 0;
    /**
     * Length in days of the range the day falls in, set per type by buildDayInfo; it stays 0 for
     * type 0.
     */
    public int totalDays = 0;
  }
}
