/*
 * Shows a calendar row summarising the symptoms recorded for the cell's date. bindData reads the
 * symptom flag string and the free-text note from the shared RecordRepository, joins them into one
 * line with buildSymptomSummary, and shows either that line or the add icon. Tapping the row, the
 * icon or the text opens the symptom page through ARouter, passing the date as the symptom_date
 * extra.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.common.res.ResourceIds;

import java.util.ArrayList;

/**
 * 症状选择item
 */
public final class SymptomItem extends CalendarCell implements View.OnClickListener {

    private ImageView addIcon;
    private TextView resultText;
    private RelativeLayout container;
    private String symptomCodes;
    private String symptomNote;

    public SymptomItem() {
        super(ResourceIds.layout.ca_calendar_item_symptom);
    }

    @Override
    public void initView(View view) {
        container = view.findViewById(ResourceIds.id.rl_calendar_item);
        container.setOnClickListener(this);
        addIcon = view.findViewById(ResourceIds.id.iv_item_add);
        resultText = view.findViewById(ResourceIds.id.tv_result_temp);
        addIcon.setOnClickListener(this);
        resultText.setOnClickListener(this);
    }

    @Override
    public void bindData(CalendarItem item) {
        RecordRepository.getSharedInstance().getRecord(date);
        // buildSymptomSummary treats each '1' character in this string as a selected symptom at
        // that position.
        symptomCodes = RecordRepository.getSharedInstance().getSymptom(date);
        symptomNote = RecordRepository.getSharedInstance().getRecord(date).symptomTxt;
        String symptomResult = buildSymptomSummary(context, symptomCodes, symptomNote);
        // An empty summary, with no '1' flags and no note, hides the text and shows the add icon
        // instead.
        if (!TextUtils.isEmpty(symptomResult)) {
            resultText.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
            resultText.setText(symptomResult);
        } else {
            resultText.setVisibility(View.GONE);
            addIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps position j of symptoms to the j-th entry kept from the calendar_symptom array and joins
     * the names with '、', with other appended last. Example: symptoms '0110' with other 'x' gives
     * array[2]、array[3]、x, because skipping index 0 shifts each early position up by one. symptoms
     * must be non-null or toCharArray throws.
     */
    public static String buildSymptomSummary(Context context, String symptoms, String other) {
        String temp;

        char[] chars = symptoms.toCharArray();

        String selectedSymtom = null;

        String[] symptomString = context.getResources().getStringArray(ResourceIds.array.calendar_symptom);
        StringBuilder symptomResult = new StringBuilder();

        ArrayList<String> symptomSelected = new ArrayList<>();

        // 跳过数组中不对应症状位的条目
        for (int i = 0; i < symptomString.length; i++) {
            if (i == 0)
                continue;
            if (i == 11)
                continue;
            if (i == 17)
                continue;
            if (i == 24)
                continue;
            if (i == 28)
                continue;
            if (i == 34)
                continue;
            if (i == 35)
                continue;
            selectedSymtom = symptomString[i];
            symptomSelected.add(selectedSymtom);
        }

        for (int j = 0; j < chars.length; j++) {
            temp = "" + chars[j];
            // Flags beyond the number of kept names are ignored rather than indexing past the
            // list.
            if ("1".equals(temp) && (j < symptomSelected.size())) {
                temp = symptomSelected.get(j) + "、";
                symptomResult.append(temp);
            }
        }
        if (!TextUtils.isEmpty(other)) {
            symptomResult.append(other + "、");
        }

        // Each appended piece ends in '、', so removing the last character drops only the trailing
        // separator; the length check leaves an empty result empty.
        if (symptomResult.length() > 0) {
            symptomResult.deleteCharAt(symptomResult.length() - 1);
        }
        return symptomResult.toString();
    }

    @Override
    public void onClick(View v) {
        // Any failure while navigating is caught and only printed, so a tap cannot crash the list.
        try {
            int id = v.getId();
            if (id == ResourceIds.id.rl_calendar_item || id == ResourceIds.id.iv_item_add ||
                id == ResourceIds.id.tv_result_temp) {
                Context context = this.context;
                String date = this.date;
                ARouter.getInstance().build("/bb_tool_calendar/CalendarSymptomPage")
                        .withString("symptom_date", date)
                        .navigation(context);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
