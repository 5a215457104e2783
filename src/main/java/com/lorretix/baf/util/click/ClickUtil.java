/*
 * Debounces taps with one timestamp shared by every caller; starting it at minus the interval lets
 * the very first call pass.
 */
package com.lorretix.baf.util.click;

import android.os.SystemClock;

/**
 * Drops a click that follows the previous one too closely, so one tap cannot act twice.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Only accepted clicks move lastClick: taps at 1000, 1300 and 1600 ms drop 1300 and accept
        // 1600, which is 600 ms after 1000.
        boolean fast = now - lastClick < MIN_INTERVAL;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
