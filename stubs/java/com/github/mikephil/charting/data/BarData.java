// Stand-in for MPAndroidChart's BarData, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.e.b.a;

import java.util.List;

public class BarData extends ChartData<a> {
    public BarData(List<a> dataSets) {
        super(dataSets);
    }

    // Calls whose meaning is not known; they do nothing here.
    public void i() {
    }

    public void j() {
    }
}
