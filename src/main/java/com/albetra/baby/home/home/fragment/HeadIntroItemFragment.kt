/*
 * Fragment that inflates the head intro layout and exposes its description container publicly as
 * descLayout.
 */
package com.albetra.baby.home.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.albetra.baby.R
import com.albetra.ui.base.BaseFragment

class HeadIntroItemFragment : BaseFragment() {

    /**
     * Reading this before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    lateinit var descLayout : LinearLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descLayout = findViewById(R.id.ll_desc)
    }

    override fun getLayoutId(): Int {
        return R.layout.part_home_head_intro
    }

}
