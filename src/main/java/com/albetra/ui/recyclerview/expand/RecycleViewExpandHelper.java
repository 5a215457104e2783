/*
 * Renders every item of a RecyclerView adapter directly into a plain ViewGroup, with no scrolling
 * or view recycling. The constructor registers an observer on the adapter so that each full
 * data-set change rebuilds all children through bind(). Nothing appears until bind() is first
 * called or the adapter reports a change.
 */
package com.albetra.ui.recyclerview.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class RecycleViewExpandHelper {

    private ViewGroup mParent;
    private RecyclerView.Adapter mAdapter;
    /**
     * Only onChanged is overridden, so range notifications such as item inserted or removed do not
     * rebuild the views.
     */
    private RecyclerView.AdapterDataObserver mDataSetObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            bind();
        }
    };

    public RecycleViewExpandHelper(ViewGroup parent, RecyclerView.Adapter adapter) {

        if (parent == null || adapter == null) {
            throw new IllegalArgumentException("ViewGroup or Adapter can't be null! ");
        }

        mParent = parent;
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mDataSetObserver);
    }

    /**
     * Holders are not kept between calls, so an adapter with three items yields three new child
     * views on every call.
     */
    public void bind() {
        //清空View
        mParent.removeAllViews();
        int count = mAdapter.getItemCount();
        int type;
        RecyclerView.ViewHolder holder;
        for (int i = 0; i < count; i++) {
            type = mAdapter.getItemViewType(i);
            //创建ViewHolder
            holder = mAdapter.createViewHolder(mParent, type);
            //绑定ViewHolder
            mAdapter.bindViewHolder(holder, i);
            mParent.addView(holder.itemView);
        }
    }

}
