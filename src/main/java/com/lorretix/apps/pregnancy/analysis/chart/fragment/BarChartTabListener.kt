/*
 * Receives tab selections from the indicator; selecting does nothing.
 */
package com.lorretix.apps.pregnancy.analysis.chart.fragment

import com.albetra.ui.indicator.OnTabSelected

class BarChartTabListener : OnTabSelected {
    override fun onSelect(position: Int) {

    }


}
