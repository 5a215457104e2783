/*
 * Shows three tabs in a ViewPager and keeps them in step with a BottomNavigationView. Tapping a
 * menu item moves the pager to the same index, and swiping the pager selects the menu item at that
 * index. Because of this, the order of tabFragments must match the order of the menu items.
 * Leaving the screen takes two back presses within two seconds.
 */
package com.albetra.baby

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.lorretix.apps.pregnancy.calendar.ui.CalendarFragment
import com.albetra.baby.home.HomeFragment
import com.albetra.baby.home.HomePeriodFragment
import com.albetra.baby.home.mine.MineFragment
import com.albetra.ui.biz.user.RoleEn
import com.albetra.ui.biz.user.UserController

class MainActivity : AppCompatActivity() {
    private lateinit var tabFragments: MutableList<Fragment>
    private lateinit var navView: BottomNavigationView
    private lateinit var viewPager: ViewPager
    private lateinit var menu: Menu
    private lateinit var adapter: FragmentPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabFragments = mutableListOf()
        val roleEn = UserController.roleEn
        tabFragments.add(CalendarFragment())
        // The middle tab depends on the role. ROLE_PREPARE gets HomePeriodFragment and every other
        // role gets HomeFragment, so the list always holds three fragments.
        if (roleEn.roleType == RoleEn.ROLE_PREPARE) {
            tabFragments.add(HomePeriodFragment())
        } else {
            tabFragments.add(HomeFragment())
        }
        tabFragments.add(MineFragment())
        adapter = MainPagerAdapter(supportFragmentManager)
        navView = findViewById(R.id.nav_view)
        menu = navView.menu
        navView.setOnNavigationItemSelectedListener(TabSelectListener())
        viewPager = findViewById(R.id.id_viewpager)
        viewPager.adapter = adapter
        // The limit equals the page count, so with three pages the two pages off screen stay
        // loaded and are not recreated when the user switches tabs.
        viewPager.offscreenPageLimit = adapter.count
        //ViewPager切换的回调
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Setting selectedItemId also fires TabSelectListener, which then moves the pager to
            // the position it is already on.
            override fun onPageSelected(position: Int) {
                val item = menu.getItem(position)
                navView.selectedItemId = item.itemId
            }
        })
    }


    /**
     * Reads tabFragments directly, so page position i is list index i.
     */
    private inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }
    }

    /**
     * Finds the index of the tapped item by comparing it with each menu entry, then shows that
     * page. Returning true lets the navigation view mark the item as selected.
     */
    private inner class TabSelectListener : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            val itemCount = menu.size()
            for (i in 0..itemCount) {
                if (menu.getItem(i) == item) {
                    viewPager.currentItem = i
                    break
                }
            }
            return true
        }

    }

    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Example: a press at t shows the toast. A press at t+1500 gives a gap of 1500, which is
        // not over 2000, so the activity finishes. A press at t+2500 instead shows the toast again
        // and becomes the new reference time.
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = now
            return
        }
        finish()
    }
}
