/*
 * Shows the user's history of love records and a chart of pregnancy chance across the month. On
 * create, it queries records whose Sex is 1 for the repository's current uid and turns each
 * record's date into an item. The item's content is the menstrual description for that day's type.
 * If no items result, a no-data message is shown and setup stops. Otherwise the stat list fragment
 * gets the items in reversed order, and the line chart fragment gets points built from the days of
 * the month.
 */
package com.lorretix.apps.pregnancy.analysis.love

import android.os.Bundle
import com.lorretix.common.res.ResourceIds
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.chart.line.LineChartData
import com.lorretix.apps.pregnancy.analysis.chart.fragment.LineChartFragment
import com.lorretix.apps.pregnancy.analysis.chart.fragment.StatRvFragment
import com.lorretix.apps.pregnancy.analysis.model.AnalysisItem
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar
import com.lorretix.apps.pregnancy.db.MenstrualInfo
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.lorretix.apps.pregnancy.util.CycleCalc
import com.github.mikephil.charting.data.Entry
import com.albetra.ui.base.BaseScrollActivity

class LoveHistoryActivity:BaseScrollActivity() {
    override fun getLayoutIdReal(): Int {
        return ResourceIds.layout.ca_analysis_temp_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var repository = RecordRepository.getInstance();
        // Both conditions must hold, so only the current user's records with Sex equal to 1 are
        // listed.
        var records = repository.recordDao.queryBuilder()
                .where(RecordBeanDao.Properties.Sex.eq(1), RecordBeanDao.Properties.Uid.eq(repository.uid))
                .list();
        var items = records.map {
            AnalysisItem().apply {
                title = it.date;
                content = MenstrualInfo.getMenstrualDesc(MenstrualCalendar.getDayType(title));
            }
        }
        // Returning here skips the fragment lookups, so an empty result never reaches the list or
        // the chart.
        if (items.isEmpty()) {
            showNoData("暂时没有爱爱记录哦～");
            return;
        }
        // Requires the layout to hold a StatRvFragment under this id; the cast throws otherwise.
        var statFragment = (supportFragmentManager.findFragmentById(ResourceIds.id.fragment_stat)) as StatRvFragment;
        // Reversing shows the records in the opposite order to the one the query returned.
        StatRvFragment.setData(statFragment, items.reversed(), "生理期");


        var lineFragment = supportFragmentManager.findFragmentById(ResourceIds.id.fragment_line) as LineChartFragment;
        lineFragment.showChart(buildChartData(), "怀孕几率曲线", "排卵期爱爱怀孕几率高");
    }

    override fun setTitle(): CharSequence? = "历史爱爱"
    /**
     * The chart ignores the queried records and depends only on the days returned for the month.
     */
    private fun buildChartData(): LineChartData {
        var chartData = LineChartData();
        // Each day of the month becomes one point: x is its index from 0, y its pregnancy chance, and the
        // label is the text after the dash.
        CalendarDays.listDaysOfMonth().mapIndexed { index, s ->
            chartData.entries.add(Entry(index.toFloat(), CycleCalc.getPregnancyChance(s).toFloat(),
                    CalendarDays.substringAfterDash(s)))
        }
        return chartData;
    }
}
