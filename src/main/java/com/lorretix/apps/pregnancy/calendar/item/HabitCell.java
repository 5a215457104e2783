/*
 * Row of five daily habit check boxes, stored as one string of '0' and '1' characters in the day's
 * RecordBean.habit. Character i matches box i and suggestions entry i. bindData checks each box
 * from that string. A tap rebuilds the string from all five boxes, saves it through
 * RecordRepository and toasts the habit's name when the box was checked. formatHabits turns such a
 * string into a comma-joined list of habit names.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.baf.util.toast.ToastUtil;
import com.lorretix.module.calendar.R;

import java.util.ArrayList;

/**
 * 习惯
 */

public final class HabitCell extends CalendarCell implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static list shared by every HabitCell and filled once by the static block. Its order must
     * match the box order, because both the toast and formatHabits index it by box position.
     */
    public static ArrayList<String> suggestions = new ArrayList<>();
    private CheckBox habitBox1;
    private CheckBox habitBox2;
    private CheckBox habitBox3;
    private CheckBox habitBox4;
    private CheckBox habitBox5;
    private ArrayList<CheckBox> habitBoxes;
    private RecordBean recordBean;

    static {
        suggestions.add("按时吃饭");
        suggestions.add("八杯水");
        suggestions.add("吃水果");
        suggestions.add("运动");
        suggestions.add("便便");
    }

    private String currentDate;

    public HabitCell() {
        super(R.layout.ca_calendar_item_habit);
    }

    @Override
    public void bindData(CalendarItem item) {
        currentDate = item.date;
        recordBean = RecordRepository.getSharedInstance().getRecord(item.date);
        String habits = recordBean.habit;
        // Every digit other than 0 checks its box. The string's length decides how many boxes are
        // touched, so each character has to index one of the five boxes.
        if (!TextUtils.isEmpty(habits)) {
            char[] array = habits.toCharArray();
            for (int index = 0; index < array.length; index++) {
                int i = Integer.parseInt(String.valueOf(array[index]));
                CheckBox box = habitBoxes.get(index);
                if (i == 0) {
                    box.setChecked(false);
                } else {
                    box.setChecked(true);
                }
            }
        } else {
            // No habits stored: every box is cleared, so a cell bound again shows no earlier day's.
            for (CheckBox box : habitBoxes) {
                box.setChecked(false);
            }
        }

    }

    @Override
    public void initView(View view) {
        habitBox1 = view.findViewById(R.id.cb_habit_1);
        habitBox2 = view.findViewById(R.id.cb_habit_2);
        habitBox3 = view.findViewById(R.id.cb_habit_3);
        habitBox4 = view.findViewById(R.id.cb_habit_4);
        habitBox5 = view.findViewById(R.id.cb_habit_5);
        habitBox1.setOnCheckedChangeListener(this);
        habitBox2.setOnCheckedChangeListener(this);
        habitBox3.setOnCheckedChangeListener(this);
        habitBox4.setOnCheckedChangeListener(this);
        habitBox5.setOnCheckedChangeListener(this);
        habitBoxes = new ArrayList<CheckBox>();
        habitBoxes.add(habitBox1);
        habitBoxes.add(habitBox2);
        habitBoxes.add(habitBox3);
        habitBoxes.add(habitBox4);
        habitBoxes.add(habitBox5);
    }

    /**
     * Each '1' adds the name at its index followed by a comma, so "10100" gives 按时吃饭,吃水果, with a
     * trailing comma. An empty string gives an empty result.
     */
    public static String formatHabits(String habits) {
        char[] array = habits.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < array.length; index++) {
            if ("1".equals(String.valueOf(array[index]))) {
                sb.append(suggestions.get(index)).append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls in bindData also fire this listener. Only a change made while the
        // user is pressing the box gets saved.
        if (!buttonView.isPressed()) {
            return;
        }
        int position = Integer.parseInt((String) buttonView.getTag());
        // The string always has five characters, one per box in list order, so checking boxes 1
        // and 4 gives "10010".
        char[] habits = new char[5];
        for (int index = 0; index < habitBoxes.size(); index++) {
            CheckBox box = habitBoxes.get(index);
            if (box.isChecked()) {
                habits[index] = '1';
            } else {
                habits[index] = '0';
            }
        }
        String habitsString = new String(habits);
        // Read again, so what other rows saved for the day since bindData is kept.
        recordBean = RecordRepository.getSharedInstance().getRecord(currentDate);
        recordBean.habit = habitsString;
        RecordRepository.getSharedInstance().saveRecord(recordBean);
        // The toast text comes from the box's index in habitBoxes, replacing the value parsed from
        // its tag.
        position = habitBoxes.indexOf(buttonView);
        String tip = suggestions.get(position);
        if (isChecked) {
            ToastUtil.show(context, tip);
        }
    }
}
