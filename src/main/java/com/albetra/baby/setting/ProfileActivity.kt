/*
 * Lets the user pick a baby gender, a height and a birth date through three dialogs, shows each
 * choice in its row, and posts all three on submit. The picks live only in the fields babyGender,
 * height and birthday. Each handler overwrites one of them, and onSubmit reads all three at once.
 * Any value never picked is sent as its default of 0. After a successful reply the screen shows a
 * toast and closes.
 */
package com.albetra.baby.setting

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorretix.apps.pregnancy.util.CalendarDateUtil
import com.lorretix.baf.util.toast.ToastUtil
import com.albetra.baby.R
import com.albetra.baby.article.api.HomeApi
import com.albetra.request.ApiCallback
import com.albetra.request.ApiController
import com.albetra.ui.base.BaseActivity
import com.albetra.ui.biz.user.UserController
import java.util.Calendar

class ProfileActivity : BaseActivity() {
    private lateinit var mSexTv: TextView
    private lateinit var sexLayout: RelativeLayout
    private lateinit var mHeightTv: TextView
    private lateinit var heightLayout: RelativeLayout
    private lateinit var mBirthTv: TextView
    private lateinit var birthdayLayout: RelativeLayout
    private lateinit var submitButton: Button
    private var babyGender = 0 //0女宝宝，1男宝宝
    private var height = 0 //0身高，单位cm
    private var birthday = 0L //0出生年月日

    override fun setTitle(): CharSequence? {
        return "设置"
    }

    private val roleEn by lazy { UserController.roleEn }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit views are bound here, so a handler that runs before this point would throw
        // UninitializedPropertyAccessException.
        mSexTv = findViewById(R.id.sex_tv)
        sexLayout = findViewById(R.id.sex_layout)
        mHeightTv = findViewById(R.id.height_tv)
        heightLayout = findViewById(R.id.height_layout)
        mBirthTv = findViewById(R.id.birth_tv)
        birthdayLayout = findViewById(R.id.my_birthday_layout)
        submitButton = findViewById(R.id.btn_submit)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    fun onSex(view: View) {
        // The array order fixes the stored code: picking the second label stores index 1 in
        // babyGender.
        val items = arrayOf("女宝", "男宝")
        AlertDialog.Builder(this)
                .setTitle("性别")
                .setItems(items) { _, index ->
                    babyGender = index
                    mSexTv.text = items[index]
                }
                .show()
    }

    fun onHeight(view: View) {
        val items = mutableListOf<String>()
        // This builds 61 heights, from 140 to 200 inclusive, so list index i stands for 140 + i
        // cm.
        for (index in 140..200) {
            items.add(index.toString())
        }
        // Index 20 preselects 160 cm. Choosing row 35 shows "175cm", and 175 is parsed back from
        // the label rather than computed.
        AlertDialog.Builder(this)
                .setSingleChoiceItems(items.toTypedArray(), 20) { dialog, which ->
                    dialog.dismiss()
                    val result = items[which]
                    mHeightTv.text = result + "cm"
                    height = Integer.parseInt(result)
                }
                .show()
    }

    fun onBirthday(view: View) {
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // The picker's monthOfYear is zero-based like Calendar.MONTH, so it passes straight
            // through. Hour, minute and second keep the current time of day, so picking the same
            // date twice can give different millis.
            calendar.set(year, monthOfYear, dayOfMonth)
            birthday = calendar.getTimeInMillis()
            mBirthTv.text = CalendarDateUtil.formatDate(calendar.getTimeInMillis())
        }
        val calendar = Calendar.getInstance()//获取当前日期
        // The picker opens twenty years back from today. Calendar.add clamps the day when that
        // year lacks it, so 29 February becomes 28 February.
        calendar.add(Calendar.YEAR, -20);//默认
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)//上面代码是默认显示
        val picker = DatePickerDialog(this, dateListener, year, month, day)
        picker.show()
    }

    fun onSubmit(view: View) {
        // These three keys, with values of type Int, Int and Long millis, form the whole body
        // passed to updateProfileFields.
        val userMap = mutableMapOf<String, Any>()
        userMap["babyGender"] = babyGender
        userMap["height"] = height
        userMap["birthday"] = birthday
        val call = ApiController.getInstance().create(HomeApi::class.java).updateProfileFields(userMap)
        // Only success is overridden, and finish is called only there, so the screen stays open
        // with its picks intact unless the call succeeds.
        call.enqueue(object : ApiCallback<String>() {
            override fun success(data: String?) {
                ToastUtil.show(this@ProfileActivity, "保存成功")
                finish()
            }
        })
    }
}
