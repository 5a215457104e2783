/*
 * Builds the analysis home screen as a fixed list of six StatEntry rows covering period, love,
 * habit, symptom, temperature and weight. Each row gets its numbers from PregnancyUserInfo or from
 * this month's record queries through RecordRepository, shown as a colored title and a verdict
 * subtitle. Each row also carries a callback that opens its history screen. All queries run
 * synchronously in onCreate before the list is handed to AnalysisItemAdapter.
 */
package com.lorretix.apps.pregnancy.analysis.main

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorretix.calendar.res.ResourceIds
import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.analysis.CalendarDays
import com.lorretix.apps.pregnancy.analysis.habit.StatHabitActivity
import com.lorretix.apps.pregnancy.analysis.love.LoveHistoryActivity
import com.lorretix.apps.pregnancy.analysis.period.PeriodHistoryActivity
import com.lorretix.apps.pregnancy.analysis.symptom.StatSymptomActivity
import com.lorretix.apps.pregnancy.analysis.temperature.TempHistoryActivity
import com.lorretix.apps.pregnancy.analysis.weight.WeightHistoryActivity
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.albetra.ui.base.BaseActivity
import com.albetra.ui.recyclerview.divider.DividerHelper
import com.albetra.ui.router.Router
import com.albetra.ui.text.span.SpanHelper

/**
 * 描述：统计首页
 */
@Route(path = "/bb_tool_calendar/analysisMain")
class AnalysisMainActivity : BaseActivity() {
    override fun setTitle(): CharSequence = "分析"

    override fun getLayoutId(): Int = ResourceIds.layout.ca_analysis_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackgroundColor(ResourceIds.color.bb_bg_gray)

        // Cycle length and period duration drive both the title text and the verdict text of the
        // period row.
        val period = PregnancyUserInfo.getCircle()
        val duration = PregnancyUserInfo.getDuration()

        //经期统计
        val mStatPeriod = StatEntry(
            "经期统计",
            ResourceIds.drawable.ca_img_calender_timetable,
            SpannableStringBuilder("周期${period}天，经期${duration}天").apply {
                // Colors the cycle and duration numbers inside the title by passing their text to
                // SpanHelper.
                SpanHelper.setSpanColor(this, this.toString(), listOf(period.toString(), duration.toString()), ResourceIds.color.colorPrimary)
            },
            SpannableStringBuilder(
                pickLevelText(
                    period, 25, 35,
                    listOf("周期太短", "周期过长", "周期正常")
                )
            ).apply {
                // The duration verdict is appended directly after the cycle verdict. For example,
                // a cycle of 28 and a duration of 6 give "周期正常行经过长".
                append(
                    pickLevelText(
                        duration, 3, 5,
                        listOf("行经太短", "行经过长", "行经正常")
                    )
                )

                // Only the "too short" and "too long" wording is colored, so normal verdicts stay
                // plain.
                SpanHelper.setSpanColor(this, this.toString(), listOf("太短", "过长"), ResourceIds.color.colorPrimary)
            }
        ) {
            Router.gotoPage(this, PeriodHistoryActivity::class.java)
        }

        //爱爱统计
        val loveHistoryRange = CalendarDays.monthBounds()
        // Counts records in the current month's bounds whose Sex property equals 1, using a count
        // query rather than loading rows.
        val loveCount = RecordRepository.getInstance().recordDao.queryBuilder()
            .where(
                RecordBeanDao.Properties.Sex.eq(1),
                *RecordRepository.getInstance().dateRangeConditions(loveHistoryRange.first, loveHistoryRange.second)
            )
            .count().toInt()
        val mStatLove = StatEntry(
            "爱爱统计",
            ResourceIds.drawable.ca_img_calender_makelove,
            SpannableStringBuilder("本月内爱爱${loveCount}次").apply {
                highlightNumbers(this, listOf(loveCount))
            },
            SpannableStringBuilder(
                pickLevelText(
                    loveCount, 5, 10,
                    listOf("怀孕几率低", "怀孕几率高", "怀孕几率中等")
                )
            ).apply {
                // Colors the low and high outcomes. The middle text "怀孕几率中等" contains neither
                // word, so it stays plain.
                highlightWords(
                    this, listOf<String>("低", "高")
                )
            }

        ) {
            Router.gotoPage(this, LoveHistoryActivity::class.java)
        }

