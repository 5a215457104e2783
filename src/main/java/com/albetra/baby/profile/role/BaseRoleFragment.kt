/*
 * Shared base for the role-profile fragments. It holds the role entity being edited and offers
 * click handlers that open a date picker or a number list. Each handler writes the chosen value
 * into roleEn, then calls the subclass's refreshUi so the screen shows it.
 */
package com.albetra.baby.profile.role

import android.content.DialogInterface
import android.view.View
import com.lorretix.ui.pickertime.listener.OnDateSetListener
import com.albetra.baby.picker.DatePickerUtils
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.biz.user.RoleEn
import com.albetra.ui.dialog.DialogUtil
import java.util.Calendar

abstract class BaseRoleFragment : BaseFragment() {
    /**
     * Must be assigned before the view is created, because subclasses call refreshUi from
     * onViewCreated and reading an unset lateinit property throws.
     */
    lateinit var roleEn: RoleEn

    fun onLastPeriod(view: View) {

        // The earliest date the picker allows is three calendar months before now.
        val begin = Calendar.getInstance().apply {
            add(Calendar.MONTH, -3)
        }
        // fragmentManager!! throws if the fragment is not attached, so this handler must run while
        // the fragment is added.
        DatePickerUtils.showDatePicker(
            mContext,
            fragmentManager!!,
            OnDateSetListener { dialog, millis ->
                roleEn.lastPeriod = millis
                refreshUi()
            },
            minMillis = begin.timeInMillis
        )
    }

    fun onDuration(view: View) {
        val array = mutableListOf<String>()
        // Builds 13 choices, "2" to "14". The tapped index maps back through the same list, so
        // which 0 gives 2.
        for (i in 2..14) {
            array.add("" + i)
        }
        DialogUtil.showAlertDialog(mContext, "月经持续天数", array.toTypedArray(), DialogInterface.OnClickListener { dialog, which ->
            roleEn.duration = array[which].toInt()
            refreshUi()
        })
    }

    fun onCircle(view: View) {
        val array = mutableListOf<String>()
        // Offers 31 choices from 15 to 45. For example, which 3 resolves to "18" and is stored as
        // 18.
        for (i in 15..45) {
            array.add("" + i)
        }
        DialogUtil.showAlertDialog(mContext, "月经周期", array.toTypedArray(), DialogInterface.OnClickListener { dialog, which ->
            roleEn.circle = array[which].toInt()
            refreshUi()
        })
    }

    abstract fun refreshUi()

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
