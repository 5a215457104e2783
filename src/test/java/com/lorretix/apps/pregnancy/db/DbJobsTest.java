/*
 * Tests the database layer against a Robolectric app prepared by TestDb. Three pieces are covered:
 * the greenDAO session held in DaoSessionHolder, RecordRepository for per-day records, and
 * MenstrualManager for periods. signIn switches the current user, and queries are scoped to that
 * user's uid, so tests write as one user and read as another to show the rows stay apart. One test
 * forces an old schema version and re-runs CalendarDbManager.init to check the upgrade path.
 */
package com.lorretix.apps.pregnancy.db;

import static com.lorretix.apps.pregnancy.TestDb.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretix.apps.pregnancy.CalendarDbManager;
import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestDb.start();
    }

    @Test
    public void databaseOpensAtStartAndAnUpgradeRebuildsItsTables() {
        signIn("up");
        Database db = DaoSessionHolder.session.getDatabase();
        // All four tables exist after start.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name IN (?, ?, ?, ?)",
                new String[]{"table", "RecordBean", "MenstrualInfo", "DeleteBean", "CalendarRoleBean"});
        assertEquals(4, tables.getCount());
        tables.close();
        DaoSessionHolder.session.getRecordBeanDao().insert(new RecordBean());
        DaoSessionHolder.session.menstrualInfoDao.insert(new MenstrualInfo());
        // Rows and a timestamp of 9 are planted, then the file is marked as version 1 so the next
        // init sees an older schema and runs the upgrade.
        app.getSharedPreferences("lorretix", Context.MODE_PRIVATE).edit().putLong("up_record_last_update_ts", 9L).commit();
        ((SQLiteDatabase) db.getRawDatabase()).setVersion(1);

        CalendarDbManager.getInstance().init(app);

        DaoSession session = DaoSessionHolder.session;
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
        // The upgrade empties both tables and resets the timestamp from 9 to 0. Reading it with a
        // default of -1 shows the key was rewritten, not removed.
        assertEquals(0, session.getRecordBeanDao().count());
        assertEquals(0, session.menstrualInfoDao.count());
        assertEquals(0L, app.getSharedPreferences("lorretix", Context.MODE_PRIVATE).getLong("up_record_last_update_ts", -1L));
    }

    @Test
    public void daysRecordIsSavedForTheSignedInUserAndReadBackApartFromOthers() {
        RecordRepository repository = RecordRepository.getInstance();
        signIn("a");
        // getRecord returns a bean for the date, which saveRecord then stores. Temperature goes
        // through its own setter onto the same row.
        RecordBean bean = repository.getRecord("2024-03-05");
        bean.flow = 2;
        bean.menalgia = 1;
        bean.lencorrhea = 3;
        bean.mood = 4;
        bean.sex = 1;
        bean.symptom = "0101";
        bean.symptomTxt = "头晕";
        bean.habit = "10100";
        bean.weight = "55.0";
        repository.saveRecord(bean);
        repository.setTemperature("2024-03-05", "36.5");

        RecordBean back = repository.getRecord("2024-03-05");
        assertEquals("a", back.uid);
        // dateTs must match CalendarDateUtil.parseMillis of the record's date.
        assertEquals(CalendarDateUtil.parseMillis("2024-03-05"), back.dateTs);
        assertEquals(Arrays.asList(2, 1, 3, 4, 1), Arrays.asList(back.flow, back.menalgia, back.lencorrhea, back.mood, back.sex));
        assertEquals(Arrays.asList("0101", "头晕", "10100", "36.5", "55.0"),
                Arrays.asList(back.symptom, back.symptomTxt, back.habit, back.temperature, back.weight));
        assertTrue(repository.hasSex("2024-03-05"));
        assertEquals(4, repository.getMood("2024-03-05"));

        signIn("b");
        // For user b the same date has no stored row, so the returned bean has no localId.
        assertNull(repository.getRecord("2024-03-05").localId);
        assertFalse(repository.hasSex("2024-03-05"));
        repository.setTemperature("2024-03-07", "37.0");
        repository.setTemperature("2024-03-06", "36.8");
        // Results come back in date order even though 03-07 was written first.
        assertEquals(Arrays.asList("2024-03-06", "2024-03-07"),
                dates(repository.queryNotEmptyByProperty(RecordBeanDao.Properties.Temperature)));

        signIn("a");
        assertEquals("36.5", repository.getTemperature("2024-03-05"));
        assertEquals("55.0", repository.getWeight("2024-03-05"));
        assertEquals(Arrays.asList("2024-03-05"), dates(repository.queryNotEmptyByProperty(RecordBeanDao.Properties.Temperature)));
    }

    @Test
    public void aDayKeepsOneRowPerUserAndQueriesLeaveEmptyValuesOut() {
        RecordRepository repository = RecordRepository.getInstance();
        signIn("c");
        repository.setTemperature("2024-04-01", "36.6");
        // A second write to the same day updates that row, leaving 36.9.
        repository.setTemperature("2024-04-01", "36.9");
        repository.setTemperature("2024-04-02", "");
        repository.setTemperature("2024-04-03", null);
        // Empty and null temperatures still store rows, while getRecord alone stores nothing. That
        // gives three rows for four dates.
        repository.getRecord("2024-04-04");

        assertEquals(3, repository.getRecordDao().queryBuilder().where(repository.uidCondition()).count());
        // Empty and null values are left out of the query, so only the 04-01 row remains.
        List<RecordBean> temperatures = repository.queryNotEmptyByProperty(RecordBeanDao.Properties.Temperature);
        assertEquals(1, temperatures.size());
        assertEquals("36.9", temperatures.get(0).temperature);
    }

    @Test
    public void periodsAreInsertedUpdatedDeletedWithATombstoneAndListedBothWays() {
        MenstrualManager manager = MenstrualManager.getInstance();
        signIn("other");
        // The other user's period must not appear in p's lists.
        manager.insert(period("2024-02-15", ""));
        signIn("p");
        manager.insert(period("2024-02-01", "2024-02-05"));
        manager.insert(period("2024-01-01", "2024-01-05"));
        manager.insert(period("2024-03-01", ""));

        List<MenstrualInfo> newestFirst = manager.queryAll(true);
        // queryAll(true) lists the newest start first; getAllMenstrual lists the oldest first.
        assertEquals(Arrays.asList("2024-03-01", "2024-02-01", "2024-01-01"), starts(newestFirst));
        assertEquals(Arrays.asList("2024-01-01", "2024-02-01", "2024-03-01"), starts(manager.getAllMenstrual()));
        MenstrualInfo latest = manager.getLatest();
        assertEquals("p", latest.uid);
        // startTimets is filled from startTime on insert.
        assertEquals(CalendarDateUtil.parseMillis("2024-03-01"), latest.startTimets);

        latest.overTime = "2024-03-06";
        manager.update(latest);
        assertEquals("2024-03-06", manager.getLatest().overTime);

        MenstrualInfo first = newestFirst.get(2);
        first.id = 42L;
        manager.update(first);
        manager.delete(first);
        assertEquals(Arrays.asList("2024-02-01", "2024-03-01"), starts(manager.getAllMenstrual()));
        // The deleted period leaves a DeleteBean under its id, 42, with type 0.
        assertEquals(Integer.valueOf(0), DaoSessionHolder.session.deleteBeanDao.load(42L).type);
    }

    @Test
    public void aPeriodRowWithNoEndOrStatusIsMeasuredByDefaultAndSavedBack() {
        signIn("n");
        // The raw insert leaves the end and status columns empty.
        DaoSessionHolder.session.getDatabase().execSQL("INSERT INTO MenstrualInfo (UID, START_TIME, START_TIMETS) VALUES (?, ?, ?)",
                new Object[]{"n", "2024-05-01", 0L});
        MenstrualInfo loaded = MenstrualManager.getInstance().getLatest();
        // With no end recorded, the duration falls back to the user's default.
        assertEquals(PregnancyUserInfo.getDuration(), loaded.getDuration());
        assertFalse(loaded.isMenstrualOver("2024-05-04"));

        loaded.overTime = "2024-05-04";
        DaoSessionHolder.session.menstrualInfoDao.update(loaded);
        // An end of 05-04 after a 05-01 start counts both days, giving 4.
        assertEquals(4, MenstrualManager.getInstance().getLatest().getDuration());
    }

    private static MenstrualInfo period(String start, String over) {
        MenstrualInfo info = new MenstrualInfo();
        info.startTime = start;
        info.overTime = over;
        return info;
    }

    /**
     * Collects start dates in list order so orderings can be compared as plain lists.
     */
    private static List<String> starts(List<MenstrualInfo> list) {
        List<String> starts = new ArrayList<>();
        for (MenstrualInfo info : list) {
            starts.add(info.startTime);
        }
        return starts;
    }

    private static List<String> dates(List<RecordBean> list) {
        List<String> dates = new ArrayList<>();
        for (RecordBean bean : list) {
            dates.add(bean.date);
        }
        return dates;
    }
}