        //习惯统计
        val habitHistoryRange = CalendarDays.monthBounds()
        // Counts this month's records whose Habit value is neither of the two excluded values. It
        // loads the matching rows and takes the list size.
        val habitDays = RecordRepository.getInstance().recordDao.queryBuilder()
            .where(
                RecordBeanDao.Properties.Habit.notIn("", "00000"),
                *RecordRepository.getInstance().dateRangeConditions(habitHistoryRange.first, habitHistoryRange.second)
            )
            .list().size
        val mStatHabbit = StatEntry(
            "习惯统计",
            ResourceIds.drawable.ca_img_calender_habit,
            SpannableStringBuilder("本月内记录${habitDays}天").apply {
                highlightNumbers(this, listOf(habitDays))
            },
            SpannableStringBuilder(
                SpannableStringBuilder(
                    pickLevelText(
                        habitDays, 5, 10,
                        listOf("记录太少了", "生活习惯太棒了", "还要继续加油哦")
                    )
                ).apply {
                    highlightWords(
                        this, listOf<String>("太少", "太棒")
                    )
                }
            )
        ) {
            Router.gotoPage(this, StatHabitActivity::class.java)
        }

        //症状统计
        val symptonHistoryRange = CalendarDays.monthBounds()
        // Counts this month's records with a non-empty Symptom value.
        val symptomCount = RecordRepository.getInstance().recordDao.queryBuilder()
            .where(
                RecordBeanDao.Properties.Symptom.notEq(""),
                *RecordRepository.getInstance().dateRangeConditions(symptonHistoryRange.first, symptonHistoryRange.second)
            )
            .list().size
        val mStatSymptom = StatEntry(
            "症状统计",
            ResourceIds.drawable.ca_img_calender_symptom,
            SpannableStringBuilder("本月内记录${symptomCount}次").apply {
                highlightNumbers(this, listOf(symptomCount))
            },
            SpannableStringBuilder(
                pickLevelText(
                    symptomCount, 5, 10,
                    listOf("身体太棒了", "症状有点多啊", "身体棒棒的！")
                )
            ).apply {
                // "棒" appears in both the low and the middle verdict, so both get colored, while
                // "多" only matches the high verdict.
                highlightWords(
                    this, listOf<String>("棒", "多")
                )
            }
        ) {
            Router.gotoPage(this, StatSymptomActivity::class.java)
        }


        /**
         * 体温统计
         */
        val mStatTemp = getTemperatureStat()
        /**
         * 体重统计
         */
        val mStatWeight = getWeightStat()

        // The order of this list is the order of the rows on screen.
        val list = listOf(mStatPeriod, mStatLove, mStatHabbit, mStatSymptom, mStatTemp, mStatWeight)
        val mainAdapter = AnalysisItemAdapter(list)

