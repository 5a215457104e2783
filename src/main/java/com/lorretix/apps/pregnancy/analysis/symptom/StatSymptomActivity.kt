/*
 * Shows every record that has a non-empty symptom value as a date plus a readable symptom summary.
 * Each record becomes an AnalysisItem, and the list goes to the shared StatRvFragment. An empty
 * query shows a no-data message instead.
 */
package com.lorretix.apps.pregnancy.analysis.symptom

import android.os.Bundle

import com.lorretix.common.res.ResourceIds
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.chart.fragment.StatRvFragment
import com.lorretix.apps.pregnancy.analysis.model.AnalysisItem
import com.lorretix.apps.pregnancy.calendar.item.SymptomItem
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.albetra.ui.base.BaseActivity

class StatSymptomActivity : BaseActivity() {

    override fun getLayoutId() = ResourceIds.layout.ca_analysis_simple

    override fun setTitle() = "症状统计"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalendarDays.monthBounds()
        val list = RecordRepository.getInstance()
            .queryNotEmptyByProperty(RecordBeanDao.Properties.Symptom)
            .map {
                AnalysisItem().apply {
                    title = it.date
                    // The activity has to be named explicitly because inside apply, this is the
                    // AnalysisItem.
                    content = SymptomItem.buildSymptomSummary(this@StatSymptomActivity, it.symptom, it.symptomTxt)
                }
            }
        if (list.isEmpty()) {
            showNoData("暂时没有记录哦～")
            return
        }
        // The list is reversed first, so the fragment receives items in the opposite order to the
        // query result.
        StatRvFragment.setData(supportFragmentManager.findFragmentById(ResourceIds.id.fragment_stat) as StatRvFragment,
            list.reversed(), "症状")

    }
}
