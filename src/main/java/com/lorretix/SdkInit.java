/*
 * init has an empty body, so calling it at any point, or more than once, changes nothing.
 */
package com.lorretix;

import android.app.Application;

/**
 * Start-up of the lorretix base libraries. Their helpers in this project (toast, density, device,
 * pickers, the calendar database) take their context with each call, or at their own init, so
 * there is nothing to prepare before them.
 */
public class SdkInit {

    public static void init(Application application) {
    }
}
