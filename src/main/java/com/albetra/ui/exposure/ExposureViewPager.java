/*
 * A pager that also acts as an exposure context for items of type T, built on BAFViewPager and
 * passing most exposure calls to an ExposureContextImpl wrapped around itself. Attach, detach and
 * window visibility changes are handled by the pager first and then forwarded, so the delegate
 * tracks the view's lifecycle; binding, rect, callback and scroll calls pass through unchanged.
 */
package com.albetra.ui.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.albetra.ui.common.BAFViewPager;

public class ExposureViewPager<T> extends BAFViewPager implements ExposureContext<T> {

	/**
	 * Created by the field initialiser after the BAFViewPager constructor returns, giving one
	 * delegate per pager.
	 */
	private ExposureContext<T> mStatisticContext  = new ExposureContextImpl<>(this);

	public ExposureViewPager(Context context) {
		this(context, null);
	}

	public ExposureViewPager(Context context, AttributeSet attrs) {
		// The one-argument constructor arrives here with null attrs.
		super(context, attrs);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Forwarded after super so the delegate reacts to an attached view.
		mStatisticContext.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The pager detaches first, then the delegate is told.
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

		// The pager handles the visibility change before the delegate sees it.
		mStatisticContext.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// No View callback carries this name, so it runs only when the owning code calls it.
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
	public void setExposureWhenVisibleChanged(boolean visibleChanged) {
		mStatisticContext.setExposureWhenVisibleChanged(visibleChanged);
	}

	@Override
	public void onExposure(@Nullable T data, int position) {

	}

	@Override
	public boolean isShowViewState() {
		// The show state is held by the delegate, not by the pager.
		return mStatisticContext.isShowViewState();
	}

	@Override
	public void onViewStateChange(boolean isInShowState) {

	}
}
