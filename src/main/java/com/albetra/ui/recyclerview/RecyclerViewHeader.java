/*
 * Couples a view to a RecyclerView through two hooks: an item decoration reserves space at the
 * edge item, and a scroll listener calls follow to shift the view by translationY. attachTo
 * installs both hooks, onSizeChanged refreshes the reserved space, and onLayout repositions the
 * view. Subclasses change the edge item, the side of the gap and the rule for following.
 */
package com.albetra.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Header laid over the top of a RecyclerView: the list keeps a gap of the header's height above its
 * first item, and the header moves with that item as the list scrolls.
 */
public class RecyclerViewHeader extends LinearLayout {

    protected RecyclerView mRecyclerView;

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views being removed report position -1, which never matches, so they get no gap.
            if (isEdgeItem(parent, parent.getChildAdapterPosition(view))) {
                setOffset(outRect, getHeight());
            }
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            follow();
        }
    };

    public RecyclerViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void attachTo(RecyclerView recyclerView) {
        // Detaching from the previous list first stops that list from keeping a gap and a listener
        // for a header that no longer follows it.
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(mDecoration);
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRecyclerView != null && h != oldh) {
            // Offsets are cached per item, so without this the gap would keep the old height.
            mRecyclerView.invalidateItemDecorations();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        follow();
    }

    protected boolean isEdgeItem(RecyclerView parent, int position) {
        return position == 0;
    }

    protected void setOffset(Rect outRect, int height) {
        outRect.top = height;
    }

    /**
     * Keeps the header just above the first item, or in place while the list is empty.
     */
    protected void follow() {
        RecyclerView.LayoutManager manager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            setTranslationY(0);
            return;
        }
        View first = manager.findViewByPosition(0);
        // With a 120 px header, the first item sits at top 120 and the header at 0; after
        // scrolling 50 px the item is at 70 and the header at -50.
        setTranslationY(first == null ? -getHeight() : first.getTop() - getHeight());
    }
}
