// Stand-in for MPAndroidChart's DataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entries with a label, colours and a value formatter; keeps its own bounds. */
public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    ValueFormatter valueFormatter;
    /**
     * The label size defaults to 10 in this stub, while MPAndroidChart's data sets default to 17.
     */
    private float valueTextSize = 10f;
    private float xMin, xMax, yMin, yMax;

    protected DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        notifyDataSetChanged();
    }

    /** Replaces the entries. */
    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    /** Recomputes the bounds from the entries. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T entry : values) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, lowY(entry));
            yMax = Math.max(yMax, entry.getY());
        }
    }

    /** The lowest y an entry reaches. */
    protected float lowY(T entry) {
        return entry.getY();
    }

    /** Does nothing here: the stand-in draws no icons. */
    public void setDrawIcons(boolean enabled) {
    }

    /** One colour for the whole set. */
    public void setColor(int color) {
        colors = Collections.singletonList(color);
    }

    /** Colours used in turn (for bars: one per stack segment). */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Size, in dp, of the value labels. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public ValueFormatter getValueFormatter() {
        // This stub returns null until a formatter is set, while MPAndroidChart falls back to its
        // default formatter.
        return valueFormatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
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
