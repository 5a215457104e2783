// Stand-in for OverscrollHelper of the PullToRefresh library (com.handmark.pulltorefresh), which no registry serves.
package com.handmark.pulltorefresh.library;

import android.view.View;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * Called from the refreshable view's overScrollBy. A vertical fling (not a touch drag, which
     * the layout handles itself) that runs into an edge gives a short bounce of the loading view.
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    boolean isTouchEvent) {
        if (!isTouchEvent && deltaY != 0 && view.getRefreshableView().getVisibility() == View.VISIBLE) {
            view.bounce(deltaY);
        }
    }
}
