/*
 * Runs phone-number login with an SMS verification code. Tapping the code button checks the
 * number, asks SMSSDK to send a code and starts a 60-second countdown that keeps the button
 * disabled. Tapping login submits the typed code to SMSSDK. SDK results come back through
 * SmsEventHandler and are re-posted as messages to EventMessageHandler on the main looper, and an
 * accepted code calls loginByPhone, which calls the server, saves the user and opens the main or
 * role screen. onCreate registers the SMS handler and creates the timer, and onDestroy releases
 * both.
 */
package com.albetra.baby.register

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.sharesdk.tencent.qq.QQ
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.lorretix.baf.util.check.PhoneChecker
import com.lorretix.baf.util.toast.ToastUtil
import com.albetra.baby.AppResources
import com.albetra.baby.MainActivity
import com.albetra.baby.R
import com.albetra.baby.article.WebUrls
import com.albetra.baby.share.ShareLogin
import com.albetra.baby.navigation.AppNavigator
import com.albetra.baby.profile.UserRoleActivity
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.ui.base.BaseFullActivity
import com.albetra.ui.biz.user.UserController
import com.albetra.ui.biz.user.UserEn
import com.albetra.ui.biz.user.login.LoginService
import com.albetra.ui.text.span.BbClickSpan
import com.albetra.ui.utils.SpUtil
import java.io.Serializable

class LoginActivity : BaseFullActivity(), View.OnClickListener {
    class CodeCountDownTimer(private val activity: LoginActivity) :
        CountDownTimer(60000L, 1000L) {
        override fun onTick(remainTime: Long) {
            // Integer division truncates, so 59400 ms left shows as "59s".
            activity.btnCode.text = "${remainTime / 1000}s"
        }

        override fun onFinish() {
            // Re-enabling the button here is what allows another code request, because onClick
            // only starts the timer while the button is enabled.
            activity.btnCode.isEnabled = true
            activity.btnCode.text = "获取验证码"
        }
    }

    class SmsEventHandler(private val handler: EventMessageHandler) : EventHandler() {

        /**
         * Copies event and result into arg1 and arg2 and the payload into obj, so the work happens
         * on the handler's looper rather than on the calling thread.
         */
        override fun afterEvent(event: Int, result: Int, data: Any) {
            super.afterEvent(event, result, data)
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            handler.sendMessage(msg)
        }
    }

    class EventMessageHandler(private val activity: LoginActivity, looper: Looper?) :
        Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val event = msg.arg1
            val result = msg.arg2
            // login once the submitted verification code has been accepted
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // Any result other than RESULT_ERROR counts as acceptance. Other events, such as
                // sending a code, are ignored.
                if (result != SMSSDK.RESULT_ERROR) {
                    activity.loginByPhone()
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    private lateinit var tvTitle: TextView
    private lateinit var etPhonenum: EditText
    private lateinit var etCode: EditText
    private lateinit var btnCode: Button
    private lateinit var btnLogin: Button
    private lateinit var tvTip: TextView
    private lateinit var tvNologin: TextView
    private lateinit var countDownTimer: CountDownTimer
    private var loginConfig: LoginConfig = LoginConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, the default LoginConfig stays with isFirstIn false. When it is
        // present, it must be a LoginConfig or the cast throws.
        val obj: Serializable? =
            intent.getSerializableExtra("key_login_config")
        if (obj != null) {
            loginConfig = obj as LoginConfig
        }
        tvTitle = findViewById(R.id.tv_title)
        etPhonenum = findViewById(R.id.et_phonenum)
        etCode = findViewById(R.id.et_code)
        btnCode = findViewById(R.id.btn_code)
        btnLogin = findViewById(R.id.btn_login)
        tvTip = findViewById(R.id.tv_tip)
        tvNologin = findViewById(R.id.tv_nologin)
        btnLogin.setOnClickListener(this)
        btnCode.setOnClickListener(this)
        // The layout text must be a plain String, or this cast throws ClassCastException.
        val tip = tvTip.text as String
        val spannableTip: SpannableString = SpannableString(tip)
        addSpan(spannableTip, tip, "用户服务协议", protocolUrl)
        addSpan(spannableTip, tip, "隐私政策", policyUrl)
        tvTip.text = spannableTip
        tvTip.movementMethod = LinkMovementMethod.getInstance()
        // One timer serves the whole activity lifetime and is restarted for each new code request.
        countDownTimer = CodeCountDownTimer(this)
        if (loginConfig.isFirstIn) {
            tvNologin.visibility = View.VISIBLE
            tvNologin.setOnClickListener(this)
        } else {
            tvNologin.visibility = View.GONE
        }
        // Building the handler on the main looper makes handleMessage and loginByPhone touch views
        // on the UI thread.
        val handler = EventMessageHandler(this, mainLooper)
        eventHandler = SmsEventHandler(handler)
        SMSSDK.registerEventHandler(eventHandler)
    }

