/*
 * A data class for an icon entry: url defaults to empty and onClick to a lambda that does nothing.
 */
package com.albetra.baby.home.home.bean

data class HomeHeadIcon(
    var resId: Int,
    var title: String,
    var url: String = "",
    var onClick: () -> Unit = {}
)
