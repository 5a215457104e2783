/*
 * Holds one statistics row: a section label, an integer icon, styled title and subtitle texts, and
 * a click callback.
 */
package com.lorretix.apps.pregnancy.analysis.main

import android.text.SpannableStringBuilder

data class StatEntry(
    var section: String,
    var icon: Int,
    var title: SpannableStringBuilder,
    var subTitle: SpannableStringBuilder,
    var onClick: () -> Unit
) {
    override fun toString(): String {
        return "StatEn(section=$section, icon=$icon, title=$title, subTitle=$subTitle, onClick=$onClick)"
    }
}
