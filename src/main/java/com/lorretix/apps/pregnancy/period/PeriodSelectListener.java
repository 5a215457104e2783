package com.lorretix.apps.pregnancy.period;

import android.support.annotation.Nullable;

/**
 * <p>
 * [位置选择监听器]
 * </p>
 */
public interface PeriodSelectListener
{
    /**
     * @param position   [索引]
     * @param item       [item]
     * @param isFromTouch [是否点击触点]
     */
    void onPeriodSelected(int position, @Nullable PeriodItem item, boolean isFromTouch);
}
