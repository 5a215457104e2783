/*
 * Tests the home tabs of the pregnancy and mom roles. Each test picks a role through role() and
 * hosts HomeFragment alone in a bare AppCompatActivity. It then waits with TestApp.await until the
 * lists the server fills have items, and checks texts and taps rows. A tap is read back as the
 * next activity Robolectric recorded, whose data extra holds the page URL. The static helpers are
 * shared by the other test classes in this package. Failure tests stop AppServer and restart it on
 * port 8080 in finally.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.home.HomeFragment;
import com.albetra.baby.home.home.DescAdapter;
import com.albetra.baby.profile.UserRoleActivity;
import com.albetra.server.AppServer;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.RoleHelper;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.biz.video.VideoActivity;
import com.albetra.ui.biz.web.WebViewActivity;
import com.albetra.ui.recyclerview.expand.RecycleViewExpandHelper;
import com.albetra.ui.tip.BAFTipView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The home tab of the pregnancy and mom roles, against the server stand-in's content.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Base of every URL the app is expected to open; its port matches the AppServer.start(8080)
     * calls in the failure tests.
     */
    static final String HOST = "http://localhost:8080";
    /**
     * The L makes DAY a long, so 140 * DAY = 12,096,000,000 does not overflow int.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Kept so shadowOf(app) can read the activities the code under test started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        TestApp.server();
    }

    /** A pregnancy 140 days in (week 20), or a mom of a baby born 28 days ago (week 4). */
    static RoleEn role(int type) {
        // Both dates are set whatever the type, so one helper serves roles 1, 2 and 3. Both dates
        // are measured from RoleHelper's zeroToday.
        RoleEn role = new RoleEn();
        role.setRoleType(type);
        role.setDue(RoleHelper.INSTANCE.zeroToday() + 140 * DAY);
        role.setBabyBirthday(RoleHelper.INSTANCE.zeroToday() - 28 * DAY);
        // Every test calls this before building a fragment, so the fragment finds this role in
        // UserController when it starts.
        UserController.INSTANCE.setRoleEn(role);
        return role;
    }

    /**
     * The tab's fragment in a plain screen: the main screen also makes the mine tab, whose ad
     * comes from an internet address.
     */
    static <T extends Fragment> T homeTab(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once on a set-up activity, so getView() is already
        // non-null when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Items in a list; a child fragment's list has the id of its fragment tag. */
    static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // A missing adapter counts as 0, so await conditions can poll before the list is filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the screen out and taps row position of the list. */
    static void clickRow(View root, int listId, int position) {
        // Until the list is laid out, findViewHolderForAdapterPosition returns null and the click
        // would throw.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerView list = root.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The web page the app opened last, by its URL. */
    static String openedWeb(Application app) {
        // getNextStartedActivity removes the intent it returns, so successive calls read starts in
        // order and each tap needs exactly one read.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("data");
    }

    /** Drags down from the middle of the view by dy pixels and lets go. */
    static void pullDown(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts at y = 100 and moves in ten steps 10 ms apart. With dy = 400 the steps land at
        // 140, 180 … 500, and the up comes at 500, 120 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 100 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 100 + dy, 0));
    }

    @Test
    public void pregnancyHomeFillsFromServerAndEachItemOpensItsPage() throws Exception {
        RoleEn role = role(2);
        View home = homeTab(new HomeFragment()).getView();
        // Both the cook list and the article child fragment must be filled before the texts and
        // rows below are read.
        TestApp.await(() -> count(home, R.id.rv_cook) > 0 && count(home, R.id.fragment_article) > 0);

        assertEquals(role.getDesc(), text(home, R.id.tv_today));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_baby_column).getVisibility());
        assertEquals("约25厘米", text(home, R.id.tv_height));
        assertEquals("约300克", text(home, R.id.tv_weight));
        assertEquals("怀孕第140天", text(home, R.id.tv_day));
        assertEquals("像一根香蕉", text(home, R.id.tv_size));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.fragment_head_intro)).getChildCount());
        assertTrue(text(home, R.id.tv_audio_title).startsWith("胎教音乐"));
        assertEquals(2, count(home, R.id.rv_article));
        assertEquals(2, count(home, R.id.rv_wiki));
        assertEquals(2, count(home, R.id.rv_life));
        // The article child fragment's list is found by the fragment's id, as count() allows, and
        // holds one page of 20.
        assertEquals(20, count(home, R.id.fragment_article));

        clickRow(home, R.id.rv_article, 0);
        assertEquals(HOST + "/timeline_bd_web?id=r2200", openedWeb(app));
        clickRow(home, R.id.rv_life, 0);
        assertEquals(HOST + "/youpin_web?id=y2200", openedWeb(app));
        clickRow(home, R.id.rv_life, 1);
        assertEquals(HOST + "/cook_web?id=y2201", openedWeb(app));
        clickRow(home, R.id.rv_cook, 1);
        assertEquals(HOST + "/cook_web?id=c2201", openedWeb(app));
        // Each click is followed by exactly one read, keeping the started intents and the checks
        // in the same order.
        clickRow(home, R.id.fragment_article, 0);
        assertEquals(HOST + "/prepare_web?id=p001", openedWeb(app));
        home.findViewById(R.id.fragment_audio).performClick();
        assertEquals(HOST + "/audio_web?id=2201", openedWeb(app));
        home.findViewById(R.id.tv_role_change).performClick();
        assertEquals(UserRoleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.iv_head).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(HOST + "/video/220.mp4", video.getStringExtra("data"));
        // Opening the video URL checks that the server really serves it as mp4, not just that the
        // app built the address.
        assertEquals("video/mp4", new URL(video.getStringExtra("data")).openConnection().getContentType());
    }

    @Test
    public void momHomeHidesTheBabyColumn() throws Exception {
        RoleEn role = role(3);
        View home = homeTab(new HomeFragment()).getView();
        TestApp.await(() -> count(home, R.id.rv_cook) > 0);

        assertEquals(role.getDesc(), text(home, R.id.tv_today));
        // With role type 3 the baby column is GONE.
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_baby_column).getVisibility());
        assertEquals("新生儿哄睡白噪音", text(home, R.id.tv_audio_title));
    }

    @Test
    public void shortHeadEntriesAreShownWhole() {
        LinearLayout column = new LinearLayout(app);
        // bind() puts one child per entry into the column. Children 1 and 2 hold the two non-empty
        // entries, and each is shown whole.
        new RecycleViewExpandHelper(column, new DescAdapter(app, Arrays.asList("", "孕中期", "孕中期第20周"))).bind();
        assertEquals("孕中期", text(column.getChildAt(1), R.id.tv_baby_content));
        assertEquals("孕中期第20周", text(column.getChildAt(2), R.id.tv_baby_content));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        role(2);
        View home = homeTab(new HomeFragment()).getView();
        // Waiting for exactly 20 fixes the first page size, so the later count of 40 proves one
        // more page arrived.
        TestApp.await(() -> count(home, R.id.rv_cook) > 0 && count(home, R.id.fragment_article) == 20);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) home.findViewById(R.id.refreshLayout)).getChildAt(0);
        // Scrolling the NestedScrollView by its content's full height reaches the bottom, which
        // starts the next page load.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        TestApp.await(() -> count(home, R.id.fragment_article) == 40);
    }

    @Test
    public void withTheServerStoppedHomeShowsItsFailureState() throws Exception {
        role(2);
        // The server is stopped before the fragment exists, so its first load fails. The finally
        // block restarts it on 8080 for the tests after this one.
        AppServer.stop();
        try {
            View home = homeTab(new HomeFragment()).getView();
            BAFTipView tip = home.findViewById(R.id.tipView);
            TestApp.await(() -> tip.getVisibility() == View.VISIBLE && tip.getButton().getVisibility() == View.VISIBLE);
            // On failure the tip shows the network-error message with its button, while the
            // content area is INVISIBLE rather than GONE.
            assertEquals(app.getString(R.string.baf_tip_net_error), tip.getTvMessage().getText().toString());
            assertEquals(View.INVISIBLE, home.findViewById(R.id.base_rl_content).getVisibility());
        } finally {
            AppServer.start(8080);
        }
    }
}
