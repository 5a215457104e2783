/*
 * Records one of five moods for a date with five mutually exclusive checkboxes. bindData checks
 * the box matching the stored mood, where 1 to 5 select a box and 0 selects none. onCheckedChanged
 * reacts to user taps: it unchecks the other boxes and shows a toast when a box is checked. It
 * then works out the mood from whichever box is left checked, saves it for the bound date and
 * posts CalendarEvent(0). Programmatic setChecked calls from bindData and from the uncheck loop
 * re-enter the listener, and the isPressed guard ignores them.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorretix.apps.pregnancy.calendar.ui.CalendarEvent;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.baf.util.toast.ToastUtil;
import com.lorretix.base.res.ResourceIds;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 情绪条目
 */
public final class MoodItem extends CalendarCell implements CompoundButton.OnCheckedChangeListener {
    private CheckBox moodBox1;
    private CheckBox moodBox2;
    private CheckBox moodBox3;
    private CheckBox moodBox4;
    private CheckBox moodBox5;
    private ArrayList<CheckBox> moodBoxes;
    /**
     * Toast texts in the same order as moodBoxes, so index i gives the text for box i.
     */
    private ArrayList<String> moodTexts;
    /**
     * Date remembered at bind time, so a later tap saves to the date this cell shows.
     */
    private String currentDate;

    public MoodItem() {
        super(ResourceIds.layout.ca_calendar_item_mood);
    }

    @Override
    public final void initView(View view) {
        // 心情选择设置
        moodBox1 = view.findViewById(ResourceIds.id.cb_mood_1);
        moodBox2 = view.findViewById(ResourceIds.id.cb_mood_2);
        moodBox3 = view.findViewById(ResourceIds.id.cb_mood_3);
        moodBox4 = view.findViewById(ResourceIds.id.cb_mood_4);
        moodBox5 = view.findViewById(ResourceIds.id.cb_mood_5);
        moodBox1.setOnCheckedChangeListener(this);
        moodBox2.setOnCheckedChangeListener(this);
        moodBox3.setOnCheckedChangeListener(this);
        moodBox4.setOnCheckedChangeListener(this);
        moodBox5.setOnCheckedChangeListener(this);
        moodBoxes = new ArrayList<CheckBox>();
        moodBoxes.add(moodBox1);
        moodBoxes.add(moodBox2);
        moodBoxes.add(moodBox3);
        moodBoxes.add(moodBox4);
        moodBoxes.add(moodBox5);
        // 心情提示语
        moodTexts = new ArrayList<String>();
        moodTexts.add("太开心了(*≧∪≦)~");
        moodTexts.add("心情不错呦(￣▽￣)~*");
        moodTexts.add("心情一般了~");
        moodTexts.add("不开心~");
        moodTexts.add("好难过(╯︵╰)");
    }

    @Override
    public final void bindData(CalendarItem info) {
        currentDate = info.date;
        int mood;
        // A stored 0 becomes -1 after the decrement and matches no index, so all boxes clear; a
        // stored 2 checks the box at index 1.
        mood = RecordRepository.getSharedInstance().getMood(info.date);
        mood = mood - 1;// 传入数据减去1，即表示第几个被选中了
        for (int i = 0; i < moodBoxes.size(); i++) {// 仅第mood个被选中，其它全部都为没有选中
            CheckBox checkBox = moodBoxes.get(i);
            if (mood == i) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes not caused by a press, such as setChecked from bindData or from the loop
        // below.
        if (!buttonView.isPressed()) {
            return;
        }
        // The tap's box index comes from its view tag, which must be the index as a string;
        // parseInt throws on anything else.
        int position = Integer.parseInt((String) buttonView.getTag());
        for (int i = 0; i < moodBoxes.size(); i++) {
            CheckBox checkBox = moodBoxes.get(i);
            if (position == i) {
                // A toast appears only when a box becomes checked, not when the user unchecks it.
                if (isChecked == true) {
                    String toast = moodTexts.get(i);
                    ToastUtil.showLong(context, toast);
                }
            } else {
                // Unchecking the others re-enters this listener, but those boxes are not pressed,
                // so the guard returns early.
                checkBox.setChecked(false);
            }
        }
        // Mood is the checked box's index plus one, for example 3 for index 2; if the tap
        // unchecked the only checked box, it stays 0.
        int mood = 0;
        for (int i = 0; i < moodBoxes.size(); i++) {
            CheckBox checkBox = moodBoxes.get(i);
            if (checkBox.isChecked()) {
                mood = i + 1;
            }
        }
        RecordBean bean = RecordRepository.getSharedInstance().getRecord(currentDate);
        bean.mood = mood;
        RecordRepository.getSharedInstance().saveRecord(bean);
        EventBus.getDefault().post(new CalendarEvent(0));
    }
}
