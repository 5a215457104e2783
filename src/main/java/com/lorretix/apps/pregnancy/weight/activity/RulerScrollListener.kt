/*
 * Turns the ruler's horizontal scroll offset into a weight string and shows it on both of the
 * activity's weight labels.
 */
package com.lorretix.apps.pregnancy.weight.activity

import com.lorretix.tool.weight.R

class RulerScrollListener : WeightEditActivity.ScrollListener {
    private var scrollViewActivity: WeightEditActivity;
    constructor(scrollViewActivity: WeightEditActivity) {
        this.scrollViewActivity = scrollViewActivity
    }
    override fun onScroll(position: Int) {
        // Dividing pixels by pixels-per-millimetre gives ticks of 0.1 kg, and the +50 makes offset
        // 0 read 5.0. For example, 500 ticks give 550, which is shown as "55.0".
        val num = Math.round(position/scrollViewActivity.rulerScaleNum) + 50
        scrollViewActivity.weight = (num / 10).toString()+"."+(num % 10).toString()
        // Grey only for "00.0", the accent colour otherwise.
        scrollViewActivity.weightTextView?.setTextColor(if("00.0".equals(scrollViewActivity.weight)) scrollViewActivity.resources.getColor(R.color.pregnancy_color_bdbdbd) else scrollViewActivity.resources.getColor(R.color.pregnancy_color_4ccccf));
        scrollViewActivity.weightTextView?.setText(scrollViewActivity.weight);
        scrollViewActivity.rulerWeightTextView?.setText(scrollViewActivity.weight);
    }
}
