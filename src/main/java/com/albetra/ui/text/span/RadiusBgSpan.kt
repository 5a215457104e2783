/*
 * A ReplacementSpan that reserves the text width plus padding in getSize, then in draw paints a
 * rounded rectangle with the text inside it.
 */
package com.albetra.ui.text.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.ColorInt
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text in textColor on a rounded background of bgColor with the given corner
 * radius in pixels.
 */
class RadiusBgSpan(private val context: Context, @ColorInt private val bgColor: Int,
                   @ColorInt private val textColor: Int, private val radius: Int) : ReplacementSpan() {

    /**
     * Set by getSize and read by draw, so draw relies on getSize having run for the same text.
     */
    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Text 100 px wide with radius 20 gives 120: the text starts 10 px in, and the corners
        // round by 10 px.
        width = (paint.measureText(text, start, end) + radius).toInt()
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        // The paint is shared with the rest of the text, so its colour is restored at the end.
        val color = paint.color
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius / 2f, radius / 2f, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + radius / 2f, y.toFloat(), paint)
        paint.color = color
    }
}
