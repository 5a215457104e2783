// Stand-in for the coordinator layout listener of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {

    /** Whether a refresh and a load of more content may start now. */
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
