/*
 * Plain per-day record filled by PeriodDataBuilder and read by the ring for placement, label text
 * and color.
 */
package com.lorretix.apps.pregnancy.period;

/**
 * <p>
 * 大姨妈item数据
 * </p>
 */
public final class PeriodItem
{
    /**
     * [0x01:大姨妈;0x02:排卵期;0x03:其他;]
     */
    public int periodState;

    /**
     * [星期几]
     */
    public String weekDay;

    /**
     * [几号]
     */
    public String day;

    /**
     * [该日时间]
     */
    public long timeMillis;

    /**
     * [是否为今天]
     */
    public boolean today;

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString()
    {
        // The output is labelled CirclePeriodItem and prints the today flag as isToday.
        return "CirclePeriodItem{" +
                "periodState=" + periodState +
                ", weekDay='" + weekDay + '\'' +
                ", day='" + day + '\'' +
                ", timeMillis=" + timeMillis +
                ", isToday=" + today +
                '}';
    }
}
