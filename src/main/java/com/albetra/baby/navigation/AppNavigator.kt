/*
 * Most calls pass straight to Router, while login starts with a plain Intent that carries a
 * LoginConfig marked as the first entry. The top-level functions are shorthands that route through
 * AppNavigator or Router.
 */
package com.albetra.baby.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.albetra.baby.profile.UserRoleActivity
import com.albetra.baby.register.LoginActivity
import com.albetra.baby.register.LoginConfig
import com.albetra.baby.setting.ProfileActivity
import com.albetra.ui.biz.web.WebOption
import com.albetra.ui.router.Router

/**
 * The app's pages, opened through the UI library's Router; a null context opens nothing.
 */
object AppNavigator {

    fun gotoPage(context: Context?, cls: Class<*>) {
        context?.let { Router.gotoPage(it, cls) }
    }

    /**
     * Login as the first page of the app, which offers to go on without logging in.
     */
    fun gotoLogin(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        // The config travels as an intent extra, so LoginConfig must be Serializable or
        // Parcelable, and the receiving screen must read the same key_login_config key.
        intent.putExtra("key_login_config", LoginConfig().apply { isFirstIn = true })
        activity.startActivity(intent)
    }

    fun gotoWeb(context: Context, url: String) {
        Router.gotoWeb(context, url)
    }

    fun gotoWeb(context: Context, url: String, option: WebOption) {
        Router.gotoWeb(context, url, option)
    }

    fun gotoVideo(context: Context, videoUrl: String) {
        Router.gotoVideo(context, videoUrl)
    }
}

fun Context.gotoPage(cls: Class<*>) = AppNavigator.gotoPage(this, cls)

fun gotoProfile(context: Context) = AppNavigator.gotoPage(context, ProfileActivity::class.java)

fun gotoUserRole(context: Context) = AppNavigator.gotoPage(context, UserRoleActivity::class.java)

/**
 * Unlike AppNavigator.gotoWeb, this one accepts a null context and then does nothing.
 */
fun gotoWeb(context: Context?, url: String) {
    context?.let { Router.gotoWeb(it, url) }
}
