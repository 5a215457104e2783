/*
 * Edits cycle data only. It binds the last-period, duration and cycle labels, routes their clicks
 * to the handlers inherited from BaseRoleFragment, and draws them from roleEn. Each handler saves
 * into roleEn and calls back into refreshUi here, so the labels track the entity.
 */
package com.albetra.baby.profile.role

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.ui.biz.user.RoleHelper

class PrepareRoleFragment : BaseRoleFragment() {

    private lateinit var llPrepare: LinearLayout
    private lateinit var tvLastPeriod: TextView
    private lateinit var tvPeriodDuration: TextView
    private lateinit var tvPeriodCircle: TextView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llPrepare = findViewById(R.id.ll_prepare)
        tvLastPeriod = findViewById(R.id.tv_last_period)
        tvPeriodDuration = findViewById(R.id.tv_period_duration)
        tvPeriodCircle = findViewById(R.id.tv_period_circle)

        // No local handlers are needed here. The date picker and the 2–14 and 15–45 choice lists
        // all come from the base class.
        tvLastPeriod.setOnClickListener { onLastPeriod(it) }
        tvPeriodDuration.setOnClickListener { onDuration(it) }
        tvPeriodCircle.setOnClickListener { onCircle(it) }


        refreshUi()
    }

    /**
     * Only these three fields are shown. Other values in roleEn are neither displayed nor changed
     * by this screen.
     */
    override fun refreshUi() {
        tvLastPeriod.text = RoleHelper.format(roleEn.lastPeriod)
        tvPeriodDuration.text = "${roleEn.duration}天"
        tvPeriodCircle.text = "${roleEn.circle}天"
    }

    override fun getLayoutId(): Int {
        return R.layout.part_role_prepare
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
