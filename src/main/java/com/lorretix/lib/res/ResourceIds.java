/*
 * Copies the app's generated R ids for the calendar week row and the circle period layout, along
 * with their views.
 */
package com.lorretix.lib.res;

import com.albetra.baby.R;

/** Resource ids of the calendar pages, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_calendar_week = R.layout.ca_calendar_week;
        public static final int ca_layout_circle_period = R.layout.ca_layout_circle_period;
    }

    public static final class id {
        /**
         * Seven separate fields, day0 to day6; code that walks them in a loop needs its own array
         * of these ids, since none is built here.
         */
        public static final int day0 = R.id.day0;
        public static final int day1 = R.id.day1;
        public static final int day2 = R.id.day2;
        public static final int day3 = R.id.day3;
        public static final int day4 = R.id.day4;
        public static final int day5 = R.id.day5;
        public static final int day6 = R.id.day6;
        public static final int circle_period_layout = R.id.circle_period_layout;
        public static final int circle_period_back_today = R.id.circle_period_back_today;
        public static final int circle_period_help = R.id.circle_period_help;
    }
}
