// Stand-in for MPAndroidChart's ComponentBase, written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of the chart that can be hidden and has a text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    /**
     * This stub defaults the text colour to dark grey, while MPAndroidChart's ComponentBase
     * defaults it to black.
     */
    private int textColor = Color.DKGRAY;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
