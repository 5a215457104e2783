/*
 * Offers two ways to fit a CommonNavigator onto a MagicIndicator. createIndicator takes its tab
 * count and titles from the ViewPager's adapter and binds the indicator to the pager's scrolling.
 * initIndicator uses a fixed title list with no pager, so selection comes only from
 * IndicatorSimpleAdapter's click handling and the optional OnTabSelected callback.
 */
package com.albetra.ui.indicator

import android.content.Context
import android.support.v4.view.ViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

object IndicatorHelper {

    /**
     * 创建带tip的indicator
     */
    fun createIndicator(context: Context?, viewPager: ViewPager, indicator: MagicIndicator) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter= IndicatorVpAdapter(viewPager)
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator
        // The binding makes the indicator follow pager swipes, while tab clicks move the pager
        // through IndicatorVpAdapter.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * 创建不带tip的indicator
     */
    fun initIndicator(context: Context?, indicator: MagicIndicator, title: List<String> = emptyList(), onTabSelected: OnTabSelected? = null) {
        val navigator = CommonNavigator(context)
        navigator.adapter = IndicatorSimpleAdapter(indicator, title, onTabSelected)
        indicator.navigator = navigator
    }


}
