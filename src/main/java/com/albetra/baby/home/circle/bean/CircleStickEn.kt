package com.albetra.baby.home.circle.bean

/**
 * A post pinned to the top of a circle: its title and link.
 */
data class CircleStickEn(var title: String = "", var url: String = "")
