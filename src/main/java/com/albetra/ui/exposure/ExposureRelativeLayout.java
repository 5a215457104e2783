/*
 * A RelativeLayout that also acts as an exposure context for items of type T, passing most
 * exposure calls to an ExposureContextImpl built around itself. Window lifecycle callbacks run the
 * framework behaviour first and then forward the same event to that delegate, so it learns of
 * attach, detach and visibility changes without extra wiring by the caller. Binding, callback,
 * rect and scroll calls are handed on unchanged, and the delegate decides when an item counts as
 * exposed.
 */
package com.albetra.ui.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExposureRelativeLayout<T> extends RelativeLayout implements ExposureContext<T> {

	/**
	 * Set in the field initialiser, which runs once the RelativeLayout constructor has returned,
	 * so the delegate is handed a view that already has its Context; each instance gets one
	 * delegate.
	 */
	private ExposureContext<T> mStatisticContext  = new ExposureContextImpl<>(this);

	public ExposureRelativeLayout(Context context) {
		this(context, null);
	}

	public ExposureRelativeLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExposureRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Forwarded after super so the view is already attached when the delegate reacts.
		mStatisticContext.onAttachedToWindow();

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The framework detach runs first, then the delegate is told.
		mStatisticContext.onDetachedFromWindow();
	}


	@Deprecated
	@Override
	public void init(int small, int large,
			boolean isVertical) {
		mStatisticContext.init(small, large, isVertical);
	}

	@Deprecated
	@Override
	public void init(int small, int large, int position,
			boolean isVertical, T t) {
		mStatisticContext.init(small, large, position, isVertical,
				t);
	}

	@Override
	public void bindListData(@Nullable T listData, int positionInList,
			@Nullable ExposureCallback<T> callback) {
		// listData and callback may be null and reach the delegate exactly as given.
		mStatisticContext.bindListData(listData, positionInList, callback);

	}


	@Override
	public void bindData(@Nullable T data, int position) {
		mStatisticContext.bindData(data, position);
	}

	@Override
	public void bindData(@Nullable T data, int position, Rect showRect, @Nullable ExposureCallback<T> callback) {
		mStatisticContext.bindData(data, position, showRect ,callback);
	}



	@Override
	public void setExposureCallback(ExposureCallback<T> onDataExposureListener) {
		mStatisticContext.setExposureCallback(onDataExposureListener);
	}

	@Override
	public void setExposureRect(@NonNull Rect rect) {
		mStatisticContext.setExposureRect(rect);
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// The delegate sees the new visibility value only after the view itself has handled it.
		mStatisticContext.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// RelativeLayout has no such callback, so this reaches the delegate only when the owning
		// code calls it.
		mStatisticContext.onHiddenChanged(hidden);
	}


	/**
	 * 列表滑动结束时回调
	 */
	@Override
	public void onScrollChange() {
		mStatisticContext.onScrollChange();
	}

	@Override
	public void setExposureWhenVisibleChanged(boolean exposureWhenVisibleChanged) {
		mStatisticContext.setExposureWhenVisibleChanged(exposureWhenVisibleChanged);
	}

	@Override
	public void onExposure(@Nullable T data, int position) {

	}

	@Override
	public boolean isShowViewState() {
		// This view keeps no show state of its own; the answer comes from the delegate.
		return mStatisticContext.isShowViewState();
	}

	@Override
	public void onViewStateChange(boolean isInShowState) {

	}
}
