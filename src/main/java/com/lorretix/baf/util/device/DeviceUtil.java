/*
 * Returns device identifiers. ANDROID_ID comes from secure settings through the context's content
 * resolver; the serial, manufacturer and model come straight from static Build fields and need no
 * Context.
 */
package com.lorretix.baf.util.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identifiers sent with each request.
 */
public class DeviceUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBuildSerial() {
        return Build.SERIAL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
