/*
 * Scrolls itself with scrollTo between 0 and the header's height. onMeasure makes the content tall
 * enough to fill the screen once the header is gone. onInterceptTouchEvent takes over a vertical
 * drag when the header can still move, and onTouchEvent applies the drag, while ScrollableHelper
 * decides whether the current page is at its top.
 */
package com.albetra.ui.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls, and comes back once that page is scrolled to its top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /**
     * The scroll range is the header's measured height, or 0 when there are no children.
     */
    private int getMaxScroll() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only measures the header, so that getMaxScroll has its height; the second
        // pass gives the layout the parent's height plus that. With a 1000 px parent and a 300 px
        // header, the layout becomes 1300 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the children below the header fill the whole height once the header is scrolled away
        int height = MeasureSpec.getSize(heightMeasureSpec) + getMaxScroll();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        View last = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
        if (last != null) {
            // The last child gets the parent height less the children between it and the header:
            // for example, 1000 minus a 100 px tab bar gives 900, and the result is never below 0.
            int rest = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 1; i < getChildCount() - 1; i++) {
                rest -= getChildAt(i).getMeasuredHeight();
            }
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(rest, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop && canScrollHeader(dy)) {
                    mDragging = true;
                    // Resetting here makes onTouchEvent measure its first move from the point
                    // where the drag was taken over.
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mLastY;
            mLastY = ev.getY();
            // Moving the finger up 30 px from scrollY 100 gives 130, clamped to the range from 0
            // to the header's height.
            scrollTo(0, Math.max(0, Math.min(getMaxScroll(), getScrollY() - (int) dy)));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return true;
    }

    /**
     * Moving up scrolls the header away until it is gone; moving down brings it back only while the
     * current page is at its top.
     */
    private boolean canScrollHeader(float dy) {
        return dy < 0 ? getScrollY() < getMaxScroll() : getScrollY() > 0 && mHelper.isTop();
    }
}
