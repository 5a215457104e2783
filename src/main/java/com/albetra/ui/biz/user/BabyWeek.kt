/*
 * Holds a week count plus leftover days and renders them as Chinese text, leaving out the week
 * when it is zero.
 */
package com.albetra.ui.biz.user

/**
 * description: 周
 */
data class BabyWeek (val week: Int = 0, val dayOfWeek: Int = 0) {

    val desc: String
        get() {
            var desc = ""
            if (week > 0) {
                desc = "$week 周"
            }
            desc = desc + dayOfWeek + " 天"
            return desc
        }
}
