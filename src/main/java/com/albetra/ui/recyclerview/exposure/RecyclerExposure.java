package com.albetra.ui.recyclerview.exposure;

import android.support.v7.widget.RecyclerView;

/**
 * Reports when RecyclerView items enter and leave the screen. The host forwards its activity or
 * fragment lifecycle callbacks here.
 */
public interface RecyclerExposure  {

    /**
     * execute on activity`s onCreate(Bundle) or fragment`s onViewCreate()
     * @param recyclerView
     */
    void onCreate(RecyclerView recyclerView);

    /**
     * execute on activity`s onResume()
     */
    void onResume();

    /**
     * execute on activity`s onPause()
     */
    void onPause();

    /**
     * execute on activity or fragments`s onDestory()
     */
    void onDestroy();

    /**
     * child fragment hidden or shown
     * @param hidden true when hidden, false when shown
     */
    void onHiddenChange(boolean hidden);

    /**
     * used instead of onHiddenChange(), such as child fragments in viewpager
     * @param isVisibleToUser
     */
    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * execute when the parent RecyclerView scrolls
     * {@link RecyclerExposure#setRecyclerStick(boolean)}
     */
    void onParentScroll();

    /**
     * must invoke on [onResume] or [onHiddenChange]
     * @param type
     * @param checkState
     * @param checkVisible
     */
    void onScreenExposureStart(@RecyclerExposureStyle.Style int type,boolean checkState, boolean checkVisible);

    /**
     * must invoke on [onPause] or [onHiddenChange]
     * @param type
     * @param checkState
     * @param checkVisible
     */
    void onScreenExposureOver(@RecyclerExposureStyle.Style int type,boolean checkState, boolean checkVisible);

    /**
     * if isRecyclerStick = true can watch item exposure on scrolling
     * default isRecyclerStick = true
     * @param isRecyclerStick
     */
    void setRecyclerStick(boolean isRecyclerStick);

    /**
     * the listener for exposure
     * @param listener
     */
    void setRecyclerExposureListener(RecyclerExposureListener listener);

    /**
     * The listener is called on every scroll of the RecyclerView and on each onParentScroll call.
     */
    void addRecyclerScrollListener(RecyclerScrollListener listener);

    void removeRecyclerScrollListener(RecyclerScrollListener listener);
}
