/*
 * Mutable holder for bar entries, a stacking flag, left-axis bounds and stack labels, which
 * BarChartFragment.bindChart reads to draw a chart.
 */
package com.lorretix.apps.pregnancy.analysis.chart.format

import com.github.mikephil.charting.data.BarEntry

class BarChartData constructor() {
    var entries: MutableList<BarEntry>
    var stacked: Boolean = false
    var axisMinimum: Float = 0f
    var axisMaximum: Float = 0f
    private var groupSpacing: Float = 0f
    var stackLabels: Array<String>

    private constructor(entries: MutableList<BarEntry>, stackLabels: Array<String>) : this() {
        this.entries = entries
        this.stackLabels = stackLabels
    }

    /**
     * This runs after the property initializers, so stacked ends up true; the private constructor
     * calls this() first and then replaces entries and labels.
     */
    init {
        entries = mutableListOf()
        stacked = true
        stackLabels = arrayOf("Births", "Divorces", "Marriages")
    }
}
