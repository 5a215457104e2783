/*
 * Shows the current user's temperature history as a month line chart and a newest-first list.
 * onCreate loads records with a non-empty temperature for the repository's uid, sorted by date
 * ascending, and turns each one into an AnalysisItem of date and temperature. If none are found,
 * the no-data view is shown; otherwise the chart and stat fragments in the layout are filled. The
 * chart does not use the queried list: buildChart reads each calendar day again through
 * getTemperature and carries the lastValue field from one day to the next.
 */
package com.lorretix.apps.pregnancy.analysis.temperature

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

/**
 * A page to show the temperature records.
 *
 * @see com.lorretix.apps.pregnancy.analysis.weight.WeightHistoryActivity
 */
class TempHistoryActivity : BaseActivity() {

    override fun setTitle(): CharSequence = "历史体温"

    override fun getLayoutId(): Int = R.layout.ca_analysis_temp_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repository = RecordRepository.getInstance()
        // These conditions are spread into where(), so records without a temperature never reach
        // the list or the empty check.
        val conditions = RecordRepository.buildNotEmptyConditions(RecordBeanDao.Properties.Temperature)
        val records = repository.recordDao.queryBuilder()
            .where(RecordBeanDao.Properties.Uid.eq(repository.uid), *conditions)
            .orderAsc(RecordBeanDao.Properties.Date)
            .list()
        val temperatureList = records.map {
            AnalysisItem().also { item ->
                item.title = it.date
                item.content = it.temperature
            }
        }

        if (temperatureList.isEmpty()) {
            showNoData("暂时没有体温记录哦～")
        } else {
            // Both casts expect the layout to declare these ids with these fragment types; any
            // other type throws ClassCastException.
            val lineFragment = supportFragmentManager.findFragmentById(R.id.fragment_line) as LineChartFragment
            lineFragment.showChart(buildChart(), "体温记录", "排卵期体温会略微增高")

            val statFragment = supportFragmentManager.findFragmentById(R.id.fragment_stat) as StatRvFragment
            // The list is reversed so the latest date shows first, while the query stays
            // ascending.
            StatRvFragment.setData(statFragment, temperatureList.reversed(), "体温(℃)")
        }
    }

    /**
     * Holds the previous day's plotted value. It starts at 0f, so days before the month's first
     * record plot 0, which is below the 36 minimum.
     */
    private var lastValue: Float = 0f

    private fun buildChart(): LineChartData {
        val chartData = LineChartData()

        // The y range is fixed at 36 to 40 whatever the data holds.
        chartData.axisMaximum = 40.0f
        chartData.axisMinimum = 36.0f

        CalendarDays.listDaysOfMonth().forEachIndexed { i, s ->
            var value = RecordBean.str2Float(RecordRepository.getInstance().getTemperature(s))
            // a day without a record repeats the previous value
            if (value == 0f) value = lastValue
            // x is the day's index in the month list, and the label is what
            // CalendarDays.substringAfterDash returns for that day.
            val entry = Entry(i.toFloat(), value, CalendarDays.substringAfterDash(s))
            lastValue = value
            chartData.entries.add(entry)
        }

        return chartData
    }
}
