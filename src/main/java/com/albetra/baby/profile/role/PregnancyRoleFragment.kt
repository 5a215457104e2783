/*
 * Edits the expected due date. Tapping the row opens a date picker whose PregnancyDateListener
 * stores the pick through roleEn.setDue and calls back into refreshUi. refreshUi then formats
 * dueDate into the single label.
 */
package com.albetra.baby.profile.role

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.picker.DatePickerUtils
import com.albetra.ui.biz.user.RoleHelper
import com.albetra.ui.utils.DateFormatUtil
import java.util.Calendar

class PregnancyRoleFragment : BaseRoleFragment() {

    private lateinit var llPregnancy: LinearLayout
    private lateinit var tvPregnancy: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llPregnancy = findViewById(R.id.ll_pregnancy)
        tvPregnancy = findViewById(R.id.tv_pregnancy)

        tvPregnancy.setOnClickListener {
            // Recomputed on each tap, so these values follow the current day, not the moment the
            // view was created.
            val maxDueDate = DateFormatUtil.addDate(Calendar.getInstance(), 300)
            val currentTimeMillis = System.currentTimeMillis()

            // The arguments are positional: the addDate result, the current time, then the stored
            // due date, matched to whatever order showDatePicker declares.
            DatePickerUtils.showDatePicker(
                mContext,
                fragmentManager!!,
                PregnancyDateListener(this),
                maxDueDate,
                currentTimeMillis,
                roleEn.dueDate
            )
        }
        // Draws the stored due date once before any tap, so roleEn must be assigned by this point.
        refreshUi()
    }

    override fun refreshUi() {
        tvPregnancy.text = RoleHelper.format(roleEn.dueDate)
    }

    override fun getLayoutId(): Int {
        return R.layout.part_role_pregnancy
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
