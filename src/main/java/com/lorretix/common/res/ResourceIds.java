/*
 * Copies ids from the app's generated R for calendar item, period history and analysis layouts and
 * their views, under nested classes named as in R.
 */
package com.lorretix.common.res;

import com.albetra.baby.R;

/** Resource ids of the calendar and statistics pages, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_calendar_item_symptom = R.layout.ca_calendar_item_symptom;
        public static final int ca_calendar_item_temperature = R.layout.ca_calendar_item_temperature;
        public static final int ca_calendar_item_weight = R.layout.ca_calendar_item_weight;
        public static final int ca_calendar_item_pregnancy_start_date = R.layout.ca_calendar_item_pregnancy_start_date;
        public static final int ca_period_history = R.layout.ca_period_history;
        public static final int ca_period_history_item = R.layout.ca_period_history_item;
        public static final int ca_analysis_temp_history = R.layout.ca_analysis_temp_history;
        public static final int ca_analysis_simple = R.layout.ca_analysis_simple;
    }

    /**
     * Some ids here, such as rl_calendar_item, iv_item_add and tv_result_temp, repeat ones in
     * com.lorretix.base.res.ResourceIds; both read the same R field, so they hold the same number.
     */
    public static final class id {
        public static final int week_calendar = R.id.week_calendar;
        public static final int date_vp = R.id.date_vp;
        public static final int ll_explain_ca = R.id.ll_explain_ca;
        public static final int rl_calendar_item = R.id.rl_calendar_item;
        public static final int iv_item_add = R.id.iv_item_add;
        public static final int tv_result_temp = R.id.tv_result_temp;
        public static final int pregancy_check = R.id.pregancy_check;
        public static final int rv_period = R.id.rv_period;
        public static final int fragment_bar = R.id.fragment_bar;
        public static final int tv_period_start = R.id.tv_period_start;
        public static final int tv_period_duration = R.id.tv_period_duration;
        public static final int tv_period_circle = R.id.tv_period_circle;
        public static final int fragment_stat = R.id.fragment_stat;
        public static final int fragment_line = R.id.fragment_line;
    }

    /**
     * calendar_symptom is the id of an array resource; its entries come from a call such as
     * Resources.getStringArray, not from this number.
     */
    public static final class array {
        public static final int calendar_symptom = R.array.calendar_symptom;
    }

    /**
     * sure matches com.lorretix.base.res.ResourceIds.string.sure, because both are taken from
     * R.string.sure.
     */
    public static final class string {
        public static final int temperature_unit = R.string.temperature_unit;
        public static final int notice = R.string.notice;
        public static final int calendar_cancel_pregancy_record = R.string.calendar_cancel_pregancy_record;
        public static final int dialog_cancle = R.string.dialog_cancle;
        public static final int sure = R.string.sure;
    }
}
