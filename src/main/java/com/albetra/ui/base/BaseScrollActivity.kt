package com.albetra.ui.base

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import com.albetra.ui.R

abstract class BaseScrollActivity : BaseActivity() {

	override fun getLayoutId(): Int {
		return R.layout.bb_base_activity_scroll
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The wrapper layout must already be set so base_scroll_view is found. The page becomes
		// the scroll view's child.
		layoutInflater.inflate(getLayoutIdReal(), findViewById<NestedScrollView>(R.id.base_scroll_view), true)
	}

	abstract fun getLayoutIdReal(): Int

}
