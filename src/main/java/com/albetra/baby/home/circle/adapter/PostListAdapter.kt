/*
 * Binds PostEn items into the rows of a recycler list. Each row shows an avatar, the author, the
 * title, three images, and the date, comment, like and view texts. The base adapter takes its
 * layout from getLayoutId and hands each row to onBindViewData. Each bind makes this adapter the
 * click listener for the row and its author area, so onClick routes by view id, while the
 * onItemClick override opens the post detail page.
 */
package com.albetra.baby.home.circle.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.circle.PostActivity
import com.albetra.baby.circle.PostDetailActivity
import com.albetra.baby.home.circle.bean.PostEn
import com.albetra.baby.navigation.AppNavigator
import com.albetra.baby.person.PersonCardActivity
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.router.Router
import com.albetra.ui.utils.GlideUtils

class PostListAdapter(context: Context) : BaseRecyclerAdapter<PostEn>(), View.OnClickListener {
    /**
     * Every view type gets the same layout, so every row has exactly three image slots.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_topic_pic_3

    override fun onBindViewData(itemView: View, position: Int, item: PostEn) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        // Listeners are set again on each bind because row views are recycled. One adapter
        // instance serves all rows, so onClick sees only the clicked view and never the item.
        itemView.findViewById<View>(R.id.ll_author).setOnClickListener(this)
        itemView.setOnClickListener(this)
        val author: TextView? = itemView.findViewById(R.id.tv_author)
        val title: TextView? = itemView.findViewById(R.id.tv_title)
        val image_0: ImageView = itemView.findViewById(R.id.iv_0)
        val image_1: ImageView = itemView.findViewById(R.id.iv_1)
        val image_2: ImageView = itemView.findViewById(R.id.iv_2)
        val date: TextView? = itemView.findViewById(R.id.tv_date)
        val comment: TextView? = itemView.findViewById(R.id.tv_comment)
        val zan: TextView? = itemView.findViewById(R.id.tv_zan)
        val watch: TextView? = itemView.findViewById(R.id.tv_watch)
        GlideUtils.showCircle(mContext, item.avatar, avatar)
        // Each !! throws if the layout lacks that text view.
        author!!.text = item.author
        title!!.text = item.title
        GlideUtils.show(mContext, item.image_0, image_0)
        GlideUtils.show(mContext, item.image_1, image_1)
        GlideUtils.show(mContext, item.image_2, image_2)
        date!!.text = item.date
        comment!!.text = item.comment
        zan!!.text = item.zan
        watch!!.text = item.watch
    }

    override fun onItemClick(itemView: View, position: Int, item: PostEn) {
        super.onItemClick(itemView, position, item)
        AppNavigator.gotoPage(mContext, PostDetailActivity::class.java)
    }

    /**
     * The author area opens the person card through Router, and a view with the content id opens
     * PostActivity. Any other id, including a row root with neither id, does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_author -> {
                Router.gotoPage(mContext, PersonCardActivity::class.java)
            }
            R.id.ll_content -> {
                AppNavigator.gotoPage(mContext, PostActivity::class.java)
            }
        }
    }
}
