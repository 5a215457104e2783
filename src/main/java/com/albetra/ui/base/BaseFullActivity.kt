package com.albetra.ui.base

import android.os.Bundle

abstract class BaseFullActivity : BaseActivity() {


    override fun setTitle(): CharSequence {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen pages hide the title bar and use an empty title.
        hideTitleBar()
    }
}
