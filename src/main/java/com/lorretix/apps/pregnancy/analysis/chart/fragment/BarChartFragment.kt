/*
 * Shows a two-tab indicator and a bar chart with a title and a suggestion text. onViewCreated sets
 * up the tabs, and bindChart must run after the view exists to style the chart, load a
 * BarChartData's entries and fill both text views. A later bindChart call on the same chart reuses
 * its first data set and replaces only the values.
 */
package com.lorretix.apps.pregnancy.analysis.chart.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lorretix.analysis.resources.ResourceIds
import com.lorretix.apps.pregnancy.analysis.chart.format.BarChartData
import com.lorretix.apps.pregnancy.analysis.chart.format.BarLabelFormatter
import com.lorretix.apps.pregnancy.analysis.chart.format.ChartValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.indicator.IndicatorHelper

class BarChartFragment : BaseFragment() {
    override fun getLayoutId() = ResourceIds.layout.ca_stat_barchart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab selections go to BarChartTabListener.
        val strings = arrayOf("tab1", "tab2")
        IndicatorHelper.initIndicator(context, view.findViewById(ResourceIds.id.indicator), strings.toList(), BarChartTabListener())
    }

    fun bindChart(chartData: BarChartData, title: String, suggest: String) {
        // 未附加到 Context 时直接抛出异常
        context!!
        // view!! throws if this is called before the view is created or after it is destroyed.
        val chart = view!!.findViewById<BarChart>(ResourceIds.id.chart)
        val description = chart.description
        description.isEnabled = false
        // 整体设置
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.setHighlightFullBarEnabled(false)
        chart.setMaxVisibleValueCount(40)
        chart.setFitBars(true)


        val axis = chart.xAxis;
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setDrawAxisLine(true)
        axis.setDrawGridLines(false)
        axis.setDrawLabels(true)
        axis.setTextColor(Color.parseColor("#8c817a"))
        // Each x label comes from the String carried by its entry; see BarLabelFormatter.
        axis.setValueFormatter(BarLabelFormatter(axis, chart, chartData))
        // Only stacked data forces one label per entry, and with more than 6 entries the edge
        // labels are pulled inward instead of being clipped.
        if (chartData.stacked) {
            val size = chartData.entries.size
            axis.setLabelCount(size)
            if (size > 6) {
                axis.setAvoidFirstLastClipping(true)
            }
        }
        val left = chart.axisLeft
        left.setDrawAxisLine(true)
        left.setDrawZeroLine(false)
        val right = chart.axisRight
        right.isEnabled = false
        left.setDrawGridLines(false)
        left.setDrawLabels(true)
        left.setTextColor(Color.parseColor("#8c817a"))
        // Zero means the library's automatic bound is kept, so an explicit bound of exactly 0
        // can't be set here; for example, axisMaximum 120 fixes the top at 120 and leaves the
        // bottom automatic.
        if (chartData.axisMinimum != 0f) {
            left.setAxisMinimum(chartData.axisMinimum)
        }
        if (chartData.axisMaximum != 0f) {
            left.axisMaximum = chartData.axisMaximum
        }

        val l = chart.legend;
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        chart.setExtraBottomOffset(10f);

        val convertToObjectList = chartData.entries
        val stackLabels = chartData.stackLabels

        val set: BarDataSet
        // When the chart already has data, only the values change, and the colors, stack labels
        // and value styling from the first bind stay.
        if (chart.data != null && (chart.data as BarData).dataSetCount > 0) {
            set = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet
            set.setValues(convertToObjectList)
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set = BarDataSet(convertToObjectList, "")
            set.setDrawIcons(false)
            // Each stack label gets one color, so three labels take the first three material
            // colors; more labels than the template holds make subList throw.
            set.setColors(ColorTemplate.MATERIAL_COLORS.toList().subList(0, stackLabels.size))
            set.setStackLabels(stackLabels)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueFormatter(ChartValueFormatter(""))
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(10f)
            chart.setData(data)
        }

        chart.setFitBars(true);

        // Redraws the chart with the new data before both texts are set.
        chart.invalidate()

        view!!.findViewById<TextView>(ResourceIds.id.tv_title).text = title
        view!!.findViewById<TextView>(ResourceIds.id.tv_suggest).text = suggest
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
