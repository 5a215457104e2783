/*
 * Provides a RecyclerView adapter base that holds a mutable item list, inflates one layout per
 * view type and leaves binding to subclasses. Subclasses supply getLayoutId and onBindViewData.
 * onBindViewHolder looks up the item, wires the tap to onItemClick, then calls onBindViewData.
 * Every mutator refreshes the whole list with notifyDataSetChanged.
 */
package com.albetra.ui.recyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *  rv adapter 基类
 */
abstract class BaseRecyclerAdapter<E> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first view holder is
     * created throws.
     */
    lateinit var mContext: Context
        protected set
    @Suppress("MemberVisibilityCanBePrivate")
    var data: MutableList<E> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    constructor()
    constructor(data: List<E>) {
        // Copies the input, so later changes to the caller's list do not reach the adapter.
        this.data = data.toMutableList()
    }

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun onBindViewData(itemView: View, position: Int, data: E)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = data[position]
        // The lambdas capture the position and item as they are at this bind.
        itemView.setOnClickListener { onItemClick(itemView, position, item) }
        itemView.setOnLongClickListener { view ->
            onItemLongClick(itemView, position, item)
            // Returning true marks the long click as consumed.
            true
        }
        onBindViewData(itemView, position, item)
    }


    private fun onItemLongClick(itemView: View, position: Int, data: E) {

    }

    override fun getItemCount(): Int {
        return data.size
    }

    open fun onItemClick(itemView: View, position: Int, data: E) {

    }

    fun addData(data: List<E>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun removeAll(data: List<E>?) {
        if (data != null) {
            this.data.removeAll(data)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): E {
        var position :Int = position
        // Out-of-range positions fall back to index 0, so getItem(-1) or getItem(5) on three items
        // returns the first item. On an empty list that lookup throws.
        if (position < 0 || position >= data.size) {
            position = 0
        }
        return data[position]
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    interface OnItemClickListener<in E> {
        fun onItemClick(view: View, position: Int, data: E)
    }
}
