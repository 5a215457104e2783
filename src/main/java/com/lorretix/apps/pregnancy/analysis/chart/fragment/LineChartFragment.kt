/*
 * Hosts a line chart together with a tab indicator and a title and suggestion text. onViewCreated
 * fills the indicator with labels from a string array, while the chart stays empty until a caller
 * passes data to showChart. showChart configures the chart (touch and drag on, zoom off, no
 * description, legend or right axis), installs the value marker and x-axis label formatter, draws
 * the entries and highlights one point. Views are looked up on each call, so showChart only works
 * once the fragment's view exists.
 */
package com.lorretix.apps.pregnancy.analysis.chart.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorretix.calendar.analysis.R
import com.lorretix.apps.pregnancy.analysis.chart.line.LineChartData
import com.lorretix.apps.pregnancy.analysis.chart.line.LineChartHelper
import com.lorretix.apps.pregnancy.analysis.chart.line.LineLabelFormatter
import com.lorretix.apps.pregnancy.analysis.chart.label.ChartMarkerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.highlight.Highlight
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.indicator.IndicatorHelper
import com.albetra.ui.indicator.OnTabSelected
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * @function 折线图
 */
class LineChartFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.ca_stat_linechart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each string in this array becomes one tab title, in array order.
        val array = resources.getStringArray(R.array.ca_time_indicator)
        val indicator = requireView().findViewById<MagicIndicator>(R.id.indicator)
        IndicatorHelper.initIndicator(context, indicator, array.toList(), TabSelectedListener())
    }

    /**
     * Precondition: the fragment is attached and its view is created. context!! throws a
     * NullPointerException when the fragment is detached, and requireView throws an
     * IllegalStateException before the view exists.
     */
    fun showChart(data: LineChartData, title: String, suggest: String) {
        val context = context!!
        val chart = requireView().findViewById<LineChart>(R.id.chart)

        val description = chart.description
        description.isEnabled = false

        // 触摸手势
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)

        // 显示值的Maker
        val mv = ChartMarkerView(context)
        // Binds the marker to this chart, which the marker needs in order to position itself
        // within the chart.
        mv.setChartView(chart)
        chart.marker = mv

        chart.isDragEnabled = true
        // 关闭缩放
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        // 背景
        chart.setDrawGridBackground(false)

        val legend = chart.getLegend()
        legend.isEnabled = false

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.textColor = Color.parseColor("#FF8C817A")
        // Axis labels are produced by LineLabelFormatter from this same data object, not from the
        // axis alone.
        xAxis.valueFormatter = LineLabelFormatter(xAxis, chart, data)

        val axisLeft = chart.axisLeft
        axisLeft.setDrawAxisLine(true)
        val axisRight = chart.axisRight
        axisRight.isEnabled = false

        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(true)
        axisLeft.textColor = Color.parseColor("#FF8C817A")
        // Zero is read as unset, so the axis keeps its own range at that end.
        if (data.axisMinimum != 0f) axisLeft.axisMinimum = data.axisMinimum
        if (data.axisMaximum != 0f) axisLeft.axisMaximum = data.axisMaximum

        LineChartHelper.drawLineChart(context, chart, data.entries)
        // Selects the point at x = data.offset in the first data set (index 0; stack index -1
        // means no stack), which also shows the marker there. It runs after drawLineChart so the
        // entries it points to are already in place. For example, an offset of 3 highlights the
        // fourth point if entries are numbered from 0.
        chart.highlightValue(Highlight(data.offset.toFloat(), 0, -1))

        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvSuggest = requireView().findViewById<TextView>(R.id.tv_suggest)
        tvSuggest.text = suggest
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class TabSelectedListener : OnTabSelected {
        override fun onSelect(position: Int) {
        }
    }
}
