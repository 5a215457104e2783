/*
 * Calendar row for the feeding tool. The base constructor inflates its layout and calls initView,
 * which makes both the whole row and its add icon open the "/bb_tool/feedHomePage" route through
 * ARouter. bindData does nothing, so the row is identical for every date.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.module.calendar.R;

/**
 * feed
 *
 */

public final class FeedCell extends CalendarCell implements View.OnClickListener {

    private ImageView addButton;

    private RelativeLayout itemLayout;

    public FeedCell() {
        super(R.layout.ca_calendar_item_feed);
    }

    @Override
    public void initView(View view) {
        itemLayout = view.findViewById(R.id.rl_calendar_item);
        itemLayout.setOnClickListener(this);

        addButton = view.findViewById(R.id.iv_item_add);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Navigation uses the context field set in CalendarCell. Exceptions from it are caught and
        // printed, so a tap cannot take down the list.
        try {
            int id = v.getId();
            if (id == R.id.rl_calendar_item || id == R.id.iv_item_add) {
                ARouter.getInstance().build("/bb_tool/feedHomePage").navigation(this.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(CalendarItem item) {

    }

}
