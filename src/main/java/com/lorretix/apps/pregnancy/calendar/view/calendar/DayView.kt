/*
 * A calendar grid cell that shows one CalendarDay: its label, a background and text colour picked
 * from the day's type and from whether it is chosen, and small marker icons for what was recorded
 * on that date. setData stores the day and starts BuildDataTask, which fills in dayType,
 * ovulation, isPregnant and the record flags. Its UI-thread step then reapplies the current choose
 * styling and the icons. A tap on the date area goes through setChooseDay, which styles the cell
 * as chosen and tells the OnDayChangeListener, and setNotChooseDay turns the styling back. The
 * CalendarDay held in dpInfo is changed both by the styling code and by the background task.
 */
package com.lorretix.apps.pregnancy.calendar.view.calendar

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorretix.calendar.resource.R
import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.calendar.core.model.CalendarDay
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar
import com.lorretix.apps.pregnancy.db.MenstrualInfo
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.lorretix.apps.pregnancy.util.CalendarDateUtil

/**
 * The two shorter constructors pass null attributes and style 0 into this one, so the init block
 * below runs the same way for every constructor.
 */
class DayView(context: Context, set: AttributeSet?, defStyle: Int) : RelativeLayout(context, set, defStyle), View.OnClickListener {
    lateinit var viewContext: Context
    private var dayChangeListener: OnDayChangeListener? = null
    protected lateinit var dateLayout: RelativeLayout
    protected lateinit var dayText: TextView
    /**
     * Stays null until setData gets a non-null day; the methods that use dpInfo!! expect setData
     * to have been called first.
     */
    protected var dpInfo: CalendarDay? = null
    /**
     * The value last applied by setChooseState. setChooseDay checks it so that tapping a cell that
     * is already chosen neither restyles it nor tells the listener again, and BuildDataTask
     * reapplies it once the day's type is known.
     */
    private var chooseState = false
    private lateinit var makeLoveIcon: ImageView
    private lateinit var ovulationIcon: ImageView
    private var paperIcon: ImageView? = null
    private var taskIcon: ImageView? = null
    private var tempIcon: ImageView? = null
    private var todayText: TextView? = null

    /**
     * Receives this cell and the changeType that was given to setChooseDay; a tap always sends 3.
     */
    interface OnDayChangeListener {
        fun onDayChange(dayView: DayView?, changeType: Int)
    }

