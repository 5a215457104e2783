/*
 * Returns false for a null context, a missing service, no active network, or a network that is not
 * connected.
 */
package com.albetra.ui.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    @JvmStatic
    fun hasNetwork(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
