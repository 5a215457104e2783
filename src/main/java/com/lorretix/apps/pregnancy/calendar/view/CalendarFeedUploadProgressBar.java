/*
 * Draws a circular progress ring: a full track circle in the background color, then an arc in the
 * primary color that starts at the top and sweeps clockwise in proportion to progress over max.
 * Only setProgress calls invalidate; the other setters just store values, which show on the next
 * redraw. One Paint serves both drawing passes, with only its color switched between them.
 */
package com.lorretix.apps.pregnancy.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CalendarFeedUploadProgressBar extends View {

    private OnProgressChangeListener progressChangeListener;

    /**
     * Scale of progress; negative values given to setMax are stored as 0.
     */
    private int max = 280;

    private int progress = 0;

    private Paint paint = new Paint();

    private RectF arcRect = new RectF();

    private int primaryColor = Color.parseColor("#FF6D91");
    private int backgroundColor = Color.parseColor("#DCDCDC");

    private float circleWidth = 20;

    public CalendarFeedUploadProgressBar(Context context) {
        super(context);
    }

    public CalendarFeedUploadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Values above max are cut to max; lower ones are stored as given.
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;

        if (progressChangeListener != null) {
            getRateOfProgress();
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        // The ring fits the shorter side, and the stroke is centered on its path, so insetting by
        // half the width keeps the ring inside the view: a 200 by 100 view with width 20 gives
        // center (100, 50), radius 50 and a track radius of 40.
        int radius = xCenter < yCenter ? xCenter : yCenter;

        float cHalfW = circleWidth / 2;
        paint.setColor(backgroundColor);
        paint.setDither(true);
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true); // 消除锯齿;
        paint.setStrokeWidth(circleWidth); // 圆环的宽度
        paint.setStyle(Paint.Style.STROKE); // 空心效果
        canvas.drawCircle(xCenter, yCenter, radius - cHalfW, paint);

        paint.setColor(primaryColor);
        arcRect.top = yCenter - radius + cHalfW;
        arcRect.bottom = yCenter + radius - cHalfW;
        arcRect.left = xCenter - radius + cHalfW;
        arcRect.right = xCenter + radius - cHalfW;
        // An angle of -90 is twelve o'clock; progress 70 of 280 gives a rate of 0.25, a 90 degree
        // sweep to three o'clock.
        canvas.drawArc(arcRect, -90f, getRateOfProgress() * 360f, false, paint);
        canvas.save();
    }

    private float getRateOfProgress() {
        return (float) progress / (float) max;
    }

    public interface OnProgressChangeListener {
    }
}
