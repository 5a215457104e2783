// Stand-in for MPAndroidChart's line data set type (scrambled name e.b.f), written from the app's calls.
package com.github.mikephil.charting.e.b;

public interface f {
}
