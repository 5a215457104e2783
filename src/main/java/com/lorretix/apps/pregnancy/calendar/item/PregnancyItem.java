/*
 * Only shows its layout: the row gets a click listener that does nothing, and bindData is empty,
 * so every date looks the same.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.base.res.ResourceIds;

public final class PregnancyItem extends CalendarCell {
    public PregnancyItem() {
        super(ResourceIds.layout.ca_calendar_item_pregnancy);
    }

    @Override
    public final void initView(final View view) {
        // Setting even an empty listener makes the row clickable, so it takes taps instead of
        // passing them on.
        view.findViewById(ResourceIds.id.rl_item_pregnancy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
    }

    @Override
    public final void bindData(CalendarItem calendarItem) {
    }
}
