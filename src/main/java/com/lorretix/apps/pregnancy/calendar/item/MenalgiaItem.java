/*
 * Lets the user rate menstrual pain from 0 to 5 with five checkboxes that act as a bar: level n
 * checks the first n boxes. bindData shows the row only on menstruation days and loads the stored
 * level from the day's RecordBean. onClick works out the new level from the tapped box, redraws
 * the boxes, shows a toast for a nonzero level and writes the level back through RecordRepository.
 * menalgiaLevel carries the level from bindData to onClick, and initView must run first because it
 * builds flowBoxes.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.baf.util.toast.ToastUtil;
import com.lorretix.base.res.ResourceIds;

import java.util.ArrayList;

/**
 * 痛经设置条目
 */
public final class MenalgiaItem extends CalendarCell implements View.OnClickListener {
    /**
     * Current level, 0 to 5, as last loaded or set by a tap; onClick compares against it to tell
     * when the top checked box was tapped again.
     */
    private int menalgiaLevel = 0;// 痛经等级
    private RelativeLayout flowLayout;
    private ArrayList<CheckBox> flowBoxes;


    public MenalgiaItem() {
        super(ResourceIds.layout.ca_calendar_item_menalgia);
    }

    @Override
    public final void bindData(CalendarItem info) {
        // Outside menstruation the row is hidden and no record is read.
        if (isMenstruation()) {
            flowLayout.setVisibility(View.VISIBLE);
            RecordBean bean;
            String date = this.date;
            bean = RecordRepository.getSharedInstance().getRecord(date);
            menalgiaLevel = bean.menalgia;
            // Level n checks the first n boxes. For example, 3 checks boxes 1 to 3 and clears
            // boxes 4 and 5; level 0 clears them all.
            for (int i = 0; i < flowBoxes.size(); i++) {
                CheckBox checkBox = flowBoxes.get(i);
                if (i < menalgiaLevel) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initView(View view) {
        CheckBox cbFlow1 = view.findViewById(ResourceIds.id.cb_flow_1);
        CheckBox cbFlow2 = view.findViewById(ResourceIds.id.cb_flow_2);
        CheckBox cbFlow3 = view.findViewById(ResourceIds.id.cb_flow_3);
        CheckBox cbFlow4 = view.findViewById(ResourceIds.id.cb_flow_4);
        CheckBox cbFlow5 = view.findViewById(ResourceIds.id.cb_flow_5);
        flowLayout = view.findViewById(ResourceIds.id.rl_calendar_flow);

        cbFlow1.setOnClickListener(this);
        cbFlow2.setOnClickListener(this);
        cbFlow3.setOnClickListener(this);
        cbFlow4.setOnClickListener(this);
        cbFlow5.setOnClickListener(this);
        // List order defines the levels: the box at index i stands for level i + 1.
        flowBoxes = new ArrayList<CheckBox>();
        flowBoxes.add(cbFlow1);
        flowBoxes.add(cbFlow2);
        flowBoxes.add(cbFlow3);
        flowBoxes.add(cbFlow4);
        flowBoxes.add(cbFlow5);
    }

    @Override
    public final void onClick(View v) {
        // The cast is valid because only the five checkboxes register this listener.
        CheckBox checkBox = (CheckBox) v;
        int index = flowBoxes.indexOf(checkBox);// 当前点击位置
        int position = index + 1;// 需要设置的位置
        int size = flowBoxes.size();
        // A CheckBox toggles itself before onClick runs, so isChecked() false means the tap just
        // unchecked it. If that box is the top of the current level, the level clears: at level 3,
        // tapping box 3 gives 0. At level 3, tapping box 2 also unchecks it, but 2 is not 3, so
        // the else branch sets level 2.
        if (checkBox.isChecked() == false && position == menalgiaLevel) {
            for (int i = 0; i < size; i++) {
                CheckBox box = flowBoxes.get(i);
                box.setChecked(false);
            }
            menalgiaLevel = 0;// 0，未选择
        } else {
            for (int i = 0; i < size; i++) {
                CheckBox box = flowBoxes.get(i);
                if (i < position) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }
                // Runs on every loop pass but always assigns the same position.
                menalgiaLevel = position;
            }
            String toast = "";
            switch (position) {
                case 1:
                    toast = "基本不痛~";
                    break;
                case 2:
                    toast = "轻微疼痛~";
                    break;
                case 3:
                    toast = "很痛~";
                    break;
                case 4:
                    toast = "非常痛~";
                    break;
                case 5:
                    toast = "超级痛~";
                    break;
                default:
                    break;
            }
            // The toast shows only when a level is set, not when it is cleared.
            ToastUtil.showLong(context, toast);
        }
        // Re-reads the full record so its other fields survive; the save runs in both branches, so
        // clearing stores 0.
        RecordBean bean = RecordRepository.getSharedInstance().getRecord(date);
        bean.menalgia = menalgiaLevel;
        RecordRepository.getSharedInstance().saveRecord(bean);
    }
}
