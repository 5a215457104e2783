/*
 * Holds one timeline entry whose JSON-text fields (reading, headStr, widthHei, cardPic) are
 * decoded by setExtra into the typed readList, headList, weight and card. Call setExtra after
 * those strings are filled. Until then the typed fields keep their defaults of empty lists and
 * null. The nested classes are the Gson targets, and Read.author and HeadInfo.full build display
 * text from them.
 */
package com.albetra.baby.home.home.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albetra.ui.utils.LogUtil

class TimelineBdDto{

    var timelineId: Long = 0

    var headPic: String = ""
    var reading: String? = null
    var headStr: String? = null
    var widthHei: String? = null
    var headVideo: String? = null
    var cardPic: String? = null
    var day: String? = null
    var displayTime: String? = null
    var pregType: Long = 0
    var readList = ArrayList<Read>()
    var headList = ArrayList<HeadInfo>()
    var weight: Weight? = null
    var card: Card? = null

    /**
     * Parses the raw JSON fields into readList, weight, card and headList.
     */
    fun setExtra() {
        // One exception ends the whole parse after logging, so fields set before the failing step
        // keep their new values and later ones stay unchanged.
        try {
            if (reading != null) {
                val readListType = object : TypeToken<List<Read>>() {}.type
                readList = Gson().fromJson(reading, readListType)
            }
            // A null widthHei or cardPic makes Gson return null, so weight or card is reset to
            // null.
            weight = Gson().fromJson(widthHei, Weight::class.java)
            card = Gson().fromJson(cardPic, Card::class.java)
            val headListType = object : TypeToken<List<HeadInfo>>() {}.type
            headList = Gson().fromJson(headStr, headListType)
        } catch (e: Exception) {
            LogUtil.e("setExtra", throwable = e)
            e.printStackTrace()
        }
    }

    class Card {
        var title: String? = null
        var pic: String? = null
    }

    class Weight {
        var w: String? = null
        var h: String? = null
    }

    class Read {
        var id: String = ""
        var rcUrl: String = ""
        var cid: String = ""
        var videoUrl: String? = null
        var title: String? = null
        var name: String? = null
        var summary: String? = null
        var cType = 0
        var bType = 0
        var authorInfo: AuthorInfoBean? = null
        val author: String
            get() {
                // Needs authorInfo to be set; a null author or title shows as the text null,
                // joined by two spaces.
                return authorInfo!!.author + "  " + authorInfo!!.title
            }
        var pv: String? = null
    }

    class AuthorInfoBean {
        var author: String? = null
        var title: String? = null
        var iconUrl: String? = null
    }

    class HeadInfo {
        var abs: String? = null
        var period = 0
        val full: String
            get() {
                // The prefix label comes from period 0, 1 or 2; any other period leaves it empty,
                // so period 5 yields abs alone, and abs must be non-null.
                var type: String? = ""
                if (period == 0) {
                    type = "宝宝发育"
                } else if (period == 1) {
                    type = "妈妈变化"
                } else if (period == 2) {
                    type = "宝宝变化"
                }
                return type + abs!!
            }
    }
}
