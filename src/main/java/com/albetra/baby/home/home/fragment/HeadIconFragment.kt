/*
 * Fragment that shows a fixed grid of tool shortcuts, each an icon, a label and a web address. It
 * hands them to HeadIconAdapter, which opens the address on tap.
 */
package com.albetra.baby.home.home.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.albetra.baby.R
import com.albetra.baby.home.home.bean.HomeHeadIcon
import com.albetra.ui.base.BaseFragment

import kotlinx.android.synthetic.main.fg_rv.*

class HeadIconFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fg_rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Four columns, so the four icons below fill exactly one row.
        rv_part.layoutManager = GridLayoutManager(mContext, 4)

        // The list is rebuilt on each view creation. Entries added here show in the grid in this
        // order, and rows wrap every four items.
        rv_part.adapter = HeadIconAdapter(mutableListOf<HomeHeadIcon>().apply {
            add(HomeHeadIcon(R.drawable.ic_xuexiao, "安全期计算器", "https://mingyi.sogou.com/fuwu/tool/v/safeperiod"))
            add(HomeHeadIcon(R.drawable.ic_rongyu, "BMI体重指标", "https://mingyi.sogou.com/fuwu/tool/v/bmi"))
            add(HomeHeadIcon(R.drawable.ic_guaichiyao, "必备急救手册", "https://mingyi.sogou.com/fuwu/tool/v/etbook"))
            add(HomeHeadIcon(R.drawable.ic_faxian, "虚假药品曝光", "https://mingyi.sogou.com/fuwu/tool/v/fakedrug/search"))
        })
    }

}
