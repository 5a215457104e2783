/*
 * A FrameLayout that can serve as an exposure-tracked child inside a recycler item. It forwards
 * each of the five IRecyclerChildExposure calls, unchanged, to one RecyclerChildExposureImpl built
 * around this view. Callers bind data and positions, set a listener, and then pass holder exposure
 * start, over and parent-scroll events to this view, while all tracking state stays in the
 * delegate.
 */
package com.albetra.ui.recyclerview.exposure.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerChildFrameLayout<T> extends FrameLayout implements IRecyclerChildExposure<T> {

    private IRecyclerChildExposure<T> mChildExposure;

    public RecyclerChildFrameLayout(Context context) {
        this(context, null);
    }

    public RecyclerChildFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerChildFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so the delegate is created before any interface
        // method can run and is never null afterwards.
        this.mChildExposure = new RecyclerChildExposureImpl<>(this);
    }

    @Override
    public void bindData(@Nullable T data, int parentPosition, int position) {
        mChildExposure.bindData(data, parentPosition, position);
    }

    @Override
    public void setOnChildExposureListener(RecyclerChildExposureListener<T> listener) {
        mChildExposure.setOnChildExposureListener(listener);
    }

    @Override
    public void onHolderExposureStart() {
        mChildExposure.onHolderExposureStart();
    }

    @Override
    public void onHolderExposureOver() {
        mChildExposure.onHolderExposureOver();
    }

    @Override
    public void onParentScrollChange() {
        mChildExposure.onParentScrollChange();
    }
}
