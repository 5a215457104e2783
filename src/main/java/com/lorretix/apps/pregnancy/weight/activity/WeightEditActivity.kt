/*
 * Lets the user pick a weight on a horizontal millimetre ruler, choose a date, and save the weight
 * into that date's record. onCreate takes the date from the optional "key_data" extra and builds a
 * ruler covering 5 to 150 kg at one millimetre per 0.1 kg. It then posts a delayed scroll to the
 * starting weight of 55.0. After that, RulerScrollListener rewrites the weight labels on each
 * scroll, and DateSelectListener replaces selectedTime from the picker. The save button reads the
 * shown weight text and writes it through RecordRepository under selectedTime's date.
 */
package com.lorretix.apps.pregnancy.weight.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.date.DateUtil
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository
import com.lorretix.apps.pregnancy.util.CalendarDateUtil
import com.lorretix.apps.pregnancy.weight.view.GrowRecordRulerView
import com.lorretix.apps.pregnancy.weight.view.WeightRecordHorizontalScrollView
import com.lorretix.tool.weight.R
import com.lorretix.ui.tool.datetimepick.date.DatePickerDialogUtil
import com.albetra.ui.base.BaseActivity
import com.albetra.ui.utils.BbStatusUtil
import com.albetra.ui.utils.DateFormatUtil
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

/**
体重录入界面
 */
@Route(
    path = "/bb_tool_weight/weightEditPage"
)
class WeightEditActivity : BaseActivity(), View.OnClickListener {
    private var datePickerDialog: DatePickerDialogUtil? =null
    private var backImageView: ImageView? =null
    internal var weight: String? =null
    internal var rulerScrollView: WeightRecordHorizontalScrollView? = null
    private var rulerLayout: LinearLayout? =null
    internal var weightTextView: TextView? =null
    internal var dateTextView: TextView? =null
    internal var rulerWeightTextView: TextView? =null
    private var saveTextView: TextView? =null
    /**
     * The number of screen pixels in one millimetre. One millimetre of ruler equals 0.1 kg, and
     * RulerScrollListener divides offsets by this value.
     */
    internal var rulerScaleNum :Float = 0.toFloat()

    /**
     * The start of the day one year before the screen opened, handed to the date picker when it is
     * built.
     */
    private var minTime:Long = 0
    private var initialWeight: String? = null
    /**
     * Starts as now and is replaced by the "key_data" date when that parses. The saved record's
     * date is formatted from it.
     */
    var selectedTime: Long = System.currentTimeMillis()
    /**
     * Ruler ends in kg; RulerScrollListener's offset of 50 tenths matches minWeight.
     */
    private var minWeight = 5
    private var maxWeight = 150
    interface ScrollListener {
        fun onScroll(position: Int)
    }

