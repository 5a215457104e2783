// Stand-in for the coordinator layout listener of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.b;

public interface a {

    /** Whether a refresh and a load of more content may start now. */
    void a(boolean enableRefresh, boolean enableLoadMore);
}
