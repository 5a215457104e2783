// Stand-in for MPAndroidChart's BarDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.e.b.a;

import java.util.List;

/** Bars, each starting at zero; stacked bars take one colour and one label per segment. */
public class BarDataSet extends DataSet<BarEntry> implements a {
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float lowY(BarEntry entry) {
        return Math.min(0f, entry.a());
    }

    /** Labels of the stack segments, shown in the legend. */
    public void a(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}
