/*
 * Panel for a future date, filled entirely in bindData. When CycleCalculator places the date
 * within pregnancy, the title shows how far along the pregnancy is on that day, counted back from
 * the stored due date on a 280-day scale. Otherwise the title shows the predicted day type taken
 * from item.dayType. A final check hides the title when no last period is stored and the date lies
 * past the due date. initView only looks up the views.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.lorretix.apps.pregnancy.util.CycleCalculator;
import com.lorretix.module.calendar.R;

/**
 * 未来日期测试cell
 */

public final class FutureCell extends CalendarCell {
    private TextView titleView;
    private TextView todayView;
    private TextView cannotRecordView;
    private LinearLayout withoutUndoPanel;
    private LinearLayout withUndoPanel;
    private LinearLayout todoList;
    private RelativeLayout todoAddLayout;

    public FutureCell() {
        super(R.layout.ca_calendar_item_future);
    }

    @Override
    public void bindData(CalendarItem item) {
        boolean isPregnant = CycleCalculator.isInPregnancy(item.date);
        if (isPregnant) {
            long dueDate = PregnancyUserInfo.getDueDate();
            long queryDate = CalendarDateUtil.parseMillis(item.date);
            int day = CalendarDateUtil.absDaysBetween(queryDate, dueDate);
            // day becomes the days of pregnancy on the query date: 280 on or after the due date, 1
            // when the due date is more than 280 days ahead, and otherwise 280 minus the gap. For
            // example, a due date 30 days ahead gives 250, which is 35 weeks and 5 days, shown as
            // 35周+5天.
            if (dueDate <= queryDate) {
                day = 280;
            } else if (day > 280) {
                day = 1;
            } else {
                day = 280 - day;
            }
            int week = day / 7;
            int d = day % 7;
            StringBuilder sb = new StringBuilder();
            // Zero weeks shows only days, and a whole number of weeks drops the day part, so 14
            // days shows as 2周.
            if (week == 0 && d != 0) {
                sb.append(d).append("天");
            } else if (week == 0 && d == 0) {
                sb.append("0天");
            } else if (d == 0) {
                sb.append(week).append("周");
            } else {
                sb.append(week).append("周+").append(d).append("天");
            }
            titleView.setText("当日处于孕" + sb.toString());
        } else {
            String typeString = "安全期";
            // dayType 1 and 2 map to 经期, 3 to 排卵日, 4 to 易孕期; any other value keeps 安全期.
            switch (item.dayType) {
                case 1:
                case 2:
                    typeString = "经期";
                    break;
                case 3:
                    typeString = "排卵日";
                    break;
                case 4:
                    typeString = "易孕期";
                    break;
            }
            titleView.setText("预测当日属于" + typeString);
        }
        // Both dates are read again because the copies in the pregnancy branch are scoped to it. A
        // getLastPeriod value of -1 counts as no period recorded.
        long dueDate = PregnancyUserInfo.getDueDate();
        long queryDate = CalendarDateUtil.parseMillis(item.date);
        boolean noLastPeriod = PregnancyUserInfo.getLastPeriod() == -1;
        // In this case the title is hidden but keeps its space, while the cannot-record text is
        // removed from the layout.
        if (noLastPeriod && queryDate > dueDate) {
            titleView.setVisibility(View.INVISIBLE);
            cannotRecordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.tv_future_title);
        todayView = view.findViewById(R.id.tv_today);
        cannotRecordView = view.findViewById(R.id.tv_cannot_record_future);
        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        withoutUndoPanel = view.findViewById(R.id.future_panel_without_undo_layout);
        withUndoPanel = view.findViewById(R.id.future_panel_with_undo_layout);
        todoList = view.findViewById(R.id.todo_list_layout);
        todoAddLayout = view.findViewById(R.id.calendar_todo_add);
    }

}
