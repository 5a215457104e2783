/*
 * Reuses the header's decoration and scroll wiring, changing only which item gets the gap (the
 * last one), which side the gap goes on (the bottom) and where the footer is moved.
 */
package com.albetra.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Footer laid over a RecyclerView: the list keeps a gap of the footer's height below its last
 * item, and the footer sits in that gap as the list scrolls.
 */
public class RecyclerViewFooter extends RecyclerViewHeader {

    public RecyclerViewFooter(Context context) {
        super(context);
    }

    @Override
    protected boolean isEdgeItem(RecyclerView parent, int position) {
        // With no adapter, no item is the edge item; with three items, only position 2 is.
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    protected void setOffset(Rect outRect, int height) {
        outRect.bottom = height;
    }

    @Override
    protected void follow() {
        RecyclerView.LayoutManager manager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            setTranslationY(mRecyclerView == null ? 0 : mRecyclerView.getHeight());
            return;
        }
        View last = manager.findViewByPosition(manager.getItemCount() - 1);
        // If the last item is not laid out, the footer goes to the list's height; otherwise it
        // goes to that item's bottom, for example 800.
        setTranslationY(last == null ? mRecyclerView.getHeight() : last.getBottom());
    }
}
