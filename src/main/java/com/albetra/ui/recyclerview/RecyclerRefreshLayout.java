/*
 * Pull-to-refresh wrapper around a recycler view that supports headers and footers; it adds a
 * load-more footer and detects when the last item is shown. init runs from every constructor. It
 * attaches a RecyclerMoreLayout as footer and sends the inner RecyclerView's touches through a
 * list of listeners. It also sets up two triggers for the last-item callback: an upward drag
 * released at the last adapter position, and a child attaching within mLastItemCount of the end.
 * Clicking the footer calls the load-more listener. setLorretixRefreshMode turns a mode and pull
 * style into the base class mode and, for some combinations, removes the footer and both
 * listeners. isReadyForPullStart/End tell the base class when a list edge is fully shown.
 */
package com.albetra.ui.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class RecyclerRefreshLayout extends PullToRefreshBase<RecyclerRefreshLayout.RefreshRecyclerView> implements View.OnTouchListener {

    private RecyclerMoreLayout mLoadMoreLayout;

    /**
     * How many positions from the end an attached child must be to fire the last-item callback; 1
     * means the final adapter item itself, e.g. position 19 of 20 items.
     */
    private int mLastItemCount = 1;

    @Nullable
    private OnLastItemVisibleListener mOnLastItemVisibleListener;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Filled by addRecyclerTouchListener; onTouch forwards every touch event on the inner
     * RecyclerView to each entry in insertion order.
     */
    @Nullable
    private ArrayList<View.OnTouchListener> mRecyclerViewTouchListeners;

    public RecyclerRefreshLayout(Context context) {
        super(context);
        init();
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerRefreshLayout(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    public RecyclerRefreshLayout(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        mLoadMoreLayout = new RecyclerMoreLayout(getContext());
        // The footer's divider starts hidden.
        mLoadMoreLayout.showDivider(false);
        mRefreshableView.addFooterView(mLoadMoreLayout);
        mRecyclerViewTouchListeners = new ArrayList<>();
        // This layout is the inner RecyclerView's single OnTouchListener, so more listeners must
        // go through addRecyclerTouchListener rather than replace it.
        mRefreshableView.getRecyclerView().setOnTouchListener(this);
        addRecyclerTouchListener(new OnTouchListener() {

            // lastY holds the Y of the first MOVE of a gesture (0 meaning not yet set), and
            // currentY the Y of the latest MOVE.
            float lastY;
            float currentY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE ==  event.getAction()) {
                    if (lastY == 0) {
                        lastY = event.getY();
                    }
                    currentY = event.getY();
                }  else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                    lastY = 0f;
                }  else if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Values are copied before lastY is reset, so the next gesture starts fresh
                    // while this one is still being checked.
                    float currentY = this.currentY;
                    float lastY = this.lastY;
                    this.lastY = 0f;
                    if (mRefreshableView.getAdapter() == null) {
                        return false;
                    }
                    // A negative gap means the finger moved up, toward the end of the content;
                    // e.g. a first MOVE at y=500 and a last at y=300 give -200. The callback fires
                    // only if the last visible position is also the adapter's final index.
                    float gapY = currentY - lastY;
                    if (gapY < 0 && RecyclerRefreshLayout.this.mRefreshableView.getLastVisiblePosition()
                            == (RecyclerRefreshLayout.this.mRefreshableView.getAdapter().getItemCount() - 1)) {
                        if (mOnLastItemVisibleListener != null) {
                            mOnLastItemVisibleListener.onLastItemVisible();
                        }
                    }
                }
                // Returns false so it never marks the event consumed; the combined result in
                // onTouch stays false unless another listener returns true, and the RecyclerView's
                // own touch handling then still runs.
                return false;
            }
        });

        mRefreshableView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires as rows are laid out while scrolling. With the default mLastItemCount of 1
                // and 20 items, attaching position 19 gives 20 - 19 = 1 and triggers the callback;
                // with a count of 3 it would trigger at position 17.
                if (mOnLastItemVisibleListener != null) {
                    RecyclerView.LayoutManager layoutManager = mRefreshableView.getRecyclerView().getLayoutManager();
                    int itemPosition = layoutManager.getPosition(view);
                    if ((RecyclerRefreshLayout.this.mRefreshableView.getAdapter().getItemCount() - itemPosition) == (mLastItemCount)) {
                        mOnLastItemVisibleListener.onLastItemVisible();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        mRefreshableView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping the footer requests the next page; nothing happens while no listener is set.
        mLoadMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void addRecyclerTouchListener(View.OnTouchListener l) {
        mRecyclerViewTouchListeners.add(l);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * BOTH+MANUAL keeps both pull directions and removes the footer and listeners, while BOTH+AUTO
     * allows only pull-from-start and keeps the footer. PULL_FROM_END+MANUAL also removes them,
     * while PULL_FROM_END+AUTO turns pulling off and leaves the footer. DISABLED and
     * PULL_FROM_START always remove the footer and listeners. A pullStyle that is neither value,
     * such as null, changes nothing for BOTH or PULL_FROM_END.
     */
    public void setLorretixRefreshMode(Mode refreshMode, PullStyle pullStyle) {
        switch (refreshMode) {
            case BOTH:
                if (pullStyle == PullStyle.MANUAL) {
                    setMode(Mode.BOTH);
                    removeFootView();
                    removeFootListener();
                } else if (pullStyle == PullStyle.AUTO) {
                    setMode(Mode.PULL_FROM_START);
                }
                break;
            case DISABLED:
                setMode(Mode.DISABLED);
                removeFootView();
                removeFootListener();
                break;
            case PULL_FROM_END:
                if (pullStyle == PullStyle.MANUAL) {
                    setMode(Mode.PULL_FROM_END);
                    removeFootView();
                    removeFootListener();
                } else if (pullStyle == PullStyle.AUTO) {
                    setMode(Mode.DISABLED);
                }
                break;
            case PULL_FROM_START:
                setMode(Mode.PULL_FROM_START);
                removeFootView();
                removeFootListener();
                break;
            default:
                break;
        }
    }

    /**
     * Only MANUAL has an effect, clearing the last-item listener; AUTO leaves the current listener
     * in place.
     */
    public void setEventSource(EventSource eventSource) {
        if (EventSource.MANUAL == eventSource) {
            setOnLastItemVisibleListener(null);
        }
    }

    public void removeFootView() {
        // Any exception from the removal is printed and swallowed rather than passed to the
        // caller.
        try {
            mRefreshableView.removeFooterView(mLoadMoreLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void removeFootListener() {
        // Also resets the last-item count to 1, through the one-argument setter.
        setOnLoadMoreListener(null);
        setOnLastItemVisibleListener(null);
    }

    /**
     * Set listener to know when the last item or header/footer view in the list is displayed.
     *
     * @param listener - Listener to inform when last item is displayed
     */
    public void setOnLastItemVisibleListener(@Nullable OnLastItemVisibleListener listener) {
        setOnLastItemVisibleListener(listener, 1);
    }

    /**
     * lastItemCount is used only by the child-attach trigger; the touch trigger always compares
     * against the final position.
     */
    public void setOnLastItemVisibleListener(@Nullable OnLastItemVisibleListener listener, int lastItemCount) {
        mOnLastItemVisibleListener = listener;
        mLastItemCount = lastItemCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        for (View.OnTouchListener l : mRecyclerViewTouchListeners) {
            consumed |= l.onTouch(v, event);
        }
        return consumed;
    }

    public void setLoadMore() {
        // STATE_DEFAULT hides the footer's container, label and spinner.
        mLoadMoreLayout.setState(RecyclerMoreLayout.State.STATE_DEFAULT);
    }

    public void setLoadingMore() {
        mLoadMoreLayout.setState(RecyclerMoreLayout.State.STATE_LOADING);
    }

    public void setLoadNoData() {
        mLoadMoreLayout.setState(RecyclerMoreLayout.State.STATE_NO_DATA);
    }

    public void setAdapter(BaseRecyclerAdapter baseRecyclerAdapter) {
        mRefreshableView.setAdapter(baseRecyclerAdapter);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRefreshableView.setItemAnimator(animator);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRefreshableView.setLayoutManager(layout);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerRefreshLayout.RefreshRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RefreshRecyclerView(context, attrs);
    }

    /**
     * Ready when the last visible position is at or past the second-to-last index and the view at
     * the final index is attached with its bottom no lower than the list's bottom. E.g. with 10
     * items, lastItemPosition is 9, so the check needs a last visible position of at least 8 and
     * an attached view for position 9; if getLastVisibleChild returns null the answer is false.
     */
    @Override
    public boolean isReadyForPullEnd() {
        View lastVisibleChild;
        int lastItemPosition = mRefreshableView.getAdapter().getItemCount() - 1;
        if (mRefreshableView.getLastVisiblePosition() >= lastItemPosition - 1 && (lastVisibleChild = mRefreshableView.getLastVisibleChild(lastItemPosition)) != null) {
            return lastVisibleChild.getBottom() <= mRefreshableView.getBottom();
        }
        return false;
    }

    @Override
    public boolean isReadyForPullStart() {
        // Ready when position 0 or 1 is the first visible one, position 0's view is attached, and
        // its top sits at or below the list's top plus the header height (0 when there is no
        // header).
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            View firstVisibleChild = mRefreshableView.getRecyclerView().getLayoutManager().findViewByPosition(0);
            if (firstVisibleChild != null) {
                int headViewHeight = mRefreshableView.getHeaderView() == null ? 0 : mRefreshableView.getHeaderView().getHeight();
                return firstVisibleChild.getTop() >= mRefreshableView.getTop() + headViewHeight;
            }
        }
        return false;
    }

    /**
     * Inner, non-static recycler view; overScrollBy does the normal overscroll, then passes the
     * same deltas with the enclosing layout to the library's OverscrollHelper, and returns the
     * base result unchanged.
     */
    public class RefreshRecyclerView extends RecyclerViewWithHeaderFooter {

        public RefreshRecyclerView(Context context) {
            this(context, null);
        }

        public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                       int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverscrollHelper.overScrollBy(RecyclerRefreshLayout.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }

        public int getFirstVisiblePosition() {
            // Grid is checked before Linear because GridLayoutManager extends LinearLayoutManager;
            // staggered layouts take the smallest position across spans. Returns 0 for any other
            // manager, a null manager or an empty span array.
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                //通过LayoutManager找到当前显示的第一个item的position
                return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                //获取第一个可见view的位置
                if (firstPositions.length > 0) {
                    int firstPosition = firstPositions[0];
                    for (int firstPos : firstPositions) {
                        if (firstPos < firstPosition) {
                            firstPosition = firstPos;
                        }
                    }
                    return firstPosition;
                }
            }
            return 0;
        }

        public int getLastVisiblePosition() {
            // Works like getFirstVisiblePosition but takes the largest position across staggered
            // spans; e.g. spans reporting {12, 14, 13} give 14.
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                //通过LayoutManager找到当前显示的最后的item的position
                return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                //获取最后一个可见view的位置
                if (lastPositions.length > 0) {
                    int lastPosition = lastPositions[0];
                    for (int lastPos : lastPositions) {
                        if (lastPos > lastPosition) {
                            lastPosition = lastPos;
                        }
                    }
                    return lastPosition;
                }
            }
            return 0;
        }


        /**
         * 需要注意，如果传递的位置的item完全被隐藏则返回null
         */
        @Nullable
        public View getLastVisibleChild(int lastItemPosition) {
            View lastVisibleChild = null;

            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleChild = layoutManager.findViewByPosition(lastItemPosition);
            } else if (layoutManager instanceof LinearLayoutManager) {
                //通过LayoutManager找到当前显示的最后的item的view
                lastVisibleChild = layoutManager.findViewByPosition(lastItemPosition);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                // For staggered layouts it starts from the view at lastItemPosition. It then takes
                // instead any span's last visible view at a lower position whose bottom reaches
                // further down, so the result is the lowest-reaching child. The result stays null
                // if lastItemPosition has no attached view.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                lastVisibleChild = layoutManager.findViewByPosition(lastItemPosition);
                //获取最后一个可见,且对应创建的View
                if (lastPositions.length > 0) {
                    for (int lastPos : lastPositions) {
                        if (lastPos < lastItemPosition) {
                            View view = layoutManager.findViewByPosition(lastPos);
                            if (view != null && lastVisibleChild != null && view.getBottom() > lastVisibleChild.getBottom()) {
                                lastVisibleChild = view;
                            }
                        }
                    }
                }
            }
            return lastVisibleChild;
        }
    }

    /**
     * Exposes the footer so callers can restyle it, e.g. its text colour, divider or background.
     */
    public RecyclerMoreLayout getLoadMoreLayout() {
        return mLoadMoreLayout;
    }

    public enum PullStyle {
        /**
         * 自动加载模式
         */
        AUTO,
        /**
         * 手动模式
         */
        MANUAL
    }

    public enum EventSource {
        /**
         * 滚动自动加载更多
         */
        AUTO,
        /**
         * 手动上拉加载
         */
        MANUAL
    }

    @SuppressWarnings("unused")
    public interface OnLoadMoreListener {
        /**
         * Called when the footer is clicked.
         */
        void onLoadMore();
    }
}
