/*
 * Lists every stored period record and charts them as stacked bars, or shows an empty-state
 * message when there are none. The list rows and the chart both use daysBetweenPeriods, which
 * measures the gap from one record to the next entry in the same list and returns 0 when there is
 * no next entry. The chart replaces that 0 with the user's default cycle length, while a list row
 * shows it as ongoing. onCreate must assign menstrualList before the adapter or the chart reads
 * it.
 */
package com.lorretix.apps.pregnancy.analysis.period

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lorretix.common.res.ResourceIds
import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.chart.format.BarChartData
import com.lorretix.apps.pregnancy.analysis.chart.fragment.BarChartFragment
import com.lorretix.apps.pregnancy.db.MenstrualInfo
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager
import com.lorretix.apps.pregnancy.util.CalendarDateUtil
import com.github.mikephil.charting.data.BarEntry
import com.albetra.ui.base.BaseScrollActivity
import com.albetra.ui.recyclerview.BaseRecyclerAdapter

class PeriodHistoryActivity : BaseScrollActivity() {
    override fun setTitle() = "历史周期"
    override fun getLayoutIdReal() = ResourceIds.layout.ca_period_history

    /**
     * Assigned once in onCreate; the same list backs the adapter and the chart, so row positions
     * and bar indexes match.
     */
    private lateinit var menstrualList: List<MenstrualInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menstrualList = MenstrualManager.getInstance().getAllMenstrual()

        if (menstrualList.size == 0) {
            showNoData("暂时没有经期记录哦~~")
            // Returning here leaves both the RecyclerView and the bar chart unbound.
            return
        }
        findViewById<RecyclerView>(ResourceIds.id.rv_period).apply {
            layoutManager = LinearLayoutManager(this@PeriodHistoryActivity)
            adapter = PeriodAdapter(menstrualList)
        }
        val fragmentBar = supportFragmentManager.findFragmentById(ResourceIds.id.fragment_bar) as BarChartFragment
        val barChartData = BarChartData().apply {
            stackLabels = arrayOf("行经时长", "周期")
            axisMaximum = 0f
            stacked = true
        }
        // Each record becomes one bar at x equal to its index, with segments for duration and the
        // rest of the cycle; for example, duration 5 with a 28-day cycle gives segments of 5 and
        // 23.
        menstrualList.mapIndexed { index, menstrual ->
            var circle = daysBetweenPeriods(menstrual, menstrualList)
            if (circle == 0) {// 没有下一条记录时使用默认周期
                circle = PregnancyUserInfo.getCircle()
            }
            val barEntry = BarEntry(
                index.toFloat(),
                floatArrayOf(menstrual.duration.toFloat(), (circle - menstrual.duration).toFloat()),
                CalendarDays.substringAfterDash(menstrual.startTime)
            )
            barChartData.entries.add(barEntry)
        }
        fragmentBar.bindChart(barChartData, "周期统计", "经期正常")
    }

    inner class PeriodAdapter(beanList: List<MenstrualInfo>) :
        BaseRecyclerAdapter<MenstrualInfo>(beanList) {

        override fun onBindViewData(itemView: View, position: Int, bean: MenstrualInfo) {
            with(bean) {
                itemView.apply {
                    findViewById<TextView>(ResourceIds.id.tv_period_start).text = startTime
                    // The duration counts as final once an end time is set or start plus
                    // the user's period length in days is not after now; otherwise the row shows as ongoing.
                    findViewById<TextView>(ResourceIds.id.tv_period_duration).text =
                        if (!overTime.isNullOrEmpty() || startTimeLong + PregnancyUserInfo.getDuration() * 86400000L <= System.currentTimeMillis())
                            "${duration}天" else "进行中"
                    // The gap is measured against the adapter's data list, so the last row has no
                    // next record and shows as ongoing.
                    findViewById<TextView>(ResourceIds.id.tv_period_circle).text =
                        daysBetweenPeriods(bean, data).let {
                            if (it != 0) "${it}天" else "进行中"
                        }
                }
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return ResourceIds.layout.ca_period_history_item
        }
    }

    companion object {
        // 与列表中下一条记录开始日期的间隔天数，没有下一条时返回0
        private fun daysBetweenPeriods(menstrualInfo: MenstrualInfo, list: List<MenstrualInfo>): Int {
            // indexOf finds the first equal entry, so "next" means the element after that position
            // in list order.
            val index = list.indexOf(menstrualInfo)
            if (list.size > index + 1) {
                val next = list[index + 1]
                val daysBetween = CalendarDateUtil.daysBetween(menstrualInfo.startTime, next.startTime)
                // Gaps over 50 days have 30 days taken off: 58 gives 28 and 62 gives 32. Gaps of
                // 50 or less are kept.
                return if (daysBetween > 50)
                    daysBetween - 30 else daysBetween
            }
            // A 0 result means there is no next record; callers treat it as "use the default
            // cycle" or "ongoing".
            return 0
        }
    }
}
