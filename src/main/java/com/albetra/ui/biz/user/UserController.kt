package com.albetra.ui.biz.user

import android.text.TextUtils
import com.albetra.ui.utils.SpUtil

object UserController{
    var uid: String = ""
    var token: String = ""
    /**
     * Property initializers run before the init block, so user and role load before uid and token.
     */
    var userEn: UserEn = UserEn.createUser()
    var roleEn: RoleEn = RoleEn.createRole()

    init {
        uid = SpUtil.getSp().b("uid")
        token = SpUtil.getSp().b("token")
    }

    fun isLogin(): Boolean = !TextUtils.isEmpty(token)

    fun hasSetRole(): Boolean = roleEn.hasSetRole()

    fun logout(){
        val sp = SpUtil.getSp()
        sp.f("uid")
        sp.f("token")
        // Reloads all four fields, including userEn and roleEn.
        init()
    }

    fun init(){
        uid = SpUtil.getSp().b("uid")
        token = SpUtil.getSp().b("token")
        userEn = UserEn.createUser()
        roleEn = RoleEn.createRole()
    }
}
