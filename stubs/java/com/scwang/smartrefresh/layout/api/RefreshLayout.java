// Stand-in for the refresh layout interface of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Whether the layout takes part in nested scrolling. */
    RefreshLayout setEnableNestedScroll(boolean enabled);

    /** Ends a refresh. */
    RefreshLayout finishRefresh();

    /** Ends a load of more content. */
    RefreshLayout finishLoadMore();
}
