package com.albetra.baby.home

import android.os.Bundle
import android.view.View
import com.lorretix.apps.pregnancy.period.PeriodFragment
import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.baby.home.home.bean.period.HomePeriod
import com.albetra.baby.home.home.feed.HomePeriodAdapter
import com.albetra.request.ApiController
import com.albetra.request.RspModel
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import retrofit2.Call

/**
 * Paged list of HomePeriod items, with PeriodFragment placed in a header view above the list.
 */
class HomePeriodFragment : BaseRecycleViewFragment<HomePeriod>() {
    override fun requestPage(page: Int): Call<RspModel<List<HomePeriod>>> {
        return ApiController.getInstance().create(HomeApi::class.java).homePeriod(page)
    }

    override fun createAdapter(): BaseRecyclerAdapter<HomePeriod> {
        return HomePeriodAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // super.onViewCreated must run first, because it assigns recycleLayout.
        recycleLayout.refreshableView.addHeaderView(View.inflate(mContext, R.layout.fg_container, null))
        // commit is asynchronous, so PeriodFragment attaches after the header view is already in
        // the list. One restored with the saved state is kept instead of adding a second.
        if (childFragmentManager.findFragmentById(R.id.fl_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_content, PeriodFragment())
                .commit()
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