        findViewById<RecyclerView>(ResourceIds.id.rv_content).adapter = mainAdapter
        // Adds the divider decoration to the same RecyclerView that received the adapter.
        findViewById<RecyclerView>(ResourceIds.id.rv_content).addItemDecoration(DividerHelper.getDividerSpan(this))
    }

    /**
     * Picks the text for the bucket that current falls into. Both bounds count as normal: with low
     * 25 and high 35, a value of 24 gives index 0, 36 gives index 1, and 25 through 35 give index
     * 2. levelText must hold at least three items.
     */
    private fun pickLevelText(current: Int, low: Int, high: Int, levelText: List<String>): String = when {
        (current < low) -> levelText[0]
        (current > high) -> levelText[1]
        else -> levelText[2]
    }

    private fun getTemperatureStat(): StatEntry {
        val monthRange = CalendarDays.monthBounds()
        // Unlike the other count queries, this one also applies uidCondition. It adds a non-empty
        // condition on Temperature to the month range and sorts by Date.
        val temperatureRecords = RecordRepository.getInstance().recordDao.queryBuilder()
            .where(
                RecordRepository.getInstance().uidCondition(),
                *(RecordRepository.getInstance().dateRangeConditions(monthRange.first, monthRange.second)
                        + RecordRepository.buildNotEmptyConditions(RecordBeanDao.Properties.Temperature))
            )
            .orderAsc(RecordBeanDao.Properties.Date)
            .list()


        return StatEntry(
            "体温统计",
            ResourceIds.drawable.ca_img_calender_temperature,
            SpannableStringBuilder("本月内记录${temperatureRecords.size}次").apply {
                highlightNumbers(this, listOf(temperatureRecords.size))
            },
            SpannableStringBuilder("高温天数${temperatureRecords.count { it.getTemperatureFloat() > 38f }}天").apply {
                // The same count is recomputed here so its text can be colored.
                highlightNumbers(this, listOf(temperatureRecords.count { it.getTemperatureFloat() > 38f }))
            }
        ) {
            Router.gotoPage(this, TempHistoryActivity::class.java)
        }
    }

    private fun getWeightStat(): StatEntry {
        val monthRange = CalendarDays.monthBounds()
        // Selects this month's records for the uid that have a non-empty Weight, sorted by Date.
        val weightRecords = RecordRepository.getInstance().recordDao.queryBuilder()
            .where(
                RecordRepository.getInstance().uidCondition(),
                *(RecordRepository.getInstance().dateRangeConditions(monthRange.first, monthRange.second)
                        + RecordRepository.buildNotEmptyConditions(RecordBeanDao.Properties.Weight))
            )
            .orderAsc(RecordBeanDao.Properties.Date)
            .list()
        // maxByOrNull and minByOrNull return null when no weight was recorded this month.
        val maxRecord = weightRecords.maxByOrNull {
            // Compares weights as floats, while the subtitle below shows the stored weight text of
            // the chosen records.
            it.getWeightFloat()
        }
        val minRecord = weightRecords.minByOrNull {
            it.getWeightFloat()
        }
        val title = SpannableStringBuilder(
            "本月内记录${weightRecords.size}次"
        ).apply {
            highlightNumbers(this, listOf<Int>(weightRecords.size))
        }

        // With no records, both values fall back to the empty string, so the subtitle reads
        // "最大值公斤,最小值公斤".
        val maxWeight = maxRecord?.weight ?: ""
        val minWeight = minRecord?.weight ?: ""
        val subTitle = SpannableStringBuilder("最大值${maxWeight}公斤,最小值${minWeight}公斤").apply {
            // Highlights the max and min weight strings as they appear in the subtitle. For
            // example, weights "50.5" and "52" color "52" and "50.5".
            SpanHelper.setSpanColor(this, this.toString(), listOf(maxWeight, minWeight), ResourceIds.color.colorPrimary)
        }
        return StatEntry(
            "体重统计",
            ResourceIds.drawable.ca_img_calender_weight,
            title,
            subTitle
        ) {
            Router.gotoPage(this@AnalysisMainActivity, WeightHistoryActivity::class.java)
        }
    }

    private fun highlightNumbers(target: SpannableStringBuilder, numbers: List<Int>) {
        // Each number is converted to its decimal text before SpanHelper colors it with
        // colorPrimary.
        SpanHelper.setSpanColor(target, target.toString(), numbers.map { it.toString() }, ResourceIds.color.colorPrimary)
    }

    private fun highlightWords(target: SpannableStringBuilder, words: List<String>) {
        // Colors each given word in the builder with colorPrimary.
        SpanHelper.setSpanColor(target, target.toString(), words, ResourceIds.color.colorPrimary)
    }
}
