/*
 * Robolectric tests of the cycle arithmetic for a signed-in user with a known last period. signIn
 * saves the user and one period record, and cycle() reads them back through PregnancyUserInfo and
 * MenstrualManager, so signIn must run first in each test. The tests then check the day list
 * CycleCalculator builds around a target date, the chance CycleCalc gives for single days, and the
 * stage from the due date. types() flattens a day list into its dayType digits, so a whole 28-day
 * cycle compares as one string.
 */
package com.lorretix.apps.pregnancy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.albetra.ui.biz.user.UserEn;
import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CycleJobsTest {
    @Before
    public void setUp() {
        // signIn writes both the user and a period record, so the database has to be started
        // before each test.
        TestDb.start();
    }

    private static long millis(String date) {
        return CalendarDateUtil.parseMillis(date);
    }

    /** Signs in a user with a 28-day cycle and a 5-day period that last began on 1 January. */
    private static void signIn(int roleType, String dueDate, String lastPeriodOver) {
        UserEn user = new UserEn();
        // The uid carries the role type, so each role signs in as a different user.
        user.setUid("cycle" + roleType);
        user.setSessionToken("t");
        user.setRoleType(roleType);
        user.setLastPeriod(millis("2024-01-01"));
        user.setCircle(28);
        user.setDuration(5);
        user.setDueDate(millis(dueDate));
        user.save();
        MenstrualInfo last = new MenstrualInfo();
        last.startTime = "2024-01-01";
        last.overTime = lastPeriodOver;
        MenstrualManager.getInstance().insert(last);
    }

    /** The days of the cycle around target, as the circle page builds them. */
    private static List<CycleCalculator.DayInfo> cycle(String target) {
        // Passes the last period start, the end of the latest recorded period, the cycle length
        // and the duration, then the date whose cycle is wanted.
        CycleCalculator.CycleInfo info = CycleCalculator.computeCycle(PregnancyUserInfo.getLastPeriod(),
                millis(MenstrualManager.getInstance().getLatest().overTime), PregnancyUserInfo.getCircle(),
                PregnancyUserInfo.getDuration(), millis(target));
        return CycleCalculator.buildDayList(info);
    }

    private static String types(List<CycleCalculator.DayInfo> days) {
        StringBuilder types = new StringBuilder();
        for (CycleCalculator.DayInfo day : days) {
            types.append(day.dayType);
        }
        return types.toString();
    }

    @Test
    public void lastPeriodDurationAndCycleGiveEachDaysTypeChanceAndStage() {
        signIn(1, "2024-10-07", "2024-01-03");

        List<CycleCalculator.DayInfo> days = cycle("2024-02-03");
        // Feb 3 falls in the second cycle: Jan 1 plus 28 days gives Jan 29 as the first day.
        assertEquals(millis("2024-01-29"), days.get(0).timestamp);
        // Jan 29 - Feb 2 period, Feb 3-6 safe, Feb 7-16 fertile with ovulation on Feb 12, then safe.
        assertEquals("11111" + "4444" + "33333" + "2" + "3333" + "555555555", types(days));
        assertEquals(1, days.get(8).dayNumber);
        // Feb 12 sits at index 14 and is the 6th of the 10 fertile days, Feb 7 to 16.
        assertEquals(6, days.get(14).dayNumber);
        assertEquals(10, days.get(14).totalDays);

        assertEquals(32, CycleCalc.getPregnancyChance("2024-02-12"));
        // The chance peaks the day before ovulation at 36, is 32 on ovulation day, 27 after it,
        // and 1 inside the period.
        assertEquals(36, CycleCalc.getPregnancyChance("2024-02-11"));
        assertEquals(27, CycleCalc.getPregnancyChance("2024-02-13"));
        assertEquals(1, CycleCalc.getPregnancyChance("2024-02-01"));

        assertEquals(1, CycleCalculator.getPregnancyStage("2024-02-03"));
        assertFalse(CycleCalculator.isInPregnancy("2024-02-03"));
    }

    @Test
    public void theRecordedEndCountsOnlyInTheFirstCycleAndTheChanceIsOneBeforeIt() {
        signIn(1, "2024-10-07", "2024-01-03");
        // In the first cycle the recorded end of Jan 3 gives a 3-day period and 6 safe days, Jan 4
        // to 9. Feb 3's cycle above uses the 5-day duration instead. Both strings still add up to
        // 28 days.
        assertEquals("111" + "444444" + "33333" + "2" + "3333" + "555555555", types(cycle("2024-01-10")));
        // Dec 20 comes before the first recorded period, which gives a chance of 1.
        assertEquals(1, CycleCalc.getPregnancyChance("2023-12-20"));
    }

    @Test
    public void pregnancyStageFollowsTheDueDate() {
        // The period end is empty here, because these checks never call cycle(), the only place
        // that parses it.
        signIn(2, "2024-10-07", "");
        assertEquals(1, CycleCalculator.getPregnancyStage("2023-12-30"));
        assertTrue(CycleCalculator.isInPregnancy("2024-05-01"));
        // The due date itself still counts as pregnant, and the next day gives stage 3.
        assertTrue(CycleCalculator.isInPregnancy("2024-10-07"));
        assertEquals(3, CycleCalculator.getPregnancyStage("2024-10-08"));
    }
}
