package com.scwang.smartrefresh.layout.c;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;

public final class a {

    /**
     * Acts only when the content view is a CoordinatorLayout, and listens to every AppBarLayout
     * among its direct children. Any exception is printed and swallowed.
     */
    public static void a(View contentView, final i refreshLayout, final com.scwang.smartrefresh.layout.b.a listener) {
        try {
            if (contentView instanceof CoordinatorLayout) {
                refreshLayout.a().c();
                final ViewGroup viewGroup = (ViewGroup) contentView;
                for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
                    View child = viewGroup.getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // The first flag is true when the bar is fully expanded (offset
                                // 0). The second is true when it is fully collapsed, e.g. range
                                // 300 with offset -300.
                                listener.a(offset >= 0, appBarLayout.getTotalScrollRange() + offset <= 0);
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
