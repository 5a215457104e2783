// Stand-in for MPAndroidChart's CandleEntry, written from the app's calls.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * Here y is the high itself, while MPAndroidChart's CandleEntry takes high, low, open and
     * close and sets y midway between high and low.
     */
    public CandleEntry(float x, float high) {
        super(x, high, null);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
