/*
 * Receives a MenstrualInfo record through one change notification method.
 */
package com.lorretix.apps.pregnancy.calendar;

import com.lorretix.apps.pregnancy.db.MenstrualInfo;

public interface MenstrualCallback {
    void onMenstrualChanged(MenstrualInfo menstrualInfo);
}
