/*
 * A mutable holder of three non-null strings; answerCount is text, not a number.
 */
package com.albetra.baby.home.home.bean

class HomeQaEn {
    var title: String = ""
    var answer: String = ""
    var answerCount: String = ""
}
