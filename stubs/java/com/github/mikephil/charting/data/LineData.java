// Stand-in for MPAndroidChart's LineData, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.e.b.f;

import java.util.List;

public class LineData extends ChartData<f> {
    public LineData(List<f> dataSets) {
        super(dataSets);
    }
}
