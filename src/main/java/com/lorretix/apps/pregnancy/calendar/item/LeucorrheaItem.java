/*
 * Shows the recorded leucorrhea result for the cell's date, or an add icon when nothing is
 * recorded. initView makes the row, the add icon and the result text clickable, and any of them
 * opens the leukorrhea record page with the cell's date. bindData reads the stored value from
 * RecordRepository and maps it to a label in LABELS, so initView must run before bindData.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.base.res.ResourceIds;

/**
 * <pre>
 * 白带的日历条目
 * 如果当前日期有白带记录，就显示记录结果
 * </pre>
 */
public final class LeucorrheaItem extends CalendarCell implements View.OnClickListener {
    /**
     * Labels indexed by stored value minus one: a stored 1 shows the first entry and 6 shows the
     * last. The array is static, so all instances share it.
     */
    public static String[] LABELS = {"只有经血", "无经血，无拉丝", "轻度拉丝", "拉丝变长", "拉丝大于10cm", "有粘液，但不拉丝"};
    private RelativeLayout root;
    private ImageView addIcon;
    private TextView resultText;

    public LeucorrheaItem() {
        super(ResourceIds.layout.ca_calendar_item_leucorrhea);
    }

    @Override
    public final void initView(View view) {
        root = view.findViewById(ResourceIds.id.rl_calendar_item);
        root.setOnClickListener(this);
        addIcon = view.findViewById(ResourceIds.id.iv_item_add);
        resultText = view.findViewById(ResourceIds.id.tv_result_temp);
        addIcon.setOnClickListener(this);
        resultText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            // Taps on the row, the add icon or the result text all navigate to the same route with
            // the same date; a tap on any other view returns without navigating.
            if (id != ResourceIds.id.rl_calendar_item) {
                if (id == ResourceIds.id.iv_item_add
                        || id == ResourceIds.id.tv_result_temp) {
                    ARouter.getInstance().build("/bb_tool_calendar/leukorrhea").withString("date", date).navigation(context);
                } else {
                    return;
                }
            } else {
                ARouter.getInstance().build("/bb_tool_calendar/leukorrhea").withString("date", date).navigation(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void bindData(CalendarItem calendarItem) {
        String labelText = "";
        // A stored 0 means no record, so labelText stays empty; for example, a stored 3 gives
        // LABELS[2].
        int result = RecordRepository.getSharedInstance().getLencorrhea(date);
        if (result != 0) {
            labelText = LABELS[result - 1];
        }
        // An empty label shows the add icon; otherwise the result text replaces the icon.
        if (!TextUtils.isEmpty(labelText)) {
            this.resultText.setVisibility(View.VISIBLE);
            this.addIcon.setVisibility(View.GONE);
            this.resultText.setText(labelText);
        } else {
            this.resultText.setVisibility(View.GONE);
            this.addIcon.setVisibility(View.VISIBLE);
        }
    }
}
