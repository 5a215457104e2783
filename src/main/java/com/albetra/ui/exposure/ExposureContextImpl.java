/*
 * Decides when a bound view counts as exposed. It must be laid out and visible, its whole
 * on-screen rectangle must lie inside mRegionRect, and the current-tab flag must be set. bindData,
 * or the older init, stores the data, position, callback and region. Once the view is also
 * attached, a delayed check resets the state to hidden and runs calcExposure, which fires
 * onExposure only on a hidden-to-exposed transition. Scroll, window visibility and fragment hidden
 * events re-run the check or force the hidden state. List items skip geometry: bindListData and
 * unhiding fire onExposure directly while the tab flag is set.
 */
package com.albetra.ui.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ExposureContextImpl<T> implements ExposureContext<T> {
    /**
     * view是否关联到view tree
     */
    private boolean mIsAttached;
    /**
     * The host view; events are cast back to it as ExposureContext.
     */
    @NonNull
    private View mView;
    /**
     * 数据是否绑定
     */
    private boolean mIsBindData;
    /**
     * view是否已经出现,不在曝光区域时,如果已曝光过则不再执行次数
     */
    private int mViewState = HIDDEN;
    /**
     * 绑定的数据
     */
    @Nullable
    private T mData;
    /**
     * 是否加载完成
     */
    private boolean mIsLayoutFinish;
    /**
     * 曝光区域
     */
    private Rect mRegionRect;
    /**
     * 曝光回调
     */
    private ExposureCallback<T> mCallback;
    /**
     * view在屏幕上的位置
     */
    private int[] mLocation = new int[2];
    /**
     * 数据处于第几个位置
     */
    private int mPosition = -1;
    /**
     * 是否有曝光条件
     */
    private boolean mIsCurrentTab = true;
    /**
     * 是否是列表view {@link ListView} {@link RecyclerView} ...
     */
    private boolean mIsListView;
    /**
     * When false, window visibility changes neither re-check nor reset the exposure state.
     */
    private boolean isExposureWhenVisibleChanged = true;
    /**
     * 非曝光
     */
    private static final int HIDDEN = 0;
    /**
     * 可曝光
     */
    private static final int EXPOSURE = 1;

    ExposureContextImpl(@NonNull View view){
        // Rejects any host that is not an ExposureContext, because onExposure and
        // onViewStateChange cast mView to that type.
        if(!(view instanceof ExposureContext)) throw new IllegalArgumentException();

        mView = view;
    }

    @Override
    public void onAttachedToWindow() {
        mIsAttached = true;
        // Attaching after a bind starts the delayed check; attaching before any bind schedules
        // nothing.
        triggerExposure();
    }

    @Override
    public void onDetachedFromWindow() {
        mIsAttached = false;
    }

    @Override
    @Deprecated
    public void init(final int small, final int large, final boolean isVertical) {
        init(small, large, -1, isVertical, null);
    }

    @Override
    @Deprecated
    public void init(final int small, final int large, final int position, final boolean isVertical, @Nullable final T t) {
        // Once init or bindData has run, later init calls return without changing anything.
        if (mIsBindData) return;
        mIsBindData = true;

        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVertical) {
                    // Example: vertical with small 200, large 1600 and a screen width of 1080
                    // gives the region (0, 200, 1080, 1600).
                    mRegionRect = new Rect(0, small, getScreenWidth(mView.getContext()), large);
                } else {
                    mRegionRect = new Rect(small, 0, large, getScreenHeight(mView.getContext()));
                }
                mPosition = position;
                mData = t;
                // Unlike triggerExposure, this does not reset the state to hidden before checking.
                mIsLayoutFinish = true;
                calcExposure();
            }
        }, 100);
    }

    @Override
    public void bindListData(@Nullable T t, int position, @Nullable ExposureCallback<T> callback) {
        this.mData = t;
        this.mPosition = position;
        this.mCallback = callback;
        // List mode fires immediately without the geometry test or the transition guard, so every
        // bind of a recycled row reports again.
        mIsListView = true;
        calcListExposure();
    }

    @Override
    public void bindData(@Nullable T t, int position) {
        // Keeps the current region and callback; if no region was set yet, the full screen is
        // used.
        bindData(t, position, mRegionRect, mCallback);
    }

    @Override
    public void bindData(@Nullable T t, int position, Rect rect, @Nullable ExposureCallback<T> callback) {
        mIsBindData = true;

        mData = t;
        mPosition = position;
        mCallback = callback;
        if (rect == null) {
            // A null rect means the whole screen, from display metrics, is the exposure region.
            mRegionRect = new Rect(0, 0, getScreenWidth(mView.getContext()), getScreenHeight(mView.getContext()));
        } else {
            mRegionRect = rect;
        }
        triggerExposure();
    }

    @Override
    public void setExposureCallback(ExposureCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void setExposureRect(@NonNull Rect rect) {
        mRegionRect = rect;
    }

    /**
     * 在view inflate之后重置标志位, 触发曝光事件
     */
    private void triggerExposure() {
        // Both flags are required, so whichever of attach and bind comes second schedules the
        // check.
        if (mIsAttached && mIsBindData) {
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsLayoutFinish = true;
                    // Set directly rather than through setViewState, so this reset sends no
                    // onViewStateChange, but it lets a rebound view report exposure again.
                    mViewState = HIDDEN;
                    calcExposure();
                }
            }, 500);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!isExposureWhenVisibleChanged) {
            return;
        }
        if (visibility == View.VISIBLE) {
            calcExposure();
        } else {
            // Leaving the hidden state here lets the view fire again when it becomes visible and
            // passes the check.
            setViewState(HIDDEN);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mIsCurrentTab = true;
            if (mIsListView) {
                calcListExposure();
            } else {
                calcExposure();
            }
        } else {
            // Clearing the tab flag blocks exposure until the fragment is shown again or a scroll
            // event arrives.
            mIsCurrentTab = false;
            setViewState(HIDDEN);
        }
    }

    @Override
    public void onScrollChange() {
        // Any scroll re-enables the tab flag before checking.
        mIsCurrentTab = true;
        calcExposure();
    }

    /**
     * 判断是否曝光
     */
    private void calcExposure() {
        if (mIsLayoutFinish
                && mRegionRect != null
                && mView.getVisibility() == View.VISIBLE) {

            mView.getLocationOnScreen(mLocation);
            final int width = mView.getMeasuredWidth();
            final int height = mView.getMeasuredHeight();
            // Rect.contains with four values requires the whole view inside the region. Example:
            // with region (0, 200, 1080, 1600), a view at y 1500 and height 200 ends at 1700, so
            // it is set hidden.
            if (mRegionRect.contains(mLocation[0], mLocation[1],
                    mLocation[0] + width, mLocation[1] + height)) {
                // Fires only when leaving the hidden state, so staying inside the region across
                // scrolls reports once.
                if (mViewState == HIDDEN && mIsCurrentTab) {
                    setViewState(EXPOSURE);
                    onExposure(mData, mPosition);
                }
            } else {
                setViewState(HIDDEN);
            }
        }
    }

    /**
     * list如果是current item就执行曝光
     */
    private void calcListExposure() {
        if (mIsCurrentTab) {
            onExposure(mData, mPosition);
        }
    }

    /**
     * 设置view状态
     * @param state 状态
     */
    private void setViewState(final int state) {
        // Listeners hear only real changes, so repeated hidden results stay silent.
        if (mViewState != state) {
            mViewState = state;
            onViewStateChange(EXPOSURE == mViewState);
        }
    }

    @Override
    public void onExposure(@Nullable T t, int position) {
        // A set callback takes precedence, and the host's own onExposure is then skipped.
        if (mCallback != null) {
            mCallback.onExposure(t, position);
        } else {
            ((ExposureContext) mView).onExposure(t, position);
        }
    }

    @Override
    public void setExposureWhenVisibleChanged(boolean isExposureWhenVisibleChanged) {
        this.isExposureWhenVisibleChanged = isExposureWhenVisibleChanged;
    }

    @Override
    public boolean isShowViewState() {
        return EXPOSURE == mViewState;
    }

    @Override
    public void onViewStateChange(boolean isShow) {
        ((ExposureContext) mView).onViewStateChange(isShow);
    }

    public void setIsCurrentTab(boolean isCurrentTab) {
        mIsCurrentTab = isCurrentTab;
    }

    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
