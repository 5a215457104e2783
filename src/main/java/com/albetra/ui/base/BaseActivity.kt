/*
 * Gives screens a shared frame: onCreate sets the common layout, binds the title bar, the
 * right-hand button and the progress dialog, then inflates the subclass layout from getLayoutId
 * into the content area under the title bar. Subclasses supply the layout and title, then use the
 * helpers to change the title bar, forward status-bar changes to BbStatusUtil, or swap the content
 * area for a BAFTipView state. On Android 8.0 only, a translucent or floating theme first has its
 * requested orientation cleared by reflection.
 */
package com.albetra.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.albetra.ui.R
import com.albetra.ui.dialog.DialogUtil
import com.albetra.ui.slidingclose.SlidingActivity
import com.albetra.ui.tip.BAFTipView
import com.albetra.ui.utils.BbStatusUtil
import com.albetra.ui.utils.LogUtil

abstract class BaseActivity : SlidingActivity() {

    /**
     * These five views are bound in initView during onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnTitleBack: ImageButton
    lateinit var btnTitleRight: Button
    lateinit var tvTitleBar: TextView
    lateinit var titleBar: RelativeLayout
    lateinit var titleContent: RelativeLayout
    private lateinit var progressDialog: Dialog

    /**
     * A return of 0 makes onCreate throw IllegalArgumentException.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Read once in initView, before the subclass layout is inflated, so the title cannot depend on
     * views from that layout.
     */
    protected abstract fun setTitle(): CharSequence?


    lateinit var mContext: BaseActivity


    override fun onCreate(savedInstanceState: Bundle?) {

        // The check and reset run before super.onCreate, so the changed ActivityInfo is already in
        // place when the base class creation runs.
        if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.O){//android 8.0

            if (isTranslucentOrFloating()){
                val fixOrientation = fixOrientation()
                LogUtil.w("fixOrientation: $fixOrientation")
            }
        }

        super.onCreate(savedInstanceState)

        mContext = this

        // Must come before initView, whose findViewById calls look up ids in this base layout.
        setContentView(R.layout.bb_base_activity)

        initView()

        val layoutId = getLayoutId()

        if (layoutId == 0) {
            throw IllegalArgumentException("You must return a right contentView layout resource Id")
        }

        val inflater = LayoutInflater.from(this)

