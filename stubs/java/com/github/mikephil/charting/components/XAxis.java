// Stand-in for MPAndroidChart's XAxis, written from the app's calls; its labels are drawn below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * This stub defaults to BOTTOM, while MPAndroidChart's XAxis defaults to TOP and offers more
     * positions.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Does nothing here: the stand-in keeps every label inside the chart's width anyway. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
