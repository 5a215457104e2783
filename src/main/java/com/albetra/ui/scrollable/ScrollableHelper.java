/*
 * Holds the page set by the layout's owner and answers isTop from that page's scrolling view.
 */
package com.albetra.ui.scrollable;

import android.view.View;

/**
 * Tracks the page whose content currently scrolls below the ScrollableLayout's header.
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /**
     * True when the current page's content is scrolled to its top (or there is none), so the
     * header may come back down.
     */
    public boolean isTop() {
        View view = mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
        // canScrollVertically(-1) is true while the content can still scroll up, which means it is
        // not yet at its top.
        return view == null || !view.canScrollVertically(-1);
    }
}
