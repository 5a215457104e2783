// Stand-in for MPAndroidChart's fill formatter (scrambled name c.d), written from the app's calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.e.a.g;
import com.github.mikephil.charting.e.b.f;

/** Gives the y value down to which a line's fill is drawn. */
public interface d {
    float a(f dataSet, g provider);
}
