package com.albetra.baby.circle.bean

/**
 * A comment under a post, as CommentAdapter shows it.
 */
data class CommentEn(var avatar: String = "", var author: String = "", var author_info: String = "",
                     var comment: String = "", var date: String = "")
