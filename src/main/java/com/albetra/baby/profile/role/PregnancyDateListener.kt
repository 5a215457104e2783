/*
 * Date-set callback for the pregnancy screen. It passes the picked millis to roleEn.setDue on the
 * given fragment, then redraws that fragment.
 */
package com.albetra.baby.profile.role

import com.lorretix.ui.pickertime.TimePickerDialog
import com.lorretix.ui.pickertime.listener.OnDateSetListener

internal class PregnancyDateListener(private val fragment: PregnancyRoleFragment) : OnDateSetListener {
    override fun onDateSet(dialog: TimePickerDialog, millseconds: Long) {
        fragment.roleEn.setDue(millseconds)
        fragment.refreshUi()
    }

}
