/*
 * Combines one home payload into a single object. Nested objects and lists start as empty
 * instances rather than null, so readers can use them without null checks.
 */
package com.albetra.baby.home.home.bean

import java.util.ArrayList

class HomeDto {
    var audio: AudioDto = AudioDto()
    var displayTime: String? = null
    var head: String? = null
    var index: IndexDto = IndexDto()
    var pregType: Long = 0
    var timelineId: Long = 0
    var weekday: String? = null
    /**
     * These lists are mutable java.util.ArrayList instances, so callers can fill them in place.
     */
    var wiki: ArrayList<WikiDto> = ArrayList()
    var youpin: ArrayList<YoupinDto> = ArrayList()
    var cook: ArrayList<CookDto> = ArrayList()
    var timeline: TimelineBdDto = TimelineBdDto()
}
