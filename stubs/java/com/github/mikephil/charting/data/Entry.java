// Stand-in for MPAndroidChart's Entry, written from the app's calls.
package com.github.mikephil.charting.data;

/** One point: x, y and the object the app attaches to it (here the x label). */
public class Entry {
    /**
     * x and y are final here, while the library's Entry can change them through setX and setY.
     */
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The attached object. */
    public Object getData() {
        return data;
    }
}
