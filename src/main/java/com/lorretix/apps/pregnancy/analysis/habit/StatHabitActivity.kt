/*
 * Builds the habit statistics screen from stored records. onCreate loads the current user's
 * records that have a habit value and turns each one into a date/description row for the list
 * fragment. When at least one row exists, it also fills the bar chart fragment. The chart data
 * comes from a separate pass over every day of the month in buildBarData, which reads each day's
 * record through the repository. With no matching records, only the no-data message is shown and
 * neither fragment receives data.
 */
package com.lorretix.apps.pregnancy.analysis.habit

import android.os.Bundle
import android.text.TextUtils
import com.lorretix.calendar.analysis.R
import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.chart.fragment.BarChartFragment
import com.lorretix.apps.pregnancy.analysis.chart.fragment.StatRvFragment
import com.lorretix.apps.pregnancy.analysis.chart.format.BarChartData
import com.lorretix.apps.pregnancy.analysis.entity.BarEntity
import com.lorretix.apps.pregnancy.analysis.model.AnalysisItem
import com.lorretix.apps.pregnancy.calendar.item.HabitCell
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.github.mikephil.charting.data.BarEntry
import com.albetra.ui.base.BaseActivity

/**
 * @function 习惯分析
 */
class StatHabitActivity : BaseActivity() {
    override fun setTitle(): CharSequence {
        return "习惯统计"
    }

    override fun getLayoutId(): Int {
        return R.layout.ca_analysis_habit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 时间范围
        CalendarDays.monthBounds()
        // data
        val recordRepository = RecordRepository.getInstance()
        // Keeps only this user's records whose Habit is neither of the two listed values, so those
        // rows never reach the list.
        val records = recordRepository.recordDao.queryBuilder().where(
            RecordBeanDao.Properties.Uid.eq(recordRepository.uid),
            RecordBeanDao.Properties.Habit.notIn("", "00000")
        )
            .list()

        val habitList = mutableListOf<AnalysisItem>()
        records.forEach {
            val item = AnalysisItem()
            item.title = it.date
            item.content = HabitCell.formatHabits(it.habit)
            habitList.add(item)
        }

        if (habitList.isEmpty()) {
            showNoData("暂时没有记录哦～")
        } else {
            // data
            val statRvFragment = supportFragmentManager.findFragmentById(R.id.fragment_stat) as StatRvFragment
            // Reversed, so the list shows the query results in the opposite order. The query sets
            // no sort, so the base order is whatever the database returns.
            StatRvFragment.setData(statRvFragment, habitList.reversed(), "习惯")
            // data
            val fgmBar = supportFragmentManager.findFragmentById(R.id.fragment_bar) as BarChartFragment
            val barChartData = buildBarData()
            fgmBar.bindChart(barChartData, "习惯统计", "保持良好习惯，享受更好生活")
        }
    }

    /**
     * Returns one stacked bar for each day of the month that has a non-empty habit string.
     */
    private fun buildBarData(): BarChartData {
        val days = CalendarDays.listDaysOfMonth()
        val barData = BarChartData()
        barData.axisMaximum = 5.4F
        // Each stack segment is labelled from HabitCell.suggestions, in order.
        barData.stackLabels = HabitCell.suggestions.toTypedArray()

        days.forEachIndexed { _, s ->
            BarEntity()
            val recordRepository = RecordRepository.getInstance()
            // Fetches the record for day s and the current user id, creating one if it is absent.
            val habit = recordRepository.findOrCreateRecord(
                s,
                PregnancyUserInfo.getUserId()
            ).habit
            if (!TextUtils.isEmpty(habit)) {
                // Each character becomes one stack value. For example, "10110" gives [1, 0, 1, 1,
                // 0]. A character that is not a number makes toFloat throw a
                // NumberFormatException.
                val values = habit.map { it.toString().toFloat() }.toFloatArray()
                // The x position is the count of bars so far, so skipped days leave no gap. With
                // habits on days 1 and 3 only, those bars land at x = 0 and x = 1.
                barData.entries.add(BarEntry(barData.entries.size.toFloat(), values, CalendarDays.substringAfterDash(s)))
            }
        }
        return barData
    }
}
