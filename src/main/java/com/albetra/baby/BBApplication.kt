/*
 * Runs app-wide setup when the process starts. It stores the context, initialises the SDK and
 * hands ApiController the current user's token and uid as request parameters. It then sets up the
 * calendar database, routing, sharing, debug tools and crash reporting inside one try block.
 */
package com.albetra.baby

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.lorretix.SdkInit
import com.lorretix.apps.pregnancy.CalendarDbManager
import com.didichuxing.doraemonkit.DoraemonKit
import com.mob.MobSDK
import com.albetra.baby.test.TestKit
import com.albetra.request.ApiController
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.router.RouteRegister
import com.albetra.ui.utils.AppUtil
import com.tencent.bugly.Bugly

class BBApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppUtil.setContext(this)
        SdkInit.init(this)
        val token = UserController.token
        val uid = UserController.uid
        val params = mutableMapOf<String, String>().apply {
            put("token", token)
            put("uid", uid)
        }
        ApiController.init(this, params)
        // An exception in any step here is only printed, and every step after it in this block is
        // skipped.
        try {
            CalendarDbManager.getInstance().init(this)
            RouteRegister.register()
            ARouter.init(this)
            MobSDK.init(this)
            DoraemonKit.install(this, listOf(TestKit()))
            DoraemonKit.disableUpload()
            DoraemonKit.setDebug(false)

            Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
