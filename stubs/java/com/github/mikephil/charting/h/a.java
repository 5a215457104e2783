// Stand-in for MPAndroidChart's colour palettes (scrambled name h.a), written from the app's calls.
package com.github.mikephil.charting.h;

public final class a {
    /** One colour per stack segment: orange, teal, rose, blue, green. */
    public static final int[] b = {
            0xFFF0A04B, 0xFF4DB6AC, 0xFFE57373, 0xFF5C7CBA, 0xFF9CCC65
    };

    private a() {
    }
}
