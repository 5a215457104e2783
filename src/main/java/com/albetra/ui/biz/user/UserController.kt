/*
 * Keeps the process-wide session state: uid, token and the user and role models, all loaded from
 * preference storage. Property initializers build userEn and roleEn first, and then the init block
 * reads uid and token. init() reloads all four, and logout calls it after deleting the stored
 * credentials. isLogin only checks the in-memory token.
 */
package com.albetra.ui.biz.user

import android.text.TextUtils
import com.albetra.ui.utils.SpUtil

object UserController{
    var uid: String = ""
    var token: String = ""
    var userEn: UserEn = UserEn.createUser()
    var roleEn: RoleEn = RoleEn.createRole()

    init {
        uid = SpUtil.getSp().getString("uid")
        token = SpUtil.getSp().getString("token")
    }

    fun isLogin(): Boolean = !TextUtils.isEmpty(token)

    fun hasSetRole(): Boolean = roleEn.hasSetRole()

    fun logout(){
        val sp = SpUtil.getSp()
        sp.remove("uid")
        sp.remove("token")
        // Reloads the fields so that memory reflects the removed keys; role and user data are read
        // again, not cleared.
        init()
    }

    fun init(){
        uid = SpUtil.getSp().getString("uid")
        token = SpUtil.getSp().getString("token")
        userEn = UserEn.createUser()
        roleEn = RoleEn.createRole()
    }
}
