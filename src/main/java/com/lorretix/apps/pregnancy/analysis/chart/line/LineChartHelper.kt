/*
 * Loads a list of entries into a LineChart as one styled data set. The first call for a chart
 * builds the set with a dashed line, small solid circles, a smoothed curve and a fill down to the
 * left axis's minimum. Later calls only swap the values into that set and keep its styling.
 * context is used only to look up the fill drawable. No invalidate() is called here, so redrawing
 * is left to the caller.
 */
package com.lorretix.apps.pregnancy.analysis.chart.line

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.support.v4.content.ContextCompat

import com.lorretix.analysis.resources.ResourceIds
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils

object LineChartHelper {
    @JvmStatic
    fun drawLineChart(context: Context,
            chart: LineChart,
            list: List<Entry>
    ) {

        val set1: LineDataSet
        // The first existing data set is reused, so the styling below applies only on the first
        // call for a given chart.
        if (chart.data != null && (chart.data as LineData).dataSetCount > 0) {
            set1 = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set1.setValues(list)
            set1.notifyDataSetChanged()

            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            //绘制线条、阴影
            set1 = LineDataSet(list, "DataSet")
            set1.setDrawIcons(false)
            // Dashes draw 10 units and skip 5, starting at phase 0, and the highlight line and
            // legend form use the same pattern.
            set1.enableDashedLine(10f, 5f, 0f)
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setColor(Color.parseColor("#f3b85e"))
            set1.setCircleColor(Color.BLACK)
            set1.setLineWidth(1f)
            set1.setCircleRadius(3f)
            set1.setDrawCircleHole(false)
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.setFormSize(15f)
            set1.setValueTextSize(9f)
            set1.setDrawFilled(true)
            set1.setFillFormatter(object : IFillFormatter {
                // The fill's lower edge is read from the left axis each time, so it follows any
                // later change to the axis minimum.
                override fun getFillLinePosition(dataSet: ILineDataSet, provider: LineDataProvider): Float {
                    val axisLeft = chart.axisLeft
                    return axisLeft.axisMinimum
                }
            })
            // Below API 18 a solid black fill is used instead of the drawable.
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(context, ResourceIds.drawable.ca_fade_yellow)
                set1.setFillDrawable(drawable)
            } else {
                set1.setFillColor(Color.BLACK)
            }
            // Horizontal Bezier mode smooths the curve between points.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)

            val dataSets = ArrayList<ILineDataSet>()

            dataSets.add(set1) // add the datasets

            // create a data object with the datasets

            // set data
            chart.setData(LineData(dataSets))
        }
    }
}
