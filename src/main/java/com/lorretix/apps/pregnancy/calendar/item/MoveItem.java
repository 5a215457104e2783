/*
 * Has no per-date data: bindData is empty, so every date looks the same. Tapping the row or its
 * add icon opens one web page, built from the PeriodUrls host plus a fixed path whose query hides
 * the navigation bar. Navigation errors are printed and not rethrown.
 */
package com.lorretix.apps.pregnancy.calendar.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.period2.PeriodUrls;
import com.lorretix.apps.pregnancy.period2.WebRouter;
import com.lorretix.base.res.ResourceIds;

/**
 * 胎动的日历条目
 */
public final class MoveItem extends CalendarCell implements View.OnClickListener {
    private RelativeLayout moveRoot;
    private ImageView moveAddIcon;

    public MoveItem() {
        super(ResourceIds.layout.ca_calendar_item_move);
    }

    @Override
    public final void initView(View view) {
        moveRoot = view.findViewById(ResourceIds.id.rl_calendar_item);
        moveRoot.setOnClickListener(this);
        moveAddIcon = view.findViewById(ResourceIds.id.iv_item_add);
        moveAddIcon.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            // The row and the add icon lead to the identical page; taps on other views do nothing.
            if (id == ResourceIds.id.rl_calendar_item) {
                WebRouter.buildWebPage(PeriodUrls.getHost() + "/preg_web/quickening_tool/index?navigation_bar_hidden=true").navigation(context);
            } else if (id == ResourceIds.id.iv_item_add) {
                WebRouter.buildWebPage(PeriodUrls.getHost() + "/preg_web/quickening_tool/index?navigation_bar_hidden=true").navigation(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void bindData(CalendarItem calendarItem) {
    }
}
