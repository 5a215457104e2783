/*
 * Recycler adapter that binds each AnalysisItem to one row layout for every view type, putting its
 * title in tv_date and its content in tv_temp.
 */
package com.lorretix.apps.pregnancy.analysis.model

import android.view.View
import android.widget.TextView

import com.lorretix.analysis.resources.ResourceIds
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class DayStatAdapter(beanList: List<AnalysisItem>) : BaseRecyclerAdapter<AnalysisItem>(beanList) {
    override fun onBindViewData(itemView: View, position: Int, data: AnalysisItem) {
        val item = data;
        itemView.findViewById<TextView>(ResourceIds.id.tv_date).text = item.title
        itemView.findViewById<TextView>(ResourceIds.id.tv_temp).text = item.content

    }

    override fun getLayoutId(viewType: Int): Int = ResourceIds.layout.ca_stat_rv_item
}
