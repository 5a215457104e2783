// Stand-in for MPAndroidChart's Legend, written from the app's calls; it is drawn in one row below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Each enum in this stub holds only one constant, while MPAndroidChart's also offer TOP and
     * CENTER, LEFT and RIGHT, and VERTICAL.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    /**
     * This stub stores the alignments and orientation, but its legend is always drawn in one row
     * below the chart.
     */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    // The stand-in draws the legend in one row below the chart with its own form sizes, so these
    // do nothing here.
    public void setDrawInside(boolean enabled) {
    }

    public void setFormSize(float size) {
    }

    public void setFormToTextSpace(float space) {
    }
}
