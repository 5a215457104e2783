/*
 * Builds a debug menu: each TestEn pairs a label with a lambda, and TestItemAdapter lists them in
 * a RecyclerView. Further handlers, which take a View, open single screens, share, or clear the
 * local database. The environment entry stores the chosen index under key_env and then restarts
 * the app in a new process, so the rest of the app reads the new value from a fresh start.
 */
package com.albetra.baby.test

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lorretix.baf.util.toast.ToastUtil
import com.albetra.baby.AppResources
import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.baby.circle.PostDetailActivity
import com.albetra.baby.guide.LoadingActivity
import com.albetra.baby.navigation.gotoPage
import com.albetra.baby.navigation.gotoProfile
import com.albetra.baby.person.PersonCardActivity
import com.albetra.baby.profile.UserRoleActivity
import com.albetra.baby.register.LoginActivity
import com.albetra.baby.share.ShareLogin
import com.albetra.baby.test.bean.TestEn
import com.albetra.baby.web.WebWithCommentActivity
import com.albetra.request.ApiController
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.biz.web.ReplyDialogActivity
import com.albetra.ui.dialog.DialogUtil
import com.albetra.ui.recyclerview.divider.DividerHelper
import com.albetra.ui.router.Router
import com.albetra.ui.utils.SpUtil
import com.lorretix.apps.pregnancy.db.DaoSessionHolder

class TestActivity : AppCompatActivity() {
    private val tag = "TestActivity"
    private val apiService = ApiController.getInstance().create(HomeApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        // The divider is added to the same RecyclerView that is looked up again on the next line
        // and given the adapter.
        findViewById<RecyclerView>(AppResources.Id.rv_content).addItemDecoration(DividerHelper.getRvDivider(this))
        val recyclerView = findViewById<RecyclerView>(AppResources.Id.rv_content)
        var dataSource = mutableListOf<TestEn>()
        dataSource.add(TestEn("测试对话框") {
            showLoadingDialog()
        })
        dataSource.add(TestEn("环境切换") {
            showLoadingDialog()
        })
        dataSource.add(TestEn("个人主页") {
            gotoPersonCard()
        })
        dataSource.add(TestEn("帖子详情页") {
            gotoPage(PostDetailActivity::class.java)
        })
        dataSource.add(TestEn("登录页") {
            gotoPage(LoginActivity::class.java)
        })
        dataSource.add(TestEn("环境切换") {
            // key_env defaults to 1 when unset, and 1 is labelled as the production environment.
            val envName = if (SpUtil.getSp().getInt("key_env", 1) == 1) "正式环境" else "测试环境"
            // The dialog index is stored as is: "Test" stores 0 and "Product" stores 1, which
            // matches the default read just above.
            DialogUtil.showAlertDialog(this, "选择环境 $envName", arrayOf(
                    "Test",
                    "Product"
            )) { _, which ->
                SpUtil.getSp().put("key_env", which)
                ToastUtil.show(this, "切换环境成功，自动重启")
                // The no-argument Handler posts to this thread's looper, so the restart runs 500
                // ms later, after this dialog callback has returned.
                Handler().postDelayed({
                    restartApp()
                }, 500)
            }
        })
        dataSource.add(TestEn("通用设置页") {
            gotoProfile(this)
        })
        dataSource.add(TestEn("宝宝周数") {
            ToastUtil.show(this, UserController.roleEn.weekday)
        })
        dataSource.add(TestEn("网页测试") {
            // A fixed external page is opened in the web screen that has comments.
            val baiduUrl = "http://www.baidu.com"
            Router.gotoPage(this, WebWithCommentActivity::class.java, baiduUrl)
        })
        recyclerView.setAdapter(TestItemAdapter(dataSource))
    }

    fun showLoadingDialog() {
        DialogUtil.createLoadingDialog(this).show()
    }

    fun gotoPersonCard() {
        gotoPage(PersonCardActivity::class.java)
    }

    fun onRole(view: View) {
        gotoPage(UserRoleActivity::class.java)
    }

    fun onReply(view: View) {
        gotoPage(ReplyDialogActivity::class.java)
    }

    fun onShare(view: View) {
        ShareLogin.shareDefault(this)
    }

    fun onRecyclePage(view: View) {
        Router.gotoPage(this, TestRecycleViewActivity::class.java)
    }

    private fun restartApp() {
        // This replaces this activity's own intent, so the next line's intent is the new
        // LoadingActivity one with CLEAR_TOP.
        setIntent(Intent(this, LoadingActivity::class.java))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Killing the own process drops all in-memory state, so nothing built from the old key_env
        // carries over.
        Process.killProcess(Process.myPid())
    }

    fun onClearDb(view: View) {
        // Empties every table of the calendar database; the DAOs the app holds stay in use.
        for (dao in DaoSessionHolder.session.allDaos) {
            // Each table is cleared by its own deleteAll call in turn. If one call throws, the
            // tables already cleared stay empty and the toast is not shown.
            dao.deleteAll()
        }
        ToastUtil.show(this, "数据库已清空")
    }
}
