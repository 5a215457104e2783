/*
 * Hosts one list screen: onCreate puts the fragment from createFragment into fl_content with
 * commitNow, so it is attached before onCreate returns.
 */
package com.albetra.baby.home

import android.os.Bundle
import com.albetra.baby.R
import com.albetra.ui.base.BaseActivity

abstract class BaseRecycleViewActivity<T> : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, createFragment())
            .commitNow()

    }

    abstract fun createFragment(): BaseRecycleViewFragment<T>

    override fun getLayoutId(): Int = R.layout.activity_container
}
