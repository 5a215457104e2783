/*
 * Supplies MagicIndicator tabs whose count and titles come from a ViewPager's adapter. Each tab is
 * a 71dp-wide bold 14sp title that turns the primary color when selected. A click only sets the
 * pager's currentItem. The indicator follows through the ViewPagerHelper binding made in
 * IndicatorHelper.createIndicator. The pager needs its adapter set before the navigator asks for
 * the count or titles.
 */
package com.albetra.ui.indicator

import android.content.Context
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity

import com.lorretix.baf.util.display.DensityUtil
import com.albetra.ui.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class IndicatorVpAdapter(private val mViewPager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The !! throws if the pager has no adapter when the navigator asks for the count.
        return mViewPager.adapter!!.count
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        // Whatever the pager adapter returns as the title is shown, including null.
        simplePagerTitleView.text = mViewPager.adapter!!.getPageTitle(index)
        simplePagerTitleView.normalColor = context.resources.getColor(R.color.bb_999999)
        simplePagerTitleView.selectedColor = context.resources.getColor(R.color.colorPrimary)
        simplePagerTitleView.textSize = 14F
        simplePagerTitleView.gravity = Gravity.CENTER
        // The dp width is converted to pixels, so tab width matches across screen densities.
        simplePagerTitleView.width=DensityUtil.dpToPx(context, 71F)
        simplePagerTitleView.maxEms = 6
        simplePagerTitleView.ellipsize = TextUtils.TruncateAt.END
        val textPaint = simplePagerTitleView.paint
        textPaint.isFakeBoldText = true
        simplePagerTitleView.setOnClickListener { mViewPager.currentItem = index }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        linePagerIndicator.lineHeight = DensityUtil.dpToPx(context, 2F)
        // MODE_MATCH_EDGE stretches the line across the whole title view, here 71dp minus the
        // padding, rather than just the text.
        linePagerIndicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
        linePagerIndicator.setPadding(4, 0, 4, 0)
        linePagerIndicator.setColors(context.resources.getColor(R.color.colorPrimary))
        return linePagerIndicator
    }
}
