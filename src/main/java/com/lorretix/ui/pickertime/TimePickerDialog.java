/*
 * Builds the picker in code: a coloured bar with cancel, title and confirm sits above three
 * NumberPicker wheels. The Builder writes straight into a new dialog's fields, and onCreateView
 * reads them once to set the ranges and the starting day. Changes to year or month run
 * updateRanges, which narrows the month and day wheels to what the bounds allow. Confirm turns the
 * wheels back into milliseconds for callBack.
 */
package com.lorretix.ui.pickertime;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorretix.baf.util.display.DensityUtil;
import com.lorretix.ui.pickertime.data.Type;
import com.lorretix.ui.pickertime.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A date picker dialog: a title bar in the theme colour with cancel and confirm, and wheels for
 * year, month and day, kept between the minimum and maximum day. Confirm hands the picked day,
 * at its start, to the callback. Made through {@link Builder}.
 */
public class TimePickerDialog extends DialogFragment {

    private int themeColor = Color.DKGRAY;
    private Type type = Type.YEAR_MONTH_DAY;
    private String title = "";
    /**
     * With no bounds from the Builder, the lowest day is the one holding epoch millisecond 0 in
     * local time, and the highest comes from Long.MAX_VALUE.
     */
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private OnDateSetListener callBack;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", 0);
        TextView titleView = barText(title, 1);
        titleView.setGravity(Gravity.CENTER);
        TextView sure = barText("确定", 0);
        bar.addView(cancel);
        bar.addView(titleView);
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 48)));

        LinearLayout wheels = new LinearLayout(getContext());
        yearPicker = wheel(wheels);
        monthPicker = wheel(wheels);
        dayPicker = wheel(wheels);
        root.addView(wheels);

        Calendar min = day(minMillseconds);
        // A max below the min is raised to the min, so reversed bounds collapse to a single day
        // instead of an empty range.
        Calendar max = day(Math.max(minMillseconds, maxMillseconds));
        // The starting day is clamped into the bounds: if the min is day 10 of month 3 and current
        // falls earlier in that year, the wheels open on day 10 of month 3.
        Calendar current = day(Math.min(Math.max(currentMillseconds, min.getTimeInMillis()), max.getTimeInMillis()));
        setRange(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR));
        yearPicker.setValue(current.get(Calendar.YEAR));
        // Each updateRanges must run before the next wheel's setValue, because setValue keeps the
        // value inside the wheel's current range; without it the month would be clamped to the
        // range left from before.
        updateRanges();
        monthPicker.setValue(current.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        // Only year and month listen, because a day change never alters any range.
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports before it dismisses, and with no callBack it only dismisses;
                // cancel never reports.
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        return root;
    }

    /**
     * The day the wheels show, at its start.
     */
    private long getCurrentMillSeconds() {
        // day(0) gives a Calendar whose time fields are already zero, and set(y, m, d) leaves them
        // that way; Calendar months start at 0, hence the minus one. Wheels at month 2, day 5 give
        // local midnight on day 5 of February.
        Calendar calendar = day(0);
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar.getTimeInMillis();
    }

    /**
     * Limits the month wheel to the months of the chosen year between the bounds, and the day
     * wheel likewise.
     */
    private void updateRanges() {
        Calendar min = day(minMillseconds);
        Calendar max = day(Math.max(minMillseconds, maxMillseconds));
        int year = yearPicker.getValue();
        boolean minYear = year == min.get(Calendar.YEAR);
        boolean maxYear = year == max.get(Calendar.YEAR);
        // Only the bound years are cut short: with min at month 3 of year A and max at month 2 of
        // year A+1, year A offers months 3 to 12 and year A+1 offers months 1 to 2.
        setRange(monthPicker, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        // Read after setRange, which pulls an out-of-range month back inside, so the day range
        // follows the month actually shown.
        int month = monthPicker.getValue();
        Calendar first = day(0);
        first.set(year, month - 1, 1);
        boolean minMonth = minYear && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && month == max.get(Calendar.MONTH) + 1;
        setRange(dayPicker, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        // Raising the max first when the new min lies above the current max keeps min no greater
        // than max between the two calls; going from days 1 to 5 to days 10 to 31 sets the max to
        // 31 before the min to 10.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
    }

    /**
     * Local midnight at the start of the day that holds millis, in the default time zone.
     */
    private static Calendar day(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // No wrap, so scrolling past the last value does not jump to the first; blocking
        // descendant focus keeps the wheel's text field from taking focus.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView barText(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = DensityUtil.dpToPx(getContext(), 16);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 0 sizes a button to its text, while weight 1 with width 0 lets the title fill the
        // room between the buttons.
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public static class Builder {
        /**
         * Each Builder owns one dialog and build always returns that same instance; setters must
         * run before the view is created, because onCreateView reads the fields only once.
         */
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
