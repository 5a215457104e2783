/*
 * Mutable holder for line entries, left-axis bounds and an offset; the private constructor runs
 * this() first, then replaces the empty entry list.
 */
package com.lorretix.apps.pregnancy.analysis.chart.line

import com.github.mikephil.charting.data.Entry

class LineChartData constructor() {
    var entries: MutableList<Entry>
    var axisMinimum: Float = 0f
    var axisMaximum: Float = 0f
    var offset: Float = 0f

    private constructor(entries: MutableList<Entry>) : this() {
        this.entries = entries
    }

    init {
        entries = mutableListOf()
    }
}
