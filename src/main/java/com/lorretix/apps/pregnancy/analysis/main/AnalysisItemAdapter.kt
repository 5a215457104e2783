/*
 * Binds each StatEntry to a row of the analysis home list, filling the section, icon, title and
 * subtitle views, and runs the entry's own onClick callback after the base adapter's click
 * handling, so each row decides where it navigates.
 */
package com.lorretix.apps.pregnancy.analysis.main

import android.view.View
import com.lorretix.calendar.res.ResourceIds
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.ca_analysis_home_item.view.*

/**
 * 描述：统计条目Adapter
 */
class AnalysisItemAdapter(list:List<StatEntry>):BaseRecyclerAdapter<StatEntry>(list) {
    override fun onBindViewData(itemView: View, position: Int, data: StatEntry) {
        itemView.apply {
            this.tv_section.setText(data.section)
            this.iv_icon.setImageResource(data.icon)
            this.tv_title.setText(data.title)
            this.tv_subtitle.setText(data.subTitle)
        }
    }
    override fun onItemClick(itemView: View, position: Int, data: StatEntry) {
        super.onItemClick(itemView, position, data)
        // The action comes from the StatEntry itself, so the adapter needs no knowledge of the
        // target screens.
        data.onClick.invoke()
    }

    override fun getLayoutId(viewType: Int): Int {
        return ResourceIds.layout.ca_analysis_home_item
    }

}
