/*
 * Event with an integer type, which CalendarFragment handles for 0 and 1.
 */
package com.lorretix.apps.pregnancy.calendar.ui;

public final class CalendarEvent {
    public int type = 0;

    public CalendarEvent(int type) {
        this.type = type;
    }
}
