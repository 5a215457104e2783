/*
 * A calendar week row that inflates its layout into itself and keeps seven DayView children,
 * looked up by id into dayViews. setData copies a seven-element CalendarDay array into those
 * children in index order. setOnDayChangeListener stores a listener and attaches it only to
 * children whose day has a non-empty date. setData reuses the stored listener, so the two calls
 * may come in either order.
 */
package com.lorretix.apps.pregnancy.calendar.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorretix.lib.res.ResourceIds;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;

public class WeekView extends LinearLayout {
    private static final String TAG = "WeekView";
    private DayView.OnDayChangeListener listener;
    private CalendarDay[] days;
    protected DayView[] dayViews;
    /**
     * Starts at 6 and is replaced by days[0].count on each accepted setData call.
     */
    private int dayCount = 6;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), ResourceIds.layout.ca_calendar_week, this);

        // Slots 0 to 6 line up with ids day0 to day6 and with the seven entries that setData
        // requires.
        dayViews = new DayView[7];
        bindDayView(0, ResourceIds.id.day0);
        bindDayView(1, ResourceIds.id.day1);
        bindDayView(2, ResourceIds.id.day2);
        bindDayView(3, ResourceIds.id.day3);
        bindDayView(4, ResourceIds.id.day4);
        bindDayView(5, ResourceIds.id.day5);
        bindDayView(6, ResourceIds.id.day6);

    }

    private void setCount(int count) {
        this.dayCount = count;
    }

    public DayView[] getDayViews() {
        return dayViews;
    }

    private void bindDayView(int index, int id) {
        dayViews[index] = findViewById(id);
    }

    public void setData(CalendarDay[] days) {
        // A null array or any length other than 7 is ignored, so earlier data and listeners stay
        // in place.
        if (null == days || days.length != 7) {
            return;
        }
        this.days = days;
        setCount(days[0].count);
        for (int i = 0; i < days.length; i++) {
            CalendarDay day = days[i];
            DayView dayView = dayViews[i];
            dayView.setData(day);
            // Only a day with a date gets the listener. The else branch detaches the listener but
            // leaves the visibility unchanged.
            if (!TextUtils.isEmpty(day.date)) {
                dayView.setVisibility(View.VISIBLE);
                dayView.setOnDayChangeListener(listener);
            } else {
                dayView.setOnDayChangeListener(null);
            }
        }
    }

    public void setOnDayChangeListener(DayView.OnDayChangeListener listener) {
        this.listener = listener;
        // Before the first setData call the listener is only stored; setData attaches it later.
        if (null == days) {
            return;
        }
        for (int i = 0; i < days.length; i++) {
            CalendarDay day = days[i];
            // Null days are handled the same way as dateless days and get no listener.
            if (null == day || TextUtils.isEmpty(day.date)) {
                dayViews[i].setOnDayChangeListener(null);
            } else {
                dayViews[i].setOnDayChangeListener(this.listener);
            }

        }
    }

}
