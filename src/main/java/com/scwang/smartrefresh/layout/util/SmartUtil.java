/*
 * Groups an Interpolator with the static helpers a refresh layout uses on its content view. The
 * interpolator picks its curve from the mode stored at construction. The helpers measure a view
 * before layout, and scroll or fling lists, scroll views and web views by whatever means each API
 * level offers. They also decide from the touch point whether the content sits at its top, so a
 * refresh may start, or at its bottom, so loading more may start. canRefresh and canLoadMore
 * recurse into the child under the touch, and both rely on canScrollVertically and
 * isTransformedTouchPointInView.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Mode INTERPOLATOR_DECELERATE (1) is a quadratic ease-out. Any other mode uses the curve from
 * viscousFluid(float), scaled so that 1 maps to about 1.
 */
public final class SmartUtil implements Interpolator {

    public static int INTERPOLATOR_VISCOUS_FLUID = 0;

    /**
     * getInterpolation tests only for this value; every other mode number,
     * INTERPOLATOR_VISCOUS_FLUID included, falls through to the fluid curve.
     */
    public static int INTERPOLATOR_DECELERATE = 1;

    /**
     * The scale makes the curve end at 1: viscousFluid(1) is about 0.99942, so the scale is about
     * 1.00058.
     */
    private static final float VISCOUS_FLUID_NORMALIZE = 1f / viscousFluid(1);

    /**
     * This is 1 minus the scaled end value, so it is zero or a float rounding remainder. It is
     * added only for positive outputs.
     */
    private static final float VISCOUS_FLUID_OFFSET = 1 - VISCOUS_FLUID_NORMALIZE * viscousFluid(1);

    /**
     * Read once, when the class loads, from the system resources; later density changes are not
     * picked up by dp2px or px2dp.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private int type;

    public SmartUtil(int mode) {
        this.type = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        if (type == INTERPOLATOR_DECELERATE) {
            // Computes 1 - (1 - t)^2, e.g. t = 0.5 gives 0.75.
            input = 1 - input;
            return 1 - input * input;
        }
        // For the fluid mode, input 0 gives viscousFluid 0 and so output 0. At input 1 the scaled
        // value plus the offset comes to 1.
        input = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
        // The offset is skipped at zero, so input 0 still maps exactly to 0.
        if (input > 0) {
            return input + VISCOUS_FLUID_OFFSET;
        }
        return input;
    }

    /**
     * Returns the natural height of a view that may not be laid out yet. A missing LayoutParams is
     * treated as match-parent by wrap-content.
     */
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means UNSPECIFIED with size 0. MATCH_PARENT and WRAP_CONTENT widths
        // therefore both become UNSPECIFIED, and an explicit width becomes EXACTLY that width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int height = lp.height;
        int childHeightSpec;
        // Only a positive explicit height is forced. Zero, WRAP_CONTENT and MATCH_PARENT are
        // measured unspecified, which gives the content height.
        if (height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // measure sets only the measured size and does not lay the view out, so this also works on
        // a view that is not attached yet.
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }

    public static void scrollListBy(@NonNull AbsListView absListView, int y) {
        // scrollListBy needs API 19. Older ListViews are shifted by re-selecting the first visible
        // row with its top moved by -y. A positive y moves content up.
        if (Build.VERSION.SDK_INT >= 19) {
            absListView.scrollListBy(y);
        } else if (absListView instanceof ListView) {
            final int firstVisibleItem = absListView.getFirstVisiblePosition();
            // An empty list reports INVALID_POSITION and has no child at index 0; in both cases
            // the method returns without scrolling.
            if (firstVisibleItem == AbsListView.INVALID_POSITION) {
                return;
            }
            View firstVisibleChildView = absListView.getChildAt(0);
            if (firstVisibleChildView == null) {
                return;
            }
            // For example, a first row with top -20 and y 30 is reselected at top -50, which moves
            // the content 30 px up.
            final int firstVisiblePosition = firstVisibleChildView.getTop();
            ((ListView) absListView).setSelectionFromTop(firstVisibleItem, firstVisiblePosition - y);
        } else {
            // Older non-ListView lists use smoothScrollBy with a zero duration, so the jump is
            // immediate.
            absListView.smoothScrollBy(y, 0);
        }
    }

