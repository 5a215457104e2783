/*
 * Checks that the guide's three pages can be swiped under Robolectric. The swipes drive the
 * ViewPager that UltraViewPager holds as its first child, using synthetic touch drags. Each drag
 * idles the main looper so the page has settled before the current item is read.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.albetra.baby.guide.GuideActivity;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The guide: three pages that page by swiping.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    /** Drags the pager two thirds of its width to the left and lets go. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.8f;
        float to = pager.getWidth() * 0.13f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps 50 ms apart. On a 1000-pixel pager the drag runs from 800 to 130, so
            // step 5 is at 800 + (130 - 800) * 5 / 10 = 465.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, to, y, 0));
        // Idling for a full second lets the settle animation end, so getCurrentItem already shows
        // the target page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void threePagesPageBySwiping() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        UltraViewPager ultra = guide.findViewById(R.id.ultra_viewpager);
        ViewPager pager = (ViewPager) ultra.getChildAt(0);
        // Lets the first layout run before the page children are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(3, ultra.getAdapter().getCount());
        assertEquals("EARN", HomeJobsTest.text(pager.getChildAt(0), R.id.tv_title));


        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("EASY", HomeJobsTest.text(pager.getChildAt(2), R.id.tv_title));
        swipeLeft(pager);
        // A swipe on the last page leaves the item at 2, so paging stops there rather than
        // wrapping.
        assertEquals(2, pager.getCurrentItem());
    }
}
