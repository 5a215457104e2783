// Stand-in for MPAndroidChart's BarData, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.e.b.a;

import java.util.List;

public class BarData extends ChartData<a> {
    // Calls whose meaning is not known; each only records that it was made.
    private boolean calledI, calledJ;

    public BarData(List<a> dataSets) {
        super(dataSets);
    }

    public void i() {
        calledI = true;
    }

    public void j() {
        calledJ = true;
    }
}
