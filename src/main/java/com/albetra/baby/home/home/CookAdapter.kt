/*
 * Binds each cooking entry into the home cook row layout, showing its title, description and
 * image, and opens the entry's article page in the in-app web view when the row is tapped.
 */
package com.albetra.baby.home.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.home.home.bean.CookDto
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.GlideUtils

class CookAdapter(datas: List<CookDto>) :
    BaseRecyclerAdapter<CookDto>(datas) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_cook

    override fun onBindViewData(itemView: View, viewType: Int, data: CookDto) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        // The listener is replaced on every bind, so a recycled row always opens the article of
        // the item it currently shows rather than the one it was first bound to.
        itemView.setOnClickListener {
            AppNavigator.gotoWeb(mContext, WebUrls.cookUrl(data.articleId))
        }
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        tvTitle.text = data.title
        tvContent.text = data.des
        // The image is loaded asynchronously into the row's image view through the shared Glide
        // helper, using the item's image value as the source.
        GlideUtils.show(mContext, data.image, ivImage)
    }


}
