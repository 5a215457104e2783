package com.albetra.ui.recyclerview.exposure;

/**
 * 监听RecyclerView 滑动
 */
public interface RecyclerScrollListener {
    /**
     *  滑动发生时的回调
     */
    void onScrollChange();
}
