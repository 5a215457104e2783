/*
 * Holds one audio entry as mutable properties: numbers start at zero and strings start at null.
 */
package com.albetra.baby.home.home.bean

class AudioDto {
    var audioTime: Long = 0
    var audioTimeStr: String? = null
    var audioTitle: String? = null
    var audioUrl: String? = null
    var id: Long = 0
    var seriesId: Long = 0
    var titleMore: String? = null
    var wapUrl: String? = null
}
