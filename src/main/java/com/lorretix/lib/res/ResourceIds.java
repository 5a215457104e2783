package com.lorretix.lib.res;

/**
 * Resource ids of the calendar screens that import this holder, taken from the generated R.
 */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_calendar_week = com.albetra.baby.R.layout.ca_calendar_week;
        public static final int ca_layout_circle_period = com.albetra.baby.R.layout.ca_layout_circle_period;
    }

    public static final class id {
        public static final int day0 = com.albetra.baby.R.id.day0;
        public static final int day1 = com.albetra.baby.R.id.day1;
        public static final int day2 = com.albetra.baby.R.id.day2;
        public static final int day3 = com.albetra.baby.R.id.day3;
        public static final int day4 = com.albetra.baby.R.id.day4;
        public static final int day5 = com.albetra.baby.R.id.day5;
        public static final int day6 = com.albetra.baby.R.id.day6;
        public static final int circle_period_layout = com.albetra.baby.R.id.circle_period_layout;
        public static final int circle_period_back_today = com.albetra.baby.R.id.circle_period_back_today;
        public static final int circle_period_help = com.albetra.baby.R.id.circle_period_help;
    }
}
