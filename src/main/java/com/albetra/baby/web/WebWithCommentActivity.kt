/*
 * Shows a web page in an embedded WebViewFragment, with a list below it. The URL comes from the
 * intent's "data" extra, and the activity closes at once if that extra is missing or empty. The
 * title the page reports becomes the middle toolbar text and is reused by the right-hand share
 * action, which calls the injected ShareService. The list is filled from
 * MockData.mockYoupinList().
 */
package com.albetra.baby.web

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.lorretix.baf.util.toast.ToastUtil
import com.albetra.baby.R
import com.albetra.baby.home.home.YoupinAdapter
import com.albetra.baby.test.MockData
import com.albetra.ui.base.BaseActivity
import com.albetra.ui.biz.web.WebViewFragment
import com.albetra.ui.biz.web.service.ShareService
import com.albetra.ui.utils.LogUtil
import kotlin.jvm.JvmField

class WebWithCommentActivity : BaseActivity() {
    /**
     * Filled by ARouter.inject in onCreate, so it stays null until that call has run.
     */
    @Autowired
    @JvmField
    var shareService: ShareService? = null

    private var pageUrl = ""
    /**
     * Empty until the WebView reports a title, so a share tapped before that sends empty title and
     * text.
     */
    private var pageTitle = ""

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // The elvis operator turns a missing extra into an empty string, so the single isEmpty
        // check below covers both cases.
        pageUrl = intent.getStringExtra("data") ?: ""
        if (TextUtils.isEmpty(pageUrl)) {
            ToastUtil.show(this, "url不能为空")
            finish()
            // finish() does not end onCreate by itself, so this return stops the fragment setup
            // from running with an empty URL.
            return
        }
        val webViewFragment =
            supportFragmentManager.findFragmentById(R.id.fg_web) as WebViewFragment?

        webViewFragment!!.setUrl(pageUrl)

        webViewFragment.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Kept in a field because the share listener reads it later, when the button is
                // tapped.
                pageTitle = title
                setTextMid(pageTitle)
            }
        })
        // The layout's fragment has already loaded without these: load again with them.
        webViewFragment.setUrl()

        setTextRight("分享", object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtil.d("分享")
                // The title is passed for both of the first two arguments, and the URL is the one
                // read from the intent.
                shareService!!.doShare(pageTitle, pageTitle, pageUrl, null)
            }
        })

        //setup comments
        val rv = findViewById<RecyclerView>(R.id.rv_comment)
        rv.adapter = YoupinAdapter(MockData.mockYoupinList())

    }

    override fun setTitle(): CharSequence {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_comment
    }
}
