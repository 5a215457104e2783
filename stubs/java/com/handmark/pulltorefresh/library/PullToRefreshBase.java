// Stand-in for PullToRefreshBase of the PullToRefresh library (com.handmark.pulltorefresh), which no registry serves.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one refreshable view with a loading header above it and a loading footer below it. A
 * vertical drag from an edge that the mode allows, started while the subclass says it is ready
 * there, pulls the content; released past the header height it stays open and calls the refresh
 * listener until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** The drag moves the content by half the finger's distance. */
    private static final float FRICTION = 2f;

    private static final int SCROLL_DURATION = 200;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The stand-in draws one style of loading view. */
    public enum AnimationStyle {
        ROTATE
    }

    /** Only vertical pulling is drawn. */
    public enum Orientation {
        VERTICAL
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;

    private final View mHeaderLayout;
    private final View mFooterLayout;
    private final int mLoadingSize;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private ValueAnimator mScrollAnimator;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    /** +1 while pulling from the start, -1 from the end. */
    private int mPullDirection;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    /**
     * Attributes here only reach createRefreshableView; the library also reads settings such as
     * the pull mode from them.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // animStyle is not used here.
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        mMode = mode;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (56 * getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        addView(mHeaderLayout);
        addView(mFooterLayout);
    }

    /**
     * Only a centred progress bar is drawn here, without the library's pull, release and
     * refreshing texts.
     */
    private View createLoadingLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        ProgressBar progress = new ProgressBar(context);
        int size = mLoadingSize / 2;
        layout.addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        return layout;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Header and footer sit just outside the bounds; scrolling this view shows them.
        mHeaderLayout.layout(0, -mLoadingSize, width, 0);
        mFooterLayout.layout(0, height, width, height + mLoadingSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfReady(event.getY() - mInitialY);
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

    private void startDragIfReady(float dy) {
        if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
            mPullDirection = -1;
        } else {
            return;
        }
        mBeingDragged = true;
        // The drag starts from here, so the content does not jump by the slop.
        mInitialY += mPullDirection * mTouchSlop;
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that a list too short to scroll can still be pulled.
                mInitialY = event.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfReady(event.getY() - mInitialY);
                }
                if (mBeingDragged) {
                    float pulled = (event.getY() - mInitialY) / FRICTION;
                    // Pulling back past the edge stops at the edge.
                    int distance = (int) Math.max(0, pulled * mPullDirection);
                    scrollTo(0, -mPullDirection * Math.min(distance, 2 * mLoadingSize));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (Math.abs(getScrollY()) >= mLoadingSize) {
                        startRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return mBeingDragged;
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        smoothScrollTo(-mPullDirection * mLoadingSize);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    /**
     * A fling that runs into an edge (from OverscrollHelper) shows part of the loading view there
     * and springs back.
     */
    void bounce(int deltaY) {
        if (mRefreshing || mBeingDragged || mMode == Mode.DISABLED) {
            return;
        }
        boolean start = deltaY < 0 && mMode.allowsStart() && isReadyForPullStart();
        boolean end = deltaY > 0 && mMode.allowsEnd() && isReadyForPullEnd();
        if (start || end) {
            scrollTo(0, Math.max(-mLoadingSize / 2, Math.min(mLoadingSize / 2, deltaY / 2)));
            smoothScrollTo(0);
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
