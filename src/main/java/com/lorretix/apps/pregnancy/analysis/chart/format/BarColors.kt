/*
 * Parses five hex colors into a private list once, when the object is first accessed.
 */
package com.lorretix.apps.pregnancy.analysis.chart.format

import android.graphics.Color

/**
 * @description 图表配色
 */
object BarColors {


    private val colors = listOf(
        Color.parseColor("#FFA22D"), //橙色
        Color.parseColor("#7FBFC3"), //浅蓝色
        Color.parseColor("#E89E9A"),//杏色
        Color.parseColor("#798FBC"),//蓝色
        Color.parseColor("#CCF0A7")//淡绿色
    );

}
