// Stand-in for MPAndroidChart's bar data set type (scrambled name e.b.a), written from the app's calls.
package com.github.mikephil.charting.e.b;

public interface a {
}
