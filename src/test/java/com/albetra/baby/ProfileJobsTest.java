/*
 * Drives the profile settings page under Robolectric against the test server and checks what the
 * server ends up storing. Each test signs out in setUp, opens the page through the navigator and
 * fills its three rows with fillIn. The first test signs in before opening the page, so the submit
 * is accepted, and reads the result back with a fresh phone login. The second submits while signed
 * out and expects a refusal that leaves the page open with its choices still shown.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.navigation.AppNavigatorKt;
import com.albetra.baby.setting.ProfileActivity;
import com.albetra.request.ApiController;
import com.albetra.request.RspModel;
import com.albetra.ui.biz.user.UserEn;
import com.albetra.ui.biz.user.login.LoginService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The profile settings page: the baby's gender, height and birthday sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        TestApp.server();
        LoginJobsTest.signedOut();
    }

    /**
     * The navigator is called from a throwaway activity, and startNext then builds the
     * ProfileActivity from the intent that call started.
     */
    private ProfileActivity openProfile() {
        AppNavigatorKt.gotoProfile(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        return LoginJobsTest.startNext(app, ProfileActivity.class);
    }

    /**
     * Calls the login endpoint directly, without the login page; the user it returns is what the
     * server holds at that moment, so calling it after a submit reads the saved profile back.
     */
    private static UserEn login(String phone) throws Exception {
        RspModel<UserEn> rsp = ApiController.getInstance().create(LoginService.class).loginPhone(phone).execute().body();
        return rsp.getData();
    }

    private static String text(ProfileActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Chooses boy, 170 cm and 15 January 2000 on the page's rows. */
    private static void fillIn(ProfileActivity page) {
        page.findViewById(R.id.sex_layout).performClick();
        // Index 1 of the gender list, which the test expects to read 男宝 on the page and to be
        // stored as gender 1.
        RoleJobsTest.chooseItem(1);
        page.findViewById(R.id.height_layout).performClick();
        // The test expects index 30 of the height list to show 170cm and to be stored as 170.
        RoleJobsTest.chooseItem(30);
        page.findViewById(R.id.my_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the row is expected to show
        // 2000-01-15.
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main looper, so the row text is set
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenGenderHeightAndBirthdayGoToTheServer() throws Exception {
        // The saved user goes into the app's request parameters, and without it the server refuses
        // the submit, as the second test shows.
        login("13800000333").save();
        ProfileActivity page = openProfile();
        assertEquals("设置", page.tvTitleBar.getText().toString());
        fillIn(page);
        assertEquals("男宝", text(page, R.id.sex_tv));
        assertEquals("170cm", text(page, R.id.height_tv));
        assertEquals("2000-01-15", text(page, R.id.birth_tv));

        page.findViewById(R.id.btn_submit).performClick();
        // The page finishes only after the server accepts the submit, so waiting on isFinishing
        // waits for the reply.
        TestApp.await(page::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        UserEn user = login("13800000333");
        assertEquals(1, user.getBabyGender());
        assertEquals(170, user.getHeight());
        Calendar birthday = Calendar.getInstance();
        // Only the year and the day of month are compared, read from the stored milliseconds in
        // the default time zone.
        birthday.setTimeInMillis(user.getBirthday());
        assertEquals(2000, birthday.get(Calendar.YEAR));
        assertEquals(15, birthday.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void signedOutTheServerRefusesAndThePageStays() throws Exception {
        ProfileActivity page = openProfile();
        fillIn(page);
        page.findViewById(R.id.btn_submit).performClick();
        // Waits for any toast at all, because a refused submit never finishes the page.
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("unknown user, please log in", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // startsWith keeps the unit suffix out of the check.
        assertTrue(text(page, R.id.height_tv).startsWith("170"));
    }
}
