// Stand-in for the refresh layout interface of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.a;

public interface j {

    /** Stops the layout from taking part in nested scrolling. */
    j c();

    /** Ends a refresh. */
    j d();

    /** Ends a load of more content. */
    j e();
}
