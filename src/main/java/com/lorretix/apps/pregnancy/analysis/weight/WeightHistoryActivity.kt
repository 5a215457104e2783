/*
 * Shows the current user's weight history using the same flow as the temperature page. Records
 * with a non-empty weight that match repository.uidCondition() are loaded in ascending date order,
 * and an empty result shows the no-data view. Otherwise the chart and stat fragments are filled,
 * with the stat list newest first. The page reuses the temperature history layout, so both
 * fragment ids come from that layout. The chart walks the month's days through getWeight and fills
 * gaps from lastValue.
 */
package com.lorretix.apps.pregnancy.analysis.weight

import android.os.Bundle
import com.lorretix.common.resources.R
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.chart.line.LineChartData
import com.lorretix.apps.pregnancy.analysis.chart.fragment.LineChartFragment
import com.lorretix.apps.pregnancy.analysis.chart.fragment.StatRvFragment
import com.lorretix.apps.pregnancy.analysis.model.AnalysisItem
import com.lorretix.apps.pregnancy.db.RecordBean
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.github.mikephil.charting.data.Entry
import com.albetra.ui.base.BaseActivity

class WeightHistoryActivity : BaseActivity() {

    /**
     * Holds the value plotted for the previous day. It stays 0f until the first recorded day, so
     * earlier days plot 0, which is below the 40 minimum.
     */
    private var lastValue: Float = 0f

    override fun setTitle(): CharSequence = "历史体重"

    override fun getLayoutId(): Int = R.layout.ca_analysis_temp_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repository = RecordRepository.getInstance()
        val conditions = RecordRepository.buildNotEmptyConditions(RecordBeanDao.Properties.Weight)
        val records = repository.recordDao.queryBuilder()
            .where(repository.uidCondition(), *conditions)
            .orderAsc(RecordBeanDao.Properties.Date)
            .list()
        val itemList = records.map {
            AnalysisItem().also { item ->
                item.title = it.date
                item.content = it.weight
            }
        }

        if (itemList.isEmpty()) {
            showNoData("暂时没有体重记录哦～")
        } else {
            // This cast expects R.id.fragment_line in the shared layout to be a LineChartFragment;
            // any other type throws ClassCastException.
            val lineFragment = supportFragmentManager.findFragmentById(R.id.fragment_line) as LineChartFragment
            lineFragment.showChart(buildChart(), "体重记录", "继续保持体重稳定哦")

            val statFragment = supportFragmentManager.findFragmentById(R.id.fragment_stat) as StatRvFragment
            StatRvFragment.setData(statFragment, itemList.reversed(), "体重(kg)")
        }
    }

    private fun buildChart(): LineChartData {
        val chartData = LineChartData()
        // Only the minimum is set here; the maximum is left as LineChartData has it.
        chartData.axisMinimum = 40.0f

        CalendarDays.listDaysOfMonth().forEachIndexed { i, s ->
            var value = RecordBean.str2Float(RecordRepository.getInstance().getWeight(s))
            // a day without a record repeats the previous value
            if (value == 0f) value = lastValue
            val entry = Entry(i.toFloat(), value, CalendarDays.substringAfterDash(s))
            // Updated on every day, so a day with a record becomes the fill value for the days
            // without one that follow it.
            lastValue = value
            chartData.entries.add(entry)
        }

        return chartData
    }
}
