// Stand-in for MPAndroidChart's highlight, written from the app's calls.
package com.github.mikephil.charting.highlight;

/** A highlighted x value in one data set (the stand-in charts highlight in the first). */
public class Highlight {
    private final float x;
    private final int dataSetIndex;
    private final int stackIndex;

    /** stackIndex -1 is no segment of a stacked bar. */
    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
