/*
 * Builds the home screen from one request: onViewCreated sets up the timeline list, asks HomeApi
 * for the home data using the user's weekday and role, and on success stores it and fills every
 * section in bindData. The sections are RecyclerViews with their own adapters, plus the audio,
 * head and head intro child fragments found by id. The refresh layout only closes its own
 * indicators, and load-more is handed to the article child fragment. bindData reads home, so it
 * may run only after success has set it.
 */
package com.albetra.baby.home

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.albetra.baby.AppResources
import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.baby.home.home.CookAdapter
import com.albetra.baby.home.home.DescAdapter
import com.albetra.baby.home.home.TimelineAdapter
import com.albetra.baby.home.home.WikiAdapter
import com.albetra.baby.home.home.YoupinAdapter
import com.albetra.baby.home.home.bean.HomeDto
import com.albetra.baby.home.home.fragment.AudioItemFragment
import com.albetra.baby.home.home.fragment.HeadIntroItemFragment
import com.albetra.baby.home.home.fragment.HeadItemFragment
import com.albetra.baby.home.home.fragment.HomeArticleFragment
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.ui.base.BaseFullFragment
import com.albetra.ui.biz.user.RoleEn
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.recyclerview.divider.DividerHelper
import com.albetra.ui.recyclerview.expand.RecycleViewExpandHelper
import com.albetra.ui.utils.GlideUtils

class HomeFragment : BaseFullFragment() {
    lateinit var articleFragment:HomeArticleFragment
    /**
     * The default is replaced from UserController in onViewCreated before any request is sent.
     */
    private var roleType:Int = 2
    private lateinit var weekday: String
    private lateinit var home: HomeDto
    private lateinit var adapter: TimelineAdapter
    private val apiService = ApiController.getInstance().create(HomeApi::class.java)

    override fun getLayoutIdReal() = R.layout.fg_home
    override fun initObserver() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TimelineAdapter(mContext)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_article)

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerHelper.getDivider(mContext))

        // Both values come from the current user's role and form the request, so the home data
        // matches that role and weekday.
        weekday = UserController.roleEn.weekday
        roleType = UserController.roleEn.roleType

        showLoading()
        apiService.getHome(weekday,roleType).enqueue(object :ApiCallback<HomeDto>(){
            override fun success(data: HomeDto) {
                hideLoading()
                home = data
                // The timeline is prepared before bindData reads readList, headList and the head
                // fields from it.
                home.timeline.setExtra()
                bindData()
            }
            override fun failed(errMsg: String?) {
                super.failed(errMsg)
                // On failure home stays unset and bindData is never called, so the sections stay
                // empty behind the error state.
                showNetError()
            }
        })

        // Looked up after the request is queued; the callback runs later, and this lookup sits in
        // the same call.
        articleFragment = findFragment<HomeArticleFragment>(R.id.fragment_article)

        // Pull-to-refresh ends the indicator at once without sending the home request again.
        requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout)
                    .finishRefresh()
            }
        })

        // Asks the article fragment for its next page and closes the footer straight after,
        // without waiting for that page to arrive.
        requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                articleFragment.loadNextPage()
                requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout)
                    .finishLoadMore()
            }
        })

    }
    /**
     * The cast to T is unchecked, so a fragment of another type only fails where the result is
     * used as that type.
     */
    private fun <T> findFragment(id: Int): T {
        return childFragmentManager?.findFragmentById(id) as T
    }
    /**
     * Fills the sections from home in turn; each RecyclerView gets a new adapter and one more
     * divider on every call.
     */
    private fun bindData() {
        adapter.data = home.timeline.readList
        var wikiAdapter = WikiAdapter(home.wiki)
        var recyclerWiki = findViewById<RecyclerView>(R.id.rv_wiki)
        recyclerWiki.adapter = wikiAdapter
        recyclerWiki.addItemDecoration(DividerHelper.getRvDivider(mContext))


        var youpinAdapter = YoupinAdapter(home.youpin)
        var recyclerLife = findViewById<RecyclerView>(R.id.rv_life)
        recyclerLife.adapter = youpinAdapter
        recyclerLife.addItemDecoration(DividerHelper.getRvDivider(mContext))

        var cookAdapter = CookAdapter(home.cook)
        var recyclerCook = findViewById<RecyclerView>(R.id.rv_cook)
        recyclerCook.addItemDecoration(DividerHelper.getDivider(mContext))
        recyclerCook.adapter = cookAdapter

        //audio
        val audioFragment = findFragment<AudioItemFragment>(R.id.fragment_audio)
        audioFragment.bindAudio(home.audio)

        val headFragment = findFragment<HeadItemFragment>(R.id.fragment_head)
        var timeline = home.timeline
        // Mothers get no baby column; for other roles its height, weight, day and size texts are
        // filled from the timeline.
        if (RoleEn.ROLE_MOM == roleType) {
            val layout = headFragment.requireView().findViewById<LinearLayout>(AppResources.Id.ll_home_baby_column)
            layout.visibility = View.GONE
        } else {
            // With no weight or card the safe calls yield null, which leaves the text empty.
            headFragment.heightView.text = timeline.weight?.h
            headFragment.weightView.text = timeline.weight?.w
            headFragment.dayView.text = timeline.day
            headFragment.sizeView.text = timeline.card?.title
        }
        //head
        headFragment.todayView.text = UserController.roleEn.desc
        // With no head picture the image is neither loaded nor clickable.
        if (!TextUtils.isEmpty(timeline.headPic)) {
            GlideUtils.showCircle(headFragment.mContext, timeline.headPic, headFragment.headImage)
            headFragment.headImage.setOnClickListener(HeadItemFragment.HeadVideoClickListener(headFragment, timeline))
        }
        val headIntroFragment = findFragment<HeadIntroItemFragment>(R.id.fragment_head_intro)
        val headList = ArrayList<String>()
        // Keeps only the full text of each entry, in list order, for the expandable description.
        for (info in timeline.headList) {
            headList.add(info.full)
        }
        val descAdapter = DescAdapter(headIntroFragment.mContext, headList)
        // The helper joins the adapter to the intro fragment's descLayout; bind applies it.
        val expandHelper = RecycleViewExpandHelper(headIntroFragment.descLayout, descAdapter)
        expandHelper.bind()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