    /**
     * Does nothing, and leaves chooseState unchanged, while no day is set. Both branches choose a
     * drawable and a text colour by dayType, and the chosen branch uses the *_choose_ drawables.
     * Only the chosen branch writes ovulation, and only type 3 sets it true. For example, choosing
     * a type 4 day leaves ovulation false, so the next setIconState hides the ovulation icon.
     */
    private fun setChooseState(chosen: Boolean) {
        val calendarDay = dpInfo ?: return
        if (chosen) {
            when (calendarDay.dayType) {
                1 -> {
                    // Type 1 days after today get the forecast drawable; other type 1 days get the
                    // period drawable, and if the day is today its today label turns white as
                    // well.
                    if (MenstrualCalendar.isFutureDay(calendarDay)) {
                        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_forecast_period_choose_background)
                        setDayTextColor(R.color.white)
                    } else {
                        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_period_choose_background)
                        setDayTextColor(R.color.white)
                        if (MenstrualCalendar.isToday(calendarDay)) {
                            todayText!!.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                    calendarDay.ovulation = false
                    // This may show a start or end icon. setIconState leaves the ovulation icon
                    // alone for type 1, so that icon stays.
                    showMenstrualIcon()
                }
                2 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_forecast_period_choose_background)
                    setDayTextColor(R.color.white)
                    calendarDay.ovulation = false
                }
                3 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_choose_background)
                    setDayTextColor(R.color.pregnancy_color_49c9c9)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.bb_color_ffe486))
                    }
                    calendarDay.ovulation = true
                }
                4 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_choose_background)
                    setDayTextColor(R.color.pregnancy_color_49c9c9)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.pregnancy_color_49c9c9))
                    }
                    calendarDay.ovulation = false
                }
                8 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_choose_background)
                    setDayTextColor(R.color.pregnancy_color_dddddd)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.pregnancy_color_dddddd))
                    }
                    calendarDay.ovulation = false
                }
                9 -> {
                    // Types 9, 10 and 11 share one helper and differ only in the colour passed to
                    // it.
                    setCellSelectedColor(R.color.ca_pregnancy_early)
                    calendarDay.ovulation = false
                }
                10 -> {
                    setCellSelectedColor(R.color.ca_pregnancy_middle)
                    calendarDay.ovulation = false
                }
                11 -> {
                    setCellSelectedColor(R.color.ca_pregnancy_later)
                    calendarDay.ovulation = false
                }
                else -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_choose_background)
                    setDayTextColor(R.color.bb_color_dccbfb)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.bb_color_dccbfb))
                    }
                    calendarDay.ovulation = false
                }
            }
        } else {
            // This branch does not touch ovulation, so the value set by BuildDataTask or by an
            // earlier chosen pass is kept.
            when (calendarDay.dayType) {
                1 -> {
                    if (MenstrualCalendar.isFutureDay(calendarDay)) {
                        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_forecast_period_background)
                        setDayTextColor(R.color.white)
                    } else {
                        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_period_background)
                        setDayTextColor(R.color.white)
                        if (MenstrualCalendar.isToday(calendarDay)) {
                            todayText!!.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                    showMenstrualIcon()
                }
                2 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_forecast_period_background)
                    setDayTextColor(R.color.white)
                }
                3 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_background)
                    setDayTextColor(R.color.pregnancy_color_49c9c9)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.pregnancy_color_49c9c9))
                    }
                }
                4 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_background)
                    setDayTextColor(R.color.pregnancy_color_49c9c9)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.pregnancy_color_49c9c9))
                    }
                }
                8 -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_background)
                    setDayTextColor(R.color.pregnancy_color_dddddd)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.pregnancy_color_dddddd))
                    }
                }
                9 -> setCellNormalColor(R.color.ca_pregnancy_early)
                10 -> setCellNormalColor(R.color.ca_pregnancy_middle)
                11 -> setCellNormalColor(R.color.ca_pregnancy_later)
                else -> {
                    dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_background)
                    setDayTextColor(R.color.bb_color_dccbfb)
                    if (MenstrualCalendar.isToday(calendarDay)) {
                        todayText!!.setTextColor(resources.getColor(R.color.bb_color_dccbfb))
                    }
                }
            }
        }
        // Stored after the styling, so if a style call throws, chooseState keeps its old value.
        chooseState = chosen
    }

    protected fun setDayTextColor(colorId: Int) {
        dayText!!.setTextColor(resources.getColor(colorId))
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context) : this(context, null)

    init {
        // The layout is inflated into this view, so the findViewById calls below search its new
        // children.
        inflate(context, R.layout.ca_calendar_day, this)
        viewContext = getContext()
        dayText = findViewById<TextView>(R.id.calender_solar_day)
        dateLayout = findViewById<RelativeLayout>(R.id.date_ll)
        // Only the date area listens, so taps elsewhere in the cell never reach onClick.
        dateLayout!!.setOnClickListener(this)
        ovulationIcon = findViewById<ImageView>(R.id.img_ovulation)
        makeLoveIcon = findViewById<ImageView>(R.id.img_makelove)
        taskIcon = findViewById<ImageView>(R.id.img_task)
        paperIcon = findViewById<ImageView>(R.id.img_paper)
        tempIcon = findViewById<ImageView>(R.id.img_temp)
        todayText = findViewById<TextView>(R.id.today_tv)
    }

    /**
     * A null day is ignored and the previous day stays shown. The label is set first and then
     * replaced by the today text when the day is today. Each call starts a new task, and that task
     * reads dpInfo when it runs, so it works on whatever day is set at that point.
     */
    fun setData(calendarDay: CalendarDay?) {
        if (calendarDay != null) {
            dpInfo = calendarDay
            dayText!!.text = calendarDay.label
            if (MenstrualCalendar.isToday(calendarDay)) {
                setTodayVisible(true)
            } else {
                setTodayVisible(false)
            }
            // The task takes no parameters, so an empty vararg array is passed.
            BuildDataTask().execute(*arrayOfNulls<Void>(0))
        }
    }

    /**
     * Reads three records for the day's date from the repository: a temperature counts when its
     * string is not empty, and a mood counts when it is not 0. hasPaper is not set here.
     */
    private fun loadDayData() {
        val calendarDay = dpInfo
        val dateStr = calendarDay!!.date
        val sharedInstance = RecordRepository.sharedInstance
        calendarDay.hasTemperature = !TextUtils.isEmpty(sharedInstance.getTemperature(dateStr))
        calendarDay.hasSex = sharedInstance.hasSex(dateStr)
        calendarDay.hasMood = sharedInstance.getMood(dateStr) != 0
    }

    /**
     * Both branches hide every marker icon and the today label. Today's cell also shows the today
     * string in place of its number. The icons come back only through setIconState or
     * showMenstrualIcon.
     */
    private fun setTodayVisible(visible: Boolean) {
        if (visible) {
            ovulationIcon!!.visibility = View.INVISIBLE
            makeLoveIcon!!.visibility = View.INVISIBLE
            taskIcon!!.visibility = View.INVISIBLE
            paperIcon!!.visibility = View.INVISIBLE
            tempIcon!!.visibility = View.INVISIBLE
            todayText!!.visibility = View.GONE
            dayText!!.text = resources.getString(R.string.calendar_today_text)
            return
        }
        todayText!!.visibility = View.GONE
        ovulationIcon!!.visibility = View.INVISIBLE
        makeLoveIcon!!.visibility = View.INVISIBLE
        taskIcon!!.visibility = View.INVISIBLE
        paperIcon!!.visibility = View.INVISIBLE
        tempIcon!!.visibility = View.INVISIBLE
    }

    /**
     * Runs on the calling thread: it reads the records again and refreshes the icons, but it does
     * not work out dayType again or restyle the cell.
     */
    fun setCurrentDayViewState() {
        loadDayData()
        setIconState()
    }

    /**
     * For the ovulation icon the pregnant mark wins. Without it, the ovulation flag decides for
     * every type except 1, and type 1 keeps whatever showMenstrualIcon set. The other four icons
     * simply follow their flags.
     */
    fun setIconState() {
        val calendarDay = dpInfo
        if (MenstrualCalendar.isToday(calendarDay!!)) {
            dayText!!.text = resources.getString(R.string.calendar_today_text)
        }
        if (calendarDay.isPregnant) {
            ovulationIcon!!.visibility = View.VISIBLE
            ovulationIcon!!.setImageResource(R.drawable.ca_calender_label_pregnant)
        } else if (calendarDay.dayType != 1) {
            if (calendarDay.ovulation) {
                ovulationIcon!!.setImageResource(R.drawable.ca_calender_label_ovulation)
                ovulationIcon!!.visibility = View.VISIBLE
            } else {
                ovulationIcon!!.visibility = View.INVISIBLE
            }
        }
        if (calendarDay.hasMood) {
            taskIcon!!.visibility = View.VISIBLE
        } else {
            taskIcon!!.visibility = View.INVISIBLE
        }
        if (calendarDay.hasPaper) {
            paperIcon!!.visibility = View.VISIBLE
        } else {
            paperIcon!!.visibility = View.INVISIBLE
        }
        if (calendarDay.hasSex) {
            makeLoveIcon!!.visibility = View.VISIBLE
        } else {
            makeLoveIcon!!.visibility = View.INVISIBLE
        }
        if (calendarDay.hasTemperature) {
            tempIcon!!.visibility = View.VISIBLE
        } else {
            tempIcon!!.visibility = View.INVISIBLE
        }
    }

    /**
     * A tap counts only when the clicked view is the date area, and it always passes changeType 3.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.date_ll) {
            StringBuilder("onDayChange dpInfo dayView this onClick:").append(this)
            setChooseDay(3)
        }
    }

    /**
     * The icon changes only when MenstrualInfo is found for the date and that date is its start or
     * its end; otherwise the icon keeps its current state. The start is checked first, so a date
     * that is both start and end shows the start icon.
     */
    private fun showMenstrualIcon() {
        val dateStr = dpInfo!!.date
        val menstrualInfo: MenstrualInfo? = MenstrualCalendar.findMenstrualInfo(dateStr)

        if (menstrualInfo != null) {
            if (menstrualInfo.isMenstrualStart(dateStr)) {
                ovulationIcon!!.visibility = View.VISIBLE
                ovulationIcon!!.setImageResource(R.drawable.ca_calender_label_mc_begin)
            } else if (menstrualInfo.isMenstrualOver(dateStr)) {
                ovulationIcon!!.visibility = View.VISIBLE
                ovulationIcon!!.setImageResource(R.drawable.ca_calender_label_mc_end)
            }
        }
    }

    /**
     * Same as setCellSelectedColor except for the unchosen background drawable.
     */
    private fun setCellNormalColor(colorId: Int) {
        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_background)
        setDayTextColor(colorId)
        if (MenstrualCalendar.isToday(dpInfo!!)) {
            todayText!!.setTextColor(resources.getColor(colorId))
        }
    }

    /**
     * Sets the chosen background and gives the day number the colour, and gives the today label
     * the same colour when the day is today.
     */
    private fun setCellSelectedColor(colorId: Int) {
        dateLayout.setBackgroundResource(R.drawable.ca_calendar_item_choose_background)
        setDayTextColor(colorId)
        if (MenstrualCalendar.isToday(dpInfo!!)) {
            todayText!!.setTextColor(resources.getColor(colorId))
        }
    }

    fun getDPInfo(): CalendarDay? = dpInfo

    fun setOnDayChangeListener(listener: OnDayChangeListener?) {
        dayChangeListener = listener
    }

    /**
     * Acts only on a set, valid day that is not yet chosen, so the listener hears only the first
     * choose. Exceptions from the styling or from the listener are caught and printed. If one is
     * thrown before chooseState is stored, the next tap tries again.
     */
    fun setChooseDay(changeType: Int) {
        if (dpInfo != null && dpInfo!!.isValid()) {
            try {
                if (!chooseState) {
                    setChooseState(true)
                    if (dayChangeListener != null) {
                        dayChangeListener!!.onDayChange(this, changeType)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls no listener. It resets chooseState to false, so the next setChooseDay styles the cell
     * and notifies again.
     */
    fun setNotChooseDay() {
        setChooseState(false)
    }

    // Works out the day's cycle state in the background, then refreshes the cell on the UI thread.
    private inner class BuildDataTask : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            var localCalendarDay: CalendarDay?
            try {
                localCalendarDay = dpInfo
                // Invalid days are left untouched. Any exception is caught and null is returned,
                // and onPostExecute still runs afterward.
                if (localCalendarDay!!.isValid()) {
                    val localDateStr = localCalendarDay!!.date
                    // The day's type comes from MenstrualCalendar by date string, and ovulation is
                    // then set true for type 3 only.
                    localCalendarDay!!.dayType = MenstrualCalendar.getDayType(localDateStr)
                    if (localCalendarDay!!.dayType == 3) {
                        localCalendarDay!!.ovulation = true
                    } else {
                        localCalendarDay!!.ovulation = false
                    }
                    // Cleared every time, so a day stays unmarked unless the check below passes on
                    // this run.
                    localCalendarDay!!.isPregnant = false
                    // Cells with an empty label never get the pregnant mark.
                    if (!TextUtils.isEmpty(localCalendarDay!!.label)) {
                        var localDayViewDateLong = CalendarDateUtil.parseMillis(localCalendarDay!!.date)
                        // Needs role type 2 and an exact millisecond match between the parsed date
                        // and the stored pregnancy start.
                        if (PregnancyUserInfo.getRoleType() == 2 && localDayViewDateLong == PregnancyUserInfo.getPregnancyStart()) {
                            localCalendarDay!!.isPregnant = true
                        }
                    }
                    // Reads its records through dpInfo, not through the local copy.
                    loadDayData()
                    StringBuilder("buildData: ").append(localCalendarDay.toString())
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Runs on the UI thread after the background step, even if that step failed. It reapplies
         * the stored choose state so the colours match the new dayType, for example turning
         * ovulation on for a chosen cell whose type is now 3, and then it refreshes the icons.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            try {
                setChooseState(chooseState)
                setIconState()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val TAG = "DayView"
    }
}
