/*
 * Stores the date chosen in the picker as the activity's selectedTime, which the save button later
 * uses as the record's date. It also refreshes the date label, showing "今天" when the chosen day is
 * today.
 */
package com.lorretix.apps.pregnancy.weight.activity

import com.lorretix.apps.pregnancy.util.CalendarDateUtil
import com.lorretix.ui.tool.datetimepick.date.DatePickerDialogUtil
import java.util.Calendar

class DateSelectListener : DatePickerDialogUtil.OnDateSelectedListener {
    private var scrollViewActivity: WeightEditActivity;
    constructor(scrollViewActivity: WeightEditActivity) {
        this.scrollViewActivity = scrollViewActivity
    }

    override fun onDateSelected(calendar: Calendar) {
        scrollViewActivity.selectedTime = calendar.timeInMillis
        // A non-positive value is still stored, but the label stays unchanged.
        if (scrollViewActivity.selectedTime > 0) {
            var birthdayStr = CalendarDateUtil.formatDate(scrollViewActivity.selectedTime);
            if(CalendarDateUtil.isToday(scrollViewActivity.selectedTime)) {
                birthdayStr = "今天"
            }
            scrollViewActivity.dateTextView?.setText(birthdayStr)
        }
    }
}
