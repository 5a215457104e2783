/*
 * Base PagerAdapter that inflates a fresh view per page: subclasses give the layout and fill it
 * from data, and setListData swaps the list while POSITION_NONE makes the pager rebuild every
 * page.
 */
package com.albetra.ui.viewpager

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

abstract class BaseViewPagerAdapter<T>(var mainTitlesArray: List<String> = emptyList()) : PagerAdapter() {

    lateinit var context :Context

    var data: List<T> = emptyList()

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // context is set only here, so reading it before any page is instantiated throws.
        this.context = container.context
        // Inflating with a null root leaves the view unattached until addView below.
        val view = View.inflate(context, getLayout(), null)
        container.addView(view)
        buildView(view, data, position)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // mainTitlesArray needs an entry for each page position, or this throws.
        return mainTitlesArray[position]
    }

    /**
     *获取显示的布局
     */
    abstract fun getLayout(): Int

    /**
     *构建页面视图
     * [getLayout]
     */
    abstract fun buildView(contentView: View, data: List<T>, position: Int)

    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun setListData(data: List<T>){
        this.data = data
        notifyDataSetChanged()
    }

}
