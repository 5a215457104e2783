/*
 * Shows a post's comments: a CommentAdapter gets a mutable copy of the mock comments and is then
 * set on the RecyclerView from activity_post_detail.
 */
package com.albetra.baby.circle

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.albetra.baby.R
import com.albetra.baby.circle.adapter.CommentAdapter
import com.albetra.baby.test.MockData
import com.albetra.ui.base.BaseActivity

/**
 * A post's detail page: its comments.
 */
class PostDetailActivity : BaseActivity() {

    override fun setTitle(): CharSequence {
        return "帖子详情"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = CommentAdapter(this)
        // The data is set before the adapter is attached, so it is already there when the list
        // first asks the adapter for items.
        adapter.data = MockData.mockComments().toMutableList()
        findViewById<RecyclerView>(R.id.rv_comment).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_detail
    }
}
