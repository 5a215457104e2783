/*
 * Converts between epoch milliseconds and text dates in several patterns, truncates times to local
 * midnight, and counts day differences and weekdays. Most parsing goes through parseDate, which
 * falls back to the current time on bad input. parseDateTime and getOvulationMillis fall back to
 * 0, and addDays falls back to an empty string.
 */
package com.lorretix.apps.pregnancy.util;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历中处理日期的工具类<br>
 *
 * @hide
 */
public final class CalendarDateUtil {
  /**
   * Captured once at class load, so the default locale at that moment is used by the formats below
   * and by startOfDay.
   */
  private static Locale locale = Locale.getDefault();
  /** 类似 yyyy-MM-dd */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
  /** 类似 HH:mm */
  public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
  /** 类似 yyyyMMdd */
  public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", locale);
  /** 类似 yyyy.MM.dd */
  public static final SimpleDateFormat dottedDateFormat = new SimpleDateFormat("yyyy.MM.dd", locale);
  /** 类似 yyyy-MM-dd HH:mm:ss */
  public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

  /** 返回某天的起始时间，毫秒值 */
  public static long startOfDay(long date) {
    // Clearing hour, minute, second and millisecond gives local midnight of the same day; for
    // example, 15:30 becomes 00:00 of that day.
    Calendar cal = Calendar.getInstance(locale);
    cal.setTimeInMillis(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }


  /**
   * Reparses a yyyy-MM-dd string and writes it as yyyyMMdd. Because parseDate never returns null,
   * unparsable input gives today's compact date.
   */
  private static String toCompactDate(String str) {
    Date date = parseDate(str);

    try {
      return compactDateFormat.format(date);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Never returns null. A ParseException is logged and replaced by the current date and time, so
   * callers cannot tell bad input from now.
   */
  @NonNull
  public static Date parseDate(String dateStr) {
    try {
      return dateFormat.parse(dateStr);
    } catch (ParseException e) {
      e.printStackTrace();
      return new Date();
    }
  }

  public static String formatCompactDate(long time) {
    // Passing through the yyyy-MM-dd text drops the time of day before the compact form is
    // written.
    return toCompactDate(formatDate(time));
  }

  /** 返回日期的毫秒数。如非法，则返回当前时间的毫秒数 */
  public static long parseMillis(String date) {
    return parseDate(date).getTime();
  }

  public static String formatDate(long time) {
    return dateFormat.format(new Date(time));
  }

  public static String formatWithPattern(String dateFormat, long time) {
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
    return sdf.format(new Date(time));
  }

  public static int daysBetween(String before, String after) {
    long beforeTime = parseDate(before).getTime();
    long afterTime = parseDate(after).getTime();
    return daysBetween(beforeTime, afterTime);
  }

  public static int daysBetween(long before, long after) {
    long start = startOfDay(before);
    long newDate = startOfDay(after);
    long diff = newDate - start;
    // Both ends are truncated to midnight before whole days are counted, and a later "before"
    // gives 0, not a negative. For example, 23:00 one day to 01:00 the next counts as 1.
    return diff >= 0L ? (int)(diff / 86400000L) : 0;
  }

  /**
   * 计算给定日期前14天的时间
   *
   * @param lastPeriod yyyy-MM-dd 格式的日期
   * @return 该日期前14天的毫秒数，解析失败返回0
   */
  public static long getOvulationMillis(String lastPeriod) {
    long lastPeriodBegin = 0;
    try {
      // 1209600000 ms is 14 × 86400000, that is 14 days. On a parse failure the method returns 0,
      // not 0 minus 14 days.
      lastPeriodBegin = dateFormat.parse(lastPeriod).getTime() - 1209600000L;
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return lastPeriodBegin;
  }

  @SuppressWarnings("WeakerAccess")
  public static long parseDateTime(@NonNull String compactDate) {
    try {
      // Expects yyyyMMdd text like compactDateFormat produces; a parse failure is logged and gives
      // 0.
      return compactDateFormat.parse(compactDate).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
      return 0;
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static String getTodayString() {
    return formatDate(System.currentTimeMillis());
  }

  /** 计算两个日期之间的相差天数 */
  public static int absDaysBetween(long from, long to) {
    Calendar fromCal = Calendar.getInstance(Locale.CHINA);
    fromCal.setTimeInMillis(from);
    fromCal.set(Calendar.HOUR_OF_DAY, 0);
    fromCal.set(Calendar.MINUTE, 0);
    fromCal.set(Calendar.SECOND, 0);
    fromCal.set(Calendar.MILLISECOND, 0);

    Calendar toCal = Calendar.getInstance(Locale.CHINA);
    toCal.setTimeInMillis(to);
    toCal.set(Calendar.HOUR_OF_DAY, 0);
    toCal.set(Calendar.MINUTE, 0);
    toCal.set(Calendar.SECOND, 0);
    toCal.set(Calendar.MILLISECOND, 0);

    // Both times are cut to midnight, so only calendar days count, and the order of from and to
    // does not matter.
    return (int) (Math.abs(fromCal.getTimeInMillis() - toCal.getTimeInMillis()) / 86400000L);
  }

  /** 判断是否是今天 */
  public static boolean isToday(long timeStamp) {
    return isSameDay(timeStamp, System.currentTimeMillis());
  }

  /** 判断是否是同一天 */
  public static boolean isSameDay(long dayOne, long dayTwo) {
    // Comparing yyyy-MM-dd strings treats any two instants on the same local calendar day as
    // equal.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    String dayOneString = format.format(dayOne);
    String dayTowString = format.format(dayTwo);
    return dayOneString.equals(dayTowString);
  }

  /** 获取月日，类似 08月06日 */
  public static String formatMonthDay(long dateTime) {
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    return format.format(new Date(dateTime));
  }

  public static String getWeekdayName(long dateTime) {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so (d + 5) % 7 maps Monday (2) to 0 and Sunday (1) to
    // 6 in this Monday-first array.
    String[] days = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateTime);
    // DAY_OF_WEEK 从周日(1)开始，数组从星期一开始
    return days[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7];
  }

  /**
   * 获取中文的星期
   */
  public static String getChineseWeekday(long dateTime) {
    String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTimeInMillis(dateTime);
    int idx = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    if (idx < 0) {
      idx = 0;
    }
    return days[idx];
  }

  /**
   * 增加天数
   */
  public static String addDays(String dateStr, int days) {
    try {
      Date date = dateFormat.parse(dateStr);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // Calendar.add rolls over month and year, and a negative count moves backwards; adding 3 to
      // the 30th of a 31-day month gives the 2nd.
      calendar.add(Calendar.DATE, days);
      return dateFormat.format(calendar.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static long toMillis(String date) {
    return parseDate(date).getTime();
  }
}
