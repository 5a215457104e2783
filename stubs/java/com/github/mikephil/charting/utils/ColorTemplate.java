// Stand-in for MPAndroidChart's colour palettes, written from the app's calls.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    /** One colour per stack segment: orange, teal, rose, blue, green. */
    public static final int[] MATERIAL_COLORS = {
            0xFFF0A04B, 0xFF4DB6AC, 0xFFE57373, 0xFF5C7CBA, 0xFF9CCC65
    };

    private ColorTemplate() {
    }
}
