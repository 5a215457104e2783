package com.albetra.ui.recyclerview.exposure;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gets start and over events per item. The over duration is milliseconds since the entry's stored
 * start time.
 */
public interface RecyclerExposureListener {
    /**
     * 进入曝光状态
     * @param recyclerView
     * @param childView
     * @param position
     * @param type
     */
    void onExposureStart(RecyclerView recyclerView, View childView, int position, @RecyclerExposureStyle.Style int type);
    /**
     * 脱离曝光状态
     * @param recyclerView
     * @param childView
     * @param position
     * @param type
     * @param duration
     */
    void onExposureOver(RecyclerView recyclerView, View childView, int position,@RecyclerExposureStyle.Style int type, long duration);
}
