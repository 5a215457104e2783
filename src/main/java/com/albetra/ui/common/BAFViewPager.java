/*
 * Adds no behaviour to ViewPager; the two-argument constructor is the one layout inflation uses
 * when the view is declared in XML.
 */
package com.albetra.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The shared ViewPager base of the UI library.
 */
public class BAFViewPager extends ViewPager {

    public BAFViewPager(Context context) {
        super(context);
    }

    public BAFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
