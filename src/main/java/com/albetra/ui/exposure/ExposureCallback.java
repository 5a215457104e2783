package com.albetra.ui.exposure;

import android.support.annotation.Nullable;

/**
 * Receives exposure events; t may be null and position -1 when unset.
 */
public interface ExposureCallback<T> {
    /**
     * 曝光回调
     * @param t 数据
     * @param position 数据的位置
     */
    void onExposure(@Nullable T t, int position);
}
