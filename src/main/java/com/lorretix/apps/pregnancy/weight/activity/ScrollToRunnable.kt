/*
 * When run, scrolls the activity's ruler to a horizontal pixel offset, placing it on the starting
 * weight after a delay.
 */
package com.lorretix.apps.pregnancy.weight.activity

class ScrollToRunnable : Runnable {
    private var scrollViewActivity: WeightEditActivity;
    private var position: Int = 0;
    constructor(scrollViewActivity: WeightEditActivity, position: Int) {
        this.scrollViewActivity = scrollViewActivity
        this.position = position
    }

    override fun run() {
        scrollViewActivity.rulerScrollView!!.scrollTo(position, 0);
    }
}
