/*
 * Picks the server host from a stored environment flag.
 */
package com.albetra.ui.router

import com.albetra.ui.utils.SpUtil

object BbUrl {
    const val ENV_PRODUCT = 1
    /**
     * Read once when the object is first used, so later changes to the stored value go unseen.
     */
    val env = SpUtil.getSp().getInt("key_env", ENV_PRODUCT)

    private val ENV_TEST = 0
    private val URL_DEVELOP = "http://localhost:8080"
    private val URL_RELEASE = "http://www.sample-host.example"

    @JvmStatic
    fun getHost(): String {
        // Only 0 selects the develop host; any other value, including the default 1, gives the
        // release host.
        return if (env == ENV_TEST) URL_DEVELOP else URL_RELEASE
    }

}
