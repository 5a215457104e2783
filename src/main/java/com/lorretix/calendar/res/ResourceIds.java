package com.lorretix.calendar.res;

/** Resource ids of the calendar pages, taken from the generated R. */
public final class ResourceIds {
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

    public static final class String {
        public static final int calendar_title = R.string.calendar_title;
    }
}
