/*
 * Shows mock posts inside a RecyclerRefreshLayout and hands out its inner RecyclerView through
 * getScrollableView. The view is inflated first, and the list is wired up later in
 * onActivityCreated.
 */
package com.albetra.baby.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.albetra.baby.R
import com.albetra.baby.home.circle.adapter.PostListAdapter
import com.albetra.baby.test.MockData
import com.albetra.ui.recyclerview.RecyclerRefreshLayout
import com.albetra.ui.scrollable.ScrollableFragment

/**
 * A person's posts, a page of the person card.
 */
class PostListFragment : ScrollableFragment() {
    /**
     * Null until onActivityCreated, so getScrollableView throws if it is asked before then.
     */
    private var refreshLayout: RecyclerRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment machinery; container only
        // supplies the layout params.
        return inflater.inflate(R.layout.part_ptf_recycleview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshLayout = view!!.findViewById<RecyclerRefreshLayout>(R.id.pull_recycler)
        val adapter = PostListAdapter(context!!)
        adapter.data = MockData.mockPosts().toMutableList()
        refreshLayout!!.setAdapter(adapter)
    }

    override fun getScrollableView(): View? {
        return refreshLayout!!.getRefreshableView().getRecyclerView()
    }
}
