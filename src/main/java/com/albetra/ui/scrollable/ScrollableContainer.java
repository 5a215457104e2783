/*
 * ScrollableHelper asks it for the view whose top it checks; a null view counts as being at the
 * top.
 */
package com.albetra.ui.scrollable;

import android.view.View;

/**
 * A page of a ScrollableLayout that gives the view that scrolls its content.
 */
public interface ScrollableContainer {
    View getScrollableView();
}
