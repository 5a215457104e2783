/*
 * Wraps a RecyclerViewExt in a FrameLayout together with a header container and a footer
 * container, so callers handle the three as one widget. Most public methods forward straight to
 * the list or to one of the two containers. Header and footer views go into those containers, not
 * into the adapter. Both containers are tied to the list through attachTo at construction and
 * again whenever the layout manager is replaced, and calling setLayoutManager on the inner list
 * directly skips that second attachment.
 */
package com.albetra.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RecyclerViewWithHeaderFooter extends FrameLayout {

    /**
     * The list and both containers are created once in the constructor and never reassigned in
     * this class.
     */
    protected RecyclerViewExt mRecyclerView;

    protected RecyclerViewHeader mHeaderView;

    protected RecyclerViewFooter mFooterView;

    public RecyclerViewWithHeaderFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mRecyclerView = new RecyclerViewExt(context);

        mHeaderView = new RecyclerViewHeader(context);
        // Full width and as tall as its content; the footer below gets the same sizing.
        mHeaderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mFooterView = new RecyclerViewFooter(context);
        mFooterView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // FrameLayout draws children in the order they were added, so the header and footer are
        // drawn over the list.
        addView(mRecyclerView);
        addView(mHeaderView);
        addView(mFooterView);

        mHeaderView.attachTo(mRecyclerView);
        mFooterView.attachTo(mRecyclerView);
    }

    public RecyclerViewExt getRecyclerView() {
        return mRecyclerView;
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        mRecyclerView.setItemAnimator(itemAnimator);
    }

    public void addDivider(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * The index sets where this decoration goes among the list's existing decorations instead of
     * appending it.
     */
    public void addDivider(RecyclerView.ItemDecoration itemDecoration, int index) {
        mRecyclerView.addItemDecoration(itemDecoration, index);
    }

    public void addHeaderView(View view) {
        mHeaderView.addView(view);
    }

    public RecyclerViewHeader getHeaderView() {
        return mHeaderView;
    }

    public void addHeaderView(View view, int index) {
        mHeaderView.addView(view, index);
    }

    public int getChildAdapterPosition(View view) {
        return mRecyclerView.getChildAdapterPosition(view);
    }

    public void addFooterView(View view) {
        mFooterView.addView(view);
    }

    public void addFooterView(View view, int index) {
        mFooterView.addView(view, index);
    }

    public void removeFooterView(View view) {
        mFooterView.removeView(view);
    }

    public void removeAllFooterView() {
        mFooterView.removeAllViews();
    }

    public RecyclerView.Adapter getAdapter() {
        // Returns null when the list field is null or when no adapter has been set.
        if (mRecyclerView != null)
            return mRecyclerView.getAdapter();
        return null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
        // Attachment runs again after the new layout manager is set, so both containers are
        // re-bound to the list in its current state.
        mHeaderView.attachTo(mRecyclerView);
        mFooterView.attachTo(mRecyclerView);
    }
}
