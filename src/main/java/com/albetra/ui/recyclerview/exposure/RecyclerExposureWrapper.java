/*
 * Exposes the RecyclerExposure contract by forwarding each call unchanged to a single
 * RecyclerExposureImpl created with the wrapper. Callers therefore see only the interface methods,
 * not the attach-state callbacks the implementation also carries. The host calls onCreate, then
 * setRecyclerExposureListener, then the lifecycle methods from matching activity or fragment
 * callbacks.
 */
package com.albetra.ui.recyclerview.exposure;

import android.support.v7.widget.RecyclerView;

public class RecyclerExposureWrapper implements RecyclerExposure{

    private RecyclerExposureImpl mExposureHelper;

    /**
     * Each wrapper owns its own tracker, so entries and listeners are not shared between wrappers.
     */
    public RecyclerExposureWrapper(){
        mExposureHelper = new RecyclerExposureImpl();
    }

    @Override
    public void onCreate(RecyclerView recyclerView) {
        mExposureHelper.onCreate(recyclerView);
    }

    @Override
    public void onResume() {
        mExposureHelper.onResume();
    }

    @Override
    public void onPause() {
        mExposureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        mExposureHelper.onDestroy();
    }

    @Override
    public void onHiddenChange(boolean hidden) {
        mExposureHelper.onHiddenChange(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mExposureHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onParentScroll() {
        mExposureHelper.onParentScroll();
    }

    /**
     * @param style
     * @param checkState  only items not yet in exposure state
     * @param checkVisible only items currently visible
     */
    @Override
    public void onScreenExposureStart(@RecyclerExposureStyle.Style int style, boolean checkState, boolean checkVisible) {
        mExposureHelper.onScreenExposureStart(style,checkState,checkVisible);
    }


    /**
     * checkState limits the sweep to items currently in exposure state, and checkVisible limits it
     * to items still visible; passing false for checkVisible ends all open exposures.
     */
    @Override
    public void onScreenExposureOver(@RecyclerExposureStyle.Style int style, boolean checkState, boolean checkVisible) {
        mExposureHelper.onScreenExposureOver(style,checkState,checkVisible);
    }

    @Override
    public void setRecyclerStick(boolean isRecyclerStick) {
        mExposureHelper.setRecyclerStick(isRecyclerStick);
    }

    @Override
    public void setRecyclerExposureListener(RecyclerExposureListener listener) {
        // Must follow onCreate, since the implementation registers for child attach events only
        // when the RecyclerView is already set.
        mExposureHelper.setRecyclerExposureListener(listener);
    }

    @Override
    public void addRecyclerScrollListener(RecyclerScrollListener listener) {
        mExposureHelper.addRecyclerScrollListener(listener);
    }

    @Override
    public void removeRecyclerScrollListener(RecyclerScrollListener listener) {
        mExposureHelper.removeRecyclerScrollListener(listener);
    }
}
