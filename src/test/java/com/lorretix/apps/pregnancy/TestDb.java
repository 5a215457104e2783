/*
 * Opens the test app and its calendar database afresh for each test, and signs users in by saving
 * a UserEn.
 */
package com.lorretix.apps.pregnancy;

import android.app.Application;

import com.albetra.TestApp;
import com.albetra.ui.biz.user.UserEn;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;

import java.lang.reflect.Field;

/**
 * The app's start for tests that store: TestApp.start() and the database as BBApplication opens
 * it. Robolectric keeps statics between tests, so the singletons that took the previous test's
 * DAOs are let go first, as a new process would.
 */
public final class TestDb {
    public static Application start() {
        Application app = TestApp.start();
        // MenstrualManager's instance is cleared before init, so a new one is built on next use.
        // RecordRepository is replaced only after init, so the new one is made once this test's
        // database is open.
        setStatic(MenstrualManager.class, null);
        CalendarDbManager.getInstance().init(app);
        setStatic(RecordRepository.class, new RecordRepository());
        return app;
    }

    /** Signs a user in as the login pages do. */
    public static void signIn(String uid) {
        UserEn user = new UserEn();
        user.setUid(uid);
        user.setSessionToken("t");
        user.save();
    }

    private static void setStatic(Class<?> cls, Object instance) {
        try {
            // Writes the static field named instance; a class without that field fails the test
            // with an AssertionError.
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, instance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
