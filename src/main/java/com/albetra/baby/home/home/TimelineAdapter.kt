/*
 * Fills the home timeline list with reading entries, showing the title, author, label name, view
 * count and cover image. It takes no initial list in its constructor. Navigation to a web page is
 * wired both through a per-row click listener and through the base adapter's onItemClick hook.
 */
package com.albetra.baby.home.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.home.home.bean.TimelineBdDto
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.GlideUtils

class TimelineAdapter(context: Context) :
    BaseRecyclerAdapter<TimelineBdDto.Read>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_timeline

    override fun onBindViewData(itemView: View, viewType: Int, feed: TimelineBdDto.Read) {
        // The per-row listener builds its address with timelineBdUrl from the entry id, and it is
        // reattached on each bind so that recycled rows follow their current entry.
        itemView.setOnClickListener {
            AppNavigator.gotoWeb(mContext, WebUrls.timelineBdUrl(feed.id))
        }
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)

        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        val tvWatch: TextView = itemView.findViewById(R.id.tv_watch)
        tvTitle.text = feed.title
        tvAuthor.text = feed.author
        tvLabel.text = feed.name
        // The view count is written as the value stored in the entry, with no number formatting
        // applied here.
        tvWatch.text = feed.pv
        GlideUtils.show(mContext, feed.rcUrl, ivImage)
    }

    /**
     * This hook builds its address with timelineUrl rather than timelineBdUrl, using the same
     * entry id.
     */
    override fun onItemClick(itemView: View, position: Int, data: TimelineBdDto.Read) {
        AppNavigator.gotoWeb(mContext, WebUrls.timelineUrl(data.id))
    }


}
