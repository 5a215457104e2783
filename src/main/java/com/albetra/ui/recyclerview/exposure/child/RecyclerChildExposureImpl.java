/*
 * Tracks whether one child view inside a list holder is on screen. The holder's start and over
 * calls, and its parent's scroll changes, test visibility with getLocalVisibleRect and flip a
 * single flag. Each flip reports start or over to the listener with the bound data and positions,
 * and the over event carries the time since the matching start.
 */
package com.albetra.ui.recyclerview.exposure.child;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Exposure state machine for a single view: a start is always followed by at most one over before
 * the next start.
 */
public class RecyclerChildExposureImpl<T> implements IRecyclerChildExposure<T> {
    private static final String TAG = "RecyclerChildExposureImpl";
    @Nullable
    private RecyclerChildExposureListener<T> mListener;
    @Nullable
    private T mData;
    private int mParentPosition;
    private int mPosition;

    /**
     * Reused for each visibility test, so no Rect is allocated per call.
     */
    private Rect mChildRect = new Rect();
    @NonNull
    private View mChildView;
    //曝光时间
    private long mExposureTimeMillis;
    //曝光状态
    private boolean mExposureState = false;


    /**
     * Positions stay -1 until bindData is called.
     */
    public RecyclerChildExposureImpl(@NonNull View childView) {
        this.mParentPosition = -1;
        this.mPosition = -1;
        this.mChildView = childView;
    }

    @Override
    public void bindData(@Nullable T data, int parentPosition, int position) {
        this.mData = data;
        this.mParentPosition = parentPosition;
        this.mPosition = position;
    }

    @Override
    public void setOnChildExposureListener(RecyclerChildExposureListener<T> listener) {
        // A null listener stops events, while the flag still tracks exposure.
        this.mListener = listener;
    }

    @Override
    public void onHolderExposureStart() {
        // The state flag keeps repeated calls from firing duplicate start events.
        if (!mExposureState) {
            // getLocalVisibleRect is false when no part of the view is visible, so a holder that
            // starts off screen stays unexposed until a later scroll change shows it.
            if (mChildView.getLocalVisibleRect(mChildRect)) {
                onChildExposureStart();
                mExposureState = true;
            }
        }
    }

    @Override
    public void onHolderExposureOver() {
        // The over event fires whether or not the view is still visible, since the holder may
        // have left the screen.
        if (mExposureState) {
            onChildExposureOver();
            mExposureState = false;
        }

    }

    @Override
    public void onParentScrollChange() {
        // The view is exposed when any part of it is visible locally, so even a one-pixel strip
        // counts.
        if (!mExposureState) {
            if (mChildView.getLocalVisibleRect(mChildRect)) {
                onChildExposureStart();
                mExposureState = true;
            }
        } else {
            // Once every pixel is clipped away, the exposure ends here rather than waiting for the
            // holder's over call.
            if (!mChildView.getLocalVisibleRect(mChildRect)) {
                onChildExposureOver();
                mExposureState = false;
            }
        }
    }

    private void onChildExposureStart() {
        // The start time is recorded even with no listener, so a listener set later still gets a
        // sensible duration.
        mExposureTimeMillis = System.currentTimeMillis();
        if (mListener != null)
            mListener.onChildExposureStart(mData, mParentPosition, mPosition);
    }

    private void onChildExposureOver() {
        // The duration is measured from the last start, for example a start at 1000 and an over at
        // 3500 gives 2500.
        if (mListener != null)
            mListener.onChildExposureOver(mData, mParentPosition, mPosition, System.currentTimeMillis() - mExposureTimeMillis);
    }

}
