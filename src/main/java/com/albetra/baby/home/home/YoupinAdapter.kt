/*
 * Binds recommended product entries into the home rows, showing their title, tag name and image. A
 * tap opens a web page whose address depends on the entry's kind.
 */
package com.albetra.baby.home.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.home.home.bean.YoupinDto
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.GlideUtils

class YoupinAdapter(datas: List<YoupinDto>) : BaseRecyclerAdapter<YoupinDto>(datas) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_youpin

    override fun onBindViewData(itemView: View, viewType: Int, data: YoupinDto) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        tvTitle.text = data.title
        tvLabel.text = data.tagName
        GlideUtils.show(mContext, data.image.replace("https://", "http://").trim(), ivImage)
        // The listener is reattached on each bind so that a recycled row acts on its current
        // entry. Entries for which isCook() is true open the cook article address, and all others
        // open the youpin address. Both addresses are built from the same articleId.
        itemView.setOnClickListener {
            if (data.isCook()){
                AppNavigator.gotoWeb(mContext, WebUrls.cookUrl(data.articleId))
            }else{
                AppNavigator.gotoWeb(mContext, WebUrls.youpinUrl(data.articleId))
            }
        }
    }
}
