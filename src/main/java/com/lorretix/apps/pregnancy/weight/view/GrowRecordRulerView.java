/*
 * Draws a ruler of ticks spaced one millimetre apart, with spacing and lengths taken from the
 * display metrics. Ticks start at half the screen width and continue while they stay before value
 * minus that half-width. Every fifth tick is medium and every tenth is long and labelled. The
 * horizontal branch hangs ticks down from the top edge with labels counting up. The vertical
 * branch lays ticks along y toward an edge 150dp from the left and draws rotated labels counting
 * down from 180. Only the width constructor sets value and startTick; the XML constructors leave
 * value at 0, so no tick is drawn.
 */
package com.lorretix.apps.pregnancy.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lorretix.module.res.ResourceIds;
import com.lorretix.baf.util.display.DensityUtil;

/**
 * a view like a ruler，give a number and then show a ruler
 */
public class GrowRecordRulerView extends View {

    /**
     * Pixel limit for ticks: drawing stops before x or y reaches value minus centerX.
     */
    private int value = 0;
    private int startTick = 0;//start position Tick
    private Paint textPaint;
    private Paint tickPaint;
    private float centerX;
    private float tickSpacing;
    private float majorLength;
    private float textSize;
    private boolean vertical;
    private float scale;

    /**
     * width (in pixels) limits where the last tick is drawn
     *
     * @param context
     * @param width
     */
    public GrowRecordRulerView(Context context, int width) {
        super(context);
        initPaints(context);
        startTick = 50;
        // Example: with width 3000 and a screen 1080 pixels wide, centerX is 540, so ticks run
        // from 540 up to just before 2460.
        value = width;
        vertical = false;
    }

    public GrowRecordRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GrowRecordRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startX = centerX;
        float lastTickX = value - centerX;      //ticks are drawn up to this position
        int tickCount = this.startTick;            //start position Tick

        if (vertical) {
            // Each vertical draw lowers value by one pixel, so every redraw ends the range one
            // pixel sooner.
            value--;
            lastTickX = value - centerX;
            int right = DensityUtil.dpToPx(getContext(), 150);
            while (lastTickX - startX > 0) {
                scale = 0.5f;
                // A multiple of 10 gets full length and a label, another multiple of 5 gets 0.75,
                // and any other tick gets 0.5. Example: tick 50 is long, 55 is medium and 51 is
                // short.
                if (tickCount % 5 == 0) {
                    if ((tickCount & 1) == 0) {
                        scale = 1f;
                        //draw number only the long ticks
                        String drawTxt = String.valueOf((180 - tickCount / 10));
                        Rect bounds = new Rect();

                        textPaint.getTextBounds(drawTxt, 0, drawTxt.length(), bounds);
                        float mx = right - (majorLength * scale) * 2;
                        float my = startX - bounds.width() / 2;
                        // The canvas is rotated about the label point and then rotated back, so
                        // only the text is turned and the following ticks are unaffected.
                        canvas.rotate(90, mx, my);
                        canvas.drawText(drawTxt, mx, my, textPaint);
                        canvas.rotate(-90, mx, my);
                    } else {
                        scale = 0.75f;
                    }
                }

                RectF rectf = new RectF();
                // A tick is 3 pixels thick at 0.5 or 0.75 and 4 pixels thick at full length; it is
                // centred near the current position.
                rectf.top = startX - 1;
                rectf.left = right - majorLength * scale;
                rectf.right = right;
                if (scale < 1.0f) {
                    rectf.bottom = startX + 2;
                } else {
                    rectf.bottom = startX + 3;
                }
                canvas.drawRect(rectf, tickPaint);

                startX += tickSpacing;

                tickCount += 1;
            }
        } else {
            while (lastTickX - startX > 0) {
                scale = 0.5f;
                if (tickCount % 5 == 0) {
                    if ((tickCount & 1) == 0) {
                        scale = 1f;
                        //draw number only the long ticks
                        String drawTxt = String.valueOf((tickCount / 10));
                        Rect bounds = new Rect();

                        textPaint.getTextBounds(drawTxt, 0, drawTxt.length(), bounds);
                        float mx = startX - bounds.width() / 2;
                        // Puts the label below the longest tick: tick length, plus half the text
                        // size, plus the text height.
                        float my = majorLength + textSize / 2 + bounds.height();
                        canvas.drawText(drawTxt, mx, my, textPaint);
                    } else {
                        scale = 0.75f;
                    }
                }

                RectF rectf = new RectF();
                rectf.left = startX - 1;
                rectf.top = 0;
                if (scale < 1.0f) {
                    rectf.right = startX + 2;
                } else {
                    rectf.right = startX + 3;
                }
                // Lengths come from the 30dp major length: 30dp, 22.5dp or 15dp.
                rectf.bottom = rectf.top + majorLength * scale;

                canvas.drawRect(rectf, tickPaint);

                startX += tickSpacing;

                tickCount += 1;
            }
        }
    }

    private void initPaints(Context context) {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); // 取得窗口属性
        display.getMetrics(dm);

        //tick spacing is 1mm
        tickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, dm);

        majorLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        // Taken from the full screen width, not the view's width, and used as both the first
        // tick's position and the margin before value.
        centerX = (float) dm.widthPixels / 2f;

        //tickPaint
        tickPaint = new Paint();
        tickPaint.setColor(context.getResources().getColor(ResourceIds.color.pregnancy_color_666666));
        //textPaint
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(ResourceIds.color.pregnancy_color_666666));
    }
}
