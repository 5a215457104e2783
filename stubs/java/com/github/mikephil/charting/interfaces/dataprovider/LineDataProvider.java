// Stand-in for MPAndroidChart's line data provider: the line chart itself.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
