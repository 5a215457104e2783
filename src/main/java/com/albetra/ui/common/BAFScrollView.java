/*
 * A ScrollView that never overscrolls, reports each new vertical offset to a listener, and signals
 * a scroll stop once 100 ms pass with no further scroll change. The isInterceptTouchEvent flag
 * switches between normal scrolling and a passive mode. In passive mode the view consumes no
 * touches, never claims moves, and scrolls to its first child's measured height on every layout
 * change. When intercepting, it claims a move only after both axes have travelled more than 10 px
 * and the vertical travel is larger. forceScroll feeds an event to the base touch handling even in
 * passive mode.
 */
package com.albetra.ui.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BAFScrollView extends ScrollView implements View.OnLayoutChangeListener {
    private float xDistance, yDistance, xLast, yLast;
    private boolean isInterceptTouchEvent = true;
    private OnScrollListener onScrollListener;
    private OnScrollStopListener onScrollStopListener;
    /**
     * Static, so every instance posts to one handler; each instance removes and reposts only its
     * own runnable, so instances do not cancel each other's stop events.
     */
    static Handler mHandler = new Handler();
    public BAFScrollView(Context context) {
        this(context, null);
    }

    public BAFScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BAFScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnLayoutChangeListener(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        isInterceptTouchEvent = interceptTouchEvent;
    }

    public boolean isInterceptTouchEvent(){
        return isInterceptTouchEvent;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        // Removing before reposting restarts the 100 ms window, so a burst of scroll changes
        // produces a single stop callback 100 ms after the last change.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 100);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (onScrollStopListener != null) {
                onScrollStopListener.onScrollStop();
            }
        }
    };

    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollStopListener(OnScrollStopListener onScrollStopListener){
        this.onScrollStopListener = onScrollStopListener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!isInterceptTouchEvent) {
            // Assumes a first child exists; ScrollView clamps the target to the scrollable range,
            // which brings the content to its end.
            scrollTo(0, getChildAt(0).getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Travel totals restart at each new gesture so the thresholds below measure only
                // the current drag.
                yDistance = xDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isInterceptTouchEvent) {
                    return false;
                }
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Example: moves of (5, 8) then (7, 5) give xDistance 12 and yDistance 13, both
                // over 10, so the move is claimed because vertical travel is larger; while either
                // total is 10 or less, the decision falls through to super.
                if (yDistance > 10f && xDistance > 10f) {
                    return xDistance < yDistance;
                }
                break;
        }
        // A Throwable from the base class is treated as not intercepting, so the event stays with
        // the children.
        try{
            return super.onInterceptTouchEvent(ev);
        }catch (Throwable e){
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // In passive mode this returns false, so the gesture is not consumed here.
            if (isInterceptTouchEvent) {
                return super.onTouchEvent(ev);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bypasses the isInterceptTouchEvent check in onTouchEvent, letting a caller drive scrolling
     * with events it forwards.
     */
    public void forceScroll(MotionEvent ev) {
        try {
            super.onTouchEvent(ev);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public interface OnScrollListener {
        void onScroll(int distance);
    }

    public interface OnScrollStopListener {
        void onScrollStop();
    }
}
