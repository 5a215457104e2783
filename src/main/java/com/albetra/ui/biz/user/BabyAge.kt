/*
 * Holds an age split into years, months and days and renders it as Chinese display text.
 */
package com.albetra.ui.biz.user

/**
 * description: 年龄
 */
data class BabyAge (
        val year: Int = 0,
        val month: Int = 0,
        val day: Int = 0) {

    val desc: String
        get() {
            var desc = ""
            if (year > 0) {
                desc += "$year 岁"
            }
            if (month > 0) {
                desc += "$month 月"
            }
            // The day part is always appended, so an age of zero days still ends in 0 日.
            desc += "$day 日"
            return desc
        }
}
