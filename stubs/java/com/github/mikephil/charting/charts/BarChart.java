// Stand-in for MPAndroidChart's BarChart, written from the app's calls: draws bars, stacked ones segment by segment.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends Chart<BarData> {
    /** Width of a bar, in x units. */
    private static final float BAR_WIDTH = 0.85f;

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a pale full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Puts the value labels above each segment instead of inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Stored only: the stand-in highlights entries, not stack segments. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Fits the x range to the bars' edges instead of leaving half a unit each side. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float xSpace() {
        return fitBars ? BAR_WIDTH / 2f : 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (Object item : getData().getDataSets()) {
            BarDataSet set = (BarDataSet) item;
            for (BarEntry entry : set.getValues()) {
                // Every bar is BAR_WIDTH wide here; MPAndroidChart takes the width from
                // BarData.setBarWidth, whose default is also 0.85.
                float left = px(entry.getX() - BAR_WIDTH / 2f);
                float right = px(entry.getX() + BAR_WIDTH / 2f);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(225, 225, 225));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float[] vals = entry.getYVals() != null ? entry.getYVals() : new float[]{entry.getY()};
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(Math.max(base, base + vals[k])), right, py(Math.min(base, base + vals[k])), paint);
                    base += vals[k];
                }
            }
        }
    }

    /** Labels each non-zero segment through the formatter's stacked label. */
    @Override
    protected void drawValues(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The set's value text colour is not read: labels are dark grey above a bar and white
        // inside it. MPAndroidChart uses the data set's value text colour.
        textPaint.setColor(drawValueAboveBar ? Color.DKGRAY : Color.WHITE);
        for (Object item : getData().getDataSets()) {
            BarDataSet set = (BarDataSet) item;
            ValueFormatter formatter = formatterOf(set);
            textPaint.setTextSize(set.getValueTextSize() * dp);
            for (BarEntry entry : set.getValues()) {
                float x = px(entry.getX());
                if (entry.getYVals() == null) {
                    canvas.drawText(formatter.getFormattedValue(entry.getY()), x, py(entry.getY()) - 4f * dp, textPaint);
                    continue;
                }
                float base = 0f;
                for (float value : entry.getYVals()) {
                    float top = base + value;
                    if (value != 0f) {
                        float y = drawValueAboveBar ? py(top) - 4f * dp
                                : (py(base) + py(top)) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
                        canvas.drawText(formatter.getBarStackedLabel(value, entry), x, y, textPaint);
                    }
                    base = top;
                }
            }
        }
        textPaint.setTextSize(10f * dp);
    }
}
