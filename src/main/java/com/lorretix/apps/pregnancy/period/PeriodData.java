package com.lorretix.apps.pregnancy.period;

import java.util.List;

/**
 * <p>
 * 大姨妈/排卵期数据
 * </p>
 */
public final class PeriodData
{
    /**
     * [真实的数据（包含大姨妈/排卵期）]
     */
    public List<PeriodItem> items;

    /**
     * [大姨妈长度]
     */
    public int periodLength;

    /**
     * [排卵期长度]
     */
    public int ovulationLength;
}
