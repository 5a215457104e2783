/*
 * Reports the horizontal scroll offset to a listener from WeightEditActivity each time it changes.
 * The listener is optional; with none set, scrolling works as in a plain HorizontalScrollView.
 */
package com.lorretix.apps.pregnancy.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.lorretix.apps.pregnancy.weight.activity.WeightEditActivity;

/**
 * 体重模块界面监听scrollview的滑动事件
 */

public class WeightRecordHorizontalScrollView extends HorizontalScrollView {

    private WeightEditActivity.ScrollListener listener = null;

    public WeightRecordHorizontalScrollView(Context context) {
        super(context);
    }

    public WeightRecordHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightRecordHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //设置listener接口
    public void setScrollViewListener(WeightEditActivity.ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only the new left offset is passed on; the vertical and old values are not.
        if (listener != null)
            listener.onScroll(l);
    }

}
