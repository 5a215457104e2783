package com.lorretix.calendar.res;

/** Resource ids of the calendar and the statistics home, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_analysis_home = R.layout.ca_analysis_home;
        public static final int ca_analysis_home_item = R.layout.ca_analysis_home_item;
    }

    public static final class id {
        public static final int rv_content = R.id.rv_content;
    }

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
