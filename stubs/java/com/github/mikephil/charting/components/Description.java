// Stand-in for MPAndroidChart's Description, written from the app's calls; it has no text, so it draws nothing.
package com.github.mikephil.charting.components;

/**
 * This stub has no text, while MPAndroidChart draws a default description label.
 */
public class Description extends ComponentBase {
}
