/*
 * Builds a full-screen guide screen, marked deprecated. A horizontally scrolling UltraViewPager is
 * fed by GuidePagerAdapter and has a dot indicator at the bottom. Login and sign text views are
 * also shown, and both send their clicks to this activity's onClick.
 */
package com.albetra.baby.guide

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.albetra.baby.R
import com.albetra.ui.base.BaseFullActivity
import com.tmall.ultraviewpager.UltraViewPager

@Deprecated(message = "废弃")
class GuideActivity : BaseFullActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_guide

    private var loginView: TextView? = null
    private var signView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ultraViewPager = findViewById<UltraViewPager>(R.id.ultra_viewpager)
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        val adapter = GuidePagerAdapter(this)
        ultraViewPager.adapter = adapter

        // initIndicator must run before indicator is read and styled. build() comes last, after
        // orientation, colors, radius and gravity are set.
        ultraViewPager.initIndicator()
        val indicator = ultraViewPager.indicator
        indicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#7cb923"))
                .setNormalColor(Color.parseColor("#d1d3d4"))
                .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, this.getResources().getDisplayMetrics()).toInt())

        indicator.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        indicator.build()

        loginView = findViewById(R.id.tv_login)
        signView = findViewById(R.id.tv_sign)
        // Both views are found just above, so the non-null assertions hold only while the layout
        // contains tv_login and tv_sign.
        loginView!!.setOnClickListener(this)
        signView!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // no click actions are handled
        when (v.id) {
        }
    }
}
