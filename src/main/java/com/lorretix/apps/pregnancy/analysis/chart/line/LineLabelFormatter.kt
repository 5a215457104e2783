/*
 * Maps an x-axis value to a label by reading the String stored as data on the entry at that index
 * of LineChartData.entries.
 */
package com.lorretix.apps.pregnancy.analysis.chart.line

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis

/**
 * @description x 轴标签取自对应条目携带的字符串
 */
class LineLabelFormatter(
    private val axis: XAxis?,
    private val chart: LineChart,
    private val chartData: LineChartData
) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Truncation gives the index, so 3.9 reads entry 3; an out-of-range index or non-String
        // data throws.
        return chartData.entries[value.toInt()].data as String
    }
}
