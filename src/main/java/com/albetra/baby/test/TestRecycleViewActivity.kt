/*
 * Opens a HomePeriodFragment inside the base list screen under a test title, so the period list
 * and its refresh can be reached alone from the debug menu.
 */
package com.albetra.baby.test

import com.albetra.baby.home.BaseRecycleViewActivity
import com.albetra.baby.home.BaseRecycleViewFragment
import com.albetra.baby.home.HomePeriodFragment
import com.albetra.baby.home.home.bean.period.HomePeriod

class TestRecycleViewActivity : BaseRecycleViewActivity<HomePeriod>() {
    override fun createFragment(): BaseRecycleViewFragment<HomePeriod> {
        return HomePeriodFragment()
    }

    override fun setTitle(): CharSequence? {
        return "测试列表刷新"
    }
}
