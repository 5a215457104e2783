// Stand-in for MPAndroidChart's LineDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line through the entries, optionally curved and filled below. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only HORIZONTAL_BEZIER exists here; the library's Mode also has LINEAR, STEPPED and
     * CUBIC_BEZIER.
     */
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private Mode mode;
    private boolean drawFilled;
    private IFillFormatter fillFormatter;
    private Drawable fillDrawable;
    private DashPathEffect formLineDashEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** How the points are joined; null joins them with straight segments. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Fills the area below the line. */
    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    /** Gives the y value down to which the fill reaches. */
    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    /** Paints the fill with this drawable. */
    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** Dash effect of the legend form. */
    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    // Styling that the stand-in does not draw: it draws a solid line one dp wide with filled
    // points in the line's colour, a plain legend form and a fill of the line's colour.
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setCircleColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setFormSize(float size) {
    }

    public void setFillColor(int color) {
    }

    /**
     * This is null until setMode is called, while the library starts a data set at LINEAR.
     */
    public Mode getMode() {
        return mode;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
