/*
 * Checks the shared UI pieces under Robolectric: the web and video pages reached through Router
 * and ARouter, the reply dialog, the base screen's tip states, the mom role's age text, the
 * gallery's fading and the recycler exposure callbacks. A plain host activity starts each page,
 * and startNext checks which activity the intent names and builds that activity from the same
 * intent, so the page sees exactly the extras it was sent. The later tests build their views by
 * hand and drive layout, scrolling and pause or resume themselves.
 */
package com.albetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.TestApp;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.RoleHelper;
import com.albetra.ui.biz.video.VideoActivity;
import com.albetra.ui.biz.web.ReplyDialogActivity;
import com.albetra.ui.biz.web.WebViewActivity;
import com.albetra.ui.gallery.BAFGallery;
import com.albetra.ui.recyclerview.exposure.RecyclerExposureListener;
import com.albetra.ui.recyclerview.exposure.RecyclerExposureWrapper;
import com.albetra.ui.recyclerview.exposure.child.RecyclerChildExposureListener;
import com.albetra.ui.recyclerview.exposure.child.RecyclerChildFrameLayout;
import com.albetra.ui.router.Router;
import com.albetra.ui.tip.BAFTipView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    private static final String URL = "http://localhost:8080/protocol";
    private Application app;
    /**
     * A bare activity that only serves as the context for routing and for views built by hand.
     */
    private Activity host;

    @Before
    public void setUp() {
        app = TestApp.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fails when the next started activity is not cls, and builds the page through create, start
     * and resume.
     */
    private <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void webPageLoadsUrlShowsTitleAndBackLeaves() {
        Router.gotoWeb(host, URL);
        WebViewActivity page = startNext(WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webview);
        // The page loads its URL as soon as it is set up.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // Fires the title callback by hand, as a real page would after loading, and the title bar
        // then shows the page title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户服务协议");
        assertEquals("用户服务协议", page.tvTitleBar.getText().toString());

        page.btnTitleBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageWithoutNetworkRetriesFromItsNetErrorView() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Keeps the current network so it can be restored afterwards; with none active the page
        // loads nothing and shows its net-error tip.
        shadowOf(cm).setActiveNetworkInfo(null);
        Router.gotoWeb(host, URL);
        WebViewActivity page = startNext(WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webview);
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(network);
        BAFTipView tip = page.findViewById(R.id.tipView);
        assertEquals(View.VISIBLE, tip.getButton().getVisibility());
        // Once the network is back, the tip's retry button loads the URL and shows the web view's
        // container again.
        tip.getButton().performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, ((View) webView.getParent()).getVisibility());
    }

    @Test
    public void webAndVideoRoutesOpenTheirPages() {
        // The route path carries the URL as the data extra, and the page loads it just as it does
        // through Router.
        ARouter.getInstance().build("/bb_common/web").withString("data", URL).navigation(host);
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        ARouter.getInstance().build("/bb_common/video").withString("data", "http://localhost:8080/a.mp4").navigation(host);
        assertEquals(VideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPageClosesOnTapAndWithoutUrl() {
        Router.gotoVideo(host, "http://localhost:8080/a.mp4");
        VideoActivity page = startNext(VideoActivity.class);
        View video = page.findViewById(R.id.videoView);
        assertFalse(page.isFinishing());
        // A tap on the video view closes the page.
        video.performClick();
        assertTrue(page.isFinishing());

        Router.gotoVideo(host, "");
        // With an empty URL the page finishes right after setup, without any tap.
        assertTrue(startNext(VideoActivity.class).isFinishing());
    }

    @Test
    public void replyDialogShowsPanelAndTopTapCloses() {
        ARouter.getInstance().build("/bb_common/dialog").navigation(host);
        ReplyDialogActivity dialog = startNext(ReplyDialogActivity.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bb_reply_bottom_layout).getVisibility());
        dialog.findViewById(R.id.bb_reply_top_layout).performClick();
        // The close is delayed, so the looper is run for a second before finishing is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void baseScreenShowsTipStatesAndLoadingDialog() {
        Router.gotoWeb(host, URL);
        WebViewActivity page = startNext(WebViewActivity.class);
        View content = page.findViewById(R.id.base_rl_content);
        BAFTipView tip = page.getTipView();

        page.showLoading();
        assertEquals(View.VISIBLE, tip.getProgressBar().getVisibility());
        assertEquals(page.getString(R.string.baf_loading), tip.getTvMessage().getText().toString());
        // No-data hides the content and offers no retry button, while net error shows one, and
        // fail hides it again.
        page.showNoData(page.getString(R.string.baf_tip_no_data), R.drawable.ic_no_data);
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.GONE, tip.getButton().getVisibility());
        page.showNetError();
        assertEquals(View.VISIBLE, tip.getButton().getVisibility());
        assertEquals(page.getString(R.string.baf_tip_net_error), tip.getTvMessage().getText().toString());
        page.showFail();
        assertEquals(View.GONE, tip.getButton().getVisibility());
        // hideLoading hides the whole tip view, whichever state it was in.
        page.hideLoading();
        assertEquals(View.GONE, tip.getVisibility());

        page.showLoadingDialog();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog is found as the latest dialog, so it must be the last dialog shown.
        page.dimissLoadingDialog();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void momRoleAgeCountsMonthsAfterFullYears() {
        long day = 24 * 60 * 60 * 1000L;
        RoleEn role = new RoleEn();
        role.setRoleType(RoleEn.ROLE_MOM);
        // From the expected texts, 390 days gives 1 year and 25 days, so a year counts 365 days,
        // and with fewer than 30 days left no months appear.
        role.setBabyBirthday(RoleHelper.INSTANCE.zeroToday() - 390 * day);
        assertEquals("宝宝已出生：1 岁25 日", role.getDesc());
        role.setBabyBirthday(RoleHelper.INSTANCE.zeroToday() - 360 * day);
        // 360 days stays under a year and gives 12 months and 0 days, so a month counts 30 days.
        assertEquals("宝宝已出生：12 月0 日", role.getDesc());
    }

    @Test
    public void galleryLeavesItsCentredChildUnfadedWithLeftPadding() throws Exception {
        BAFGallery gallery = new BAFGallery(host);
        // A 1000-pixel-wide gallery with 200 pixels of left padding, laid out by hand so its
        // children get real positions.
        gallery.setPadding(200, 0, 0, 0);
        gallery.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        gallery.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 1000, 200);
        // getChildTransformation is protected, so it is reached by reflection and run on the
        // selected child.
        Method transform = BAFGallery.class.getDeclaredMethod("getChildTransformation",
                View.class, Transformation.class);
        transform.setAccessible(true);
        Transformation t = new Transformation();
        transform.invoke(gallery, gallery.getSelectedView(), t);
        // The selected child must keep full alpha even though the padding shifts where the
        // gallery's centre lies.
        assertEquals(1f, t.getAlpha(), 0.001f);
    }

    @Test
    public void listExposureClosesEachStartOnceAndItsChildrenWithTheItem() {
        List<String> events = new ArrayList<>();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each item is a child-exposure layout, so its children's start and over events
                // are recorded next to the item events.
                RecyclerChildFrameLayout<Integer> item = new RecyclerChildFrameLayout<>(host);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                item.setOnChildExposureListener(new RecyclerChildExposureListener<Integer>() {
                    @Override
                    public void onChildExposureStart(Integer data, int parentPosition, int position) {
                        events.add("child start " + data);
                    }

                    @Override
                    public void onChildExposureOver(Integer data, int parentPosition, int position, long millis) {
                        events.add("child over " + data);
                    }
                });
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((RecyclerChildFrameLayout<Integer>) holder.itemView).bindData(position, position, 0);
            }

            @Override
            public int getItemCount() {
                // Twenty items of 100 pixels in a 300-pixel list, so only items 0 to 2 fit on
                // screen at first.
                return 20;
            }
        });
        RecyclerExposureWrapper exposure = new RecyclerExposureWrapper();
        exposure.onCreate(list);
        exposure.setRecyclerExposureListener(new RecyclerExposureListener() {
            @Override
            public void onExposureStart(RecyclerView recyclerView, View childView, int position, int type) {
                events.add("start " + position);
                ((RecyclerChildFrameLayout<?>) childView).onHolderExposureStart();
            }

            @Override
            public void onExposureOver(RecyclerView recyclerView, View childView, int position, int type,
                                       long duration) {
                events.add("over " + position);
                ((RecyclerChildFrameLayout<?>) childView).onHolderExposureOver();
            }
        });
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Lets the attach and first layout run, which starts exposure for the visible items.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // items 0 to 2 start on attach and the pause closes them: item 0 leaving adds no over
        exposure.onPause();
        // A 150-pixel scroll moves item 0 out of view after the pause has already closed it.
        list.scrollBy(0, 150);
        // The event list is the failure message, so a failing run shows the whole sequence.
        assertEquals(events.toString(), 1, Collections.frequency(events, "over 0"));
        // the resume starts items 1 and 2 with their children, then the parent scrolls the list away
        exposure.onResume();
        // Moving the list 1000 pixels up takes every item off screen; onParentScroll then closes
        // the items and their children.
        list.offsetTopAndBottom(-1000);
        exposure.onParentScroll();
        assertTrue(events.toString(), events.contains("child over 1"));
    }
}
