package com.lorretix.apps.pregnancy.analysis.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * 柱状图值显示的格式化类
 */
public final class ChartValueFormatter extends ValueFormatter {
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
  public final String getBarStackedLabel(float value, BarEntry entry) {
    // A null entry.getYVals() gives an empty label. When value equals its last element, the
    // label shows entry.getY() instead of value.
    if(entry.getYVals() != null) {
      if(entry.getYVals()[entry.getYVals().length - 1] == value) {
        return decimalFormat.format(entry.getY()) + suffix;
      }
      return decimalFormat.format(value) + suffix;
    }

    return "";
  }


}
