/*
 * A marker popup that the chart draws at a highlighted value, showing that value as text above the
 * point. refreshContent fills the text for each highlight, and getOffset places the view.
 */
package com.lorretix.apps.pregnancy.analysis.chart.label

import android.content.Context
import android.widget.TextView
import com.lorretix.calendar.analysis.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.highlight.Highlight
import java.text.DecimalFormat

class ChartMarkerView : MarkerView {
    private val tvContent: TextView

    /**
     * This is the only public constructor. The layout is fixed, so tvContent is always looked up
     * in it.
     */
    constructor(context: Context) : this(context, R.layout.ca_marker_view)

    private constructor(context: Context, layoutResource: Int) : super(context, layoutResource) {
        tvContent = findViewById(R.id.tvContent)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        if (e is CandleEntry) {
            // Candle entries show their high value with no decimals and with grouping separators.
            tvContent.text = Utils.formatNumber(e.high, 0, true)
        } else {
            // Up to two decimals, so 36.5 shows as "36.5" and 32.0 as "32".
            tvContent.text = DecimalFormat("0.##").format(e.y)
        }
        // Runs after the text is set so the base class measures and lays out the view with the new
        // content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifts the view left by half its width and up by its full height. For example, a 100×40
        // view gets (-50, -40), so its bottom centre sits on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
