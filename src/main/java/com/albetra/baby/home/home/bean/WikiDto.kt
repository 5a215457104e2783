/*
 * Plain data holder for one wiki article's id, title, content and image.
 */
package com.albetra.baby.home.home.bean

data class WikiDto(
    var articleId: String,
    var title: String,
    var content: String,
    var image: String
)
