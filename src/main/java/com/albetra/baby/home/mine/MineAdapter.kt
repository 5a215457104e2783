/*
 * Binds each MineMenuItem to one item_mine_tv row: the TextView shows the title, the item's icon
 * on the left and a chevron on the right. Tapping the text runs the item's onClick lambda.
 */
package com.albetra.baby.home.mine

import android.view.View
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class MineAdapter(list: List<MineMenuItem>) : BaseRecyclerAdapter<MineMenuItem>(list) {

    class MineItemClickListener(val item: MineMenuItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            item.onClick.invoke()
        }
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_mine_tv

    override fun onBindViewData(view: View, pos: Int, item: MineMenuItem) {
        val tvItem: TextView = view.findViewById(R.id.tv_item)
        tvItem.text = item.title
        tvItem.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, R.drawable.ic_chevron_right_black_24dp, 0)
        // A new listener is made on every bind, so a recycled row always runs the lambda of the
        // item it now shows.
        tvItem.setOnClickListener(MineItemClickListener(item))
    }
}
