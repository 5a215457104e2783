/*
 * Fragment for a header card. In onViewCreated it looks up its head image, name, day, height,
 * weight and size views and their titles. It wires only the role-change text, which opens
 * UserRoleActivity. The head image, today, day, height, weight and size views are internal so that
 * code in the same module can fill them, while the rest stay private. HeadVideoClickListener takes
 * a fragment and a TimelineBdDto and opens the dto's headVideo only when it is non-empty.
 */
package com.albetra.baby.home.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.baby.home.home.bean.TimelineBdDto
import com.albetra.baby.navigation.AppNavigator
import com.albetra.baby.profile.UserRoleActivity
import com.albetra.ui.base.BaseFragment

class HeadItemFragment : BaseFragment() {
    /**
     * These are internal rather than private so that module code can write to them. They are valid
     * only after onViewCreated.
     */
    internal lateinit var headImage: ImageView
    internal lateinit var todayView: TextView
    internal lateinit var dayView: TextView
    internal lateinit var heightView: TextView
    internal lateinit var weightView: TextView
    internal lateinit var sizeView: TextView
    private lateinit var headLayout: LinearLayout
    private lateinit var tvRoleChange: TextView
    private lateinit var nameView: TextView
    private lateinit var backTodayView: TextView
    private lateinit var dayTitleView: TextView
    private lateinit var heightTitleView: TextView
    private lateinit var weightTitleView: TextView
    private lateinit var sizeTitleView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        heightTitleView = findViewById(R.id.tv_height_title)
        heightView = findViewById(R.id.tv_height)
        weightTitleView = findViewById(R.id.tv_weight_title)
        weightView = findViewById(R.id.tv_weight)
        sizeTitleView = findViewById(R.id.tv_size_title)
        sizeView = findViewById(R.id.tv_size)

        headLayout = findViewById(R.id.ll_head)
        tvRoleChange = findViewById(R.id.tv_role_change)
        headImage = findViewById(R.id.iv_head)
        nameView = findViewById(R.id.tv_name)
        todayView = findViewById(R.id.tv_today)
        backTodayView = findViewById(R.id.tv_back_today)
        dayTitleView = findViewById(R.id.tv_day_title)
        dayView = findViewById(R.id.tv_day)

        tvRoleChange.setOnClickListener(RoleChangeClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.part_home_head
    }


    /**
     * The listener holds the fragment rather than a context, so fragment.context is read at click
     * time. It is null while the fragment is detached.
     */
    internal class RoleChangeClickListener(private val fragment: HeadItemFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            AppNavigator.gotoPage(fragment.context, UserRoleActivity::class.java)
        }
    }

    internal class HeadVideoClickListener(private val fragment: HeadItemFragment, private val dto: TimelineBdDto) : View.OnClickListener {

        override fun onClick(v: View) {
            // A null or empty headVideo does nothing; any other value is passed as-is to
            // gotoVideo.
            dto.headVideo?.takeIf { it.isNotEmpty() }?.let {
                AppNavigator.gotoVideo(fragment.mContext, it)
            }
        }
    }

}
