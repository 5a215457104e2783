// Stand-in for MPAndroidChart's utilities, written from the app's calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.text.DecimalFormat;

public final class Utils {
    private Utils() {
    }

    /** The device's SDK level. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number with digitCount decimals, with grouping separators when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormat format = new DecimalFormat(separateThousands ? "#,##0" : "0");
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
