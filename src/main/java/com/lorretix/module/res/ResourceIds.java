/*
 * Copies the app's generated R ids for the symptom calendar screen and its title, content and
 * footer items, under R's nested class names.
 */
package com.lorretix.module.res;

import com.albetra.baby.R;

/** Resource ids of the calendar pages, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_activity_symptom_calendar = R.layout.ca_activity_symptom_calendar;
        public static final int ca_symptom_title = R.layout.ca_symptom_title;
        public static final int ca_symptom_footer_calendar = R.layout.ca_symptom_footer_calendar;
        public static final int ca_symptom_content = R.layout.ca_symptom_content;
    }

    public static final class id {
        public static final int symptom_recycler_view = R.id.symptom_recycler_view;
        public static final int tv_symptom_title = R.id.tv_symptom_title;
        public static final int et_footerView = R.id.et_footerView;
        public static final int tv_symptom_content = R.id.tv_symptom_content;
    }

    public static final class array {
        /**
         * The same R.array.calendar_symptom as in com.lorretix.common.res.ResourceIds, so both
         * give one number.
         */
        public static final int calendar_symptom = R.array.calendar_symptom;
    }

    public static final class string {
        public static final int temperature_dialog_bt_save = R.string.temperature_dialog_bt_save;
    }

    public static final class color {
        /**
         * A colour resource id, not a colour value; resolve it through the resources before
         * drawing with it.
         */
        public static final int pregnancy_color_666666 = R.color.pregnancy_color_666666;
    }
}
