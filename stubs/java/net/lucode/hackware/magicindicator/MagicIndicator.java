// Stand-in for MagicIndicator of the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds the navigator that draws the tabs and passes page changes on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    /** Shows the navigator in place of any earlier one and builds its tabs from its adapter. */
    public void setNavigator(CommonNavigator navigator) {
        // The library's setNavigator takes any IPagerNavigator; this stub accepts only a
        // CommonNavigator.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    /** Selects the tab at index. */
    public void onPageSelected(int index) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(index);
        }
    }

    /** Moves the line to offset (0 to 1) of the way from tab index to the next one. */
    public void onPageScrolled(int index, float offset, int offsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(index, offset, offsetPixels);
        }
    }
}
