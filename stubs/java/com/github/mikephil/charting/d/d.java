// Stand-in for MPAndroidChart's highlight (scrambled name d.d), written from the app's calls.
package com.github.mikephil.charting.d;

/** A highlighted x value in the chart's first data set. */
public class d {
    private final float x;

    public d(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
