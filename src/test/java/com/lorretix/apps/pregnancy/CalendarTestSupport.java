package com.lorretix.apps.pregnancy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserController;
import com.lorretix.apps.pregnancy.calendar.MenstrualHelper;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

import com.lorretix.baf.util.click.ClickUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The app's start for the calendar pages, a user with a recorded period, and waiting on the screen. */
public final class CalendarTestSupport {

    /** The app as BBApplication starts it, for a user who records periods (28-day cycle, 5-day period). */
    public static Application start() {
        Application app = TestDb.start();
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
        MenstrualHelper.addMenstrual(info, null);
        UserController.INSTANCE.getRoleEn().setLastPeriod(CalendarDateUtil.parseMillis(info.startTime));
    }

    /** Runs the main looper, letting time pass, until the condition holds (background tasks included). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(4);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the background tasks a tap or a page start started (the day cells' ones run one after another) finish and show. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int round = 0; round < 2; round++) {
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            AtomicBoolean done = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
            waitFor(done::get);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            }
        }
    }

    /** A finger tap: pressed while it clicks, after the fast-click guard's interval. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
