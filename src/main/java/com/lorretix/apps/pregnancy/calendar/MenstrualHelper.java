/*
 * Writes a menstrual record through the MenstrualManager singleton, inserting or updating it. It
 * then hands the same record to an optional callback so the caller can react to the change. A null
 * callback skips the notification.
 */
package com.lorretix.apps.pregnancy.calendar;

import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

public final class MenstrualHelper {
    public static void addMenstrual(MenstrualInfo menstrualInfo, MenstrualCallback callback) {
        MenstrualManager.getInstance().insert(menstrualInfo);
        if (null != callback) {
            callback.onMenstrualChanged(menstrualInfo);
        }
    }

    /**
     * Inserts a record whose only set field is today's date string as start time, with no
     * callback.
     */
    public static void addCurrentMenstrual() {
        MenstrualInfo menstrualInfo = new MenstrualInfo();
        menstrualInfo.startTime = CalendarDateUtil.getTodayString();
        new StringBuilder("addMenstrual menstrualInfo:").append(menstrualInfo);
        addMenstrual(menstrualInfo, null);
    }

    public static void updateMenstrual(MenstrualInfo menstrualInfo, MenstrualCallback callback) {
        MenstrualManager.getInstance().update(menstrualInfo);
        if (null != callback) {
            callback.onMenstrualChanged(menstrualInfo);
        }
    }
}
