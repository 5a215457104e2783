package com.lorretix.common.res;

import com.albetra.baby.R;

/** Resource ids shared by the calendar and statistics pages, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_period_history = R.layout.ca_period_history;
        public static final int ca_period_history_item = R.layout.ca_period_history_item;
        public static final int ca_analysis_temp_history = R.layout.ca_analysis_temp_history;
        public static final int ca_analysis_simple = R.layout.ca_analysis_simple;
    }

    public static final class id {
        public static final int rv_period = R.id.rv_period;
        public static final int fragment_bar = R.id.fragment_bar;
        public static final int tv_period_start = R.id.tv_period_start;
        public static final int tv_period_duration = R.id.tv_period_duration;
        public static final int tv_period_circle = R.id.tv_period_circle;
        public static final int fragment_stat = R.id.fragment_stat;
        public static final int fragment_line = R.id.fragment_line;
    }
}
