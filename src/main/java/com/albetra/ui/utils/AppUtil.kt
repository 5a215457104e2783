/*
 * Holds the process-wide Application; setContext must run before getContext, or lateinit access
 * throws.
 */
package com.albetra.ui.utils

import android.app.Application

object AppUtil {

    private lateinit var app: Application

    fun setContext(application: Application) {
        app = application
    }

    @JvmStatic
    fun getContext(): Application {
        return app
    }
}
