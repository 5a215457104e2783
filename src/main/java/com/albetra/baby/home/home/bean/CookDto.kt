/*
 * A data class whose four string fields must all be given, since none has a default.
 */
package com.albetra.baby.home.home.bean

data class CookDto(
    var articleId: String,
    var title: String,
    var des: String,
    var image: String
)
