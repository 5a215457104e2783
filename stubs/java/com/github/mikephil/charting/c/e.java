// Stand-in for MPAndroidChart's value formatter (scrambled name c.e), written from the app's calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/** Turns chart values into label text; subclasses override what they need. */
public class e {
    private final DecimalFormat format = new DecimalFormat("0.#");

    /** Text for an axis or entry value. */
    public String a(float value) {
        return format.format(value);
    }

    /** Text for one segment of a stacked bar; defaults to the value's text. */
    public String a(float value, BarEntry entry) {
        return a(value);
    }
}
