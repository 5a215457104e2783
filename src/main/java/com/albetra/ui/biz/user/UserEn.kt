/*
 * Keeps a user's profile and session as one serializable record. save() writes uid and token to
 * the shared store and hands them to ApiController, then stores the whole record as JSON in the
 * user store. It then builds a RoleEn from that same JSON and saves it, and finally runs
 * UserController.init(); createUser() reads the stored JSON back.
 */
package com.albetra.ui.biz.user

import com.google.gson.Gson
import com.albetra.request.ApiController
import com.albetra.ui.utils.SpUtil
import java.io.Serializable
import java.util.HashMap

data class UserEn(
    var uid: String = "",
    var email: String = "",
    var password: String = "",
    var username: String = "",
    var sessionToken: String = "",
    var emailVerified: Int = 0,
    var phoneNumber: String = "",
    var avatar: String = "",
    var nickName: String = "",
    var gender: Int = 0,
    var platformUid: String = "",
    var platformToken: String = "",
    var platformExtra: String = "",
    var platformType: String = "",
    var birthday: Long = 0,
    var height: Long = 0,
    var roleType: Int = 0,
    var duration: Int = 0,
    var circle: Int = 0,
    var lastPeriod: Long = 0,
    //宝宝
    var babyGender: Int = 0,
    var babyBirthday: Long = 0,
    var dueDate: Long = 0,
) : Serializable {
    fun save() {
        val sp = SpUtil.getSp()
        sp.put(KEY_UID, uid)
        sp.put(KEY_TOKEN, sessionToken)

        //给后续的请求添加公共参数
        val params: MutableMap<String, String> = HashMap()
        params[KEY_UID] = uid
        params[KEY_TOKEN] = sessionToken
        ApiController.appendParam(params)
        val json = Gson().toJson(this)
        SpUtil.getUserSp().put(KEY_USER, json)
        // Gson fills RoleEn fields whose names match keys in the user JSON and ignores the other
        // keys.
        val role = Gson().fromJson(json, RoleEn::class.java)
        role.save()
        // Runs only after the user JSON and the role have both been written.
        UserController.init()
    }

    companion object {
        const val KEY_USER = "user"
        const val KEY_TOKEN = "token"
        const val KEY_UID = "uid"
        fun createUser(): UserEn {
            // Gson returns null for a null or empty string, so this falls back to a blank default
            // UserEn.
            return Gson().fromJson(SpUtil.getUserSp().getString(KEY_USER), UserEn::class.java) ?: UserEn()
        }
    }
}
