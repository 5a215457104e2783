/*
 * Prepares the shared Robolectric application for tests. start configures Retrofit, stores 0 under
 * key_env and rebinds ARouter to the current application. server starts AppServer on port 8080 at
 * most once, and await pumps the main looper until a condition holds.
 */
package com.albetra;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.albetra.server.AppServer;
import com.albetra.ui.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app, which BBApplication has started, pointed at the server stand-in
 * (as the debug kit's environment switch does), and waiting for replies that arrive on the main
 * thread.
 */
public final class TestApp {
    /**
     * Kept in a static field, so later calls in the same class loader skip starting the server
     * again.
     */
    private static boolean serverUp;

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        androidRetrofit();
        SpUtil.getSp().put("key_env", 0);
        arouterContext(app);
        return app;
    }

    /**
     * ARouter initialises once per JVM but each test has its own application: navigation without
     * a context starts its page from this one, and services are made anew with it, as in the
     * running app.
     */
    private static void arouterContext(Application app) {
        try {
            for (String cls : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                Field context = Class.forName(cls).getDeclaredField("mContext");
                context.setAccessible(true);
                // These are static fields, so set(null, ...) writes the class field and replaces
                // the context held from an earlier test.
                context.set(null, app);
            }
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<?, ?>) providers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Retrofit picks its platform once, by the VM's name: as on a device, replies are then handed
     * to the main thread.
     */
    private static void androidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        // Class.forName initialises retrofit2.Platform at this point, while the property reads
        // Dalvik; if the class was already initialised, nothing changes.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restored in finally, so the rest of the run sees the real VM name even when loading
            // fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    public static void server() throws Exception {
        if (!serverUp) {
            AppServer.start(8080);
            serverUp = true;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        // A thousand rounds of 10 ms give the ten-second limit. Each round first runs the queued
        // main-looper tasks, so replies posted to the main thread get handled.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            looper.idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
