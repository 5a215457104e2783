/*
 * Turns the stored cycle settings into one PeriodItem per day from CycleCalculator's day list. Day
 * type 1 maps to period, 2 and 3 map to ovulation, and anything else maps to the other state. The
 * period and ovulation lengths come from the totalDays of the last matching day.
 */
package com.lorretix.apps.pregnancy.period;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.apps.pregnancy.util.CycleCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 大姨妈数据构造器
 * </p>
 */
public final class PeriodDataBuilder
{
    /**
     * [计算当前大姨妈数据]
     */
    public static PeriodData build(long today)
    {
        // The today argument only feeds computeCycle here.
        CycleCalculator.CycleInfo cycleInfo = CycleCalculator.computeCycle(PregnancyUserInfo.getLastPeriod(),
                MenstrualCalendar.getMenstrualEndTimeMillis(), PregnancyUserInfo.getCircle(),
                PregnancyUserInfo.getDuration(), today);
        PeriodData data = new PeriodData();
        data.items = new ArrayList<>();
        List<CycleCalculator.DayInfo> dayList = CycleCalculator.buildDayList(cycleInfo);

        for (int i = 0; i < dayList.size(); i++)
        {
            CycleCalculator.DayInfo dayInfo = dayList.get(i);
            PeriodItem item = new PeriodItem();
            item.timeMillis = dayInfo.timestamp;
            // The today flag compares against the system clock, not the today argument.
            item.today = CalendarDateUtil.isSameDay(dayInfo.timestamp, System.currentTimeMillis());
            item.day = CalendarDateUtil.formatWithPattern("dd", dayInfo.timestamp);
            item.weekDay = CalendarDateUtil.getChineseWeekday(dayInfo.timestamp);

            if (1 == dayInfo.dayType)
            {
                item.periodState = 0x01;
                // Every period day overwrites this, so the last one wins; it stays 0 when there
                // are none.
                data.periodLength = dayInfo.totalDays;
            }
            else if (2 == dayInfo.dayType)
            {
                item.periodState = 0x02;
                data.ovulationLength = dayInfo.totalDays;
            }
            else if (3 == dayInfo.dayType)
            {
                // Day type 3 is also shown as ovulation and likewise overwrites ovulationLength.
                item.periodState = 0x02;
                data.ovulationLength = dayInfo.totalDays;
            }
            else
            {
                // Any other day type becomes the other state, drawn as a small dot on the ring.
                item.periodState = 0x03;
            }
            data.items.add(item);
        }
        return data;
    }
}
