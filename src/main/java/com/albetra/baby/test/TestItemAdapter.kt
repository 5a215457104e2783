/*
 * Binds a list of TestEn items to simple text rows, showing each title and passing a row tap to
 * that item's callback.
 */
package com.albetra.baby.test

import android.view.View
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.test.bean.TestEn
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class TestItemAdapter(data: List<TestEn>) : BaseRecyclerAdapter<TestEn>(data) {


    override fun onBindViewData(view: View, position: Int, data: TestEn) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data.title
        // A new listener is attached on every bind, so a recycled row always invokes the callback
        // of the item it currently shows.
        view.setOnClickListener(
            TestItemClickListener(
                data
            )
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_text_simple
    }
}
