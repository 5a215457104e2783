// Stand-in for MPAndroidChart's point (scrambled name h.e), written from the app's calls.
package com.github.mikephil.charting.h;

public class e {
    public float x;
    public float y;

    public e(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
