/*
 * Fragment that lists paged articles. It attaches a HomePeriodAdapter and requests page 0 when its
 * view is created. Each later loadNextPage call requests the current page number. On success the
 * counter advances; on failure nothing changes, so the same page is requested again next time.
 */
package com.albetra.baby.home.home.fragment

import android.os.Bundle
import android.view.View

import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.baby.home.home.bean.period.HomePeriod
import com.albetra.baby.home.home.feed.HomePeriodAdapter
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.request.RspModel
import com.albetra.ui.base.BaseFragment

import kotlinx.android.synthetic.main.fg_rv_simple.*

import retrofit2.Call

class HomeArticleFragment : BaseFragment() {
    /**
     * Zero-based index of the next page to request; only a successful response increments it.
     */
    internal var page = 0
    internal val adapter = HomePeriodAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_part.adapter = adapter

        loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_rv_simple
    }

    fun loadNextPage() {
        fetchPage(page).enqueue(object : ApiCallback<List<HomePeriod>>() {
            override fun success(dataList: List<HomePeriod>) {
                // the first page replaces the list, later pages are appended
                if (page == 0) {
                    adapter.data = dataList.toMutableList()
                } else {
                    adapter.addData(dataList)
                }
                // Example: the first success replaces the list and page becomes 1, so the next
                // call fetches page 1 and appends it.
                page++
            }

            override fun failed(errMsg: String?) {}
        })
    }

    private fun fetchPage(page: Int): Call<RspModel<List<HomePeriod>>> {
        return ApiController.getInstance().create(HomeApi::class.java).homePeriod(page)
    }
}
