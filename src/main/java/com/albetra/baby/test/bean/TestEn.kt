/*
 * Row model for test lists: a title plus a replaceable tap callback, both defaulting.
 */
package com.albetra.baby.test.bean

data class TestEn(
    val title: String = "",
    var onClicker: () -> Unit = {})
