/*
 * Shows a calendar row with the weight stored for the cell's date in kilograms, or an add icon
 * when none is stored. Tapping the row opens WeightHistoryActivity, while tapping the icon or the
 * value opens the weight edit page through ARouter with the date under key_data. The row reads the
 * weight from RecordRepository on each bind and never writes it.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorretix.apps.pregnancy.analysis.weight.WeightHistoryActivity;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.common.res.ResourceIds;
import com.albetra.ui.router.Router;

/**
 * 体重测量结果时间主轴 每日item
 */
public final class WeightItem extends CalendarCell implements View.OnClickListener {

    private RelativeLayout container;
    private ImageView addIcon;
    private TextView resultText;

    public WeightItem() {
        super(ResourceIds.layout.ca_calendar_item_weight);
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
        // The weight is shown exactly as stored, with kg appended and no parsing or rounding.
        String weight = RecordRepository.getSharedInstance().getWeight(date);

        if (TextUtils.isEmpty(weight)) {
            resultText.setVisibility(View.GONE);
            addIcon.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
            resultText.setText(weight + "kg");
        }
    }

    @Override
    public void onClick(View v) {
        // Errors while navigating are caught and only printed, so a tap cannot crash the list.
        try {
            int id = v.getId();
            if (id == ResourceIds.id.rl_calendar_item) {
                Router.gotoPage(context, WeightHistoryActivity.class);
            } else if (id == ResourceIds.id.iv_item_add || id == ResourceIds.id.tv_result_temp) {
                Activity activity = getActivity();
                String date = this.date;
                // Started from the activity with request code 1000, so the result is delivered to
                // that activity rather than to this cell.
                ARouter.getInstance().build("/bb_tool_weight/weightEditPage")
                        .withString("key_data", date)
                        .navigation(activity, 1000);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
