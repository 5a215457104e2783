/*
 * Binds encyclopedia entries into the home wiki rows, showing only their title and content text.
 * No click handling or image loading is set up in this adapter.
 */
package com.albetra.baby.home.home

import android.view.View
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.home.home.bean.WikiDto
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class WikiAdapter(datas: List<WikiDto>) :
    BaseRecyclerAdapter<WikiDto>(datas) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_wiki

    override fun onBindViewData(itemView: View, viewType: Int, data: WikiDto) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        tvTitle.text = data.title
        tvContent.text = data.content
    }


}
