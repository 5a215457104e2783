/*
 * Forwards messages at five levels to BuglyLog, tagging them with TAG unless a tag is given.
 */
package com.albetra.ui.utils

import com.tencent.bugly.crashreport.BuglyLog

object LogUtil {

    const val TAG = "Loggger"

    fun v(content: String?, tag: String = TAG) {
        BuglyLog.v(tag, content)
    }

    fun d(content: String?, tag: String = TAG) {
        BuglyLog.d(tag, content)
    }

    fun i(content: String?, tag: String = TAG) {
        BuglyLog.i(tag, content)
    }

    fun w(content: String?, tag: String = TAG) {
        BuglyLog.w(tag, content)
    }

    fun e(content: String?, tag: String = TAG) {
        BuglyLog.e(tag, content)
    }

    /**
     * tag sits before throwable, so a call using the default tag must name throwable explicitly.
     */
    fun e(content: String?, tag: String = TAG, throwable: Throwable?) {
        BuglyLog.e(tag, content, throwable)
    }

}
