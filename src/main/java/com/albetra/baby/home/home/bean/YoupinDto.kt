/*
 * Data holder for one article; isCook is true only when tagName equals one fixed Chinese tag.
 */
package com.albetra.baby.home.home.bean

data class YoupinDto(
    var articleId: String,
    var title: String = "",
    var type: Long = 0,
    var image: String,
    var tagName: String = "",
) {
    fun isCook() = this.tagName == "食谱"
}
