package com.lorretix.base.res;

/**
 * Resource ids of the calendar screens that import this holder, taken from the generated R.
 */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_calendar_item_period = com.albetra.baby.R.layout.ca_calendar_item_period;
        public static final int ca_calendar_item_menalgia = com.albetra.baby.R.layout.ca_calendar_item_menalgia;
        public static final int ca_calendar_item_sex = com.albetra.baby.R.layout.ca_calendar_item_sex;
        public static final int ca_calendar_item_mood = com.albetra.baby.R.layout.ca_calendar_item_mood;
        public static final int ca_calendar_item_leucorrhea = com.albetra.baby.R.layout.ca_calendar_item_leucorrhea;
        public static final int ca_calendar_item_move = com.albetra.baby.R.layout.ca_calendar_item_move;
        public static final int ca_calendar_item_pregnancy = com.albetra.baby.R.layout.ca_calendar_item_pregnancy;
    }

    public static final class id {
        public static final int menstrual_start_iv = com.albetra.baby.R.id.menstrual_start_iv;
        public static final int menstrual_tip_text = com.albetra.baby.R.id.menstrual_tip_text;
        public static final int menstrual_start_layout = com.albetra.baby.R.id.menstrual_start_layout;
        public static final int cb_flow_1 = com.albetra.baby.R.id.cb_flow_1;
        public static final int cb_flow_2 = com.albetra.baby.R.id.cb_flow_2;
        public static final int cb_flow_3 = com.albetra.baby.R.id.cb_flow_3;
        public static final int cb_flow_4 = com.albetra.baby.R.id.cb_flow_4;
        public static final int cb_flow_5 = com.albetra.baby.R.id.cb_flow_5;
        public static final int rl_calendar_flow = com.albetra.baby.R.id.rl_calendar_flow;
        public static final int feeds_status_sex = com.albetra.baby.R.id.feeds_status_sex;
        public static final int feeds_status_item_sex_hint = com.albetra.baby.R.id.feeds_status_item_sex_hint;
        public static final int home_feed_sw_sex = com.albetra.baby.R.id.home_feed_sw_sex;
        public static final int cb_mood_1 = com.albetra.baby.R.id.cb_mood_1;
        public static final int cb_mood_2 = com.albetra.baby.R.id.cb_mood_2;
        public static final int cb_mood_3 = com.albetra.baby.R.id.cb_mood_3;
        public static final int cb_mood_4 = com.albetra.baby.R.id.cb_mood_4;
        public static final int cb_mood_5 = com.albetra.baby.R.id.cb_mood_5;
        public static final int rl_calendar_item = com.albetra.baby.R.id.rl_calendar_item;
        public static final int iv_item_add = com.albetra.baby.R.id.iv_item_add;
        public static final int tv_result_temp = com.albetra.baby.R.id.tv_result_temp;
        public static final int rl_item_pregnancy = com.albetra.baby.R.id.rl_item_pregnancy;
    }

    public static final class string {
        public static final int yi_ma_come = com.albetra.baby.R.string.yi_ma_come;
        public static final int yi_ma_go = com.albetra.baby.R.string.yi_ma_go;
        public static final int keep_at_least_one_date = com.albetra.baby.R.string.keep_at_least_one_date;
        public static final int update_start_time = com.albetra.baby.R.string.update_start_time;
        public static final int sure = com.albetra.baby.R.string.sure;
        public static final int click_menstrual_end_day_title = com.albetra.baby.R.string.click_menstrual_end_day_title;
        public static final int cannot_modify_menstrual_end_title = com.albetra.baby.R.string.cannot_modify_menstrual_end_title;
        public static final int save_birthday_fail = com.albetra.baby.R.string.save_birthday_fail;
    }
}
