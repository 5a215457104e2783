/*
 * Shows and edits the symptoms recorded for the day whose date arrives in the intent extra
 * "symptom_date". The stored selection string holds one '0' or '1' character per selectable
 * symptom, and it is read from RecordRepository along with a free-text note. Rows of the
 * string-array resource become SymptomItem rows: fixed indices are section titles, index 35 is the
 * custom-text row, and every other row takes the next character of the string. SymptomAdapter
 * edits those same SymptomItem objects in place. The save button then rebuilds the string from
 * them in list order, stores it with the note on the day's record, and closes the screen.
 */
package com.lorretix.apps.pregnancy.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorretix.module.res.ResourceIds;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.albetra.ui.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/bb_tool_calendar/CalendarSymptomPage")
public class CalendarSymptomActivity extends BaseActivity implements View.OnClickListener {

    String symptomDate;
    /**
     * Position in symptomChars for the next selectable row; it advances only for view type 1, so
     * title rows and the custom row use no character.
     */
    private int bitIndex = 0;
    RecordRepository recordDao;
    ArrayList<SymptomItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private SymptomAdapter adapter;
    private GridLayoutManager layoutManager;
    private String symptomBits;
    private String symptomText;
    private char[] symptomChars;
    private String[] symptomNames;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Intent
        Intent intent = getIntent();
        recordDao = RecordRepository.getSharedInstance();
        symptomDate = intent.getStringExtra("symptom_date");
        recyclerView = findViewById(ResourceIds.id.symptom_recycler_view);


        // With no date, nothing is loaded, symptomText stays null, and symptomBits falls back to
        // the all-zero default below.
        if (!TextUtils.isEmpty(symptomDate)) {
            symptomBits = recordDao.getSymptom(symptomDate);
            symptomText = recordDao.getRecord(symptomDate).symptomTxt;
        }
        if (TextUtils.isEmpty(symptomBits)) {
            // When nothing is stored, or no date was given, 29 zeros leave every symptom
            // unselected. Each symptom row uses one character, so the length must cover all
            // symptom rows.
            symptomBits = "00000000000000000000000000000";
        }

        symptomNames = getResources().getStringArray(ResourceIds.array.calendar_symptom);
        // The string must have at least one character for each selectable row, because each such
        // row reads symptomChars[bitIndex].
        symptomChars = symptomBits.toCharArray();

        // 添加数据
        for (int i = 0; i < symptomNames.length; i++) {
            SymptomItem item = new SymptomItem();
            item.text = symptomNames[i];
            // Example: row 1 reads character 0, rows 1 to 10 read characters 0 to 9, row 11 is a
            // title, and row 12 reads character 10.
            if (i == 0 || i == 11 || i == 17 || i == 24 || i == 28 || i == 34) {
                // 标题
                item.viewType = 0;
                item.flag = "0";
            } else if (i == 35) {
                // 自定义
                item.viewType = 2;
                item.flag = "0";
                // Shows the stored note, which may be null; the adapter writes text into the field
                // only when it is non-empty.
                item.text = symptomText;
            } else {
                //具体项
                item.viewType = 1;
                item.flag = "" + symptomChars[bitIndex];
                bitIndex++;
            }
            items.add(item);
        }

        // init
        adapter = new SymptomAdapter();
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        // The grid has three columns; the lookup below gives each symptom one column and gives
        // titles and the custom row the full width of 3.
        layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                SymptomItem item = items.get(position);
                if (item.viewType == 1) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);


        setTextRight(getString(ResourceIds.string.temperature_dialog_bt_save));
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Walks the rows in the same order used when loading, so each character goes back
                // to the position it was read from. Titles add nothing.
                StringBuilder sb = new StringBuilder();
                String text = "";
                for (int i = 0; i < items.size(); i++) {
                    SymptomItem item = items.get(i);
                    if (item.viewType == 1) {
                        sb.append(item.flag);
                    } else if (item.viewType == 2) {
                        // Takes the custom row's text as the adapter last wrote it; with several
                        // type-2 rows, the last one wins.
                        text = item.text;
                    }
                }

                // The record is fetched again and only its symptom fields are replaced before
                // saving. Without a date there is no day to save to.
                if (!TextUtils.isEmpty(symptomDate)) {
                    RecordBean bean = recordDao.getRecord(symptomDate);
                    bean.symptom = sb.toString();
                    bean.symptomTxt = text;
                    recordDao.saveRecord(bean);
                }

                // Closes the screen whether or not anything was saved.
                finish();
            }
        });
    }

    @Override
    public CharSequence setTitle() {
        return "症状";
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.ca_activity_symptom_calendar;
    }

    @Override
    public void onClick(View v) {
    }

}
