/*
 * Lists circle items as rows built from the item_circle_stick layout, each row showing only the
 * item's title.
 */
package com.albetra.baby.circle.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.home.circle.bean.CircleStickEn
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class CircleStickAdapter(context: Context, datas: MutableList<CircleStickEn>) : BaseRecyclerAdapter<CircleStickEn>(datas) {

    /**
     * Looks up tv_msg on every bind and overwrites its text, so a recycled row never keeps an
     * older title.
     */
    override fun onBindViewData(view: View, position: Int, stickEn: CircleStickEn) {

        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = stickEn.title
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_circle_stick
    }
}
