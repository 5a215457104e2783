/*
 * Callback that reports when a child's exposure starts and ends; the end call also carries an
 * exposureTimeMillis value.
 */
package com.albetra.ui.recyclerview.exposure.child;

import android.support.annotation.Nullable;

public interface RecyclerChildExposureListener<T> {
    void onChildExposureStart(@Nullable T data, int parentPosition, int position);

    void onChildExposureOver(@Nullable T data, int parentPosition, int position, long exposureTimeMillis);
}
