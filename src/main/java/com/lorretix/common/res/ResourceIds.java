package com.lorretix.common.res;

/**
 * Resource ids of the calendar screens that import this holder, taken from the generated R.
 */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_calendar_item_symptom = com.albetra.baby.R.layout.ca_calendar_item_symptom;
        public static final int ca_calendar_item_temperature = com.albetra.baby.R.layout.ca_calendar_item_temperature;
        public static final int ca_calendar_item_weight = com.albetra.baby.R.layout.ca_calendar_item_weight;
        public static final int ca_calendar_item_pregnancy_start_date = com.albetra.baby.R.layout.ca_calendar_item_pregnancy_start_date;
    }

    public static final class id {
        public static final int week_calendar = com.albetra.baby.R.id.week_calendar;
        public static final int date_vp = com.albetra.baby.R.id.date_vp;
        public static final int ll_explain_ca = com.albetra.baby.R.id.ll_explain_ca;
        public static final int rl_calendar_item = com.albetra.baby.R.id.rl_calendar_item;
        public static final int iv_item_add = com.albetra.baby.R.id.iv_item_add;
        public static final int tv_result_temp = com.albetra.baby.R.id.tv_result_temp;
        public static final int pregancy_check = com.albetra.baby.R.id.pregancy_check;
    }

    public static final class array {
        public static final int calendar_symptom = com.albetra.baby.R.array.calendar_symptom;
    }

    public static final class string {
        public static final int temperature_unit = com.albetra.baby.R.string.temperature_unit;
        public static final int notice = com.albetra.baby.R.string.notice;
        public static final int calendar_cancel_pregancy_record = com.albetra.baby.R.string.calendar_cancel_pregancy_record;
        public static final int dialog_cancle = com.albetra.baby.R.string.dialog_cancle;
        public static final int sure = com.albetra.baby.R.string.sure;
    }
}
