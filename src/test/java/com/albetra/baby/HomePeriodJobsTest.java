/*
 * Tests HomePeriodFragment for role type 1, where a PeriodFragment child sits over a paged article
 * list. The tests reach the list's adapter, load-more footer and pull-to-refresh layout through
 * the fragment's fields. Pages come 20 at a time and the last holds 5. So scrolling to the end
 * grows the list 20, 40, 45, and a refresh takes it back to 20. setUp starts the app through
 * TestDb rather than TestApp, then the server, then the role.
 */
package com.albetra.baby;

import static com.albetra.baby.HomeJobsTest.HOST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.home.HomePeriodFragment;
import com.albetra.server.AppServer;
import com.albetra.ui.recyclerview.RecyclerMoreLayout;
import com.albetra.ui.tip.BAFTipView;
import com.lorretix.apps.pregnancy.TestDb;
import com.lorretix.apps.pregnancy.period.PeriodFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The home tab of the prepare role: the period circle over the paged article list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePeriodJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestDb.start();
        TestApp.server();
        HomeJobsTest.role(1);
    }

    @Test
    public void articlesPageUnderThePeriodCircleUntilTheLastPageSaysSo() throws Exception {
        HomePeriodFragment home = HomeJobsTest.homeTab(new HomePeriodFragment());
        // Waits for the first page before any row is touched.
        TestApp.await(() -> home.adapter.getItemCount() == 20);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof PeriodFragment);

        RecyclerView list = home.recycleLayout.getRefreshableView().getRecyclerView();
        // The idle lays out the rows so a view holder exists for position 0.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(HOST + "/prepare_web?id=p001", HomeJobsTest.openedWeb(app));

        // the row of three pictures, taken again for an article with one, keeps none of the three
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView second = row.itemView.findViewById(R.id.iv_1);
        // Until the picture arrives, iv_1 shows the placeholder bitmap, so waiting for another
        // bitmap means the load has finished.
        Bitmap placeholder = ((BitmapDrawable) app.getDrawable(R.drawable.bb_image_default)).getBitmap();
        TestApp.await(() -> ((BitmapDrawable) second.getDrawable()).getBitmap() != placeholder);
        Drawable picture = second.getDrawable();
        // Binding position 1 into row 0's holder reuses its views. After the idle, iv_1 must no
        // longer hold the drawable loaded for position 0.
        home.adapter.onBindViewHolder(row, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotSame(picture, second.getDrawable());

        // Reaching the last row loads the next page: 20 becomes 40, then 40 becomes 45. That short
        // page makes the footer report STATE_NO_DATA with its no-data text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.await(() -> home.adapter.getItemCount() == 40);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.await(() -> home.adapter.getItemCount() == 45);
        assertEquals(RecyclerMoreLayout.State.STATE_NO_DATA, home.mLoadMoreLayout.getState());
        assertEquals(app.getString(R.string.baf_ui_recycler_load_more_no_data),
                ((TextView) home.mLoadMoreLayout.findViewById(R.id.baf_ui_recycler_text)).getText().toString());

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // From the settled top, a 400-pixel drag refreshes the list, replacing the 45 rows with
        // the first page of 20.
        HomeJobsTest.pullDown(home.recycleLayout, 400);
        TestApp.await(() -> home.adapter.getItemCount() == 20);
    }

    @Test
    public void aFailedPageOrRefreshCanBeTriedAgain() throws Exception {
        HomePeriodFragment home = HomeJobsTest.homeTab(new HomePeriodFragment());
        TestApp.await(() -> home.adapter.getItemCount() == 20);
        RecyclerView list = home.recycleLayout.getRefreshableView().getRecyclerView();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        AppServer.stop();
        try {
            // With the server down, reaching row 19 starts a page load that fails. The footer
            // returns to STATE_DEFAULT, not STATE_NO_DATA, so loading stays possible.
            list.scrollToPosition(19);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            TestApp.await(() -> home.mLoadMoreLayout.getState() == RecyclerMoreLayout.State.STATE_DEFAULT);
        } finally {
            AppServer.start(8080);
        }
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Leaving the bottom and coming back to row 19 starts the load again, now against the
        // restarted server, and the list reaches 40.
        list.scrollToPosition(19);
        TestApp.await(() -> home.adapter.getItemCount() == 40);

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppServer.stop();
        try {
            HomeJobsTest.pullDown(home.recycleLayout, 400);
            // Right after the drag, a negative scrollY shows the layout still pulled down. Once
            // the failed refresh shows the tip, a second of idling returns it to 0.
            assertTrue(home.recycleLayout.getScrollY() < 0);
            TestApp.await(() -> home.getTipView().getVisibility() == View.VISIBLE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(0, home.recycleLayout.getScrollY());
        } finally {
            AppServer.start(8080);
        }
    }

    @Test
    public void recreatedItKeepsOnePeriodCircle() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePeriodFragment()).commitNow();
        // recreate() rebuilds the activity, and the fragment manager restores HomePeriodFragment
        // from saved state.
        host.recreate();
        // The fragment must be looked up again, since the one added before recreate belonged to
        // the destroyed activity.
        HomePeriodFragment home = (HomePeriodFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        TestApp.await(() -> home.adapter.getItemCount() == 20);
        // Exactly one child fragment after recreation means the period circle was not added a
        // second time.
        assertEquals(1, home.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void withTheServerStoppedTheListShowsItsFailureState() throws Exception {
        AppServer.stop();
        try {
            HomePeriodFragment home = HomeJobsTest.homeTab(new HomePeriodFragment());
            BAFTipView tip = home.getTipView();
            // Requiring the progress bar to be hidden makes the wait end on the failed state
            // rather than while loading.
            TestApp.await(() -> tip.getVisibility() == View.VISIBLE && tip.getProgressBar().getVisibility() != View.VISIBLE);
            assertEquals(app.getString(R.string.baf_tip_load_fail), tip.getTvMessage().getText().toString());
            assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.base_rl_content).getVisibility());
        } finally {
            AppServer.start(8080);
        }
    }
}
