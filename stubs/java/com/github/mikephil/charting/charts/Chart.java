// Stand-in for MPAndroidChart's chart base, written from the app's calls: a View that draws its data, axes, legend and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/** Maps the data onto a content area framed by the left axis and the x axis below it. */
public abstract class Chart<T extends ChartData<?>> extends View {
    /**
     * The description is stored but never drawn here; MPAndroidChart draws its text in the
     * bottom-right corner while it is enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private T data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float extraBottomOffset;
    protected int maxVisibleValueCount = 100;
    protected final float dp;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * dp);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Recomputes the axes from the data and redraws. */
    public void notifyDataSetChanged() {
        calculateAxes();
        invalidate();
    }

    /** Highlights the entry of the first data set nearest to the highlight's x. */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Stored only: the stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Stored only: the stand-in never zooms. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are labelled only while the data holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Extra space, in dp, below the chart. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Room, in x units, left on each side of the outermost entries. */
    protected abstract float xSpace();

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Labels the entries with their values. */
    protected abstract void drawValues(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    protected boolean valuesShown() {
        int count = 0;
        for (Object set : data.getDataSets()) {
            count += ((DataSet<?>) set).getValues().size();
        }
        return count < maxVisibleValueCount;
    }

    protected static ValueFormatter formatterOf(DataSet<?> set) {
        return set.getValueFormatter() != null ? set.getValueFormatter() : new ValueFormatter();
    }

    private boolean hasData() {
        return data != null && data.hasEntries();
    }

    private void calculateAxes() {
        if (!hasData()) {
            return;
        }
        xAxis.calculate(data.getXMin() - xSpace(), data.getXMax() + xSpace());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty chart draws nothing in this stub; MPAndroidChart shows its no-data text in the
        // middle instead.
        if (!hasData()) {
            return;
        }
        calculateAxes();
        float lineHeight = textPaint.getFontSpacing();
        float left = 8f * dp + yLabelsWidth(axisLeft);
        float right = 8f * dp + yLabelsWidth(axisRight);
        float bottom = 8f * dp + extraBottomOffset * dp;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom += lineHeight + 4f * dp;
        }
        if (legend.isEnabled() && !legendEntries().isEmpty()) {
            bottom += lineHeight + 6f * dp;
        }
        content.set(left, 8f * dp + lineHeight / 2f, getWidth() - right, getHeight() - bottom);
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        if (valuesShown()) {
            drawValues(canvas);
        }
        drawLegend(canvas);
        drawHighlight(canvas);
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(yLabelValue(axis, i, count))));
        }
        return width + 4f * dp;
    }

    private static float yLabelValue(AxisBase axis, int index, int count) {
        return axis.getAxisMinimum() + index * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (count - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = leftSide ? content.left : content.right;
        int count = Math.max(2, axis.getLabelCount());
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStrokeWidth(dp);
        for (int i = 0; i < count; i++) {
            float value = yLabelValue(axis, i, count);
            float y = content.bottom - i * content.height() / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float textX = leftSide ? lineX - 4f * dp : lineX + 4f * dp;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    /** Labels whole x values from the axis start, a step apart so that at most the label count fit. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        // Labels always go below the content here; MPAndroidChart's x axis sits at the top by
        // default and follows XAxis.setPosition.
        float from = (float) Math.ceil(xAxis.getAxisMinimum());
        float to = (float) Math.floor(xAxis.getAxisMaximum());
        float step = Math.max(1f, (float) Math.ceil((to - from) / Math.max(1, xAxis.getLabelCount() - 1)));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp);
        float lastRight = -Float.MAX_VALUE;
        for (float value = from; value <= to; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.getValueFormatter().getFormattedValue(value);
                float half = textPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
                if (x - half > lastRight) {
                    canvas.drawText(label, x, content.bottom + 4f * dp - textPaint.ascent(), textPaint);
                    lastRight = x + half + 2f * dp;
                }
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    /** Label and colour of each legend item: a bar set's stack labels, or a set's own label. */
    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (Object item : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) item;
            String[] stackLabels = set instanceof BarDataSet ? ((BarDataSet) set).getStackLabels() : new String[0];
            if (stackLabels.length > 0) {
                for (int i = 0; i < stackLabels.length; i++) {
                    entries.add(new Object[]{stackLabels[i], set.getColor(i)});
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getLabel(), set.getColor(0)});
            }
        }
        return entries;
    }

    /** One centred row of coloured squares and labels at the bottom. */
    private void drawLegend(Canvas canvas) {
        // The row never wraps, whereas MPAndroidChart's legend is left-aligned by default and can
        // wrap onto more lines.
        if (!legend.isEnabled()) {
            return;
        }
        List<Object[]> entries = legendEntries();
        if (entries.isEmpty()) {
            return;
        }
        float form = 8f * dp;
        float total = 0f;
        for (Object[] entry : entries) {
            total += form + 4f * dp + textPaint.measureText((String) entry[0]) + 10f * dp;
        }
        float x = (getWidth() - total + 10f * dp) / 2f;
        float baseline = getHeight() - 8f * dp - textPaint.descent();
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (Object[] entry : entries) {
            paint.setColor((Integer) entry[1]);
            float middle = baseline + (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, paint);
            x += form + 4f * dp;
            canvas.drawText((String) entry[0], x, baseline, textPaint);
            x += textPaint.measureText((String) entry[0]) + 10f * dp;
        }
    }

    private Entry highlightedEntry() {
        if (highlight == null || data.getDataSetCount() == 0) {
            return null;
        }
        Entry nearest = null;
        for (Entry entry : ((DataSet<?>) data.getDataSetByIndex(0)).getValues()) {
            if (nearest == null || Math.abs(entry.getX() - highlight.getX()) < Math.abs(nearest.getX() - highlight.getX())) {
                nearest = entry;
            }
        }
        return nearest;
    }

    /** A vertical line through the highlighted entry, and the marker at its point. */
    private void drawHighlight(Canvas canvas) {
        Entry entry = highlightedEntry();
        if (entry == null) {
            return;
        }
        float x = px(entry.getX());
        float y = py(entry.getY());
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        // Every chart type gets a grey vertical line here; MPAndroidChart's BarChart shades the
        // highlighted bar instead.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (marker != null) {
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, x, y);
        }
    }

    /** A touch, or a drag when dragging is on, highlights the entry under the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData() || content.width() <= 0f) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A drag moves the highlight in this stub; in MPAndroidChart dragging pans the chart, and
        // highlighting while dragging is a separate setting.
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && dragEnabled)) {
            float x = xAxis.getAxisMinimum() + (event.getX() - content.left) / content.width() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
            highlightValue(new Highlight(x, 0, -1));
        }
        return true;
    }
}
