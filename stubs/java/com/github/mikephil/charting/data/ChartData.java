// Stand-in for MPAndroidChart's ChartData, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** The data sets of one chart and their joint bounds. */
public class ChartData<T> {
    private final List<T> dataSets;
    private float xMin, xMax, yMin, yMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Recomputes the bounds after the sets changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T item : dataSets) {
            DataSet<?> set = (DataSet<?>) item;
            if (set.getValues().isEmpty()) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    /** Formats the value labels of every set. */
    public void setValueFormatter(ValueFormatter formatter) {
        // A null formatter is stored on every set here, while MPAndroidChart ignores a null
        // formatter.
        for (T item : dataSets) {
            ((DataSet<?>) item).valueFormatter = formatter;
        }
    }

    /** Does nothing here: the stand-in picks the label colour from where the labels are drawn. */
    public void setValueTextColor(int color) {
    }

    /** Does nothing here: the stand-in keeps each set's own label size. */
    public void setValueTextSize(float size) {
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Whether any set holds entries. */
    public boolean hasEntries() {
        return xMin <= xMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
