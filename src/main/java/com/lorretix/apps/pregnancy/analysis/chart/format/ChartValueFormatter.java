package com.lorretix.apps.pregnancy.analysis.chart.format;

import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * 柱状图值显示的格式化类
 */
public final class ChartValueFormatter extends e {
    /*
     *格式化柱状数值显示
     */

  private DecimalFormat decimalFormat;
  private String suffix;

  public ChartValueFormatter(String suffix) {
    this.suffix = suffix;
    // The pattern has no decimal places. For example, 12345.6 prints as
    // "12,346".
    decimalFormat = new DecimalFormat("###,###,###,##0");
  }

  @Override
  public final String a(float value, BarEntry entry) {
    // A null entry.a gives an empty label. When value equals the last element of entry.a, the
    // label shows entry.a() instead of value.
    if(entry.a != null) {
      if(entry.a[entry.a.length - 1] == value) {
        return decimalFormat.format(entry.a()) + suffix;
      }
      return decimalFormat.format(value) + suffix;
    }

    return "";
  }


}
