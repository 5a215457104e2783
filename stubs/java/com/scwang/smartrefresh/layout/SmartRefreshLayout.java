// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulled down while the content is at its top, it shows a loading header
 * and, released past the header's height, refreshes until finishRefresh(). Pulled up while the
 * content is at its end, or (from API 23) scrolled to its end, it shows a loading footer and loads
 * more until finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float FRICTION = 2f;
    private static final int SCROLL_DURATION = 200;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final View mHeader;
    private final View mFooter;
    private final int mLoadingSize;
    private final int mTouchSlop;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = IDLE;
    private boolean mBeingDragged;
    /** +1 while pulling down from the top, -1 while pulling up from the end. */
    private int mPullDirection;
    private float mInitialY;
    private boolean mContentAtEnd;
    private ValueAnimator mScrollAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = createLoadingView(context);
        mFooter = createLoadingView(context);
    }

    /**
     * Header and footer are plain spinners here, while the library draws its own header and footer
     * views, which setRefreshHeader and setRefreshFooter can replace.
     */
    private View createLoadingView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        int size = mLoadingSize / 2;
        layout.addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeader);
        addView(mFooter);
        if (mContent != null && Build.VERSION.SDK_INT >= 23) {
            mContent.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    loadMoreIfScrolledToEnd();
                }
            });
        }
    }

    /** Loads more once each time the content is scrolled to its end. */
    private void loadMoreIfScrolledToEnd() {
        boolean atEnd = mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1);
        if (atEnd && !mContentAtEnd && mState == IDLE && !mBeingDragged && mLoadMoreListener != null) {
            mPullDirection = -1;
            startLoading(LOADING);
        }
        mContentAtEnd = atEnd;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        finish(REFRESHING);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(LOADING);
        return this;
    }

    private void finish(int state) {
        if (mState == state) {
            mState = IDLE;
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Header and footer sit just outside the bounds; scrolling this view shows them.
        mHeader.layout(0, -mLoadingSize, width, 0);
        mFooter.layout(0, height, width, height + mLoadingSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfAtEdge(event.getY() - mInitialY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    private void startDragIfAtEdge(float dy) {
        if (dy > mTouchSlop && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            mPullDirection = -1;
        } else {
            return;
        }
        mBeingDragged = true;
        mInitialY += mPullDirection * mTouchSlop;
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that content that takes no touches can still be pulled.
                mInitialY = event.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfAtEdge(event.getY() - mInitialY);
                }
                if (mBeingDragged) {
                    int distance = (int) Math.max(0, (event.getY() - mInitialY) / FRICTION * mPullDirection);
                    scrollTo(0, -mPullDirection * Math.min(distance, 2 * mLoadingSize));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (Math.abs(getScrollY()) >= mLoadingSize) {
                    startLoading(mPullDirection > 0 ? REFRESHING : LOADING);
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return mBeingDragged;
        }
    }

    private void startLoading(int state) {
        mState = state;
        smoothScrollTo(-mPullDirection * mLoadingSize);
        if (state == REFRESHING) {
            mRefreshListener.onRefresh(this);
        } else {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }
}
