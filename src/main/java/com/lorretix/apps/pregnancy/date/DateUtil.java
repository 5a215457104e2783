/*
 * Formats epoch milliseconds and yyyy-MM-dd strings with one static SimpleDateFormat whose pattern
 * is reset on every call. isValidDate checks strings strictly with its own non-lenient format.
 * formatMonthDay parses and then reformats, so it goes through two pattern switches in turn.
 */
package com.lorretix.apps.pregnancy.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
  /**
   * Shared by every method here. Each use calls applyPattern first because the previous call may
   * have left a different pattern set.
   */
  private final static SimpleDateFormat formatter = new SimpleDateFormat();


  public static String formatDate(long date) {
    return formatWithPattern(date, "yyyy-MM-dd");
  }

  private static String formatWithPattern(long date, String pattern) {
    formatter.applyPattern(pattern);
    return formatter.format(new Date(date));
  }

  public static String formatMonthDay(String date) {
    Calendar calendar = Calendar.getInstance();
    // A string that fails to parse gives 0, so the result is the month and day of the epoch in the
    // default time zone.
    calendar.setTimeInMillis(parseWithPattern(date, "yyyy-MM-dd"));
    return formatWithPattern(calendar.getTimeInMillis(), "M月d日");
  }

  private static long parseWithPattern(String date, String pattern) {
    long result = 0;
    formatter.applyPattern(pattern);
    try {
      result = formatter.parse(date).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static boolean isValidDate(String str) {
    boolean convertSuccess = true;
    // 指定日期格式为四位年-两位月份-两位日期，注意yyyy-MM-dd区分大小写；
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    try {
      // 设置lenient为false.
      // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
      format.setLenient(false);
      format.parse(str);
    } catch (ParseException e) {
      // 如果throw java.text.ParseException，就说明格式不对
      convertSuccess = false;
    }
    return convertSuccess;
  }

}
