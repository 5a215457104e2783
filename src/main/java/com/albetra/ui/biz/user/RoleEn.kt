/*
 * Models the user's chosen stage (period tracking, pregnancy or mother) with cycle, due-date and
 * baby data. It loads that data from the user preference store and saves it back, and builds
 * display text from the dates. createRole starts from the constructor defaults and overwrites only
 * the fields whose keys are stored. save writes back just the fields that the current role uses.
 * Day counts come from RoleHelper, measured against local midnight today, and feed getBabyWeek and
 * babyAge for the text properties.
 */
package com.albetra.ui.biz.user

import android.support.annotation.Keep
import com.albetra.ui.utils.SpUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class RoleEn(var roleType: Int = ROLE_NULL,
                  var duration: Int = 5,
                  var circle: Int = 28,
                  var lastPeriod: Long = RoleHelper.zeroToday(),
                  var babyGender: Int = GIRL,
                  var babyBirthday: Long = RoleHelper.zeroToday() - 100 * 24 * 60 * 60 * 1000L,
                  var dueDate: Long = RoleHelper.zeroToday() + 100 * 24 * 60 * 60 * 1000L) : Serializable {

    companion object {
        const val ROLE_NULL = 0
        const val ROLE_PREPARE = 1
        const val ROLE_PREGNANCY = 2
        const val ROLE_MOM = 3

        const val GIRL = 0
        const val BOY = 1

        fun createRole(): RoleEn {
            val role = RoleEn()
            val sp = SpUtil.getUserSp()
            // 0 is passed as the fallback, matching ROLE_NULL.
            role.roleType = sp.getInt("roleType", 0)

            if (sp.contains("babyBirthday")) {
                role.babyBirthday = sp.getLong("babyBirthday")
            }

            if (sp.contains("babyGender")) {
                role.babyGender = sp.getInt("babyGender")
            }

            if (sp.contains("duration")) {
                role.duration = sp.getInt("duration")
            }

            if (sp.contains("circle")) {
                role.circle = sp.getInt("circle")
            }

            if (sp.contains("lastPeriod")) {
                role.lastPeriod = sp.getLong("lastPeriod")

            }

            if (sp.contains("dueDate")) {
                // Goes through setDue so that pregStart is recomputed from the stored due date
                // instead of keeping the value derived from the default.
                role.setDue(sp.getLong("dueDate"))
            }

            return role
        }

        val FORMAT_DAY = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * Pregnancy start is taken as 280 days before the due date, so with the default due date 100
     * days ahead it falls 180 days before today; change dueDate through setDue so the two stay in
     * step.
     */
    var pregStart: Long = dueDate - 280L * 24 * 60 * 60 * 1000

    val roleCn: String
        get() {
            when (roleType) {
                ROLE_NULL -> {
                    return "未知身份"
                }
                ROLE_PREPARE -> {
                    return "记经期"
                }
                ROLE_PREGNANCY -> return "怀孕身份"
                ROLE_MOM -> return "妈妈身份"
            }
            // Any roleType outside the four constants gives an empty string.
            return ""
        }


    val weekday: String
        get() {
            // For ROLE_PREPARE or any other type, day stays 0 and the result is "0-0".
            var day = 0
            when (roleType) {
                ROLE_PREPARE -> {
                }
                // Example: a pregStart 180 days ago gives 25 weeks and 5 days, so the result is
                // "25-5".
                ROLE_PREGNANCY -> day = RoleHelper.daysBetween(pregStart, RoleHelper.zeroToday())
                ROLE_MOM -> day = RoleHelper.daysBetween(babyBirthday, RoleHelper.zeroToday())
            }
            val (week, dayOfWeek) = getBabyWeek(day)
            return "$week-$dayOfWeek"
        }

    val genderStr: String
        get() {
            // Any value other than GIRL is treated as a boy.
            if (babyGender != GIRL) {
                return "小王子"
            } else {
                return "小公主"
            }
        }

    /**
     * Uses 365-day years, then 30-day months of the days left: 400 days gives 1 岁 1 月 5 日, 390
     * days 1 岁 25 日.
     */
    val babyAge: BabyAge
        get() {
            val day = RoleHelper.daysBetween(babyBirthday, RoleHelper.zeroToday())
            val year = day / 365
            val month = day % 365 / 30
            val dayOfBaby = day % 365 % 30
            return BabyAge(year, month, dayOfBaby)
        }

    fun setDue(dueDate: Long) {
        this.dueDate = dueDate
        this.pregStart = dueDate - 280L * 24 * 60 * 60 * 1000
    }

    fun hasSetRole(): Boolean {
        return roleType != ROLE_NULL
    }

    /**
     * A negative day (start after today) gives a negative week and remainder, because Kotlin
     * integer division truncates toward zero.
     */
    fun getBabyWeek(day: Int): BabyWeek {
        val week = day / 7
        return BabyWeek(week, day % 7)
    }

    val desc: String
        get() {
            when (roleType) {
                ROLE_NULL -> {
                    return "未知"
                }
                ROLE_PREPARE -> {
                    val duration = "经期持续$duration 天"
                    return duration + "，" + "周期$circle 天"
                }
                // For a pregnancy that started 180 days ago, this reads "宝宝； 25 周5 天".
                ROLE_PREGNANCY -> return "宝宝； " + getBabyWeek(RoleHelper.daysBetween(pregStart, RoleHelper.zeroToday())).desc
                // With the default birthday 100 days back, this reads "宝宝已出生：3 月10 日".
                ROLE_MOM -> return "宝宝已出生：" + babyAge.desc
            }
            return ""
        }


    /**
     * Writes only roleType and the fields of the current role, and ROLE_NULL writes roleType
     * alone; keys saved under an earlier role stay in storage, and createRole still reads them.
     */
    fun save() {
        val sp = SpUtil.getUserSp()
        sp.put("roleType", roleType)
        if (roleType == ROLE_PREPARE) {
            sp.put("duration", duration)
            sp.put("circle", circle)
            sp.put("lastPeriod", lastPeriod)
        } else if (roleType == ROLE_PREGNANCY) {
            sp.put("dueDate", dueDate)
        } else if (roleType == ROLE_MOM) {
            sp.put("babyBirthday", babyBirthday)
            sp.put("babyGender", babyGender)
            sp.put("duration", duration)
            sp.put("circle", circle)
            sp.put("lastPeriod", lastPeriod)
        }
    }
}