        // Passing titleContent as root attaches the inflated views to it, so the subclass layout
        // fills the area under the title bar.
        inflater.inflate(layoutId, titleContent)

    }


    /**
     * 通过反射将屏幕方向重置为未指定，不强制设置屏幕方向
     */
    private fun fixOrientation(): Boolean {
        // Writes screenOrientation on the activity's private mActivityInfo object in place. Any
        // reflection failure is printed and gives false, and the returned flag is only logged.
        try {
            //获取mActivityInfo对象
            val activity = Activity::class.java
            val field = activity.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val info = field.get(this) as ActivityInfo
            //将mActivityInfo对象的screenOrientation字段设为SCREEN_ORIENTATION_UNSPECIFIED
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // SCREEN_ORIENTATION_UNSPECIFIED 为 -1
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    /**
     * 检测Activity是否设置了透明主题
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Stays false when any reflection step throws, so an unreadable theme is treated as opaque
        // and the orientation is left alone.
        var isTranslucentOrFloating = false
        try {
            val styleableField = Class.forName("com.android.internal.R\$styleable").getField("Window")
            val styleable = styleableField.get(null) as IntArray
            // Reads the theme values for the platform Window attribute set, which the platform's
            // isTranslucentOrFloating check takes as input.
            val array = obtainStyledAttributes(styleable)
            val method = ActivityInfo::class.java
                    .getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            isTranslucentOrFloating = method.invoke(null, array) as Boolean
            array.recycle()
            method.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    private fun initView() {
        titleBar = findViewById(R.id.titleBar)
        btnTitleBack = findViewById(R.id.btn_title_back)
        tvTitleBar = findViewById(R.id.tv_title_bar)
        btnTitleRight = findViewById(R.id.btn_title_right)
        titleContent = findViewById(R.id.base_rl_content)
        tvTitleBar.text = setTitle()
        // The back button closes the activity.
        btnTitleBack.setOnClickListener { (finish()) }
        // The right button stays hidden until setTextRight or setRightResource is called;
        // setRightListener alone does not show it.
        btnTitleRight.visibility = View.GONE
        progressDialog = DialogUtil.createProgressDialog(this)
    }

    fun setRightListener(listener: View.OnClickListener?) {
        btnTitleRight.setOnClickListener(listener)
    }

    fun setTextRight(title: String?) {
        btnTitleRight.text = title
        btnTitleRight.visibility = View.VISIBLE
    }

    fun setTextRight(title: String?, listener: View.OnClickListener?) {
        btnTitleRight.text = title
        btnTitleRight.visibility = View.VISIBLE
        btnTitleRight.setOnClickListener(listener)
    }

    fun setTextMid(title: String?) {
        tvTitleBar.text = title
        tvTitleBar.visibility = View.VISIBLE
    }

    fun setRightResource(resource: Int) {
        btnTitleRight.setBackgroundResource(resource)
        btnTitleRight.visibility = View.VISIBLE
    }

    /**
     * color is a color resource id resolved through resources, not a packed ARGB value.
     */
    fun setBackgroundColor(color: Int) {
        val rl_content = findViewById<RelativeLayout>(R.id.base_rl_content)
        rl_content.setBackgroundColor(resources.getColor(color))
    }

    fun hideTitleBar() {
        titleBar.visibility = View.GONE
    }

    fun showTitleBar() {
        titleBar.visibility = View.VISIBLE
    }

    fun showLoadingDialog() {
        // Skips show when the dialog is already visible, so repeated calls leave one dialog.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    fun dimissLoadingDialog() {
        DialogUtil.hideDialog(progressDialog)
    }


    /**
     * 隐藏状态栏
     */
    fun hideStatusBar(){
        BbStatusUtil.hideStatusBar(mContext)
    }

    /**
     * 显示状态栏
     */
    fun showStatusBar(){
        BbStatusUtil.showStatusBar(mContext)
    }


    /**
     * 设置状态栏模式
     * true:白底黑字
     * false:黑底白字
     */
    fun setStatusBarMode(isLight : Boolean){
        BbStatusUtil.setStatusBarMode(mContext,isLight)
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColorRes(@ColorRes color:Int){
        // Takes a color resource id and resolves it to a color int; setStatusBarColor below takes
        // the color int directly.
        BbStatusUtil.setStatusBarColor(mContext, ContextCompat.getColor(mContext,color))
    }


    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorInt color:Int){
        BbStatusUtil.setStatusBarColor(mContext, color)
    }


    /**
     * 获取TipView
     */
    fun getTipView(): BAFTipView {
        return findViewById<BAFTipView>(R.id.tipView)
    }


    /**
     * 显示无数据
     */
    fun showNoData(msg: String = getString(R.string.baf_tip_no_data), iconResId: Int = R.drawable.ic_no_data) {
        val baseLayout = findViewById<RelativeLayout>(R.id.base_rl_content)
        baseLayout.visibility = View.INVISIBLE
        val tipView = findViewById<BAFTipView>(R.id.tipView)
        tipView.showNoData(iconResId,msg)
    }

    /**
     * 显示网络错误
     */
    fun showNetError() {
        val baseLayout = findViewById<RelativeLayout>(R.id.base_rl_content)
        baseLayout.visibility = View.INVISIBLE
        val tipView = findViewById<BAFTipView>(R.id.tipView)
        tipView.showNetError()
    }

    /**
     * 显示错误
     */
    fun showFail() {
        val baseLayout = findViewById<RelativeLayout>(R.id.base_rl_content)
        baseLayout.visibility = View.INVISIBLE
        val tipView = findViewById<BAFTipView>(R.id.tipView)
        tipView.showFail()
    }

    /**
     * 显示加载中
     */
    fun showLoading() {
        // Unlike the three methods above, only the tip view changes, and hideLoading also leaves
        // the content area's visibility as it is.
        val tipView = findViewById<BAFTipView>(R.id.tipView)
        tipView.showLoading()
    }

    /**
     * 隐藏提示视图
     */
    fun hideLoading() {
        val tipView = findViewById<BAFTipView>(R.id.tipView)
        tipView.hide()
    }

}
