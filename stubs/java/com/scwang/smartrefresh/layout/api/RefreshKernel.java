// Stand-in for the refresh kernel interface of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    /** The refresh layout this kernel drives. */
    RefreshLayout getRefreshLayout();
}
