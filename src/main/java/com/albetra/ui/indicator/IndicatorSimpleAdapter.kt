/*
 * Supplies MagicIndicator tabs from a fixed list of titles, with no ViewPager behind them. Each
 * tab is a bold, centered 12sp title that is grey when idle and darker when selected. Because
 * nothing else drives the indicator, a click moves the highlight itself: it calls onPageSelected
 * and then onPageScrolled with zero offset, which settles the line fully on that tab. The
 * indicator is a 2dp line in the primary color.
 */
package com.albetra.ui.indicator

import android.content.Context
import android.text.TextUtils
import android.view.Gravity

import com.lorretix.baf.util.display.DensityUtil
import com.albetra.ui.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class IndicatorSimpleAdapter(var indicator: MagicIndicator, private val title: List<String> = emptyList(), private var onTabSelected: OnTabSelected?) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // An empty list yields no tabs. The navigator only asks for indices below this count.
        return title.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.text = title[index]
        simplePagerTitleView.normalColor = context.resources.getColor(R.color.bb_999999)
        simplePagerTitleView.selectedColor = context.resources.getColor(R.color.bb_333333)
        simplePagerTitleView.textSize = 12F
        simplePagerTitleView.gravity = Gravity.CENTER
        // Titles longer than about six ems are cut off with a trailing ellipsis.
        simplePagerTitleView.maxEms = 6
        simplePagerTitleView.ellipsize = TextUtils.TruncateAt.END
        val textPaint = simplePagerTitleView.paint
        textPaint.isFakeBoldText = true
        // Every click calls onTabSelected, even on the current tab, and always before the two
        // indicator calls.
        simplePagerTitleView.setOnClickListener {
            onTabSelected?.onSelect(index)
            indicator.onPageSelected(index)
            indicator.onPageScrolled(index,0F,0)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        linePagerIndicator.lineHeight = DensityUtil.dpToPx(context, 2F)
        // The line wraps the title here, while IndicatorVpAdapter's spans the whole tab.
        linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // These padding values are raw pixels, whereas lineHeight is converted from dp.
        linePagerIndicator.setPadding(4, 0, 4, 0)
        linePagerIndicator.setColors(context.resources.getColor(R.color.colorPrimary))
        return linePagerIndicator
    }
}
