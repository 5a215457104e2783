package com.albetra.ui.indicator

/**
 *
 * @param position 被选中的tab的index
 */
interface OnTabSelected {
    /**
     * Called with the clicked tab's index on every click, including a click on the tab already
     * selected.
     */
    fun onSelect(position: Int)
}
