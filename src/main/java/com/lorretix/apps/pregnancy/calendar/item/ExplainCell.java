package com.lorretix.apps.pregnancy.calendar.item;

import android.content.Context;
import android.view.View;

import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.util.CycleCalculator;
import com.lorretix.module.calendar.R;
import com.albetra.ui.router.Router;

/**
 * 月经期介绍cell
 */

public final class ExplainCell extends CalendarCell {

    /**
     * Static, so every ExplainCell shares one value: the result of the most recent setupExplain
     * call. Each click listener keeps its own row's result.
     */
    static boolean isPregnant;

    public ExplainCell() {
        super(R.layout.ca_calendar_item_explain);
    }

    @Override
    public void bindData(CalendarItem item) {
        setupExplain(context, rootView, item.date);
    }

    /**
     * rootView must contain both ll_explain and ll_explain_pregnancy.
     */
    public static void setupExplain(final Context context, View rootView, String date) {
        View ll_explain = rootView.findViewById(R.id.ll_explain);
        View ll_explain_pregnancy = rootView.findViewById(R.id.ll_explain_pregnancy);
        // Assigns both in one step; exactly one of the two panels is visible afterwards.
        final boolean pregnant = isPregnant = CycleCalculator.isInPregnancy(date);
        if (pregnant) {
            ll_explain_pregnancy.setVisibility(View.VISIBLE);
            ll_explain.setVisibility(View.GONE);
        } else {
            ll_explain_pregnancy.setVisibility(View.GONE);
            ll_explain.setVisibility(View.VISIBLE);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pregnant dates open the pregnancy page, all others the period index page.
                if (pregnant) {
                    Router.gotoWeb(context, "http://webview.pregnancy.example/fe_static/static/pregnancy/period/pregnant.html");
                    return;
                }
                Router.gotoWeb(context, "http://webview.pregnancy.example/fe_static/static/pregnancy/period/index.html");
            }
        });
    }

    @Override
    public void initView(View view) {
    }
}
