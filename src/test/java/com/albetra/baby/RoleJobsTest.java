/*
 * Drives the role page under Robolectric, choosing each role's fields through the same pickers a
 * user taps and then checking what is saved locally, on the server and in the menstrual database.
 * Date fields are set by pickDate, which finds the open TimePickerDialog fragment, turns its year,
 * month and day wheels in that order and taps its confirm text. List fields are set by chooseItem,
 * which taps an item in the latest alert dialog. Every step idles the main looper afterwards, so
 * the page's posted updates have landed before the test reads the views.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.navigation.AppNavigatorKt;
import com.albetra.baby.profile.UserRoleActivity;
import com.albetra.baby.register.LoginActivity;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.RoleHelper;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.biz.user.UserEn;
import com.albetra.ui.utils.SpUtil;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.ui.pickertime.TimePickerDialog;
import com.mob.MobSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The role page: each role's fields chosen with their pickers, then saved.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleJobsTest {
    private static final long DAY = HomeJobsTest.DAY;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // TestDb.start gives the test an application backed by a database, which the menstrual
        // checks below need.
        app = TestDb.start();
        TestApp.server();
        MobSDK.init(app);
        LoginJobsTest.signedOut();
    }

    @After
    public void tearDown() {
        // Closes any login pages that earlier steps left open.
        LoginJobsTest.closeLogins();
    }

    /**
     * The navigator runs from a throwaway activity, and startNext builds the UserRoleActivity from
     * the intent it started.
     */
    private UserRoleActivity openRole() {
        AppNavigatorKt.gotoUserRole(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        return LoginJobsTest.startNext(app, UserRoleActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the open date picker. */
    private static List<View> picker(AppCompatActivity activity) {
        // Idles first so a dialog fragment shown by the preceding click is attached and has a view
        // to walk.
        idle();
        List<View> views = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only TimePickerDialog fragments are walked, so other fragments on the activity add
            // no views.
            if (fragment instanceof TimePickerDialog) {
                collect(fragment.getView(), views);
            }
        }
        return views;
    }

    /** Turns the year, month and day wheels to the values given, as a user does. */
    private static List<NumberPicker> turn(List<View> views, int... values) {
        // The wheels are collected in tree order, and callers rely on that order being year, month
        // and day.
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        // Fewer values than wheels leave the remaining wheels untouched; more values than wheels
        // fail on the list lookup.
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify the value-change listener, so the listener is
            // called by hand with the old and new values, which is what makes the dialog react the
            // way it does to a real turn.
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, wheel.getValue());
            }
        }
        return wheels;
    }

    /** Turns the wheels of the open date picker to the day of millis and confirms. */
    static void pickDate(AppCompatActivity activity, long millis) {
        List<View> views = picker(activity);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Calendar months are zero-based and the month wheel is one-based, so a January date turns
        // the month wheel to 1.
        turn(views, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        for (View view : views) {
            // Clicks every TextView whose text is 确定, the picker's confirm label, among the
            // collected views.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        // Lets the confirm click's posted work set the row text before the caller reads it.
        idle();
    }

    /**
     * Depth-first walk that adds each view before its children, the root included.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Taps the item at index in the list dialog that is open. */
    static void chooseItem(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Taps the item through the shadow of the latest alert dialog, so the list dialog must
        // still be open when this is called.
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutLoginThePrepareRoleWithItsPeriodFieldsIsSavedAndOpensTheMainScreen() {
        // Tapping tv_nologin must finish the login page and start the role page; startNext picks
        // that page up from the started intent.
        LoginActivity login = LoginJobsTest.openLogin(app);
        login.findViewById(R.id.tv_nologin).performClick();
        assertTrue(login.isFinishing());
        UserRoleActivity role = LoginJobsTest.startNext(app, UserRoleActivity.class);
        // The pregnancy role is checked by default, so the prepare role has to be chosen
        // explicitly.
        assertTrue(((android.widget.RadioButton) role.findViewById(R.id.cb_pregnancy)).isChecked());
        role.findViewById(R.id.cb_prepare).performClick();

        // Midnight today minus ten days, so the picked date has no time-of-day part to compare.
        long tenDaysAgo = RoleHelper.INSTANCE.zeroToday() - 10 * DAY;
        role.findViewById(R.id.tv_last_period).performClick();
        pickDate(role, tenDaysAgo);
        assertEquals(RoleHelper.INSTANCE.format(tenDaysAgo), text(role, R.id.tv_last_period));
        role.findViewById(R.id.tv_period_duration).performClick();
        // Duration items start at 2 days here: index 4 is expected to read 6天, and index 0 reads
        // 2天 in the mom test.
        chooseItem(4);
        assertEquals("6天", text(role, R.id.tv_period_duration));
        role.findViewById(R.id.tv_period_circle).performClick();
        // Index 15 of the cycle list is expected to read 30天.
        chooseItem(15);
        assertEquals("30天", text(role, R.id.tv_period_circle));

        assertEquals(0, MenstrualManager.getInstance().getAllMenstrual().size());
        role.findViewById(R.id.btn_save).performClick();
        RoleEn saved = UserController.INSTANCE.getRoleEn();
        // The prepare role is saved as type 1, both on the RoleEn and under the roleType key in
        // the user preferences.
        assertEquals(1, saved.getRoleType());
        assertEquals(6, saved.getDuration());
        assertEquals(30, saved.getCircle());
        // Both dates are compared in their formatted form, so only the calendar day has to match.
        assertEquals(RoleHelper.INSTANCE.format(tenDaysAgo), RoleHelper.INSTANCE.format(saved.getLastPeriod()));
        assertEquals(1, SpUtil.getUserSp().getInt("roleType", 0));
        assertEquals(MainActivity.class.getName(), LoginJobsTest.nextStarted(app));
        assertTrue(role.isFinishing());
        // the period of today is recorded once, when there is none yet
        assertEquals(1, MenstrualManager.getInstance().getAllMenstrual().size());
        // Saving the role a second time, from a freshly opened role page, must not add a second
        // period record.
        openRole().findViewById(R.id.btn_save).performClick();
        assertEquals(1, MenstrualManager.getInstance().getAllMenstrual().size());
    }

    @Test
    public void theLastPeriodIsPickedFromThreeMonthsAgoUpToToday() {
        UserRoleActivity role = openRole();
        role.findViewById(R.id.cb_prepare).performClick();
        role.findViewById(R.id.tv_last_period).performClick();
        Calendar today = Calendar.getInstance();
        Calendar earliest = Calendar.getInstance();
        // The earliest allowed day is three calendar months before now, and add handles any change
        // of year.
        earliest.add(Calendar.MONTH, -3);
        List<View> views = picker(role);

        // Only year and month are turned here; the year is set first because the month range
        // depends on it when three months back falls in the previous year.
        List<NumberPicker> wheels = turn(views, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        assertEquals(today.get(Calendar.YEAR), wheels.get(0).getMaxValue());
        // With today's year and month chosen, the day wheel must stop at today, so no future date
        // can be picked.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), wheels.get(2).getMaxValue());
        // The same wheel objects are turned again, so the wheels list returned by the first turn
        // still reflects their new ranges.
        turn(views, earliest.get(Calendar.YEAR), earliest.get(Calendar.MONTH) + 1);
        assertEquals(earliest.get(Calendar.MONTH) + 1, wheels.get(1).getMinValue());
        assertEquals(earliest.get(Calendar.DAY_OF_MONTH), wheels.get(2).getMinValue());
    }

    @Test
    public void backLeavesTheRolePageWhenItDidNotComeFromLogin() {
        UserRoleActivity role = openRole();
        // Opened through the navigator rather than from login, back is expected to just finish the
        // page.
        role.onBackPressed();
        assertTrue(role.isFinishing());
    }

    @Test
    public void momRoleTakesTheBabysGenderAndBirthday() {
        UserRoleActivity role = openRole();
        // The mom role shows its own gender, birthday and period-duration rows.
        role.findViewById(R.id.cb_mon).performClick();
        role.findViewById(R.id.tv_baby_gender).performClick();
        // Index 1 of the gender list is expected to read 小王子 and to be stored as RoleEn.BOY.
        chooseItem(1);
        assertEquals("小王子", text(role, R.id.tv_baby_gender));
        long birthday = RoleHelper.INSTANCE.zeroToday() - 200 * DAY;
        role.findViewById(R.id.tv_baby_birthday).performClick();
        pickDate(role, birthday);
        assertEquals(RoleHelper.INSTANCE.format(birthday), text(role, R.id.tv_baby_birthday));
        role.findViewById(R.id.tv_mon_period_duration).performClick();
        chooseItem(0);
        assertEquals("2天", text(role, R.id.tv_mon_period_duration));

        role.findViewById(R.id.btn_save).performClick();
        RoleEn saved = UserController.INSTANCE.getRoleEn();
        // The mom role is saved as type 3, and the birthday is compared in exact milliseconds.
        assertEquals(3, saved.getRoleType());
        assertEquals(RoleEn.BOY, saved.getBabyGender());
        assertEquals(birthday, saved.getBabyBirthday());
        assertEquals(2, saved.getDuration());
        // The weekday field is never picked in this test, yet it is still expected to be saved as
        // 28-4.
        assertEquals("28-4", saved.getWeekday());
    }

    @Test
    public void signedInThePregnancyRoleGoesToTheServerAndComesBackAtTheNextLogin() throws Exception {
        LoginActivity login = LoginJobsTest.openLogin(app);
        // Signing in first means the role is also sent to the server when it is saved.
        LoginJobsTest.loginByPhone(login, "13800000222");
        TestApp.await(login::isFinishing);
        UserRoleActivity role = LoginJobsTest.startNext(app, UserRoleActivity.class);

        // A due date 200 days ahead of midnight today.
        long due = RoleHelper.INSTANCE.zeroToday() + 200 * DAY;
        role.findViewById(R.id.tv_pregnancy).performClick();
        pickDate(role, due);
        assertEquals(RoleHelper.INSTANCE.format(due), text(role, R.id.tv_pregnancy));
        role.findViewById(R.id.btn_save).performClick();
        TestApp.await(role::isFinishing);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with both flags checks that NEW_TASK and CLEAR_TASK are both set, whatever other
        // flags the intent carries.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, main.getFlags() & newTask);

        // Clears the local session, so the role can only come back from the server at the next
        // login.
        LoginJobsTest.signedOut();
        login = LoginJobsTest.openLogin(app);
        LoginJobsTest.loginByPhone(login, "13800000222");
        TestApp.await(login::isFinishing);
        // A user whose role is already set goes straight to the main screen after login.
        assertEquals(MainActivity.class.getName(), LoginJobsTest.nextStarted(app));
        UserEn user = UserController.INSTANCE.getUserEn();
        assertEquals(2, user.getRoleType());
        // The due date must come back in exact milliseconds, on the user and on the role alike.
        assertEquals(due, user.getDueDate());
        assertEquals(due, UserController.INSTANCE.getRoleEn().getDueDate());
    }
}