    override fun enableSliding(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to the button after destruction. Unregistering
        // stops SMSSDK from delivering events to this activity.
        countDownTimer.cancel()
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    private lateinit var eventHandler:EventHandler;

    private val countryCode = "+86"

    private fun checkPhoneNum(): Boolean {
        val phone = etPhonenum.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入账号")
            return false
        }
        if (!PhoneChecker.isValidPhone(phone)) {
            ToastUtil.show(this, "请输入正确的手机号码")
            return false
        }
        return true
    }

    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    private var loginService: LoginService =
        ApiController.getInstance().create(LoginService::class.java)

    /**
     * Repeats the phone checks because the SMS handler path reaches this method without going
     * through onClick. The request carries only the phone number.
     */
    fun loginByPhone() {
        val phone = etPhonenum.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入账号")
            return
        }
        if (!PhoneChecker.isValidPhone(phone)) {
            ToastUtil.show(this, "请输入正确的手机号码")
            return
        }

        loginService.loginPhone(phone).enqueue(object : ApiCallback<UserEn>() {
            override fun success(user: UserEn) {
                // save() runs before hasSetRole is checked. finish() then removes the login
                // screen, so Back does not return to it.
                user.save()
                if (UserController.hasSetRole()) {
                    AppNavigator.gotoPage(mContext, MainActivity::class.java)
                } else {
                    AppNavigator.gotoPage(mContext, UserRoleActivity::class.java)
                }
                this@LoginActivity.finish()
            }

            // On failure the server message is shown and the screen stays open so the user can
            // retry.
            override fun failed(errMsg: String?) {
                super.failed(errMsg)
                ToastUtil.show(mContext, errMsg)
            }
        })
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_login) {
            if (!checkPhoneNum()) {
                return
            }
            val phone = etPhonenum.text.toString()
            val code = etCode.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, "请输入验证码")
                return
            }
            // A review account set in the preferences skips SMS; none is set by default.
            val sp = SpUtil.getSp()
            if (phone == sp.getString("key_review_phone") && code == sp.getString("key_review_code")) {
                loginByPhone()
                return
            }
            // The result arrives later through SmsEventHandler. Login continues only from
            // EventMessageHandler.
            SMSSDK.submitVerificationCode(countryCode, phone, code)
        } else if (id == R.id.btn_code) {
            if (!checkPhoneNum()) {
                return
            }
            val phone = findViewById<EditText>(AppResources.Id.et_phonenum).text.toString()
            // Only an enabled button starts the countdown, so a running timer is never restarted.
            if (btnCode.isEnabled) {
                btnCode.isEnabled = false
                countDownTimer.start()
            }
            SMSSDK.getVerificationCode(countryCode, phone)
        } else if (id == R.id.tv_nologin) {
            AppNavigator.gotoPage(mContext, UserRoleActivity::class.java)
            finish()
        }
    }

    private fun addSpan(spannable: SpannableString, tip: String, str: String, url: String) {
        // str must occur in tip. Otherwise indexOf returns -1 and setSpan gets a negative start.
        // For example, a phrase found at index 10 with length 4 spans 10 to 14.
        val start = tip.indexOf(str)
        spannable.setSpan(BbClickSpan(this) {
            // An empty url leaves the span clickable but with no effect.
            if (!TextUtils.isEmpty(url)) {
                AppNavigator.gotoWeb(mContext, url)
            }
        }, start, start + str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    fun onWeixin(v: View) {
        ToastUtil.show(this, "功能正在开发中")
    }

    fun onQQ(v: View) {
        // Hands the login to ShareLogin with the QQ platform name, while onWeixin only shows a
        // toast.
        ShareLogin.loginByPlatform(this, QQ.NAME)
    }

    companion object {
        /**
         * Both addresses are built once from WebUrls.host when the companion is initialised.
         */
        val protocolUrl: String = WebUrls.host + "/protocol"
        val policyUrl: String = WebUrls.host + "/policy"
    }
}
