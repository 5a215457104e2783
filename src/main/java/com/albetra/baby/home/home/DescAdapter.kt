/*
 * Shows each text line in the home description list and draws a rounded coloured background behind
 * its opening characters. The text is first set as plain text, then read back, wrapped with the
 * span and set again.
 */
package com.albetra.baby.home.home

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.lorretix.baf.util.display.DensityUtil
import com.albetra.baby.R
import com.albetra.ui.recyclerview.BaseRecyclerAdapter
import com.albetra.ui.text.span.RadiusBgSpan

class DescAdapter(context: Context, datas: List<String>) :
    BaseRecyclerAdapter<String>(datas) {
    /**
     * Looks up a colour resource through the context's resources, so the span receives resolved
     * colour values rather than resource ids.
     */
    private fun resolveColor(context: Context, color: Int): Int {
        return context.resources.getColor(color)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_desc


    override fun onBindViewData(itemView: View, viewType: Int, data: String) {
        val tv_content = itemView.findViewById<TextView>(R.id.tv_baby_content)
        tv_content.text = data
        // highlights the first four characters with a rounded background
        var radiusBgSpan = RadiusBgSpan(
            mContext,
            resolveColor(mContext, R.color.bb_ff6588),
            resolveColor(mContext, R.color.white), DensityUtil.dpToPx(mContext, 16)
        )
        // The span covers indices 0 to 4, or the whole text when it is shorter.
        tv_content.text.let {
            // Building the SpannableString from the text the view now holds keeps the styled text
            // identical to the item string set just above.
            val spanableInfo = SpannableString(it).apply {
                // For "Weight gain" the span covers indices 0 to 4, "Weig"; for "Hi" it covers 0
                // to 2, the whole string, because minOf keeps the end within the text length.
                setSpan(
                    radiusBgSpan,
                    0,
                    minOf(4, it.length),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // This assignment replaces the plain text set earlier, so without it the rounded
            // background would never appear.
            tv_content.text = spanableInfo
        }
    }

}
