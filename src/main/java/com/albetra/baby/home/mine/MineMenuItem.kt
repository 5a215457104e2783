/*
 * Pairs a title and an icon resource id with a click action; the title and the action can be
 * swapped later.
 */
package com.albetra.baby.home.mine

import com.albetra.baby.R

class MineMenuItem(var title: String, val icon: Int, var onClick: () -> Unit) {
    /**
     * Private, so only this class can use it; its click does nothing.
     */
    private constructor() : this("", R.drawable.ic_help_outline_black_24dp, {})
}
