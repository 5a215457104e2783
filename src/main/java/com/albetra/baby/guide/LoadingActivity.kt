/*
 * Shows a full-screen loading screen, then forwards to the main screen if a role is set and to
 * login otherwise, and closes itself. A Handler holds the delayed jump, and onDestroy clears it so
 * the jump cannot fire after the activity is gone. The back key is swallowed while the screen
 * waits.
 */
package com.albetra.baby.guide

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent

import com.albetra.baby.MainActivity
import com.albetra.baby.R
import com.albetra.baby.navigation.AppNavigator
import com.albetra.ui.base.BaseFullActivity
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.utils.BbStatusUtil

class LoadingActivity : BaseFullActivity() {

    companion object {
        @JvmStatic
        fun gotoNextPage(activity: LoadingActivity) {
            // The target is chosen only at the moment the delay ends. finish() runs in both
            // branches, so the loading screen never stays behind the next page.
            if (UserController.hasSetRole()) {
                AppNavigator.gotoPage(activity, MainActivity::class.java)
            } else {
                AppNavigator.gotoLogin(activity)
            }
            activity.finish()
        }
    }

    private val handler = Handler()

    override fun getLayoutId(): Int = R.layout.activity_loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideStatusBar()
        BbStatusUtil.setTranslucentStatus(this)

        // The handler uses the main looper because the activity is made on the main thread.
        // Navigation happens after 1000 ms.
        handler.postDelayed({ gotoNextPage(this@LoadingActivity) }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the user cannot leave before navigation.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun enableSliding(): Boolean{
        return false
    }
}
