// Stand-in for MPAndroidChart's YAxis, written from the app's calls.
package com.github.mikephil.charting.components;

/** A value axis: unless fixed, it leaves a tenth of the data's span free above and below. */
public class YAxis extends AxisBase {
    /** Does nothing here: the stand-in draws no zero line. */
    public void setDrawZeroLine(boolean enabled) {
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = (dataMax > dataMin ? dataMax - dataMin : Math.max(Math.abs(dataMax), 1f)) * 0.1f;
        // A data minimum of exactly 0 keeps no space below it in this stub, while MPAndroidChart
        // subtracts its bottom space from every minimum.
        super.calculate(dataMin == 0f ? 0f : dataMin - space, dataMax + space);
    }
}
