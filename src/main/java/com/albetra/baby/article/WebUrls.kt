/*
 * Builds web page addresses by adding a fixed path and an id query parameter to a host read from
 * BbUrl. The feedback address is fixed and does not use that host.
 */
package com.albetra.baby.article

import com.albetra.ui.router.BbUrl

object WebUrls {
    /**
     * Read once, when the object is first accessed. Every builder below uses this stored value.
     */
    val host: String = BbUrl.getHost()

    /**
     * 动画音频
     */
    fun audioUrl(id: String): String {
        // The id is inserted as given. For example, id "12" gives host + "/audio_web?id=12".
        return "${host}/audio_web?id=$id"
    }

    /**
     * 宝宝时间轴
     */
    fun timelineUrl(id: String): String {
        BbUrl.getHost()
        return "${host}/timeline_web?id=$id"
    }

    /**
     * 孕育时间轴
     */
    fun timelineBdUrl(id: String): String {
        return "${host}/timeline_bd_web?id=$id";
    }

    /**
     * 备孕营养品
     */
    fun youpinUrl(id: String): String {
        return "${host}/youpin_web?id=$id"
    }

    /**
     * 孕产营养餐
     */
    fun cookUrl(id: String): String {
        return "${host}/cook_web?id=$id"
    }

    /**
     * 孕产期准备
     */
    fun prepareUrl(id: String): String {
        return "${host}/prepare_web?id=$id"
    }

    /**
     * 意见反馈
     */
    fun supportUrl(): String {
        return "https://support.qq.com/products/YOUR_PRODUCT_ID";
    }
}
