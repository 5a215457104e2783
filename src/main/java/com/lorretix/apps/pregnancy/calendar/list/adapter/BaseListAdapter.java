/*
 * Base BaseAdapter that keeps its rows in a LinkedList created in the constructor. addItems
 * appends and ignores null, getCount reports the list's size, and getItemId is the position
 * itself.
 */
package com.lorretix.apps.pregnancy.calendar.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 列表Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    public LinkedList<T> mData;

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new LinkedList<T>();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A position past the end, or any position on an empty list, yields null instead of an
        // exception.
        if (isEmpty() || position > (mData.size() - 1)) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
