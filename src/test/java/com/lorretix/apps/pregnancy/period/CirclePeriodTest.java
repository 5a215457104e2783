/*
 * Robolectric tests for the cycle ring, once as the header inside PeriodFragment and once as its
 * own page opened through the router. Each test waits for the rate text, checks the chance shown
 * for today and for a chosen day, checks that back-to-today restores today's selection, and checks
 * where the help button leads. setUp starts the calendar support and calls period(-3) before every
 * test, so all expected chances come from the same recorded cycle. indexOf maps a date to a ring
 * position by rebuilding the list PeriodDataBuilder gives for today.
 */
package com.lorretix.apps.pregnancy.period;

import static com.lorretix.apps.pregnancy.CalendarTestSupport.day;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.period;
import static com.lorretix.apps.pregnancy.CalendarTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.baby.R;
import com.albetra.ui.biz.web.WebViewActivity;
import com.lorretix.apps.pregnancy.CalendarTestSupport;
import com.lorretix.apps.pregnancy.period2.PeriodUrls;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The ring of the current cycle, as the home header and as its own page. */
@RunWith(RobolectricTestRunner.class)
public class CirclePeriodTest {
    /**
     * Used both as the context for views built by hand and as the place shadowOf reads started
     * activities from.
     */
    private Application app;

    @Before
    public void setUp() {
        app = CalendarTestSupport.start();
        // Must run after start, since the expected values such as "<1%" for today and "36%" for
        // day(10) depend on this cycle.
        period(-3);
    }

    /**
     * Gets the position by scanning the list built for today. A date that is not in the built
     * cycle fails the test with the date as the message, instead of returning -1.
     */
    private static int indexOf(String date) {
        List<PeriodItem> items = PeriodDataBuilder.build(CalendarDateUtil.parseMillis(day(0))).items;
        for (int i = 0; i < items.size(); i++) {
            // Both sides go through parseMillis, so an item matches only when the builder stored
            // exactly the parsed millis for that date.
            if (items.get(i).timeMillis == CalendarDateUtil.parseMillis(date)) {
                return i;
            }
        }
        throw new AssertionError(date);
    }

    private static String text(View root, int id) {
        // Assumes the id is a TextView in this window. A missing id fails with a
        // NullPointerException, not an assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeRingShowsTodaysChanceAnotherDaysAndReturnsToToday() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so the ring's views exist before the lookups
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PeriodFragment()).commitNow();
        // The root view lets the rate, time, help and back-to-today ids be found anywhere in the
        // window, not only inside the ring layout.
        View root = host.findViewById(R.id.circle_period_layout).getRootView();
        // The rate text is empty until the ring has its data, so every assertion waits for it to
        // be filled.
        waitFor(() -> text(root, R.id.circle_period_rate_text).length() > 0);
        assertEquals("<1%", text(root, R.id.circle_period_rate_text));
        // Only the part before the first space is checked, which is the month and day of today.
        assertEquals(CalendarDateUtil.formatMonthDay(CalendarDateUtil.parseMillis(day(0))), text(root, R.id.circle_period_time_text).split(" ")[0]);
        View backToday = root.findViewById(R.id.circle_period_back_today);
        assertEquals(View.GONE, backToday.getVisibility());

        // the day before ovulation, 14 days before the next period
        CirclePeriodLayout ring = host.findViewById(R.id.circle_period_layout);
        // The selection is set straight on the ring's periodView. The next lines assert at once,
        // so the rate text and button must update synchronously.
        ring.periodView.selectPosition(indexOf(day(10)), true, true);
        assertEquals("36%", text(root, R.id.circle_period_rate_text));
        assertEquals(View.VISIBLE, backToday.getVisibility());
        // Clicking back-to-today must restore today's rate and hide the button again.
        backToday.performClick();
        assertEquals("<1%", text(root, R.id.circle_period_rate_text));
        assertEquals(View.GONE, backToday.getVisibility());

        root.findViewById(R.id.circle_period_help).performClick();
        // Pops the next intent started through the application, which here is the help click.
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(PeriodUrls.periodCountUrl, help.getStringExtra("data"));
    }

    @Test
    public void aRingWithAnEmptyEntryStillSelectsToday() {
        List<PeriodItem> items = PeriodDataBuilder.build(CalendarDateUtil.parseMillis(day(0))).items;
        // A null item at position 1 checks that the ring skips empty entries while looking for
        // today.
        items.add(1, null);
        // A one-element array, because the lambda cannot assign a local variable.
        PeriodItem[] selected = new PeriodItem[1];
        CirclePeriodView ring = new CirclePeriodView(app);
        ring.setSelectListener((position, item, fromTouch) -> selected[0] = item);
        ring.setData(items, 5, 10);
        // setData must report the selection synchronously, or selected[0] is still null and this
        // line throws.
        assertTrue(selected[0].today);
    }

    @Test
    public void ringPageOpensOnItsDateAndReturnsToToday() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String date = day(10);
        // The route takes DATE without dashes, so a date such as "2024-02-13" is passed as
        // "20240213".
        ARouter.getInstance().build("/bb_tool_calendar/circlePeriod").withString("DATE", date.replace("-", "")).navigation(host);
        // The started activity is only recorded, so the page is built from the captured intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CirclePeriodActivity.class.getName(), intent.getComponent().getClassName());
        CirclePeriodActivity page = Robolectric.buildActivity(CirclePeriodActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.circle_period_rate_text).length() > 0);
        // Opening on day(10) must give the same 36% as selecting that day in the header.
        assertEquals("36%", text(root, R.id.circle_period_rate_text));
        assertTrue(text(root, R.id.circle_period_time_text).startsWith(CalendarDateUtil.formatMonthDay(CalendarDateUtil.parseMillis(date))));

        root.findViewById(R.id.circle_period_back_today).performClick();
        assertEquals("<1%", text(root, R.id.circle_period_rate_text));
        root.findViewById(R.id.circle_period_help).performClick();
        // The page's help link is CirclePeriodActivity.HELP_URL, checked separately from the
        // header's PeriodUrls.periodCountUrl.
        assertEquals(CirclePeriodActivity.HELP_URL, shadowOf(app).getNextStartedActivity().getStringExtra("data"));
    }
}
