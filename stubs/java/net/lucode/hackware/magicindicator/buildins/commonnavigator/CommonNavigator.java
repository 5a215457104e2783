// Stand-in for CommonNavigator of the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs from the adapter with its indicator drawn over them. In adjust mode the tabs
 * share the width equally; otherwise each takes its own width and the row scrolls.
 */
public class CommonNavigator extends HorizontalScrollView {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<View> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;

    /**
     * The library's CommonNavigator is a FrameLayout holding a scroll view; this stub is the
     * scroll view itself.
     */
    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unlike the library, storing an adapter here does not rebuild the tabs or watch the
        // adapter for changes; the tabs change only when build() runs, as
        // MagicIndicator.setNavigator calls it.
        mAdapter = adapter;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Makes the tabs and the indicator anew from the adapter and selects the first tab. */
    public void build() {
        removeAllViews();
        mTitleViews.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        setFillViewport(mAdjustMode);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout titles = new LinearLayout(getContext());
        titles.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titles.addView(title, params);
            mTitleViews.add(title);
        }
        content.addView(titles, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mIndicator.setTitleViews(mTitleViews);
            content.addView((View) mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (count > 0) {
            onPageSelected(0);
            onPageScrolled(0, 0F, 0);
        }
    }

    public void onPageSelected(int index) {
        if (index < 0 || index >= mTitleViews.size()) {
            return;
        }
        for (int i = 0; i < mTitleViews.size(); i++) {
            View title = mTitleViews.get(i);
            if (title instanceof IPagerTitleView) {
                if (i == index) {
                    ((IPagerTitleView) title).onSelected(i, mTitleViews.size());
                } else {
                    ((IPagerTitleView) title).onDeselected(i, mTitleViews.size());
                }
            }
        }
        if (!mAdjustMode) {
            // Brings the selected tab to the middle of the row where the row can scroll.
            View title = mTitleViews.get(index);
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }

    public void onPageScrolled(int index, float offset, int offsetPixels) {
        if (mIndicator != null && index >= 0 && index < mTitleViews.size()) {
            mIndicator.onPageScrolled(index, offset, offsetPixels);
        }
    }
}
