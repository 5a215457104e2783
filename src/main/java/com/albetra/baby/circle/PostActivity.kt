/*
 * Shows the pinned-post list: the layout from getLayoutId holds a RecyclerView whose adapter is
 * filled once with a mutable copy of the mock pinned posts.
 */
package com.albetra.baby.circle

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.albetra.baby.R
import com.albetra.baby.circle.adapter.CircleStickAdapter
import com.albetra.baby.test.MockData
import com.albetra.ui.base.BaseActivity

/**
 * A post page: the circle's pinned posts.
 */
class PostActivity : BaseActivity() {

    override fun setTitle(): CharSequence {
        return "帖子"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup comes after super.onCreate, which must already have put the layout's views in
        // place.
        findViewById<RecyclerView>(R.id.rv_stick).adapter =
                CircleStickAdapter(this, MockData.mockCircleSticks().toMutableList())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post
    }
}
