/*
 * All five string fields default to empty, so the data class also gets a no-argument constructor.
 */
package com.albetra.baby.home.home.bean

data class IndexDto(
    var articleId: String = "",
    var title: String = "",
    var content: String = "",
    var html: String = "",
    var image: String = ""
)
