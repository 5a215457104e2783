/*
 * Package-private contract letting a child view receive its data and positions, an exposure
 * listener, and holder exposure and parent-scroll events.
 */
package com.albetra.ui.recyclerview.exposure.child;

import android.support.annotation.Nullable;

interface IRecyclerChildExposure<T> {
    /**
     * data为null时，需要判断，避免空指针
     */
    void bindData(@Nullable T data, int parentPosition, int position);

    void setOnChildExposureListener(RecyclerChildExposureListener<T> listener);

    void onHolderExposureStart();

    void onHolderExposureOver();

    void onParentScrollChange();
}
