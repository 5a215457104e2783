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
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.recyclerview.divider.DividerHelper
import com.albetra.ui.recyclerview.expand.RecycleViewExpandHelper
import com.albetra.ui.utils.GlideUtils

/**
 * Home screen. One getHome request fills the timeline, wiki, youpin and cook lists and the audio,
 * head and head-intro child fragments.
 */
class HomeFragment : BaseFullFragment() {
    lateinit var articleFragment:HomeArticleFragment
    /**
     * Holds 2 until onViewCreated reads it from UserController.roleEn; bindData hides the baby
     * column when it is 3.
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
        val recyclerView = findViewById(R.id.rv_article) as RecyclerView

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerHelper.getDivider(mContext))

        weekday = UserController.roleEn.weekday
        roleType = UserController.roleEn.roleType

        showLoading()
        // home is lateinit and assigned only in this success callback, so bindData must not run
        // before it.
        apiService.getHome(weekday,roleType).enqueue(object :ApiCallback<HomeDto>(){
            override fun success(data: HomeDto) {
                hideLoading()
                home = data
                // Runs before bindData, which reads home.timeline.
                home.timeline.setExtra()
                bindData()
            }
            override fun failed(errMsg: String?) {
                super.failed(errMsg)
                showNetError()
            }
        })

        // Assigned before the listeners below, because the second one calls loadNextPage on it.
        articleFragment = findFragment<HomeArticleFragment>(R.id.fragment_article)

        requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout)
                    .finishRefresh()
            }
        })

        // Loading more is delegated to the article child fragment, not to this fragment's own
        // list.
        requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                articleFragment.loadNextPage()
                requireView().findViewById<SmartRefreshLayout>(AppResources.Id.refreshLayout)
                    .finishLoadMore()
            }
        })

    }
    /**
     * The cast is unchecked: T must match the fragment declared under that id in the layout.
     */
    private fun <T> findFragment(id: Int): T {
        return childFragmentManager?.findFragmentById(id) as T
    }
    /**
     * Runs once per successful getHome. The child fragments must already have views, since their
     * fields and requireView are used.
     */
    private fun bindData() {
        adapter.data = home.timeline.readList
        var wiki = home.wiki
        var wikiAdapter = WikiAdapter(wiki)
        var recyclerWiki = findViewById(R.id.rv_wiki) as RecyclerView
        recyclerWiki.adapter = wikiAdapter
        recyclerWiki.addItemDecoration(DividerHelper.getRvDivider(mContext))


        var youpin = home.youpin
        var youpinAdapter = YoupinAdapter(youpin)
        var recyclerLife = findViewById(R.id.rv_life) as RecyclerView
        recyclerLife.adapter = youpinAdapter
        recyclerLife.addItemDecoration(DividerHelper.getRvDivider(mContext))

        var cook = home.cook
        var cookAdapter = CookAdapter(cook)
        var recyclerCook = findViewById(R.id.rv_cook) as RecyclerView
        recyclerCook.addItemDecoration(DividerHelper.getDivider(mContext))
        recyclerCook.adapter = cookAdapter

        //audio
        val fragment = findFragment<AudioItemFragment>(R.id.fragment_audio)
        fragment.bindAudio(home.audio)

        val fragment1 = findFragment<HeadItemFragment>(R.id.fragment_head)
        var type = roleType
        var timeline = home.timeline
        // For role type 3 the baby column is hidden, so height, weight, day and card are not
        // filled.
        if (3 == type) {
            val layout = fragment1.requireView().findViewById<LinearLayout>(AppResources.Id.ll_home_baby_column)
            layout.visibility = View.GONE
        } else {
            // weight and card may be null; the text is then null and the view shows nothing.
            fragment1.heightView.text = timeline.weight?.h
            fragment1.weightView.text = timeline.weight?.w
            fragment1.dayView.text = timeline.day
            fragment1.sizeView.text = timeline.card?.title
        }
        //head
        val desc = UserController.roleEn.desc
        fragment1.todayView.text = desc
        // Without a head picture, neither the image nor its click listener is set.
        if (!TextUtils.isEmpty(timeline.headPic)) {
            GlideUtils.showCircle(fragment1.mContext, timeline.headPic, fragment1.headImage)
            fragment1.headImage.setOnClickListener(HeadItemFragment.HeadVideoClickListener(fragment1, timeline))
        }
        val fragment2 = findFragment<HeadIntroItemFragment>(R.id.fragment_head_intro)
        // Only the full text of each head entry goes into the expandable description list.
        val headList = ArrayList<String>()
        for (info in timeline.headList) {
            headList.add(info.full)
        }
        val descAdapter = DescAdapter(fragment2.mContext, headList)
        val expandHelper = RecycleViewExpandHelper(fragment2.descLayout, descAdapter)
        expandHelper.bind()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