    /**
     * True for views that scroll their own content.
     */
    private static boolean isScrollableView(View contentView) {
        return contentView instanceof AbsListView
                || contentView instanceof ScrollView
                || contentView instanceof ScrollingView
                || contentView instanceof WebView
                || contentView instanceof NestedScrollingChild;
    }

    /**
     * Also accepts containers that may hold scrolling content.
     */
    public static boolean isContentView(View contentView) {
        return isScrollableView(contentView)
                || contentView instanceof ViewPager
                || contentView instanceof NestedScrollingParent;
    }

    /**
     * WebView and RecyclerView also take an x velocity, which is passed as 0 so the motion stays
     * vertical. Below API 21 an AbsListView matches none of the later branches.
     */
    public static void fling(View contentView, int velocityY) {
        // Views of other types ignore the fling. AbsListView.fling exists only from API 21.
        if (contentView instanceof ScrollView) {
            ((ScrollView) contentView).fling(velocityY);
        } else if (Build.VERSION.SDK_INT >= 21 && contentView instanceof AbsListView) {
            ((AbsListView) contentView).fling(velocityY);
        } else if (contentView instanceof WebView) {
            ((WebView) contentView).flingScroll(0, velocityY);
        } else if (contentView instanceof NestedScrollView) {
            ((NestedScrollView) contentView).fling(velocityY);
        } else if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).fling(0, velocityY);
        }
    }

    /**
     * Returns true when the view under the touch point cannot scroll further up. The search
     * descends through the topmost child that contains the point. The point is shifted into child
     * coordinates and restored before returning, so the caller's PointF ends unchanged.
     */
    public static boolean canRefresh(@NonNull View contentView, PointF touch) {
        // Checked first: visible content that can still scroll up blocks a refresh at this level,
        // whatever its children say. A hidden view is not blocked here and its children are
        // searched instead.
        if (canScrollVertically(contentView, -1) && contentView.getVisibility() == View.VISIBLE) {
            return false;
        }

        // With no touch point, or for a view that is not a ViewGroup, the answer comes from this
        // view alone.
        if (contentView instanceof ViewGroup && touch != null) {
            final ViewGroup parent = (ViewGroup) contentView;
            final int childCount = parent.getChildCount();
            PointF pointF = new PointF();
            // Counting down from childCount reads index i - 1. The first hit returns, so children
            // lying beneath it are never asked.
            for (int i = childCount; i > 0; i--) {
                View childView = parent.getChildAt(i - 1);
                if (isTransformedTouchPointInView(parent, childView, touch.x, touch.y, pointF)) {
                    // A child tagged "fixed" or "fixed-bottom" stops the search and returns false.
                    if ("fixed".equals(childView.getTag())
                            || "fixed-bottom".equals(childView.getTag())) {
                        return false;
                    }
                    // pointF is a new object at each level, so deeper calls cannot overwrite this
                    // level's offset before it is undone.
                    touch.offset(pointF.x, pointF.y);
                    boolean result = canRefresh(childView, touch);
                    touch.offset(-pointF.x, -pointF.y);
                    return result;
                }
            }
        }
        // Reached when no visible child contains the point, and then the content counts as being
        // at its top.
        return true;
    }

    /**
     * Same search in the downward direction, but it does not descend into views that scroll
     * themselves. A child tagged "fixed" or "fixed-top" stops the search with false.
     */
    public static boolean canLoadMore(@NonNull View contentView, PointF touch, boolean ignoreTenon) {
        if (canScrollVertically(contentView, 1) && contentView.getVisibility() == View.VISIBLE) {
            return false;
        } else if (contentView instanceof ViewGroup && touch != null && !isScrollableView(contentView)) {
            final ViewGroup parent = (ViewGroup) contentView;
            final int childCount = parent.getChildCount();
            PointF pointF = new PointF();
            for (int i = childCount; i > 0; i--) {
                View childView = parent.getChildAt(i - 1);
                if (isTransformedTouchPointInView(parent, childView, touch.x, touch.y, pointF)) {
                    if ("fixed".equals(childView.getTag())
                            || "fixed-top".equals(childView.getTag())) {
                        return false;
                    }
                    touch.offset(pointF.x, pointF.y);
                    boolean result = canLoadMore(childView, touch, ignoreTenon);
                    touch.offset(-pointF.x, -pointF.y);
                    return result;
                }
            }
        }
        // Reached when nothing blocks the downward check. Content that cannot scroll up either
        // yields ignoreTenon.
        return ignoreTenon || canScrollVertically(contentView, -1);
    }

    /**
     * A negative direction asks about scrolling toward the top, a positive one toward the bottom.
     * canScrollVertically is used from API 14.
     */
    public static boolean canScrollVertically(@NonNull View contentView, int direction) {
        // View.canScrollVertically exists only from API 14. Before that, lists are judged from
        // their visible rows and other views from scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                // The same object as absListView, cast to ViewGroup to reach its children.
                final ViewGroup parent = (ViewGroup) contentView;
                int childCount = parent.getChildCount();
                // The list can still scroll down if its last row is not shown, or if the last
                // child's bottom passes the given bound.
                if (direction > 0) {
                    if (childCount > 0) {
                        if (absListView.getLastVisiblePosition()
                                < childCount - 1 || parent.getChildAt(childCount - 1)
                                .getBottom() > contentView.getPaddingBottom()) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    // Upward: the list can scroll if a row above the first visible one is hidden,
                    // or if the first child's top lies above the top padding, e.g. top 0 with
                    // padding 8.
                    return childCount > 0 && (absListView.getFirstVisiblePosition() > 0 ||
                            parent.getChildAt(0).getTop() < contentView.getPaddingTop());
                }
            } else {
                if (direction > 0) {
                    // Other views have no end bound here, so only the sign of scrollY is used.
                    return contentView.getScrollY() < 0;
                } else {
                    return contentView.getScrollY() > 0;
                }
            }
        } else {
            return contentView.canScrollVertically(direction);
        }
    }

    /**
     * Tests against the parent's scrolled coordinates. Left and top edges are inside, right and
     * bottom edges are outside. Example: x 50, scrollX 0, child left 40 gives local x 10 and
     * offset -40. The offset is written only on a hit.
     */
    public static boolean isTransformedTouchPointInView(@NonNull View parent, @NonNull View child, float x, float y, PointF offset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = new float[]{x, y};
        point[0] = point[0] + (parent.getScrollX() - child.getLeft());
        point[1] = point[1] + (parent.getScrollY() - child.getTop());
        boolean inHorizontal = point[0] >= 0 && point[0] < child.getWidth();
        boolean inVertical = point[1] >= 0 && point[1] < child.getHeight();
        boolean inChild = inHorizontal && inVertical;
        if (inChild) {
            // The offset is the local point minus the raw point, so adding it to a parent point
            // gives child coordinates, as canRefresh does with touch.offset.
            offset.set(point[0] - x, point[1] - y);
        }
        return inChild;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel. At density 2.0, 10.3dp gives 21px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Plain division with no rounding, e.g. 21 px at density 2.0 gives 10.5 dp.
     */
    public static float px2dp(int px) {
        return px / density;
    }

    private static float viscousFluid(float x) {
        // Both branches give 1/e at x = 1, so the curve is continuous. At input 1 the value is
        // about 0.99942.
        x = x * 8.0f;
        // Below x = 1, meaning input below 0.125, the curve is x - (1 - e^-x), which starts at 0.
        // Above that it is an exponential rising from 1/e toward 1.
        if (x < 1) {
            x = x - (1 - (float) Math.exp(-x));
        } else {
            final float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1 - (float) Math.exp(1 - x);
            // Maps 1 - e^(1-x), which runs from 0 at x = 1 toward 1, onto the span from start to
            // 1.
            x = start + (x * (1.0f - start));
        }
        return x;
    }


}
