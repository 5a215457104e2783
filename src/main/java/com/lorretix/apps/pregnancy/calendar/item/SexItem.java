/*
 * Records whether intercourse happened on a date and opens the history screen from the status row.
 * bindData sets the checkbox from RecordRepository.hasSex and shows a hint when CycleCalc reports
 * a pregnancy chance above 30. A user toggle stores 1 or 0 in the day's RecordBean.sex and posts
 * CalendarEvent(0). initView must run before bindData because it looks up the views and attaches
 * the listeners.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.apps.pregnancy.analysis.love.LoveHistoryActivity;
import com.lorretix.apps.pregnancy.calendar.ui.CalendarEvent;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.util.CycleCalc;
import com.lorretix.base.res.ResourceIds;
import com.albetra.ui.router.Router;

import de.greenrobot.event.EventBus;

/**
 * 同房记录的日历条目
 */
public final class SexItem extends CalendarCell {
    private RelativeLayout statusLayout;
    private TextView hintText;
    private CheckBox sexCheckBox;

    public SexItem() {
        super(ResourceIds.layout.ca_calendar_item_sex);
    }

    @Override
    public final void bindData(CalendarItem info) {
        // Both lookups use the base class's date field for this cell.
        boolean hasSex = RecordRepository.getSharedInstance().hasSex(date);
        int chance = CycleCalc.getPregnancyChance(date);
        if (hasSex) {
            // Setting the box here fires the change listener, but the isPressed guard keeps it
            // from saving.
            sexCheckBox.setChecked(true);
        } else {
            sexCheckBox.setChecked(false);
        }
        // The hint shows only above a chance of 30: 31 shows it, 30 hides it.
        if (30 < chance) {
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initView(View view) {
        statusLayout = view.findViewById(ResourceIds.id.feeds_status_sex);
        hintText = view.findViewById(ResourceIds.id.feeds_status_item_sex_hint);
        sexCheckBox = view.findViewById(ResourceIds.id.home_feed_sw_sex);
        sexCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real press saves, not the programmatic setChecked calls made in bindData.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Reads the full record so its other fields are kept when only sex changes.
                RecordBean bean = RecordRepository.getSharedInstance().getRecord(date);
                bean.sex = isChecked ? 1 : 0;
                RecordRepository.getSharedInstance().saveRecord(bean);
                EventBus.getDefault().post(new CalendarEvent(0));
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The status row opens LoveHistoryActivity no matter which date the cell shows.
                Router.gotoPage(context, LoveHistoryActivity.class);
            }
        });
    }
}
