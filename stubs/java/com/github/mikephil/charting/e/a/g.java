// Stand-in for MPAndroidChart's line data provider (scrambled name e.a.g): the line chart itself.
package com.github.mikephil.charting.e.a;

public interface g {
}
