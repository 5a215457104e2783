/*
 * Colors substrings by attaching ForegroundColorSpan ranges, either to a TextView's own spannable
 * text or to a caller's SpannableStringBuilder. Colors are resolved from resource ids through the
 * application context.
 */
package com.albetra.ui.text.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

import com.albetra.ui.R
import com.albetra.ui.utils.AppUtil

object SpanHelper {
    fun test() {

    }

    fun setColor(view: TextView, fulltext: String, subtext: String, colorId: Int) {
        // BufferType.SPANNABLE makes view.text castable to Spannable, so spans can be added in
        // place.
        view.setText(fulltext, TextView.BufferType.SPANNABLE)
        val str = view.text as Spannable
        // Only the first occurrence is colored. A missing subtext leaves the text plain, and an
        // empty subtext gives a zero-length span at 0.
        val start = fulltext.indexOf(subtext)
        val color = AppUtil.getContext().resources.getColor(colorId)
        if (start >= 0) {
            str.setSpan(ForegroundColorSpan(color), start, start + subtext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Offsets are computed in fulltext but applied to builder, so builder must hold that text at
     * the same positions.
     */
    fun setSpanColor(builder: SpannableStringBuilder, fulltext: String, match: List<String>, colorId: Int) {
        val color = AppUtil.getContext().resources.getColor(colorId)

        // Each match colors only its first occurrence: "ab" in "xabab" spans 1 to 3.
        for (subtext in match) {
            val start = fulltext.indexOf(subtext)
            if (start >= 0) {
                builder.setSpan(ForegroundColorSpan(color), start, start + subtext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun addSpan() {
        val backgroundColorSpan = BackgroundColorSpan(Color.RED)
        val absoluteSizeSpan = AbsoluteSizeSpan(15)
        val styleSpan = StyleSpan(Typeface.BOLD)
        val strikethroughSpan = StrikethroughSpan()
        val underlineSpan = UnderlineSpan()
        val imageSpan = ImageSpan(AppUtil.getContext().resources.getDrawable(R.drawable.ic_about))


    }
}
