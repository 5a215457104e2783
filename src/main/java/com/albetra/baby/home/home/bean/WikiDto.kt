package com.albetra.baby.home.home.bean

/**
 * Every field defaults to empty, so an instance that Gson fills keeps "" where the JSON has no value.
 */
data class WikiDto(
    var articleId: String = "",
    var title: String = "",
    var content: String = "",
    var image: String = ""
)
