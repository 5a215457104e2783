/*
 * Lets the user pick at most one leukorrhea type for a given day and saves it to the record store.
 * onCreate reads the day from the "date" extra, loads the saved 1-based choice and builds one
 * SymptomItem per description with the matching item preselected. The adapter gets the same list,
 * so taps change the objects that the save button later reads. Saving turns the first selected
 * item back into its 1-based number, or 0 for none, writes the record and closes the screen.
 */
package com.lorretix.apps.pregnancy.leukorrhea;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorretix.calendar.res.R;
import com.lorretix.apps.pregnancy.calendar.item.LeucorrheaItem;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.leukorrhea.adapter.LeukorrheaAdapter;
import com.lorretix.apps.pregnancy.leukorrhea.model.SymptomItem;
import com.lorretix.apps.pregnancy.period2.WebRouter;
import com.albetra.ui.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/bb_tool_calendar/leukorrhea")
public class LeukorrheaActivity extends BaseActivity {
    private static final String TAG = "LeukorrheaActivity";
    /**
     * Day key passed to RecordRepository for both load and save; it is replaced by the intent
     * extra, which is null when the extra is absent.
     */
    String date = "";
    private RecyclerView recyclerView;
    private LeukorrheaAdapter adapter;

    ArrayList<SymptomItem> items = new ArrayList<>();
    private String[] descriptions;
    private int savedIndex;

    @Override
    public CharSequence setTitle() {
        return "白带";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ca_leukorrhea_list_acitivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.baby_recycler_view);

        if (null != getIntent()) {
            date = getIntent().getStringExtra("date");
        }
        descriptions = getResources().getStringArray(R.array.calendar_leukorrhea_description);
        // The stored value is 1-based, with 0 meaning no choice was saved.
        savedIndex = RecordRepository.getSharedInstance().getLencorrhea(date);
        // When the activity is already finishing, the list stays empty and the adapter shows no
        // rows.
        if (!isFinishing()) {
            for (int i = 0; i < descriptions.length; i++) {
                SymptomItem item = new SymptomItem();
                // LeucorrheaItem.LABELS must have at least as many entries as the description
                // array, because the loop is bounded by the descriptions only.
                item.name = LeucorrheaItem.LABELS[i];
                item.description = descriptions[i];
                // A saved value of 3 selects only the item at index 2; a saved 0 selects nothing,
                // because no i + 1 equals 0.
                item.selected = savedIndex != 0 && i + 1 == savedIndex;
                items.add(item);
            }
        }
        // The adapter is handed this same list rather than a copy, so selection changes made by
        // row taps are visible to the save handler below.
        adapter = new LeukorrheaAdapter(mContext, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.knowledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebRouter.buildWebPage("https://knowledge.pregnancy-app.example/knowledge/detail/1134").navigation(LeukorrheaActivity.this);
            }
        });

        setTextRight(getString(R.string.feeds_status_save));
        setRightListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The adapter keeps at most one item selected, so the first match is the only one.
                SymptomItem selected = null;
                for (SymptomItem item : items) {
                    if (item.selected) {
                        selected = item;
                        break;
                    }
                }

                RecordBean bean = RecordRepository.getSharedInstance().getRecord(date);
                if (selected != null) {
                    // The index is converted back to the 1-based stored form, so the third row is
                    // saved as 3.
                    bean.lencorrhea = items.indexOf(selected) + 1;
                } else {
                    bean.lencorrhea = 0;
                }
                RecordRepository.getSharedInstance().saveRecord(bean);
                finish();
            }
        });
    }
}
