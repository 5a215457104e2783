/*
 * Drives a paged pull-to-refresh list, where subclasses supply the adapter and one request per
 * page number. onViewCreated wires the views and loads page 0 behind the loading state.
 * Pull-to-refresh and reaching the last item both end in loadData. The page counter is the shared
 * state: it decides whether a result replaces or appends and whether a failure covers the screen
 * or only the footer.
 */
package com.albetra.baby.home

import android.os.Bundle
import android.view.View
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.albetra.baby.R
import com.albetra.request.ApiCallback
import com.albetra.request.RspModel
import com.albetra.ui.base.BaseFullFragment
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.recyclerview.RecyclerMoreLayout
import com.albetra.ui.recyclerview.RecyclerRefreshLayout
import com.albetra.ui.recyclerview.divider.DividerHelper
import retrofit2.Call

abstract class BaseRecycleViewFragment<T> : BaseFullFragment() {
    /**
     * Next page number to request; it starts at 0 and rises by one after each successful load.
     */
    private var page = 0
    /**
     * A page shorter than this is taken as the last one.
     */
    private val pageSize = 20
    //类变量  初始化使用
    lateinit var mLoadMoreLayout: RecyclerMoreLayout
    lateinit var recycleLayout: RecyclerRefreshLayout
    lateinit var adapter: BaseRecyclerAdapter<T>

    override fun getLayoutIdReal(): Int = R.layout.fg_recycleview
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycleLayout = view.findViewById(R.id.pull_refresh_recycler_home)
        adapter = createAdapter()
        mLoadMoreLayout = recycleLayout.loadMoreLayout
        recycleLayout.setAdapter(adapter)
        recycleLayout.refreshableView.recyclerView.addItemDecoration(DividerHelper.getRvDivider(mContext))

        // Resetting to 0 makes the next success replace the adapter data instead of appending to
        // it.
        recycleLayout.setOnRefreshListener(PullToRefreshBase.OnRefreshListener<RecyclerRefreshLayout.RefreshRecyclerView> { base ->
            page = 0
            loadData()
        })
        recycleLayout.setOnLastItemVisibleListener { onLoadMore() }
        showLoading()
        loadData()
    }

    abstract fun createAdapter(): BaseRecyclerAdapter<T>
    abstract fun requestPage(pageNum: Int): Call<RspModel<List<T>>>

    fun loadData() {
        requestPage(page).enqueue(object : ApiCallback<List<T>>() {
            override fun success(dataList: List<T>) {
                if (page == 0) {
                    if (dataList.isEmpty()) {
                        showNoData()
                    } else {
                        adapter.data = dataList.toMutableList()
                        hideLoading()
                    }
                } else {
                    adapter.addData(dataList)
                }
                // Advances even after an empty first page; with 0 items the footer then switches
                // to no-data.
                page++
                if (dataList.size < pageSize)
                    recycleLayout.setLoadNoData()
                else
                    recycleLayout.setLoadMore()

                recycleLayout.onRefreshComplete()
            }

            override fun failed(errMsg: String?) {
                if (page == 0) {
                    showFail()
                } else {
                    hideLoadingOnLoadMoreFail()
                    hideLoading()
                    recycleLayout.setLoadMore()
                }
                recycleLayout.onRefreshComplete()
            }

        })

    }

    private fun onLoadMore() {
        // Skips the request while one is running or after the last page, so repeated scroll events
        // don't send duplicate requests.
        if (mLoadMoreLayout?.state != RecyclerMoreLayout.State.STATE_LOADING) {
            if (mLoadMoreLayout?.state != RecyclerMoreLayout.State.STATE_NO_DATA) {
                recycleLayout?.let {
                    it.setLoadingMore()
                    loadData()
                }
            }
        }
    }

    private fun hideLoadingOnLoadMoreFail() {
        hideLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
