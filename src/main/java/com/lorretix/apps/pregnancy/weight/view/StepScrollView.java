/*
 * Scrolls vertically but lets sideways gestures go to child views. Once a move has gathered more
 * than 10 pixels in both directions, it intercepts only if vertical travel is larger. Before that
 * point, the ScrollView default decides. Over-scroll effects are turned off.
 */
package com.lorretix.apps.pregnancy.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class StepScrollView extends ScrollView
{
	private float sumDx;
	private float sumDy;
	private float lastX;
	private float lastY;
	public StepScrollView(Context context)
	{
		this(context, null);
	}

	public StepScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public StepScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int act = ev.getAction();
		switch (act) {
			case MotionEvent.ACTION_DOWN: {
				// A new gesture starts from zero so earlier moves do not count.
				sumDy = 0;
				sumDx = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float currX = ev.getX();
				float currY = ev.getY();
				sumDx += Math.abs(currX - lastX);
				sumDy += Math.abs(currY - lastY);
				lastX = currX;
				lastY = currY;

				// Example: 12 pixels across and 30 down gives true and the view scrolls; 30 across
				// and 12 down gives false and the child keeps the touch.
				if (sumDy > 10f && sumDx > 10f) {
					return sumDx < sumDy;
				}
				break;
			}
		}

		// Any throwable from the default handling is taken as "do not intercept".
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Throwable ignored) {
			return false;
		}

	}
}
