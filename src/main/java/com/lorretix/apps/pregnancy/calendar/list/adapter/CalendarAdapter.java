/*
 * Adapter for the day detail list that turns each CalendarItem into a row view. getView chooses a
 * CalendarCell subclass from the item's type and constructs it, which inflates its layout and runs
 * initView. It then calls bind to fill the cell for the row's date. The remaining overrides only
 * forward to BaseListAdapter.
 */
package com.lorretix.apps.pregnancy.calendar.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.calendar.item.BirthCheckCell;
import com.lorretix.apps.pregnancy.calendar.item.BottomCell;
import com.lorretix.apps.pregnancy.calendar.item.CalendarCell;
import com.lorretix.apps.pregnancy.calendar.item.ExplainCell;
import com.lorretix.apps.pregnancy.calendar.item.FeedCell;
import com.lorretix.apps.pregnancy.calendar.item.FlowCell;
import com.lorretix.apps.pregnancy.calendar.item.FutureCell;
import com.lorretix.apps.pregnancy.calendar.item.HabitCell;
import com.lorretix.apps.pregnancy.calendar.item.LeucorrheaItem;
import com.lorretix.apps.pregnancy.calendar.item.MenalgiaItem;
import com.lorretix.apps.pregnancy.calendar.item.MoodItem;
import com.lorretix.apps.pregnancy.calendar.item.MoveItem;
import com.lorretix.apps.pregnancy.calendar.item.PeriodItem;
import com.lorretix.apps.pregnancy.calendar.item.PregnancyItem;
import com.lorretix.apps.pregnancy.calendar.item.PregnancyStartDateItem;
import com.lorretix.apps.pregnancy.calendar.item.SexItem;
import com.lorretix.apps.pregnancy.calendar.item.SymptomItem;
import com.lorretix.apps.pregnancy.calendar.item.TemperatureItem;
import com.lorretix.apps.pregnancy.calendar.item.WeightItem;

import java.util.List;

/**
 * Calendar Table Adapter
 */
public final class CalendarAdapter extends BaseListAdapter<CalendarItem> {

    public CalendarAdapter(Context context) {
        super(context);
    }

    private CalendarItem getCalendarItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        final CalendarItem calendarItem = getCalendarItem(position);
        // A new cell with a freshly inflated view is built on every call, and the recycled rowView
        // is not reused. As a result, a cell's instance fields never carry over between rows.
        CalendarCell cell = null;
        // Codes 0, 6, 8 and anything outside 1 to 20 match no case. The codes here must agree with
        // the ones CalendarListManager.loadItems produces.
        switch (calendarItem.type) {
            case 1:
                cell = new ExplainCell();
                break;
            case 2:
                cell = new PeriodItem();
                break;
            case 3:
                cell = new SexItem();
                break;
            case 4:
                cell = new MoodItem();
                break;
            case 5:
                cell = new SymptomItem();
                break;
            case 7:
                cell = new FutureCell();
                break;
            case 9:
                cell = new PregnancyItem();
                break;
            case 10:
                cell = new BottomCell();
                break;
            case 11:
                cell = new BirthCheckCell();
                break;
            case 12:
                cell = new TemperatureItem();
                break;
            case 13:
                cell = new PregnancyStartDateItem();
                break;
            case 14:
                cell = new FeedCell();
                break;
            case 15:
                cell = new FlowCell();
                break;
            case 16:
                cell = new MenalgiaItem();
                break;
            case 17:
                cell = new WeightItem();
                break;
            case 18:
                cell = new LeucorrheaItem();
                break;
            case 19:
                cell = new MoveItem();
                break;
            case 20:
                cell = new HabitCell();
                break;
        }
        // With no cell, the incoming rowView is returned as given. Otherwise the cell's root view
        // becomes the row and carries the cell as its tag, which keeps the cell reachable from the
        // view.
        if (cell != null) {
            rowView = cell.bind(calendarItem, position);
            rowView.setTag(cell);
        }
        return rowView;
    }

    @Override
    public void addItems(List<CalendarItem> items) {
        super.addItems(items);
    }

    @Override
    public CalendarItem getItem(int position) {
        return getCalendarItem(position);
    }
}
