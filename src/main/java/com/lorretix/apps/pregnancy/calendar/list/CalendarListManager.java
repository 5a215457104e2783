/*
 * Builds the rows shown for one selected day and pushes them into the shared CalendarAdapter.
 * loadItems always starts with an ExplainCell row. For a future date it adds a single FutureCell
 * row; otherwise it adds a stage-specific sequence of type codes that CalendarAdapter maps to
 * cells. The adapter, listView and activityRef fields are public and set from outside, and
 * CalendarCell.getActivity reads activityRef through getInstance.
 */
package com.lorretix.apps.pregnancy.calendar.list;

import android.app.Activity;
import android.widget.ListView;

import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.calendar.list.adapter.CalendarAdapter;
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay;
import com.lorretix.apps.pregnancy.util.CycleCalculator;
import com.albetra.ui.utils.AppUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 管理日历列表
 */

public final class CalendarListManager {
    public static CalendarListManager instance;
    /**
     * 日历Adapter
     */
    public CalendarAdapter adapter;
    /**
     * 日历列表
     */
    public ListView listView;
    /**
     * 当前Activity的软引用
     */
    public SoftReference<Activity> activityRef;

    /**
     * 保证单例
     *
     * @return
     */
    public static CalendarListManager getInstance() {
        // Creates the instance on first use and returns that same one on every later call.
        if (instance == null) instance = new CalendarListManager();
        return instance;
    }

    /**
     * 加载列表
     *
     * @param calendarDay
     */
    public final void loadItems(CalendarDay calendarDay) {
        ArrayList<CalendarItem> items = new ArrayList<>();
        // Every item shares the same CalendarDay and differs only in type. List order is display
        // order.
        items.add(new CalendarItem(calendarDay, 1));

        if (MenstrualCalendar.isFutureDate(calendarDay.date)) {
            // 未来日期面板
            items.add(new CalendarItem(calendarDay, 7));
        } else {
            AppUtil.getContext();
            int stage = CycleCalculator.getPregnancyStage(calendarDay.date);
            // Stage 1 and stage 3 include PeriodItem, FlowCell and MenalgiaItem rows (types 2, 15,
            // 16), and stage 2 has none of these. Only stage 1 adds LeucorrheaItem (type 18). Any
            // other stage value leaves only the explain row.
            if (stage == 1) {
                items.add(new CalendarItem(calendarDay, 2));
                items.add(new CalendarItem(calendarDay, 15));
                items.add(new CalendarItem(calendarDay, 16));
                items.add(new CalendarItem(calendarDay, 3));
                items.add(new CalendarItem(calendarDay, 4));
                items.add(new CalendarItem(calendarDay, 5));
                items.add(new CalendarItem(calendarDay, 18));
                items.add(new CalendarItem(calendarDay, 12));
                items.add(new CalendarItem(calendarDay, 17));
                items.add(new CalendarItem(calendarDay, 20));
                items.add(new CalendarItem(calendarDay, 10));
            } else if (stage == 2) {
                items.add(new CalendarItem(calendarDay, 5));
                items.add(new CalendarItem(calendarDay, 12));
                items.add(new CalendarItem(calendarDay, 4));
                items.add(new CalendarItem(calendarDay, 20));
                items.add(new CalendarItem(calendarDay, 17));
                items.add(new CalendarItem(calendarDay, 3));
                items.add(new CalendarItem(calendarDay, 10));
            } else if (stage == 3) {
                items.add(new CalendarItem(calendarDay, 2));
                items.add(new CalendarItem(calendarDay, 15));
                items.add(new CalendarItem(calendarDay, 16));
                items.add(new CalendarItem(calendarDay, 3));
                items.add(new CalendarItem(calendarDay, 4));
                items.add(new CalendarItem(calendarDay, 5));
                items.add(new CalendarItem(calendarDay, 12));
                items.add(new CalendarItem(calendarDay, 17));
                items.add(new CalendarItem(calendarDay, 20));
                items.add(new CalendarItem(calendarDay, 10));
            }
        }
        // addItems appends, so the old rows are cleared first; the list is then redrawn and
        // scrolled back to the top. listView is used unchecked, so it must be set whenever adapter
        // is. When adapter is null, the built rows are dropped.
        if (adapter != null) {
            if (adapter.mData != null) {
                adapter.mData.clear();
            }
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
        }
    }
}
