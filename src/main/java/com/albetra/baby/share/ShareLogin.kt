/*
 * Wraps ShareSDK for two jobs: opening the share panel and logging in through a third-party
 * platform. A login shows a loading dialog, clears the platform's stored account and requests the
 * user's profile. On success the auth data goes to loginThird, and the returned user is saved. The
 * app then opens either the main screen or role selection and finishes the calling activity. The
 * cancel, platform error and request failure paths all dismiss the dialog.
 */
package com.albetra.baby.share

import android.content.Context
import android.os.Handler
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import com.alibaba.android.arouter.launcher.ARouter
import com.lorretix.baf.util.toast.ToastUtil
import com.google.gson.Gson
import com.albetra.baby.MainActivity
import com.albetra.baby.navigation.AppNavigator
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.ui.base.BaseFullActivity
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.biz.user.UserEn
import com.albetra.ui.biz.user.login.LoginService
import com.albetra.ui.biz.user.third.PlatformEn
import com.albetra.ui.utils.LogUtil
import java.util.HashMap

object ShareLogin {
    /**
     * Created when ShareLogin is first accessed, then shared by every login call.
     */
    val loginService = ApiController.getInstance().create(LoginService::class.java)

    fun shareDefault(context: Context) {
        share(context, "分享标题", "分享内容", null, null)
    }

    fun share(
        context: Context,
        title: String,
        text: String,
        url: String?,
        imagePath: String?
    ) {
        val oks = OnekeyShare()
        oks.setTitle(title)
        // A null url leaves both the title link and the share link unset. A non-null url sets both
        // to the same value.
        if (url != null) {
            oks.setTitleUrl(url)
            oks.setUrl(url)
        }
        oks.setText(text)
        if (imagePath != null) {
            oks.setImagePath(imagePath)
        }
        //启动分享GUI
        oks.show(context)
    }

    fun loginByPlatform(activity: BaseFullActivity, platformName: String) {
        // The dialog is posted through a Handler on the calling thread's Looper, so this must be
        // called from a thread that has one.
        Handler().post {
            activity.showLoadingDialog()
        }
        val platform: Platform = ShareSDK.getPlatform(platformName)
        // Clears any stored authorization for this platform before the new request.
        platform.removeAccount(true)
        platform.SSOSetting(false)
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                action: Int,
                hashMap: HashMap<String, Any>
            ) {
                val db = platform.db
                val token = db.token// 获取授权token
                val userId = db.userId// 获取用户id
                val userName = db.userName // 获取用户名字
                val userIcon = db.userIcon // 获取用户头像
                val platformNname = db.platformNname // 获取用户来源平台
                val userGender = db.userGender // 获取用户性别
                val tokenSecret = db.tokenSecret // 获取用户来源平台token的secre

                // The full response map is serialised to JSON and sent as otherInfo.
                val otherInfo = Gson().toJson(hashMap)

                val platformEn = PlatformEn(
                    token, userId, userName, userIcon, platformNname, userGender, tokenSecret, otherInfo
                )
                loginService.loginThird(platformEn).enqueue(object : ApiCallback<UserEn>() {
                    override fun success(userEn: UserEn) {
                        activity.dimissLoadingDialog()
                        userEn.save()
                        // Checked after save(), so the choice depends on the user that was just
                        // returned.
                        if (UserController.hasSetRole()) {
                            AppNavigator.gotoPage(activity, MainActivity::class.java)
                        } else {
                            // 跳转到选择角色
                            ARouter.getInstance()
                                .build("/app/role")
                                .withBoolean("isFromLogin", true)
                                .navigation()
                        }
                        // The activity finishes on both branches, so the login screen is removed
                        // after a successful login.
                        activity.finish()
                    }

                    override fun failed(errMsg: String?) {
                        // Runs the base ApiCallback handling first, then closes the dialog and
                        // shows the retry toast.
                        super.failed(errMsg)
                        activity.dimissLoadingDialog()
                        ToastUtil.show(activity, "登录失败，请重试")
                    }
                })
                // 不输出token等敏感信息
                LogUtil.d("platform=$platformNname, userId=$userId")
            }

            // A cancelled login only closes the dialog and shows no message.
            override fun onCancel(platform: Platform, action: Int) {
                activity.dimissLoadingDialog()
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                activity.dimissLoadingDialog()
                ToastUtil.show(activity, "登录失败，请重试")
            }
        }

        //获取用户资料
        ShareSDK.setActivity(activity)
        // Starts the profile request after the activity is registered with ShareSDK. The result
        // arrives in one of the three listener callbacks above.
        platform.showUser(null)
    }
}
