package com.albetra;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.request.ApiController;
import com.albetra.server.AppServer;
import com.albetra.ui.router.RouteRegister;
import com.albetra.ui.utils.AppUtil;
import com.albetra.ui.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app pointed at the server stand-in (as the debug kit's environment
 * switch does), its start-up, and waiting for replies that arrive on the main thread.
 */
public final class TestApp {
    private static boolean serverUp;

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.INSTANCE.setContext(app);
        SpUtil.getSp().put("key_env", 0);
        ApiController.init(app, new HashMap<>());
        RouteRegister.register();
        ARouter.init(app);
        return app;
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
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            looper.idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
