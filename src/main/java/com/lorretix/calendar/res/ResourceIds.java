/*
 * Gathers resource ids for the calendar fragment and the analysis home into nested classes. Each
 * comes from R as it resolves in this package, since no R is imported here.
 */
package com.lorretix.calendar.res;

/** Resource ids of the calendar pages and the statistics home, taken from the generated R. */
public final class ResourceIds {
    /**
     * Layout and layout, Id and id, and Drawable and drawable are distinct nested classes, because
     * Java names are case sensitive; callers must use the exact case of the class that holds the
     * field.
     */
    public static final class Layout {
        public static final int ca_fragment_calendar = R.layout.ca_fragment_calendar;
    }

    public static final class Id {
        public static final int tip_view = R.id.tip_view;
        public static final int date_title_tv = R.id.date_title_tv;
        public static final int iv_today = R.id.iv_today;
        public static final int iv_stat = R.id.iv_stat;
        public static final int scroll_layout_stub = R.id.scroll_layout_stub;
    }

    public static final class Drawable {
        public static final int ca_calenda_today_selector = R.drawable.ca_calenda_today_selector;
    }

    /**
     * Inside ResourceIds the simple name String means this nested class, not java.lang.String, so
     * any text-typed field added to this file must be written as java.lang.String.
     */
    public static final class String {
        public static final int calendar_title = R.string.calendar_title;
    }

    public static final class layout {
        public static final int ca_analysis_home = R.layout.ca_analysis_home;
        public static final int ca_analysis_home_item = R.layout.ca_analysis_home_item;
    }

    public static final class id {
        public static final int rv_content = R.id.rv_content;
    }

    /**
     * Colour ids give the resource number, not an ARGB value; resolve them through the resources
     * before using them as a colour.
     */
    public static final class color {
        public static final int bb_bg_gray = R.color.bb_bg_gray;
        public static final int colorPrimary = R.color.colorPrimary;
    }

    public static final class drawable {
        public static final int ca_img_calender_timetable = R.drawable.ca_img_calender_timetable;
        public static final int ca_img_calender_makelove = R.drawable.ca_img_calender_makelove;
        public static final int ca_img_calender_habit = R.drawable.ca_img_calender_habit;
        public static final int ca_img_calender_symptom = R.drawable.ca_img_calender_symptom;
        public static final int ca_img_calender_temperature = R.drawable.ca_img_calender_temperature;
        public static final int ca_img_calender_weight = R.drawable.ca_img_calender_weight;
    }
}
