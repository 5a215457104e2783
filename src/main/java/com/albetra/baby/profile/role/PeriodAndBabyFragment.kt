/*
 * Edits the mother's cycle data and the baby's details on one screen. onViewCreated binds the
 * views, wires the three cycle rows to the inherited handlers and the two baby rows to local ones,
 * then draws the current roleEn once. Every handler writes its choice into roleEn and calls
 * refreshUi, which rewrites all five labels from roleEn. The labels therefore mirror the entity,
 * not just the last dialog.
 */
package com.albetra.baby.profile.role

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorretix.ui.pickertime.listener.OnDateSetListener
import com.albetra.baby.R
import com.albetra.baby.picker.DatePickerUtils
import com.albetra.ui.biz.user.RoleHelper
import com.albetra.ui.dialog.DialogUtil

class PeriodAndBabyFragment : BaseRoleFragment() {
    private lateinit var llMon: LinearLayout
    private lateinit var tvBabyGender: TextView
    private lateinit var tvBabyBirthday: TextView
    private lateinit var tvMomPeriodDuration: TextView
    private lateinit var tvMomPeriodCircle: TextView
    private lateinit var tvMomLastPeriod: TextView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llMon = findViewById(R.id.ll_mon)
        tvBabyGender = findViewById(R.id.tv_baby_gender)
        tvBabyBirthday = findViewById(R.id.tv_baby_birthday)
        tvMomPeriodDuration = findViewById(R.id.tv_mon_period_duration)
        tvMomPeriodCircle = findViewById(R.id.tv_mom_period_circle)
        tvMomLastPeriod = findViewById(R.id.tv_mom_last_period)

        tvMomLastPeriod.setOnClickListener { onLastPeriod(it) }
        tvMomPeriodDuration.setOnClickListener { onDuration(it) }
        tvMomPeriodCircle.setOnClickListener { onCircle(it) }

        tvBabyBirthday.setOnClickListener { onBabyBirthday(it) }
        tvBabyGender.setOnClickListener { onGender(it) }

        // Initial draw. roleEn must already be set here, or the lateinit read throws.
        refreshUi()
    }

    override fun refreshUi() {
        tvMomLastPeriod.text = RoleHelper.format(roleEn.lastPeriod)
        // Duration and cycle are shown as the number followed by a day suffix, so 28 becomes
        // "28天".
        tvMomPeriodDuration.text = "${roleEn.duration}天"
        tvMomPeriodCircle.text = "${roleEn.circle}天"
        // genderStr is read from the entity, not derived here from babyGender.
        tvBabyGender.text = roleEn.genderStr
        tvBabyBirthday.text = RoleHelper.format(roleEn.babyBirthday)
    }

    fun onGender(view: View) {
        // The tapped list index is stored directly as babyGender, so 0 means the first label and 1
        // the second. Reordering this list changes what stored values mean.
        val array = mutableListOf<String>("小公主", "小王子")
        DialogUtil.showAlertDialog(mContext, "宝宝性别", array.toTypedArray(), DialogInterface.OnClickListener { dialog, which ->
            roleEn.babyGender = which
            refreshUi()
        })
    }

    fun onBabyBirthday(view: View) {
        // Unlike the last-period picker, this one sets no minimum and opens on the stored birthday
        // through currentMillis.
        DatePickerUtils.showDatePicker(
            mContext,
            fragmentManager!!,
            OnDateSetListener { dialog, millis ->
                roleEn.babyBirthday = millis
                refreshUi()
            },
            currentMillis = roleEn.babyBirthday
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.part_role_mon
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object

}
