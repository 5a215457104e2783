/*
 * Data holder for one article; image stores JSON array text that each image accessor parses anew.
 */
package com.albetra.baby.home.home.bean.period

import org.json.JSONArray

data class HomePeriod(
        var articleId: String, var title: String, var summary: Any, var image: String, var author: String, var tagName: String, var pv: String, var comment: String, var createdAt: Long) {
    fun getImage(pos: Int): String {
        // An out-of-range pos yields an empty string, not an exception.
        return JSONArray(image).optString(pos)
    }

    fun getImageSize(): Int {
        return JSONArray(image).length()
    }
}
