// Stand-in for MPAndroidChart's LineChart, written from the app's calls: draws lines, their fill and point values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (Object item : getData().getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            path.reset();
            float prevX = px(entries.get(0).getX());
            float prevY = py(entries.get(0).getY());
            path.moveTo(prevX, prevY);
            for (int i = 1; i < entries.size(); i++) {
                float x = px(entries.get(i).getX());
                float y = py(entries.get(i).getY());
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float middle = (prevX + x) / 2f;
                    path.cubicTo(middle, prevY, middle, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilled()) {
                drawFill(canvas, set, px(entries.get(0).getX()), prevX);
            }
            paint.setColor(set.getColor(0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : entries) {
                canvas.drawCircle(px(entry.getX()), py(entry.getY()), 2.5f * dp, paint);
            }
        }
    }

    /** Fills between the line and the formatter's level (else the axis minimum). */
    private void drawFill(Canvas canvas, LineDataSet set, float firstX, float lastX) {
        float level = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : getAxisLeft().getAxisMinimum();
        Path fill = new Path(path);
        fill.lineTo(lastX, py(level));
        fill.lineTo(firstX, py(level));
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int count = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(count);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the line's first colour in this stub, while MPAndroidChart's
            // LineDataSet keeps a separate fill colour, set by its own setter.
            paint.setColor(set.getColor(0));
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Value labels are always dark grey in this stub, while MPAndroidChart uses each data
        // set's value text colour.
        textPaint.setColor(Color.DKGRAY);
        for (Object item : getData().getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            ValueFormatter formatter = formatterOf(set);
            textPaint.setTextSize(set.getValueTextSize() * dp);
            for (Entry entry : set.getValues()) {
                canvas.drawText(formatter.getFormattedValue(entry.getY()), px(entry.getX()), py(entry.getY()) - 5f * dp, textPaint);
            }
        }
        textPaint.setTextSize(10f * dp);
    }
}
