// Stand-in for MPAndroidChart's line data set type, written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
