/*
 * Links a refresh layout to the AppBarLayouts of a CoordinatorLayout content view. When the
 * content is such a layout, the kernel's refresh layout turns nested scrolling off. Each
 * AppBarLayout that is a direct child then reports through the listener, on every offset change,
 * whether it is fully expanded and whether it is fully collapsed.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

public final class DesignUtil {

    /**
     * Acts only when the content view is a CoordinatorLayout, and listens to every AppBarLayout
     * among its direct children. Any exception is printed and swallowed.
     */
    public static void checkCoordinatorLayout(View contentView, final RefreshKernel kernel, final CoordinatorLayoutListener listener) {
        try {
            if (contentView instanceof CoordinatorLayout) {
                // Applied as soon as the content is a CoordinatorLayout, even when it holds no
                // AppBarLayout child.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                final ViewGroup viewGroup = (ViewGroup) contentView;
                // Only direct children are checked, from last to first; an AppBarLayout nested
                // deeper gets no listener.
                for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
                    View child = viewGroup.getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // The first flag is true when the bar is fully expanded (offset
                                // 0). The second is true when it is fully collapsed, e.g. range
                                // 300 with offset -300.
                                listener.onCoordinatorUpdate(offset >= 0, appBarLayout.getTotalScrollRange() + offset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
