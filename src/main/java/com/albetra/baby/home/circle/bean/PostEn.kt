/*
 * Holds the display strings for one post row, with counts kept as preformatted text. Every field
 * defaults to an empty string.
 */
package com.albetra.baby.home.circle.bean

import java.io.Serializable

data class PostEn(var avatar: String = "", var author: String = "", var title: String = "",
                  var image_0: String = "", var image_1: String = "", var image_2: String = "",
                  var date: String = "", var comment: String = "", var watch: String = "",
                  var zan: String = "") : Serializable {
}
