/*
 * Shows short or long toasts through one private method, which skips the toast when the context is
 * null or the text is empty.
 */
package com.lorretix.baf.util.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short and long toasts. An empty message shows nothing.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Built on the application context, so the toast does not hold on to the Context that was
        // passed in.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
