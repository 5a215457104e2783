/*
 * Recycler adapter that shows each HomeHeadIcon as an icon drawable and a title, and opens the
 * icon's URL as a web page when its row is tapped.
 */
package com.albetra.baby.home.home.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.home.home.bean.HomeHeadIcon
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.biz.web.WebOption
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class HeadIconAdapter(data: List<HomeHeadIcon>) : BaseRecyclerAdapter<HomeHeadIcon>(data) {

    override fun onBindViewData(itemView: View, position: Int, data: HomeHeadIcon) {
        // A new listener is set on every bind, so a recycled view always opens the icon now bound
        // to it.
        itemView.setOnClickListener(HeadIconClickListener(data))
        (itemView.findViewById<ImageView>(R.id.iv_icon)).setImageResource(data.resId)
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_icon
    }

    inner class HeadIconClickListener(private val icon: HomeHeadIcon) : View.OnClickListener {

        override fun onClick(v: View) {
            AppNavigator.gotoWeb(mContext, icon.url, WebOption(false))
        }

    }
}
