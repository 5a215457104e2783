/*
 * A LinearLayout that reports exposure by passing each ExposureContext call to an
 * ExposureContextImpl constructed around itself. The lifecycle and window visibility overrides
 * call super before forwarding, so the tracker learns of attach, detach and visibility changes.
 * Fragment hidden and scroll notifications must be delivered by the caller. The onExposure and
 * onViewStateChange bodies are empty, so results surface only through a callback from bindData or
 * setExposureCallback, or through a subclass override.
 */
package com.albetra.ui.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 曝光{@link LinearLayout}
 */
public class ExposureLinearLayout<T> extends LinearLayout implements ExposureContext<T> {

    private ExposureContext<T> mStatisticContext;

    public ExposureLinearLayout(Context context) {
        this(context, null);
    }

    public ExposureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExposureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tracker throws if its host is not an ExposureContext, which this class guarantees.
        mStatisticContext = new ExposureContextImpl<>(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Flags the view attached and, when data is already bound, schedules an exposure check
        // after 500 ms.
        mStatisticContext.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mStatisticContext.onDetachedFromWindow();
    }

    @Override
    @Deprecated
    public void init(int small, int large, boolean isVertical) {
        mStatisticContext.init(small, large, isVertical);
    }

    @Override
    @Deprecated
    public void init(int small, int large, int position, boolean isVertical, @Nullable T t) {
        mStatisticContext.init(small, large, position, isVertical, t);
    }

    @Override
    public void bindListData(@Nullable T t, int position, @Nullable ExposureCallback<T> callback) {
        mStatisticContext.bindListData(t, position, callback);
    }

    @Override
    public void bindData(@Nullable T t, int position) {
        mStatisticContext.bindData(t, position);
    }

    @Override
    public void bindData(@Nullable T t, int position, Rect rect, @Nullable ExposureCallback<T> callback) {
        mStatisticContext.bindData(t, position, rect, callback);
    }

    @Override
    public void setExposureCallback(ExposureCallback<T> callback) {
        mStatisticContext.setExposureCallback(callback);
    }

    @Override
    public void setExposureRect(@NonNull Rect rect) {
        mStatisticContext.setExposureRect(rect);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mStatisticContext.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The host must call this, since View has no such callback.
        mStatisticContext.onHiddenChanged(hidden);
    }

    @Override
    public void onScrollChange() {
        // The host calls this on scroll to re-test the view against the exposure region.
        mStatisticContext.onScrollChange();
    }

    @Override
    public void setExposureWhenVisibleChanged(boolean isExposureWhenVisibleChanged) {
        mStatisticContext.setExposureWhenVisibleChanged(isExposureWhenVisibleChanged);
    }

    @Override
    public boolean isShowViewState() {
        return mStatisticContext.isShowViewState();
    }

    /**
     * Used by the tracker only if no exposure callback is registered.
     */
    @Override
    public void onExposure(@Nullable T t, int position) {

    }

    /**
     * Called for each exposed or hidden transition, with or without a callback.
     */
    @Override
    public void onViewStateChange(boolean isShow) {

    }
}
