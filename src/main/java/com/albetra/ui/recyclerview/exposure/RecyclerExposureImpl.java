/*
 * Tracks when RecyclerView items enter and leave the screen and reports each interval to a
 * RecyclerExposureListener, with its duration in milliseconds. Child attach and detach callbacks
 * add and remove entries in an ExposureHolder keyed by adapter position. Page lifecycle, tab
 * visibility and parent scroll calls then sweep those entries, starting or ending exposure by
 * visibility and stored state. mIsCurrentTab gates those sweeps. onCreate must run before
 * setRecyclerExposureListener, since the attach listener is registered only when the RecyclerView
 * is already known.
 */
package com.albetra.ui.recyclerview.exposure;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerExposureImpl implements RecyclerView.OnChildAttachStateChangeListener,RecyclerExposure{

    private RecyclerExposureListener mListener;
    private ExposureHolder mExposureHolder = new ExposureHolder();
    /**
     * Scratch rect reused by every getLocalVisibleRect call; only the boolean result is used.
     */
    private Rect mChildRect = new Rect();
    private RecyclerView mRecyclerView;
    /**
     * When false, the lifecycle sweeps return early and newly attached items are recorded without
     * starting exposure.
     */
    private boolean mIsCurrentTab = true;
    /**
     * True: an attached child starts exposure at once and a detached one ends it. False: attach
     * only records the child, and a delayed visibility sweep starts it.
     */
    private boolean isRecyclerStick = true;
    private List<RecyclerScrollListener> mScrollListeners;

    public void onCreate(RecyclerView recyclerView){
        mRecyclerView = recyclerView;
        // This scroll listener only forwards to the RecyclerScrollListeners; exposure itself
        // follows attach and detach, not this scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mScrollListeners != null) {
                    // Iterating from the end means a listener that removes itself during its
                    // callback does not cause another to be skipped.
                    for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                        mScrollListeners.get(i).onScrollChange();
                    }
                }
            }
        });
    }

    public void onResume(){
        onScreenExposureStart(RecyclerExposureStyle.STYLE_PAGE_RESUME_PAUSE,true,true);
    }

    public void onPause(){
        onScreenExposureOver(RecyclerExposureStyle.STYLE_PAGE_RESUME_PAUSE,true,true);
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView!=null){
            mRecyclerView.removeOnChildAttachStateChangeListener(this);
        }
        mExposureHolder.clear();
    }

    /**
     * 子FragmentTab切换变化或页面跳转通知
     * @param hidden
     */
    public void onHiddenChange(boolean hidden){
        if (hidden){
            onScreenExposureOver(RecyclerExposureStyle.STYLE_ON_HIDDEN_CHANGE,true,true);
            // Ending before clearing the flag matters, because the sweep returns early when
            // mIsCurrentTab is false.
            mIsCurrentTab = false;
        }else {
            // Set first for the same reason, so the start sweep is not skipped.
            mIsCurrentTab = true;
            onScreenExposureStart(RecyclerExposureStyle.STYLE_ON_HIDDEN_CHANGE,true,true);
        }
    }

    /**
     * 通常用于ViewPager场景
     * @param isVisibleToUser
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser){
            mIsCurrentTab = true;
            if (mRecyclerView!=null){
                // The start sweep runs 100 ms later rather than at once; nothing is started if
                // onCreate has not yet supplied the RecyclerView.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onScreenExposureStart(RecyclerExposureStyle.STYLE_USER_VISIBLE_HINT,true,true);
                    }
                },100);
            }
        }else{
            // checkVisible is false here, so every open exposure ends whether or not its view
            // still shows on screen.
            onScreenExposureOver(RecyclerExposureStyle.STYLE_USER_VISIBLE_HINT,true,false);
            mIsCurrentTab = false;
        }
    }

    /***
     *  父容器滚动时，按各条目当前是否可见更新曝光状态
     */
    public void onParentScroll(){
        // Forces the current-tab flag on, so a parent scroll lets later attach events start
        // exposure again even after a hide.
        mIsCurrentTab = true;
        if (mScrollListeners != null){
            for (int i = mScrollListeners.size()-1;i >= 0; i--){
                mScrollListeners.get(i).onScrollChange();
            }
        }
        if (mListener == null|| mExposureHolder.isEmpty()){
            return;
        }
        for (int i = 0;i < mExposureHolder.size();i++){
            ExposureEntity entity = mExposureHolder.valueAt(i);
            if (entity == null){
                continue;
            }
            View itemView = entity.itemView;
            int position = entity.position;
            // A closed entry that is now visible starts exposure with a fresh timestamp. An open
            // entry no longer visible ends it and keeps its start time, so the duration runs from
            // the start: shown at t=1000 and scrolled out of the parent at t=4000 reports 3000.
            if (!entity.exposureState){
                if (itemView.getLocalVisibleRect(mChildRect)){
                    onExposureStart(itemView,position,RecyclerExposureStyle.STYLE_PARENT_SCROLL);
                    mExposureHolder.put(itemView,position,System.currentTimeMillis(),true);
                }
            }else{
                if (!itemView.getLocalVisibleRect(mChildRect)){
                    onExposureOver(itemView,position,RecyclerExposureStyle.STYLE_PARENT_SCROLL);
                    mExposureHolder.put(itemView,position,entity.exposureTs,false);
                }
            }
        }
    }

    /**
     * 对已记录的条目触发曝光开始
     * @param style
     */
    public void onScreenExposureStart(@RecyclerExposureStyle.Style int style, boolean checkState, boolean checkVisible){
        if (mListener == null || mExposureHolder.isEmpty() || !mIsCurrentTab){
            return;
        }
        for (int i = 0;i < mExposureHolder.size();i++){
            ExposureEntity entity = mExposureHolder.valueAt(i);
            // With checkState, entries already exposed are skipped, so a start is not reported
            // twice for one interval.
            if (entity == null || checkState&& entity.exposureState){
                continue;
            }
            View itemView = entity.itemView;
            int position = entity.position;
            if (!checkVisible || itemView.getLocalVisibleRect(mChildRect)){
                onExposureStart(itemView,position,style);
                mExposureHolder.put(itemView,position,System.currentTimeMillis(),true);
            }
        }
    }

    public void onScreenExposureOver(@RecyclerExposureStyle.Style int style, boolean checkState,
        boolean checkVisible){
        if (mListener == null || mExposureHolder.isEmpty() || !mIsCurrentTab){
            return;
        }
        for (int i = 0;i < mExposureHolder.size();i++){
            ExposureEntity entity = mExposureHolder.valueAt(i);
            if (entity == null || checkState&& !entity.exposureState){
                continue;
            }
            View itemView = entity.itemView;
            int position = entity.position;
            if (!checkVisible || itemView.getLocalVisibleRect(mChildRect)){
                onExposureOver(itemView,position,style);
                // The put comes after onExposureOver because that helper reports only while the
                // stored state is still true; swapping them would drop the report.
                mExposureHolder.put(itemView,position,entity.exposureTs,false);
            }
        }
    }

    public void setRecyclerStick(boolean isRecyclerStick) {
        this.isRecyclerStick = isRecyclerStick;
    }

    public void setRecyclerExposureListener(RecyclerExposureListener listener){
        mListener= listener;
        // Removing before adding keeps repeated calls from registering this listener twice; a null
        // listener only unregisters it.
        if (mListener != null && mRecyclerView != null){
            mRecyclerView.removeOnChildAttachStateChangeListener(this);
            mRecyclerView.addOnChildAttachStateChangeListener(this);
        }else {
            if (mRecyclerView != null){
                mRecyclerView.removeOnChildAttachStateChangeListener(this);
            }
        }
    }

    public void addRecyclerScrollListener(RecyclerScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        mScrollListeners.add(listener);
    }

    public void removeRecyclerScrollListener(RecyclerScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }


    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (mListener == null || view == null || mRecyclerView == null){
            return;
        }
        // The adapter position is the holder key; it can be NO_POSITION (-1) while the adapter is
        // changing.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (mIsCurrentTab){
            if (isRecyclerStick){
                // The put comes before onExposureStart because that helper returns early on an
                // empty holder.
                mExposureHolder.put(view,position, System.currentTimeMillis(),true);
                onExposureStart(view,position,RecyclerExposureStyle.STYLE_VIEW_ATTACHED_DETACHED);
            }else {
                mExposureHolder.put(view, position, System.currentTimeMillis(), false);
                // After 100 ms the sweep starts this entry and any other recorded, visible,
                // not-yet-exposed ones.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onScreenExposureStart(RecyclerExposureStyle.STYLE_VIEW_ATTACHED_DETACHED, true, true);
                    }
                }, 100);
            }
        }else {
            // On a hidden tab the item is recorded as not exposed, so a later start sweep can pick
            // it up.
            mExposureHolder.put(view, position, System.currentTimeMillis(), false);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mListener == null || view == null || mRecyclerView == null){
            return;
        }
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (mIsCurrentTab){
            // An unknown position cannot be matched to its entry, so every open exposure still
            // visible is ended instead.
            if (position < 0){
                onScreenExposureOver(RecyclerExposureStyle.STYLE_VIEW_ATTACHED_DETACHED,true,true);
            }else if (isRecyclerStick){
                // The entry keeps exposureState true here, but it is dropped just below.
                onExposureOver(view,position,RecyclerExposureStyle.STYLE_VIEW_ATTACHED_DETACHED);
            }
        }
        // Removal happens even when the tab is hidden; it is skipped if another view has since
        // been stored at the same position.
        mExposureHolder.remove(view,position);
    }

    private void onExposureStart(View view, int position,@RecyclerExposureStyle.Style int style) {
        // An empty holder suppresses every report.
        if (mListener == null || view == null || mExposureHolder.isEmpty()){
            return;
        }
        mListener.onExposureStart(mRecyclerView,view,position, style);
    }

    private void onExposureOver(View view, int position,@RecyclerExposureStyle.Style int style) {
        if (mListener == null || view == null || mExposureHolder.isEmpty()){
            return;
        }
        ExposureEntity entity = mExposureHolder.getEntity(position);
        // If another view has since taken this position, or its exposure is not open, no over is
        // reported for this one.
        if (entity != null && view == entity.itemView && entity.exposureState){
            // Duration is now minus the stored start: started at 1000 ms and ended at 3500 ms
            // gives 2500.
            mListener.onExposureOver(mRecyclerView,entity.itemView,position, style,
                System.currentTimeMillis() - entity.exposureTs);
        }
    }

    /**
     * One tracked child: its view, adapter position, exposure start time in ms and whether an
     * exposure is currently open.
     */
    static class ExposureEntity{
        @NonNull
        View itemView;
        int position;
        long exposureTs;
        boolean exposureState;

        ExposureEntity(@NonNull View view,int position,long ts,boolean state){
            this.itemView = view;
            this.position = position;
            this.exposureTs = ts;
            this.exposureState = state;
        }
    }

    /**
     * Wraps a SparseArray keyed by adapter position, so iteration with valueAt runs in ascending
     * position order.
     */
    static class ExposureHolder{
        SparseArray<ExposureEntity> mExposureArray;

        ExposureHolder(){
            mExposureArray = new SparseArray<>();
        }

        /**
         * Always inserts a new entity, replacing any existing one at pos even if it belongs to
         * another view.
         */
        void put(@NonNull View view,int pos,long ts,boolean exposureState){
            mExposureArray.put(pos,new ExposureEntity(view,pos,ts,exposureState));
        }

        /**
         * Removes only when the stored view is this one, so a stale view detaching does not drop a
         * newer child's entry at the same position.
         */
        void remove(@NonNull View view,int pos){
            ExposureEntity entity = mExposureArray.get(pos);
            if (entity != null && entity.itemView == view){
                mExposureArray.remove(pos);
            }
        }

        void clear(){
            mExposureArray.clear();
        }

        boolean isEmpty(){
            return mExposureArray.size() == 0;
        }

        int size(){
            return mExposureArray.size();
        }

        SparseArray<ExposureEntity> getExposureArray(){
            return mExposureArray;
        }

        ExposureEntity getEntity(int position){
            return mExposureArray.get(position);
        }

        ExposureEntity valueAt(int i) {
            return mExposureArray.valueAt(i);
        }
    }
}
