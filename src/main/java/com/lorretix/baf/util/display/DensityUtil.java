/*
 * Converts dp sizes to pixels and reads the screen width from the display metrics.
 */
package com.lorretix.baf.util.display;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density, and reads the screen width.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        // The cast selects the float overload; without it this call would resolve to itself.
        return dpToPx(context, (float) dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
