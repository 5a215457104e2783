/*
 * Turns a TestEn's onClicker lambda into a click listener, ignoring the view.
 */
package com.albetra.baby.test

import android.view.View
import com.albetra.baby.test.bean.TestEn

class TestItemClickListener(private val item: TestEn) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.onClicker.invoke()
    }
}
