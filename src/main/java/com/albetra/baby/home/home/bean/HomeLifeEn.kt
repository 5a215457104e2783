/*
 * A mutable holder of five display strings, each starting empty rather than null.
 */
package com.albetra.baby.home.home.bean

class HomeLifeEn{
    var title: String = ""
    var author: String = ""
    var label: String = ""
    var image: String = ""
    var watch: String = ""
}
