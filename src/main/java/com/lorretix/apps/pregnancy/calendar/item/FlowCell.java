/*
 * Menstrual flow row with five check boxes that show a level from 0 to 5 as that many boxes filled
 * from the left. initView collects the boxes in order into boxes, where a box's index plus one is
 * its level. bindData reads the stored level for the bound date from RecordRepository and shows
 * the row only on days that isMenstruation accepts. Each tap recomputes the level, refills the
 * boxes, shows a toast naming the level and writes it back into the day's record.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.baf.util.toast.ToastUtil;
import com.lorretix.module.calendar.R;

import java.util.ArrayList;

/**
 * 经量
 */

public final class FlowCell extends CalendarCell implements View.OnClickListener {
    private RelativeLayout flowLayout;
    private ArrayList<CheckBox> boxes;
    /**
     * Level currently shown, from 0 to 5. onClick compares the tapped position against it to
     * detect a repeat tap on the last filled box.
     */
    private int flow = 0;

    public FlowCell() {
        super(R.layout.ca_calendar_item_flow);
    }

    @Override
    public void bindData(CalendarItem item) {
        // bind sets item and date before calling bindData, so isMenstruation and the record lookup
        // both see the row's own day.
        if (this.isMenstruation()) {
            flowLayout.setVisibility(View.VISIBLE);
            flow = RecordRepository.getSharedInstance().getRecord(this.date).flow;
            // Flow 0 clears every box, so a cell bound again shows no earlier day's level.
            for (int index = 0; index < boxes.size(); index++) {
                CheckBox box = boxes.get(index);
                if (index < flow) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        CheckBox flow_1 = view.findViewById(R.id.cb_flow_1);
        CheckBox flow_2 = view.findViewById(R.id.cb_flow_2);
        CheckBox flow_3 = view.findViewById(R.id.cb_flow_3);
        CheckBox flow_4 = view.findViewById(R.id.cb_flow_4);
        CheckBox flow_5 = view.findViewById(R.id.cb_flow_5);
        flowLayout = view.findViewById(R.id.rl_calendar_flow);
        flow_1.setOnClickListener(this);
        flow_2.setOnClickListener(this);
        flow_3.setOnClickListener(this);
        flow_4.setOnClickListener(this);
        flow_5.setOnClickListener(this);
        boxes = new ArrayList<CheckBox>();
        boxes.add(flow_1);
        boxes.add(flow_2);
        boxes.add(flow_3);
        boxes.add(flow_4);
        boxes.add(flow_5);
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // A CheckBox has already toggled itself when its click listener runs, so isChecked is
        // false exactly when the tapped box had been filled. Position runs from 1 to 5.
        int position = boxes.indexOf(checkBox) + 1;
        int length = boxes.size();
        String tip = "";
        //再次点击当前选中的最后一项表示取消
        if (!checkBox.isChecked() && position == flow) {
            for (int index = 0; index < length; index++) {
                CheckBox box = boxes.get(index);
                box.setChecked(false);
            }
            flow = 0;
        } else {
            // Any other tap sets the level to the tapped position. With level 3, tapping box 2
            // unchecks it, but since 2 differs from 3 this branch fills boxes 1 and 2 and sets the
            // level to 2.
            for (int index = 0; index < length; index++) {
                CheckBox box = boxes.get(index);
                if (index < position) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }
                flow = position;
            }
            // Position is always 1 to 5 here, so each tap gets one of five tips, running from very
            // light to very heavy flow.
            switch (position) {
                case 1:
                    tip = "月经量很少~";
                    break;
                case 2:
                    tip = "月经量较少~";
                    break;
                case 3:
                    tip = "月经量正常~";
                    break;
                case 4:
                    tip = "月经量偏多~";
                    break;
                case 5:
                    tip = "月经量过多~";
                    break;
            }
            ToastUtil.show(context, tip);
        }
        // The record is fetched again just before saving, so only its flow field changes. A cancel
        // saves 0 and shows no toast.
        RecordBean recordBean = RecordRepository.getSharedInstance().getRecord(date);
        recordBean.flow = flow;
        RecordRepository.getSharedInstance().saveRecord(recordBean);
    }
}
