/*
 * Static helpers that build one NumberPicker column per label array, each given an equal share of
 * the row, and that read back each column's index.
 */
package com.lorretix.ui.tool.datetimepick.date;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * The label columns that WheelDatePicker and ColumnPickerDialog lay side by side.
 */
final class Wheels {

    /** Adds a column of labels to the row and to the list, with the first label chosen. */
    static NumberPicker add(LinearLayout row, List<NumberPicker> wheels, String[] labels) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setMinValue(0);
        // Values run from 0 to labels.length - 1, so a value is the index of the shown label; for
        // example, three labels give 0 to 2.
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 splits the row evenly among all columns.
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.add(wheel);
        return wheel;
    }

    /** The chosen index of each column. */
    static Integer[] values(List<NumberPicker> wheels) {
        Integer[] values = new Integer[wheels.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = wheels.get(i).getValue();
        }
        return values;
    }
}
