/*
 * Shows post comments as rows and picks one of two layouts through a single view type that all
 * positions share. Type 0 uses the full comment layout and fills in the avatar, author, author
 * info, comment text and date. Any other type inflates the empty-comment layout and binds nothing
 * to it.
 */
package com.albetra.baby.circle.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.circle.bean.CommentEn
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.utils.GlideUtils

class CommentAdapter(context: Context) : BaseRecyclerAdapter<CommentEn>() {

    companion object

    /**
     * getItemViewType returns this value for every position, so all rows use the same layout; at 0
     * every row is a full comment.
     */
    private var viewType = 0

    override fun onBindViewData(view: View, position: Int, commentEn: CommentEn) {

        // For a nonzero type the row keeps its empty layout as inflated.
        if (getItemViewType(position) == 0) {

            val ivHead = view.findViewById<ImageView>(R.id.iv_head)
            val tvAuthor = view.findViewById<TextView>(R.id.tv_author)
            val tvAuthorInfo = view.findViewById<TextView>(R.id.tv_author_info)
            val tvComment = view.findViewById<TextView>(R.id.tv_comment)
            val tvDate = view.findViewById<TextView>(R.id.tv_date)

            // The avatar is loaded through GlideUtils with the adapter's mContext, not the
            // constructor's context.
            GlideUtils.showCircle(mContext, commentEn.avatar, ivHead)
            tvAuthor.text = commentEn.author
            tvAuthorInfo.text = commentEn.author_info
            tvComment.text = commentEn.comment
            tvDate.text = commentEn.date
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 0) R.layout.item_post_comment else R.layout.item_post_comment_empty
    }
}
