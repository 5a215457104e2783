/*
 * Robolectric tests that open the debug kit's menu, tap its rows and buttons, and check what each
 * produces: a started activity, a dialog, a toast, a stored preference or a database state.
 * openMenu and tap are the shared steps. The first opens the menu through the kit's click, and the
 * second clicks one row, found by its label, in the menu's list.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.albetra.TestApp;
import com.albetra.baby.circle.PostDetailActivity;
import com.albetra.baby.guide.LoadingActivity;
import com.albetra.baby.home.HomePeriodFragment;
import com.albetra.baby.person.PersonCardActivity;
import com.albetra.baby.profile.UserRoleActivity;
import com.albetra.baby.register.LoginActivity;
import com.albetra.baby.setting.ProfileActivity;
import com.albetra.baby.test.TestActivity;
import com.albetra.baby.test.TestItemAdapter;
import com.albetra.baby.test.TestKit;
import com.albetra.baby.test.TestRecycleViewActivity;
import com.albetra.baby.test.bean.TestEn;
import com.albetra.baby.web.WebWithCommentActivity;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.biz.web.ReplyDialogActivity;
import com.albetra.ui.dialog.LoadingDialog;
import com.albetra.ui.utils.SpUtil;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.RecordBean;
import com.lorretix.apps.pregnancy.db.menstrual.MenstrualManager;
import com.lorretix.apps.pregnancy.db.menstrual.RecordRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The debug kit's test menu, opened as the kit's entry opens it, and the pages its rows lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugKitJobsTest {
    private Application app;

    /**
     * Runs before each test, so every test gets a freshly started application; the server itself
     * is started only once.
     */
    @Before
    public void setUp() throws Exception {
        app = TestDb.start();
        TestApp.server();
    }

    static TestActivity openMenu(Application app) {
        new TestKit().onClick(app);
        return LoginJobsTest.startNext(app, TestActivity.class);
    }

    /** Taps the menu's row with this label (the last one, where two share it). */
    static void tap(TestActivity menu, String label) {
        RecyclerView list = menu.findViewById(AppResources.Id.rv_content);
        List<TestEn> rows = ((TestItemAdapter) list.getAdapter()).getData();
        // Searches from the end, so where a label is duplicated the last row wins. A label that is
        // absent drives the index below zero, and the get call then throws.
        int position = rows.size() - 1;
        while (!rows.get(position).getTitle().equals(label)) {
            position--;
        }
        // Scrolling first and idling the looper for 50 ms lets the RecyclerView bind the row,
        // since findViewHolderForAdapterPosition finds only rows that are laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void menuRowsAndButtonsOpenTheirPages() {
        TestActivity menu = openMenu(app);
        // The same menu stays open across all taps; each check compares the class name of the
        // activity that the tap started.
        tap(menu, "个人主页");
        assertEquals(PersonCardActivity.class.getName(), LoginJobsTest.nextStarted(app));
        tap(menu, "帖子详情页");
        assertEquals(PostDetailActivity.class.getName(), LoginJobsTest.nextStarted(app));
        tap(menu, "登录页");
        assertEquals(LoginActivity.class.getName(), LoginJobsTest.nextStarted(app));
        tap(menu, "通用设置页");
        assertEquals(ProfileActivity.class.getName(), LoginJobsTest.nextStarted(app));
        menu.findViewById(R.id.btn_role).performClick();
        assertEquals(UserRoleActivity.class.getName(), LoginJobsTest.nextStarted(app));
        menu.findViewById(R.id.btn_reply).performClick();
        assertEquals(ReplyDialogActivity.class.getName(), LoginJobsTest.nextStarted(app));

        menu.findViewById(R.id.btn_share).performClick();
        // The share button goes through a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享内容", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dialogAndBabyWeekRowsShowTheirs() {
        // Role 2 is set before the menu opens, and the baby-week toast is compared with the
        // weekday of UserController's current role.
        HomeJobsTest.role(2);
        TestActivity menu = openMenu(app);
        tap(menu, "测试对话框");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(menu, "宝宝周数");
        assertEquals(UserController.INSTANCE.getRoleEn().getWeekday(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void environmentSwitchWritesTheChoiceAndRestartsFromTheSplash() {
        // With key_env removed, the title shows one environment label. After item 0 is stored as
        // 0, reopening the menu shows a different label, so an absent key and 0 are not treated
        // alike.
        SpUtil.getSp().remove("key_env");
        TestActivity menu = openMenu(app);
        tap(menu, "环境切换");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择环境 正式环境", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(0);

        assertEquals(0, SpUtil.getSp().getInt("key_env", -1));
        assertEquals("切换环境成功，自动重启", ShadowToast.getTextOfLatestToast());
        // Idles 500 ms of looper time so the delayed restart runs. The restart must start
        // LoadingActivity and kill the current process, which Robolectric records rather than
        // performs.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A new menu is opened after the recorded restart so the title can be read again.
        menu = openMenu(app);
        tap(menu, "环境切换");
        assertEquals("选择环境 测试环境", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void clearDatabaseEmptiesTheRecordsAndTheCalendarStoresAgain() {
        TestDb.signIn("clear");
        RecordRepository records = RecordRepository.getInstance();
        RecordBean day = records.getRecord("2024-03-05");
        // flow is set to a non-zero value, so reading 0 after the clear shows that the record was
        // reset.
        day.flow = 2;
        records.saveRecord(day);
        MenstrualInfo period = new MenstrualInfo();
        period.setStartTime("2024-03-01");
        MenstrualManager.getInstance().insert(period);

        openMenu(app).findViewById(R.id.btn_clear_db).performClick();
        assertEquals(0, records.getRecord("2024-03-05").flow);
        assertTrue(MenstrualManager.getInstance().getAllMenstrual().isEmpty());

        // Inserting again after the clear checks that the store still takes rows, and the count
        // comes to exactly one.
        MenstrualManager.getInstance().insert(period);
        assertEquals(1, MenstrualManager.getInstance().getAllMenstrual().size());
    }

    @Test
    public void listPageLoadsThePrepareHomeList() throws Exception {
        // Runs with role 1. await pumps the main looper until the fragment's adapter reports 20
        // items, and fails after ten seconds.
        HomeJobsTest.role(1);
        openMenu(app).findViewById(R.id.btn_recycle_page).performClick();
        TestRecycleViewActivity page = LoginJobsTest.startNext(app, TestRecycleViewActivity.class);
        assertEquals("测试列表刷新", page.tvTitleBar.getText().toString());
        HomePeriodFragment list = (HomePeriodFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TestApp.await(() -> list.adapter.getItemCount() == 20);
    }

    @Test
    public void webPageWithCommentsLoadsItsUrlListsCommentsAndShares() {
        tap(openMenu(app), "网页测试");
        WebWithCommentActivity page = LoginJobsTest.startNext(app, WebWithCommentActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The page loads the asserted address and lists three comments as soon as it is built.
        assertEquals("http://www.baidu.com", shadowOf(web).getLastLoadedUrl());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_comment)).getAdapter().getItemCount());

        // The title is fed in through the shadow's WebChromeClient, since no page really loads
        // under Robolectric; the title bar and the share intent both take it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "百度一下");
        assertEquals("百度一下", page.tvTitleBar.getText().toString());
        page.btnTitleRight.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("百度一下", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, then a newline, then the URL.
        assertEquals("百度一下\nhttp://www.baidu.com", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webPageWithCommentsWithoutAUrlSaysSo() {
        // Built with no extras, so the page has no URL and only shows the toast.
        Robolectric.buildActivity(WebWithCommentActivity.class).setup();
        assertEquals("url不能为空", ShadowToast.getTextOfLatestToast());
    }
}
