/*
 * Watches every touch before the views see it: a down near the left edge records its x, and the
 * matching up decides whether to finish.
 */
package com.albetra.ui.slidingclose;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Closes the screen when a swipe starts at its left edge and moves right over a third of its
 * width. Screens that must not close this way override enableSliding.
 */
public class SlidingActivity extends AppCompatActivity {

    /**
     * -1 means no edge swipe is in progress.
     */
    private float startX = -1;

    public boolean enableSliding() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSliding()) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On a 1080 px wide window the down must land under 54 px; the up then needs to be
                // more than 360 px to the right.
                startX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && startX >= 0) {
                boolean swiped = ev.getX() - startX > width / 3f;
                startX = -1;
                if (swiped) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
