/*
 * RecyclerView that installs its own vertical LinearLayoutManager and a default item animator when
 * built, with two flags that can block scrolling. canScrollVertically decides whether the manager
 * reports vertical scrolling at all. canScrollVerticallyBy lets it report that it can scroll while
 * moving no distance, since scrollVerticallyBy then returns 0. Both default to true and are read
 * on each call, so changing them takes effect on the next scroll.
 */
package com.albetra.ui.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewExt extends RecyclerView {

    private boolean canScrollVertically = true;
    private boolean canScrollVerticallyBy = true;

    public RecyclerViewExt(Context context) {
        this(context, null);
    }

    public RecyclerViewExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Protected and called from the constructor; a layout manager set later replaces this one, and
     * the two flags then no longer apply.
     */
    protected void init(Context context) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context) {

            @Override
            public boolean canScrollVertically() {
                return canScrollVertically && super.canScrollVertically();
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (canScrollVerticallyBy) {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } else {
                    return 0;
                }
            }
        };

        this.setLayoutManager(layoutManager);
        this.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public boolean isCanScrollVertically() {
        return canScrollVertically;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    public boolean isCanScrollVerticallyBy() {
        return canScrollVerticallyBy;
    }

    public void setCanScrollVerticallyBy(boolean canScrollVerticallyBy) {
        this.canScrollVerticallyBy = canScrollVerticallyBy;
    }
}
