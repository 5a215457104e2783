package com.albetra.baby.person.bean

/**
 * A followed or following user, as FollowAdapter shows it.
 */
data class FollowEn(var avatar: String = "", var author: String = "", var author_info: String = "")
