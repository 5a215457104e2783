/*
 * Copies ids from the app's generated R into nested classes named like R's own. Callers write
 * ResourceIds.layout.x, ResourceIds.id.x or ResourceIds.string.x just as they would write
 * R.layout.x, and each constant holds the same number as its R field.
 */
package com.lorretix.base.res;

import com.albetra.baby.R;

/** Resource ids of the calendar pages, taken from the generated R. */
public final class ResourceIds {
    /**
     * Seven calendar item layouts; each one added here needs a matching R.layout entry, or this
     * class will not compile.
     */
    public static final class layout {
        public static final int ca_calendar_item_period = R.layout.ca_calendar_item_period;
        public static final int ca_calendar_item_menalgia = R.layout.ca_calendar_item_menalgia;
        public static final int ca_calendar_item_sex = R.layout.ca_calendar_item_sex;
        public static final int ca_calendar_item_mood = R.layout.ca_calendar_item_mood;
        public static final int ca_calendar_item_leucorrhea = R.layout.ca_calendar_item_leucorrhea;
        public static final int ca_calendar_item_move = R.layout.ca_calendar_item_move;
        public static final int ca_calendar_item_pregnancy = R.layout.ca_calendar_item_pregnancy;
    }

    /**
     * View ids inside those layouts; the five flow boxes and five mood boxes are separate fields
     * numbered 1 to 5, not an array.
     */
    public static final class id {
        public static final int menstrual_start_iv = R.id.menstrual_start_iv;
        public static final int menstrual_tip_text = R.id.menstrual_tip_text;
        public static final int menstrual_start_layout = R.id.menstrual_start_layout;
        public static final int cb_flow_1 = R.id.cb_flow_1;
        public static final int cb_flow_2 = R.id.cb_flow_2;
        public static final int cb_flow_3 = R.id.cb_flow_3;
        public static final int cb_flow_4 = R.id.cb_flow_4;
        public static final int cb_flow_5 = R.id.cb_flow_5;
        public static final int rl_calendar_flow = R.id.rl_calendar_flow;
        public static final int feeds_status_sex = R.id.feeds_status_sex;
        public static final int feeds_status_item_sex_hint = R.id.feeds_status_item_sex_hint;
        public static final int home_feed_sw_sex = R.id.home_feed_sw_sex;
        public static final int cb_mood_1 = R.id.cb_mood_1;
        public static final int cb_mood_2 = R.id.cb_mood_2;
        public static final int cb_mood_3 = R.id.cb_mood_3;
        public static final int cb_mood_4 = R.id.cb_mood_4;
        public static final int cb_mood_5 = R.id.cb_mood_5;
        /**
         * rl_calendar_item, iv_item_add and tv_result_temp are also copied in
         * com.lorretix.common.res.ResourceIds from the same R fields, so either class gives the
         * same id.
         */
        public static final int rl_calendar_item = R.id.rl_calendar_item;
        public static final int iv_item_add = R.id.iv_item_add;
        public static final int tv_result_temp = R.id.tv_result_temp;
        public static final int rl_item_pregnancy = R.id.rl_item_pregnancy;
    }

    /**
     * String resource ids; pass them to Context.getString or to ToastUtil.show(Context, int) to
     * get the text.
     */
    public static final class string {
        public static final int yi_ma_come = R.string.yi_ma_come;
        public static final int yi_ma_go = R.string.yi_ma_go;
        public static final int keep_at_least_one_date = R.string.keep_at_least_one_date;
        public static final int update_start_time = R.string.update_start_time;
        public static final int sure = R.string.sure;
        public static final int click_menstrual_end_day_title = R.string.click_menstrual_end_day_title;
        public static final int cannot_modify_menstrual_end_title = R.string.cannot_modify_menstrual_end_title;
        public static final int save_birthday_fail = R.string.save_birthday_fail;
    }
}
