/*
 * Sets up the app for the calendar page tests and drives Robolectric's paused main looper together
 * with a paused AsyncTask executor. start() must run first in each test, because it installs the
 * executor that waitFor, settle and tap rely on. It also resets the click guard and gives the role
 * a 28-day cycle and a 5-day period. period() then records a start day counted from today. waitFor
 * and settle take turns running queued background tasks and advancing the main looper until the
 * pages have shown their results.
 */
package com.lorretix.apps.pregnancy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserController;
import com.lorretix.apps.pregnancy.calendar.MenstrualHelper;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

import com.lorretix.baf.util.click.ClickUtil;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's start for the calendar pages, a user with a recorded period, and waiting on the screen. */
public final class CalendarTestSupport {
    /**
     * The pages' AsyncTasks wait here and run one at a time while the test waits, so none of them
     * is still at work when a test ends or while the screen is read.
     */
    private static PausedExecutorService background;

    /** The app as BBApplication starts it, for a user who records periods (28-day cycle, 5-day period). */
    public static Application start() {
        Application app = TestDb.start();
        background = new PausedExecutorService();
        // A new executor is made on every start, because the field is static and Robolectric keeps
        // statics between tests.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // a new process starts without a last click
        try {
            Field lastClick = ClickUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -1000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RoleEn role = UserController.INSTANCE.getRoleEn();
        role.setRoleType(RoleEn.ROLE_PREPARE);
        role.setCircle(28);
        role.setDuration(5);
        return app;
    }

    /** yyyy-MM-dd of today plus days */
    public static String day(int days) {
        return CalendarDateUtil.addDays(CalendarDateUtil.getTodayString(), days);
    }

    /** A period that started on that day, recorded as the role page records one. */
    public static void period(int startDay) {
        MenstrualInfo info = new MenstrualInfo();
        info.startTime = day(startDay);
        // The period is stored through MenstrualHelper with a null second argument. The role's
        // last period is then set to the same day's millis, so the role and the stored list name
        // the same start.
        MenstrualHelper.addMenstrual(info, null);
        UserController.INSTANCE.getRoleEn().setLastPeriod(CalendarDateUtil.parseMillis(info.startTime));
    }

    /** Runs the main looper, letting time pass, until the condition holds (background tasks included). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds of wall-clock time, not looper time. Each round runs every
        // queued task, advances the main looper 20 ms and sleeps 4 ms for real. The final assert
        // fails with "timed out" if the condition still does not hold. start() must come first,
        // since background is null until then.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(4);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the background tasks a tap or a page start started finish and show, then time pass. */
    public static void settle() {
        // The loop ends only after 20 rounds in a row that ran no task. A busy round sets quiet to
        // 0 and the loop step makes it 1, so 19 quiet rounds must follow it. Each round idles 20
        // ms, so at least 400 ms of looper time pass. For example, if tasks run only in the fourth
        // round, the loop ends after 23 rounds.
        for (int quiet = 0; quiet < 20; quiet++) {
            if (background.runAll() > 0) {
                quiet = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger tap: pressed while it clicks, after the fast-click guard's interval. */
    public static void tap(View view) {
        // Waiting 600 ms of looper time first puts the click past the fast-click guard's interval
        // since any earlier tap. The idle() afterwards runs whatever the click posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
