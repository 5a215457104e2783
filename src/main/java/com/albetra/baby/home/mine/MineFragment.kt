/*
 * Builds the mine screen with three parts: a Lottie banner that opens a web link when tapped, a
 * header filled by MineHeaderBinder, and a RecyclerView of MineMenuItem rows. Each row's lambda
 * either routes to a page or calls one of the private share, rate or logout helpers. All view work
 * happens in onViewCreated because the synthetic anim_ad and rv_content lookups go through the
 * fragment's view. Logout goes through a confirmation dialog, and its listener clears the user,
 * opens LoginActivity and finishes the host activity.
 */
package com.albetra.baby.home.mine

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.lorretix.baf.util.display.DensityUtil
import com.lorretix.baf.util.toast.ToastUtil
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.navigation.gotoUserRole
import com.albetra.baby.navigation.gotoWeb
import com.albetra.baby.register.LoginActivity
import com.albetra.ui.base.BaseFragment
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.dialog.DialogUtil
import com.albetra.ui.recyclerview.divider.DividerHelper
import com.albetra.ui.router.Router
import com.albetra.ui.utils.NetWorkUtil
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.android.synthetic.main.fg_mine.*

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fg_mine


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is attached whether or not the animation is loaded below.
        anim_ad.setOnClickListener(JdLinkClickListener(this))
        if (NetWorkUtil.hasNetwork(mContext)){
            // Loaded without a failure listener, so an unreachable host leaves the view empty;
            // setAnimationFromUrl's own listener throws on the main thread instead.
            LottieCompositionFactory.fromUrl(mContext, "https://gw.alipayobjects.com/os/sage/1c9f79c1-cb1c-43e8-abf1-972af77d7df6/lottie.json")
                    .addListener { anim_ad?.setComposition(it) }
            // Only with a network does the banner get a 120 dp height; offline it keeps whatever
            // height the layout gives it.
            anim_ad.layoutParams.height = DensityUtil.dpToPx(mContext, 120)
        }
        // Built only for its init side effects and not kept.
        MineHeaderBinder(this)
        // List order is the on-screen order. The lambdas read context when clicked, not when the
        // list is built.
        val dataList = mutableListOf<MineMenuItem>(
                MineMenuItem("经期设置", R.drawable.ic_role, onClick = {
                    gotoUserRole(mContext)
                }),
                MineMenuItem("清除缓存", R.drawable.ic_clear_cache, onClick = { ToastUtil.show(context, "清除缓存成功") }),
                MineMenuItem("帮助和反馈", R.drawable.ic_feedback, { Router.gotoWeb(context, WebUrls.supportUrl()) }),
                MineMenuItem("分享给好友", R.drawable.ic_share, { shareApp() }),
                MineMenuItem("给我评个分", R.drawable.ic_rate, { rateApp() }),
                MineMenuItem("隐私政策", R.drawable.ic_about, { gotoWeb(context, LoginActivity.policyUrl) }),
                MineMenuItem("用户服务协议", R.drawable.ic_card_travel_black_24dp, { gotoWeb(context, LoginActivity.protocolUrl) }),
                MineMenuItem("退出登录", R.drawable.ic_logout_black_24dp, { confirmLogout() })
        )
        val mineAdapter = MineAdapter(dataList)
        rv_content.adapter = mineAdapter
        rv_content.addItemDecoration(DividerHelper.getRvDivider(mContext))
    }

    private fun shareApp() {
        //分享
        val textIntent = Intent()
        textIntent.action = Intent.ACTION_SEND
        // The app name comes from resources and is embedded in the title; the body text goes in
        // EXTRA_TEXT.
        textIntent.putExtra(Intent.EXTRA_TITLE, "【${mContext.getString(R.string.app_name)}】 特别好用，界面很漂亮")
        textIntent.putExtra(Intent.EXTRA_TEXT, "我发现这个APP不错！各种功能应有尽有哦！去应用商店下载吧")
        textIntent.type = "text/plain"
        // ACTION_SEND with type text/plain asks the system to offer every app that accepts shared
        // plain text.
        startActivity(textIntent)
    }


    private fun rateApp() {
        // The market scheme is handled by whatever store app claims it. If none does,
        // startActivity throws ActivityNotFoundException, which is caught below and shown as a
        // toast.
        val uri: Uri = Uri.parse("market://details?id=" + context?.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Opens the store in its own task instead of on this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(context, "没有找到应用市场")
        }
    }


    private fun confirmLogout() {
        // activity?.let skips the dialog when the fragment is no longer attached.
        activity?.let {
            DialogUtil.showAlertDialog(it, "确定要退出登录？",
                    LogoutClickListener(this), "", "退出登录", "取消", null)
        }
    }

    // The which argument is ignored, so whichever dialog button this listener is wired to logs
    // out. It clears the user through UserController, opens LoginActivity with the fragment's
    // context, then finishes the host activity.
    class LogoutClickListener(val fr: MineFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            UserController.logout()
            Router.gotoPage(fr.mContext, LoginActivity::class.java)
            fr.activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Opens the fixed URL below through Router.gotoWebDefault, using the fragment's context.
    class JdLinkClickListener(val fr: MineFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            Router.gotoWebDefault(fr.mContext, "https://union-click.jd.com/jdc?e=&p=AyIGZRprFDJWWA1FBCVbV0IUWVALHFRHFwQAQB1AWQkFGk1dRFkRBQNKV0ZOSlkCUF5PCRReC0MOEgVcGlMTHRIYXAwZR1ZNUxJLBhkBInEhYytndmgAN0YTD3paAS1wJ2UKdFFZF2sVABUEUxhrFQMTBlQdXB0HGzdlG1glSXwGZRhaFQQVBlYTXxYyEgNcG1kWARUOUB1TFzIVB1wrDV1RSlhUGGslMhE3ZStaJQIiWBFGBiUAEwZREg%3D%3D")
        }
    }
}
