// Stand-in for UltraViewPager (com.tmall.ultraviewpager), which no registry serves.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A ViewPager filling this layout, with an optional row of dots over it for the pages. */
public class UltraViewPager extends FrameLayout {

    /** Only horizontal paging is drawn. */
    public enum ScrollMode {
        HORIZONTAL
    }

    /** Only a horizontal row of dots is drawn. */
    public enum Orientation {
        HORIZONTAL
    }

    private final ViewPager mViewPager;
    private UltraViewPagerIndicator mIndicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Pages always scroll horizontally here. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    public PagerAdapter getAdapter() {
        return mViewPager.getAdapter();
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (mIndicator != null) {
            mIndicator.requestLayout();
        }
    }

    ViewPager getViewPager() {
        return mViewPager;
    }

    /** Makes the dot indicator, to be set up through getIndicator() and shown by its build(). */
    public UltraViewPagerIndicator initIndicator() {
        if (mIndicator == null) {
            mIndicator = new UltraViewPagerIndicator(this);
        }
        return mIndicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return mIndicator;
    }
}
