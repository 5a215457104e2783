/*
 * Lets the user pick a role (preparing, pregnant or mother), edit its details in a matching
 * fragment, and save it. All work happens on tempRole, a copy of UserController.roleEn, which each
 * role fragment receives. The radio group switches both the role type and the visible fragment.
 * Saving copies tempRole back, persists it and seeds a menstrual record when none exist. It then
 * goes straight to MainActivity for users who are not logged in, or sends the role to the server
 * and restarts MainActivity on success. When the screen is opened from login, back is blocked so a
 * role must be saved.
 */
package com.albetra.baby.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorretix.apps.pregnancy.calendar.MenstrualHelper
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager
import com.albetra.baby.MainActivity
import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.baby.navigation.AppNavigator
import com.albetra.baby.profile.role.BaseRoleFragment
import com.albetra.baby.profile.role.PeriodAndBabyFragment
import com.albetra.baby.profile.role.PrepareRoleFragment
import com.albetra.baby.profile.role.PregnancyRoleFragment
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.ui.base.BaseFullActivity
import com.albetra.ui.biz.user.RoleEn
import com.albetra.ui.biz.user.UserController

import kotlin.jvm.JvmField

@Route(path = "/app/role")
class UserRoleActivity : BaseFullActivity(), View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * ARouter fills this from the route extras during inject in onCreate. When true, both the
     * system back key and the back icon do nothing.
     */
    @Autowired
    @JvmField
    var isFromLogin: Boolean = false

    private lateinit var pregnancyFragment: PregnancyRoleFragment
    private lateinit var periodFragment: PrepareRoleFragment
    private lateinit var momFragment: PeriodAndBabyFragment


    private lateinit var prepareRadio: RadioButton
    private lateinit var pregnancyRadio: RadioButton
    private lateinit var monRadio: RadioButton

    private lateinit var chooseGroup: RadioGroup

    private lateinit var saveButton: Button

    private val radioButtons: MutableList<RadioButton> = mutableListOf<RadioButton>()

    private lateinit var tempRole: RoleEn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        chooseGroup = findViewById(R.id.rg_choose)
        prepareRadio = findViewById(R.id.cb_prepare)
        pregnancyRadio = findViewById(R.id.cb_pregnancy)
        monRadio = findViewById(R.id.cb_mon)

        radioButtons.add(pregnancyRadio)
        radioButtons.add(prepareRadio)
        radioButtons.add(monRadio)

        saveButton = findViewById(R.id.btn_save)
        saveButton.setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        chooseGroup.setOnCheckedChangeListener(this)
        // Edits go to a copy, so leaving without saving keeps UserController.roleEn unchanged.
        tempRole = UserController.roleEn.copy()
        // role types: 1 prepare, 2 pregnancy, 3 mom; none chosen yet defaults to pregnancy
        if (tempRole.roleType == RoleEn.ROLE_NULL) {
            tempRole.roleType = RoleEn.ROLE_PREGNANCY
        }
        momFragment = PeriodAndBabyFragment()
        periodFragment = PrepareRoleFragment()
        pregnancyFragment = PregnancyRoleFragment()

        // The pregnancy fragment fills the container first. check() below triggers
        // onCheckedChanged when the checked id changes. For example, a stored ROLE_MOM checks
        // cb_mon, and momFragment replaces the pregnancy fragment.
        showFragment(pregnancyFragment)
        // A roleType outside these three leaves no radio checked and the pregnancy fragment on
        // screen.
        when (tempRole.roleType) {
            RoleEn.ROLE_PREPARE -> chooseGroup.check(R.id.cb_prepare)
            RoleEn.ROLE_PREGNANCY -> chooseGroup.check(R.id.cb_pregnancy)
            RoleEn.ROLE_MOM -> chooseGroup.check(R.id.cb_mon)
        }
    }

    override fun onBackPressed() {
        if (isFromLogin) return
        super.onBackPressed()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.cb_prepare -> {
                tempRole.roleType = RoleEn.ROLE_PREPARE
                showFragment(periodFragment)
            }
            R.id.cb_pregnancy -> {
                tempRole.roleType = RoleEn.ROLE_PREGNANCY
                showFragment(pregnancyFragment)
            }
            R.id.cb_mon -> {
                tempRole.roleType = RoleEn.ROLE_MOM
                showFragment(momFragment)
            }
        }
    }

    /**
     * Every fragment gets the same tempRole instance, so details entered before switching roles
     * are kept. commitNow applies the replace synchronously.
     */
    private fun showFragment(fragment: BaseRoleFragment) {
        fragment.roleEn = tempRole
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitNow()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                // A fresh copy is stored, so later changes to tempRole do not alter the saved
                // role.
                UserController.roleEn = tempRole.copy()
                UserController.roleEn.save()
                val menstrualManager = MenstrualManager.getInstance()
                val menstrual = menstrualManager.allMenstrual
                // A null list is left alone; only an empty list gets a current-period record.
                if (menstrual != null && menstrual.size == 0) {
                    MenstrualHelper.addCurrentMenstrual()
                }

                // With no login, the role is only saved locally and the app moves on to
                // MainActivity.
                if (!UserController.isLogin()) {
                    AppNavigator.gotoPage(mContext, MainActivity::class.java)
                    finish()
                    return
                }
                val homeApi = ApiController.getInstance().create(HomeApi::class.java)
                homeApi.updateProfile(tempRole).enqueue(RoleSaveCallback(this))
            }
            R.id.iv_back -> {
                if (isFromLogin) return
                finish()
            }
        }
    }

    override fun enableSliding(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_role
    }

    /**
     * On success, NEW_TASK combined with CLEAR_TASK replaces the whole task with MainActivity, so
     * back cannot return to this screen or to login.
     */
    class RoleSaveCallback(private val activity: UserRoleActivity) : ApiCallback<String>() {
        override fun success(data: String?) {
            val intent = Intent()
            intent.setClass(activity.mContext, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
