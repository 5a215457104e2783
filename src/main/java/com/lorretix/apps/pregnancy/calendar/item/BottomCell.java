/*
 * Empty closing row of the day list: it only inflates its layout, with no views looked up and
 * nothing bound per date.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.module.calendar.R;

/**
 * 日历底部
 */

public final class BottomCell extends CalendarCell {
    public BottomCell() {
        super(R.layout.ca_calendar_item_bottom);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void bindData(CalendarItem item) {
    }
}
