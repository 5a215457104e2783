/*
 * Builds a profile page whose three tabs sit in a ViewPager beneath a scrollable header. Fragments
 * and tab titles are paired by index and handed to the pager adapter, and TabLayout then mirrors
 * the pager. The ScrollableLayout's helper is pointed at the first fragment up front.
 * PageChangeListener then repoints it at each newly selected page, so header scrolling follows the
 * list the user can see.
 */
package com.albetra.baby.person

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.circle.PostListFragment
import com.albetra.ui.base.BaseActivity
import com.albetra.ui.common.BAFStateFragmentAdapter
import com.albetra.ui.scrollable.ScrollableContainer
import com.albetra.ui.scrollable.ScrollableHelper
import com.albetra.ui.scrollable.ScrollableLayout

import java.util.ArrayList
import java.util.Arrays

class PersonCardActivity : BaseActivity() {
    private var scrollableLayout: ScrollableLayout? = null
    private var headImage: ImageView? = null
    private var authorView: TextView? = null
    private var authorInfoView: TextView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun setTitle(): CharSequence {
        return "个人主页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scrollableLayout = findViewById(R.id.scrollable_layout)
        headImage = findViewById(R.id.iv_head)
        authorView = findViewById(R.id.tv_author)
        authorInfoView = findViewById(R.id.tv_author_info)
        tabLayout = findViewById(R.id.pagerStrip)
        viewPager = findViewById(R.id.viewpager)

        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // Titles match fragments by index: the first labels PostListFragment and the next two
        // label the FollowFragments.
        titles.addAll(Arrays.asList("0帖子", "1关注", "12粉丝"))
        fragments.add(PostListFragment())
        fragments.add(FollowFragment())
        fragments.add(FollowFragment())
        viewPager!!.adapter = BAFStateFragmentAdapter(supportFragmentManager, fragments, titles)
        tabLayout!!.setupWithViewPager(viewPager)

        // the scrollable header follows the fragment of the selected page
        val helper: ScrollableHelper = scrollableLayout!!.getHelper()
        // ViewPager does not report a selection for the first page, so page 0 is registered by
        // hand. The cast requires every fragment in the list to implement ScrollableContainer.
        helper.setCurrentScrollableContainer(fragments.get(0) as ScrollableContainer)
        viewPager!!.addOnPageChangeListener(PageChangeListener(fragments, helper))

    }

    /**
     * Keeps only the selection event; the scroll callbacks are left empty on purpose.
     */
    class PageChangeListener(private val fragmentList: ArrayList<Fragment>,
                             private val helper: ScrollableHelper) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * The position indexes the same list the adapter was built from. For example, selecting
         * position 2 makes the second FollowFragment drive the header.
         */
        override fun onPageSelected(position: Int) {
            val fragment = fragmentList.get(position)
            helper.setCurrentScrollableContainer(fragment as ScrollableContainer)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_card
    }
}