    override fun setTitle(): CharSequence? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.ca_activity_weight_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitleBar()
        val slectedTimeString  = intent?.getStringExtra("key_data")
        if(!TextUtils.isEmpty(slectedTimeString)) {
            try {
                // On a ParseException the trace is printed and selectedTime keeps the current
                // time.
                selectedTime = DateFormatUtil.getTimeMills(slectedTimeString!!)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

        rulerScrollView = findViewById<WeightRecordHorizontalScrollView?>(R.id.hscrollview_weight_ruler)
        rulerLayout = findViewById<LinearLayout?>(R.id.ll_grow_record_weight_ruler)

        val birthdayLayout = findViewById<View>(R.id.ll_baby_birthday);
        birthdayLayout.setOnClickListener(this)
        weightTextView = findViewById<TextView>(R.id.tv_weight)
        dateTextView = findViewById<TextView>(R.id.tv_grow_record_date)
        dateTextView?.setOnClickListener(this)
        rulerWeightTextView = findViewById<TextView>(R.id.tv_ruler_weight_num)
        var listener = RulerScrollListener(this)
        // From here on, every ruler scroll rewrites the weight labels.
        rulerScrollView?.setScrollViewListener(listener);
        //刻度尺每格（1毫米）对应的像素数
        var metrics = DisplayMetrics();
        (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay().getMetrics(metrics);
        rulerScaleNum = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f,metrics)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1);
        minTime = CalendarDateUtil.startOfDay(calendar.timeInMillis);
        // (150 − 5) × 10 + 1 = 1451 millimetres of ticks, converted to pixels, plus one screen
        // width of extra length.
        val rulerWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, ((maxWeight - minWeight)*10+1).toFloat(),metrics)+metrics.widthPixels).toInt()
        val rulerView = GrowRecordRulerView(mContext, rulerWidth)
        rulerLayout?.addView(rulerView)
        // The view is laid out one millimetre narrower than the width it was built with.
        val rulerLayoutParams = LinearLayout.LayoutParams((rulerWidth-rulerScaleNum).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        rulerView.setLayoutParams(rulerLayoutParams)
        weightTextView?.setTextColor(if(!TextUtils.isEmpty(weight) && !"00.0".equals(weight)) resources.getColor(R.color.pregnancy_color_4ccccf) else resources.getColor(R.color.pregnancy_color_bdbdbd))
        var birthdayStr: String = CalendarDateUtil.formatDate(selectedTime);
        if(CalendarDateUtil.isToday(selectedTime)) {
            birthdayStr = "今天"
        }
        dateTextView?.setText(birthdayStr)
        val data = "55.0"
        weight = data
        initialWeight = data
        weightTextView?.setTextColor(if(!TextUtils.isEmpty(initialWeight) && !"00.0".equals(data)) resources.getColor(R.color.pregnancy_color_4ccccf) else resources.getColor(R.color.pregnancy_color_bdbdbd))
        if(!TextUtils.isEmpty(data)) {
            weightTextView?.setText(data)
            // Pixel offset for the weight: (55.0 − 5) × 10 = 500 ticks times rulerScaleNum, which
            // RulerScrollListener maps back to "55.0".
            val position = ((PregnancyUserInfo.parseFloatSafe(data)-minWeight)*rulerScaleNum*10).toInt()
            // Only a weight of exactly 5.0 gives offset 0, and then the ruler label is filled
            // here. For any other weight, RulerScrollListener fills it when the delayed scroll
            // moves the ruler.
            if(position == 0) {
                rulerWeightTextView?.setText(data)
            }
            // The scroll runs 500 ms later on this thread's looper, after onCreate has returned.
            Handler().postDelayed(ScrollToRunnable(this@WeightEditActivity, position), 500);
        }

        BbStatusUtil.setStatusBarColor(this, resources.getColor(R.color.pregnancy_color_4ccccf))
        saveTextView = findViewById<TextView?>(R.id.tv_save)
        backImageView = findViewById<ImageView?>(R.id.iv_title_back)
        saveTextView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Saves the label's text, which RulerScrollListener keeps equal to weight.
                val weight = weightTextView?.getText().toString()
                val repository = RecordRepository.sharedInstance
                // Loads the row for this date and user, or a new bean if there is none; the date
                // key comes from DateUtil.formatDate.
                val record = repository.getRecord(DateUtil.formatDate(selectedTime))
                record.weight = weight
                // The returned id is ignored, so a failed save returns 0 and the screen still
                // closes.
                repository.saveRecord(record)
                finish()
            }
        })
        backImageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view:  View) {
        val id = view.getId()
        // Both the date label and its surrounding layout open the picker.
        if(id == R.id.tv_grow_record_date || id == R.id.ll_baby_birthday) {
            try {
                val calendarDate = Calendar.getInstance(Locale.CHINA)
                calendarDate.setTimeInMillis(selectedTime)
                // Built on the first click with a current-time calendar and one set to minTime,
                // then reused on later clicks.
                if(datePickerDialog == null) {
                    datePickerDialog = DatePickerDialogUtil(this, DatePickerDialogUtil.ShowState.SHOW_DATE_AND_TEXT_ONLY, Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA).apply {
                        timeInMillis = minTime
                    })
                    datePickerDialog?.onDateSelectedListener = DateSelectListener(this)
                }
                // Each time it opens, the picker starts on the currently selected date.
                datePickerDialog!!.setDate(calendarDate)
                datePickerDialog!!.show()
                // The weight label turns grey while the picker is up and gets the accent colour
                // back on the next ruler scroll.
                weightTextView?.setTextColor(resources.getColor(R.color.pregnancy_color_bdbdbd))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    companion object {
        private const val TAG = "WeightEditActivity"
    }
}
