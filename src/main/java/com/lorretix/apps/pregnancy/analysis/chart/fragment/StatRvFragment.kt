/*
 * Shows a statistics list in a RecyclerView under two header texts. The fragment only inflates its
 * layout, and a host fills it later through the static setData.
 */
package com.lorretix.apps.pregnancy.analysis.chart.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lorretix.calendar.analysis.R
import com.lorretix.apps.pregnancy.analysis.model.AnalysisItem
import com.lorretix.apps.pregnancy.analysis.model.DayStatAdapter
import com.albetra.ui.base.BaseFragment

/**
 * @function 统计列表
 */
class StatRvFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.ca_stat_rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        /**
         * Requires the fragment's view to exist, since requireView throws otherwise. Each call
         * installs a new DayStatAdapter over dataList in the order given. The first header is
         * always the fixed date label, and only the second header comes from the caller.
         */
        @JvmStatic
        fun setData(fragment: StatRvFragment, dataList: List<AnalysisItem>, titleSecond: String) {
            // data
            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_stat)
            val adapter = DayStatAdapter(dataList)
            rv.adapter = adapter
            // txt
            val tvTitleFirst: TextView = fragment.requireView().findViewById(R.id.tv_title_first)
            tvTitleFirst.text = "日期"
            val tvTitleSecond: TextView = fragment.requireView().findViewById(R.id.tv_title_second)
            tvTitleSecond.text = titleSecond
        }
    }
}
