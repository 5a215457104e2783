/*
 * Switches the current user's role from the pregnancy type back to the prepare type and saves it,
 * but only when the stored pregnancy start is on the same day as the parsed date.
 */
package com.lorretix.apps.pregnancy.common;

import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserController;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

public final class PregnancyRecordUtil {
    /**
     * Undoes the pregnancy that started on date: the user goes back to recording periods.
     */
    public static void cancelPregnancyRecord(String date) {
        RoleEn role = UserController.INSTANCE.getRoleEn();
        // Any other role, or a start on a different day, leaves the role unchanged and unsaved.
        if (role.getRoleType() == RoleEn.ROLE_PREGNANCY
                && CalendarDateUtil.isSameDay(role.getPregStart(), CalendarDateUtil.parseMillis(date))) {
            role.setRoleType(RoleEn.ROLE_PREPARE);
            role.save();
        }
    }
}
