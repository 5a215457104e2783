/*
 * Turns an x-axis value into a label by reading the String stored as data on the matching bar
 * entry.
 */
package com.lorretix.apps.pregnancy.analysis.chart.format

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis

/**
 * @description x 轴标签取自对应条目携带的字符串
 */
class BarLabelFormatter(
    private val axis: XAxis?,
    private val chart: BarChart,
    private val chartData: BarChartData
) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // The value truncates to an index, so 2.7 reads entry 2; an index past the list or
        // non-String data throws.
        return chartData.entries[value.toInt()].data as String
    }
}
