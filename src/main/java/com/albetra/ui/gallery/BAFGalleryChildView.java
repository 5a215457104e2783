/*
 * A RelativeLayout that carries an int position set by its owner and redraws itself whenever it is
 * shifted horizontally.
 */
package com.albetra.ui.gallery;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BAFGalleryChildView extends RelativeLayout {

	/**
	 * Holds -1 until setPosition is called.
	 */
	private int mPosition = -1;

	public BAFGalleryChildView(Context context) {
		super(context);
	}

	public BAFGalleryChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BAFGalleryChildView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void offsetLeftAndRight(int offset) {
		super.offsetLeftAndRight(offset);
		// On API 16 and up the view is invalidated after the move, so a drawing transform computed
		// from its left edge, as BAFGallery does, is redrawn for the new place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			invalidate();
		}
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	public int getPosition() {
		return mPosition;
	}

}
