package com.lorretix.apps.pregnancy.analysis.chart.line

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.support.v4.content.ContextCompat

import com.lorretix.analysis.resources.ResourceIds
import com.github.mikephil.charting.c.d
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.e.a.g
import com.github.mikephil.charting.e.b.f
import com.github.mikephil.charting.h.i

object LineChartHelper {
    @JvmStatic
    fun drawLineChart(context: Context,
            chart: LineChart,
            list: List<Entry>
    ) {

        val set1: LineDataSet
        // When the chart already holds data, the first set is reused and none of the styling below
        // is applied again.
        if (chart.data != null && (chart.data as LineData).c() > 0) {
            set1 = (chart.data as LineData).a(0) as LineDataSet
            set1.b(list)
            set1.i()

            (chart.data as LineData).a()
            chart.h()
        } else {
            //绘制线条、阴影
            set1 = LineDataSet(list, "DataSet")
            set1.C()
            set1.A()
            set1.ab()
            set1.c(Color.parseColor("#f3b85e"))
            set1.X()
            set1.Q()
            set1.g()
            set1.x()
            // Dash pattern of 10 pixels drawn then 5 skipped, starting at phase 0.
            set1.a(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.v()
            set1.a(9f)
            set1.Z()
            set1.a(object : d {
                override fun a(dataSet: f, provider: g): Float {
                    val axisLeft = chart.axisLeft
                    return axisLeft.p()
                }
            })
            if (i.d() >= 18) {
                // drawables only supported on api level 18 and above
                val drawable = ContextCompat.getDrawable(context, ResourceIds.drawable.ca_fade_yellow)
                set1.a(drawable)
            } else {
                set1.U()
            }
            // Smooths the line into horizontal Bézier curves between points instead of straight
            // segments.
            set1.a(LineDataSet.Mode.HORIZONTAL_BEZIER)

            val dataSets = ArrayList<f>()

            dataSets.add(set1) // add the datasets

            // create a data object with the datasets

            // set data
            chart.setData(LineData(dataSets))
        }
    }
}
