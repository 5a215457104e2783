// Stand-in for MPAndroidChart's value formatter, written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/** Turns chart values into label text; subclasses override what they need. */
public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");

    /** Text for an axis or entry value. */
    public String getFormattedValue(float value) {
        // This rounds to at most one decimal, while the library's default returns
        // String.valueOf(value).
        return format.format(value);
    }

    /** Text for one segment of a stacked bar; defaults to the value's text. */
    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        return getFormattedValue(value);
    }
}
