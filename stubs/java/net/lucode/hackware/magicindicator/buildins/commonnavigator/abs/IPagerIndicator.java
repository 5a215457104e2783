// Stand-in for the pager indicator interface of the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** A view drawn over the tab row that marks the current tab. */
public interface IPagerIndicator {

    /** The tab views, in order, whose bounds the indicator follows. */
    void setTitleViews(List<View> titleViews);

    /** Offset 0 is on tab index, 1 on the next tab. */
    void onPageScrolled(int index, float offset, int offsetPixels);
}
