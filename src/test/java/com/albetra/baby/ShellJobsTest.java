/*
 * Walks the app's outer shell under Robolectric: the splash screen, the main screen with its pager
 * and bottom navigation, the mine tab's rows, logout and the debug kit entry. setRole writes a
 * role type into the stored RoleEn and reinitialises UserController, and the tests call it before
 * building a screen so the screen sees that role. The screens are started the same way the system
 * starts them, from the launcher intent or by building MainActivity, and what they open next is
 * read from the application's queue of started activities.
 */
package com.albetra.baby;

import static com.albetra.baby.HomeJobsTest.HOST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.guide.LoadingActivity;
import com.albetra.baby.home.HomeFragment;
import com.albetra.baby.home.HomePeriodFragment;
import com.albetra.baby.home.mine.MineFragment;
import com.albetra.baby.profile.UserRoleActivity;
import com.albetra.baby.register.LoginActivity;
import com.albetra.baby.register.LoginConfig;
import com.albetra.baby.test.TestActivity;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.biz.web.WebViewActivity;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.calendar.ui.CalendarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The app's start, its main screen, the mine tab and the debug kit, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A database-backed application, so RoleEn.save and the logout state have somewhere to
        // persist.
        app = TestDb.start();
        TestApp.server();
        LoginJobsTest.signedOut();
    }

    /**
     * Changes the role type on the stored RoleEn rather than making a new one, so the role's other
     * fields keep their values.
     */
    private static void setRole(int type) {
        RoleEn role = UserController.INSTANCE.getRoleEn();
        role.setRoleType(type);
        role.save();
        // init runs after save, and the screens built afterwards are expected to see the new role
        // type.
        UserController.INSTANCE.init();
    }

    private LoadingActivity launch() {
        // The package's launcher intent, so the splash starts as it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's posted and short-delayed work run before the test inspects it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return main;
    }

    @Test
    public void splashOpensLoginWithoutARoleAndMainWithOneAndIgnoresBack() {
        LoadingActivity splash = launch();
        // The splash is expected to consume back and stay open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Nothing has started by 900 ms, and the login page is started by 1000 ms, so the splash
        // waits between those two times before moving on.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With no role set, the login page is opened in its first-run configuration.
        assertTrue(((LoginConfig) login.getSerializableExtra("key_login_config")).isFirstIn());
        assertTrue(splash.isFinishing());

        setRole(RoleEn.ROLE_PREGNANCY);
        launch();
        // With a role set, the same one-second wait leads to the main screen instead.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationAndPagerStayInStepAndBackTwiceExits() {
        setRole(RoleEn.ROLE_PREGNANCY);
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        Fragment[] pages = new Fragment[3];
        for (int i = 0; i < 3; i++) {
            // instantiateItem asks the pager adapter for each page directly, without scrolling the
            // pager to it.
            pages[i] = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        }
        assertTrue(pages[0] instanceof CalendarFragment);
        assertTrue(pages[1] instanceof HomeFragment);
        assertTrue(pages[2] instanceof MineFragment);

        // Each navigation item must select the matching pager page, and a pager change must select
        // the matching navigation item.
        main.findViewById(R.id.navigation_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.navigation_dashboard, nav.getSelectedItemId());
        // navigation_home maps to page 0, the calendar page, while dashboard maps to page 1.
        main.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The first back only shows the exit prompt; a second back straight after finishes the
        // activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void prepareRoleGetsThePeriodHome() {
        setRole(RoleEn.ROLE_PREPARE);
        ViewPager pager = main().findViewById(R.id.id_viewpager);
        // For the prepare role, page 1 holds HomePeriodFragment instead of HomeFragment.
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof HomePeriodFragment);
    }

    private View mineRow(MainActivity main, String text) {
        RecyclerView rows = main.findViewById(R.id.rv_content);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the looper idled, so the recycler has laid
            // out a view holder for it before it is looked up.
            rows.scrollToPosition(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(R.id.tv_item)).getText().toString())) {
                return row;
            }
        }
        // Fails the test when no row carries the given label.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void mineTabShowsTheRoleAndItsRowsDoTheirWork() {
        setRole(RoleEn.ROLE_PREGNANCY);
        MainActivity main = main();
        main.findViewById(R.id.navigation_mine).performClick();
        // The header shows the role's name and the same description RoleEn.getDesc produces.
        assertEquals("怀孕身份", ((TextView) main.findViewById(R.id.tv_baby_name)).getText().toString());
        assertEquals(UserController.INSTANCE.getRoleEn().getDesc(), ((TextView) main.findViewById(R.id.tv_baby_desc)).getText().toString());

        TextView role = (TextView) mineRow(main, "经期设置");
        // each row's icon and arrow fit in the row
        assertTrue(role.getCompoundDrawables()[0].getIntrinsicHeight() < role.getHeight());
        assertTrue(role.getCompoundDrawables()[2].getIntrinsicHeight() < role.getHeight());
        // The 经期设置 row opens the role page.
        role.performClick();
        assertEquals(UserRoleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        mineRow(main, "清除缓存").performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        mineRow(main, "帮助和反馈").performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        mineRow(main, "分享给好友").performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());
        mineRow(main, "给我评个分").performClick();
        // The rate row sends an intent with the market scheme to an app store.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
        mineRow(main, "隐私政策").performClick();
        assertEquals(HOST + "/policy", HomeJobsTest.openedWeb(app));
        mineRow(main, "用户服务协议").performClick();
        assertEquals(HOST + "/protocol", HomeJobsTest.openedWeb(app));

        // on a device without an app store
        shadowOf(app).checkActivities(true);
        mineRow(main, "给我评个分").performClick();
        // The page handles the failed start by showing this toast instead.
        assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenSignsOutAndOpensLogin() throws Exception {
        TestDb.signIn("u-mine");
        setRole(RoleEn.ROLE_PREGNANCY);
        MainActivity main = main();
        main.findViewById(R.id.navigation_mine).performClick();
        mineRow(main, "退出登录").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The user is still signed in while the dialog is open, so nothing is cleared before the
        // user confirms.
        assertTrue(UserController.INSTANCE.isLogin());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted before the sign-out state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(UserController.INSTANCE.isLogin());
        // Logout clears the role as well as the login, which is why the next launch would need a
        // role again.
        assertFalse(UserController.INSTANCE.hasSetRole());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void debugKitIsReachedFromTheRunningAppAndOpensTheTestMenu() {
        LoadingActivity splash = launch();
        ViewGroup decor = (ViewGroup) splash.getWindow().getDecorView();
        // The entry view is found by its tag on the splash window's decor view.
        View kit = decor.findViewWithTag("doraemonkit_entry");
        kit.performClick();
        AlertDialog kits = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the kit list is the app's test module, named by
        // R.string.app_module_test.
        assertEquals(app.getString(R.string.app_module_test), kits.getListView().getAdapter().getItem(0));
        shadowOf(kits).clickOnItem(0);
        assertEquals(TestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
