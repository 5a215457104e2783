// Stand-in for MPAndroidChart's LineDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.e.b.f;

import java.util.List;

/** A line through the entries, optionally curved and filled below. */
public class LineDataSet extends DataSet<Entry> implements f {
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private Mode mode;
    private boolean drawFilled;
    private d fillFormatter;
    private Drawable fillDrawable;
    private DashPathEffect formLineDashEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** How the points are joined; null joins them with straight segments. */
    public void a(Mode mode) {
        this.mode = mode;
    }

    /** Fills the area below the line. */
    public void Z() {
        drawFilled = true;
    }

    /** Gives the y value down to which the fill reaches. */
    public void a(d formatter) {
        fillFormatter = formatter;
    }

    /** Paints the fill with this drawable. */
    public void a(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** Dash effect of the legend form. */
    public void a(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    // Calls whose meaning is not known; they do nothing here.
    public void A() {
    }

    public void ab() {
    }

    public void X() {
    }

    public void Q() {
    }

    public void g() {
    }

    public void x() {
    }

    public void v() {
    }

    public void U() {
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public d getFillFormatter() {
        return fillFormatter;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
