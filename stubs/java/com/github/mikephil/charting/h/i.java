// Stand-in for MPAndroidChart's utilities (scrambled name h.i), written from the app's calls.
package com.github.mikephil.charting.h;

import android.os.Build;

import java.text.DecimalFormat;

public final class i {
    private i() {
    }

    /** The device's SDK level. */
    public static int d() {
        return Build.VERSION.SDK_INT;
    }

    /** The number rounded to a whole number, with grouping separators. */
    public static String b(float number) {
        return new DecimalFormat("#,##0").format(number);
    }
}
