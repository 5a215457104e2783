/*
 * Each field copies the matching R value, so ResourceIds.id.chart and R.id.chart give the same id.
 * The lowercase nested classes mirror R's own layout, id and drawable grouping, so lookups read
 * alike.
 */
package com.lorretix.analysis.resources;

import com.albetra.baby.R;

/** Resource ids of the statistics charts and lists, taken from the generated R. */
public final class ResourceIds {
    public static final class layout {
        public static final int ca_stat_rv_item = R.layout.ca_stat_rv_item;
        public static final int ca_stat_barchart = R.layout.ca_stat_barchart;
    }

    public static final class id {
        public static final int tv_date = R.id.tv_date;
        public static final int tv_temp = R.id.tv_temp;
        public static final int indicator = R.id.indicator;
        public static final int chart = R.id.chart;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_suggest = R.id.tv_suggest;
    }

    public static final class drawable {
        public static final int ca_fade_yellow = R.drawable.ca_fade_yellow;
    }
}
