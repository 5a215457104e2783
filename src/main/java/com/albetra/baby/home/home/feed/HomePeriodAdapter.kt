/*
 * Shows HomePeriod items as rows of one three-image layout. Each bind fills in the title, author,
 * view count and formatted creation date, loads images with Glide, and attaches a new
 * ItemClickListener for that item. A tap opens a web page at the address that WebUrls.prepareUrl
 * builds from articleId.
 */
package com.albetra.baby.home.home.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.home.home.bean.period.HomePeriod
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.DateFormatUtil
import com.albetra.ui.utils.GlideUtils
import com.bumptech.glide.Glide

class HomePeriodAdapter : BaseRecyclerAdapter<HomePeriod>() {
    /**
     * This runs again when a recycled row gets a new item, so every view it uses must be set here
     * or the old content would stay visible.
     */
    override fun onBindViewData(itemView: View, position: Int, homePeriod: HomePeriod) {
        itemView.let {
            // A new listener is created on each bind, so a tap always refers to the item this row
            // shows now, not the one it showed before recycling.
            it.setOnClickListener(ItemClickListener(homePeriod))
            val ivAvatar = it.findViewById<View>(R.id.iv_avatar)
            val tvAuthor = it.findViewById<View>(R.id.tv_author)
            val llAuthor = it.findViewById<View>(R.id.ll_author)
            val tvTitle = it.findViewById<TextView>(R.id.tv_title)
            val tvTag = it.findViewById<TextView>(R.id.tv_tag)
            val iv0: ImageView = it.findViewById<ImageView>(R.id.iv_0)
            val iv1: ImageView = it.findViewById<ImageView>(R.id.iv_1)
            val iv2: ImageView = it.findViewById<ImageView>(R.id.iv_2)
            val tvDate = it.findViewById<TextView>(R.id.tv_date)
            val tvComment = it.findViewById<View>(R.id.tv_comment)
            val tvZan = it.findViewById<View>(R.id.tv_zan)
            val tvWatch = it.findViewById<TextView>(R.id.tv_watch)
            val llContent = it.findViewById<View>(R.id.ll_content)
            val ivSingle = it.findViewById<View>(R.id.iv_single)
            val llImagePic3 = it.findViewById<View>(R.id.ll_image_pic_3)
            tvTitle.text = homePeriod.title
            // The tv_tag view shows the author field, not a tag.
            tvTag.text = homePeriod.author
            tvWatch.text = homePeriod.pv
            tvDate.text = DateFormatUtil.format(homePeriod.createdAt)
            // Exactly three images fill all three slots. Any other count, including zero, loads
            // only index 0 into iv0 and clears the other two slots of a recycled row.
            if (homePeriod.getImageSize() == 3) {
                GlideUtils.show(mContext, homePeriod.getImage(0), iv0)
                GlideUtils.show(mContext, homePeriod.getImage(1), iv1)
                GlideUtils.show(mContext, homePeriod.getImage(2), iv2)
            } else {
                GlideUtils.show(mContext, homePeriod.getImage(0), iv0)
                Glide.with(mContext).clear(iv1)
                Glide.with(mContext).clear(iv2)
            }
        }
    }

    /**
     * viewType is ignored, so every row uses item_home_period_pic_3, even when an item has fewer
     * than three images.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_period_pic_3
    }

    /**
     * The class is inner so that onClick can read the adapter's mContext.
     */
    private inner class ItemClickListener(val homePeriod: HomePeriod) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            AppNavigator.gotoWeb(mContext, WebUrls.prepareUrl(homePeriod.articleId))
        }
    }
}
