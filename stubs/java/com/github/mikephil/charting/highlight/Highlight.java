// Stand-in for MPAndroidChart's highlight, written from the app's calls.
package com.github.mikephil.charting.highlight;

/**
 * A highlighted x value. The stand-in charts highlight in their first data set and draw no stack
 * segment, so the data set and stack indices are not kept.
 */
public class Highlight {
    private final float x;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
