/*
 * Opens a year-month-day picker dialog in the bb_ff6588 theme color. The dialog is bounded by a
 * minimum and maximum time in milliseconds, starts at a given time, and reports the picked date to
 * the listener.
 */
package com.albetra.baby.picker

import android.content.Context
import android.support.v4.app.FragmentManager

import com.lorretix.ui.pickertime.TimePickerDialog
import com.lorretix.ui.pickertime.data.Type
import com.lorretix.ui.pickertime.listener.OnDateSetListener
import com.albetra.baby.R

import java.util.Calendar

/**
 * @desc 时间选择工具
 * @param context
 * @param listener 时间设置监听
 * @param maxMillis 最大时间(ms)
 * @param minMillis 最小时间(ms)
 * @param currentMillis 当前时间(ms)
 */
object DatePickerUtils {
    @JvmStatic
    fun showDatePicker(context: Context, supportFragmentManager: FragmentManager, listener: OnDateSetListener,
                       maxMillis: Long = Calendar.getInstance().timeInMillis, minMillis: Long = 0, currentMillis
                       : Long = System.currentTimeMillis()) {
        TimePickerDialog.Builder()
                .setThemeColor(context.resources.getColor(R.color.bb_ff6588))
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setMaxMillseconds(maxMillis)
                .setMinMillseconds(minMillis)
                .setCurrentMillseconds(currentMillis)
                .setCallBack(listener).build()
                .show(supportFragmentManager, listener.toString())
    }
}
