// Stand-in for the refresh kernel interface of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.a;

public interface i {

    /** The refresh layout this kernel drives. */
    j a();
}
