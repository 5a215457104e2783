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
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.TestApp;
import com.albetra.ui.biz.video.VideoActivity;
import com.albetra.ui.biz.web.ReplyDialogActivity;
import com.albetra.ui.biz.web.WebViewActivity;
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

@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    private static final String URL = "http://localhost:8080/protocol";
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = TestApp.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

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
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户服务协议");
        assertEquals("用户服务协议", page.tvTitleBar.getText().toString());

        page.btnTitleBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageWithoutNetworkRetriesFromItsNetErrorView() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Router.gotoWeb(host, URL);
        WebViewActivity page = startNext(WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webview);
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(network);
        BAFTipView tip = page.findViewById(R.id.tipView);
        assertEquals(View.VISIBLE, tip.getButton().getVisibility());
        tip.getButton().performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, ((View) webView.getParent()).getVisibility());
    }

    @Test
    public void webAndVideoRoutesOpenTheirPages() {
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
        video.performClick();
        assertTrue(page.isFinishing());

        Router.gotoVideo(host, "");
        assertTrue(startNext(VideoActivity.class).isFinishing());
    }

    @Test
    public void replyDialogShowsPanelAndTopTapCloses() {
        ARouter.getInstance().build("/bb_common/dialog").navigation(host);
        ReplyDialogActivity dialog = startNext(ReplyDialogActivity.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bb_reply_bottom_layout).getVisibility());
        dialog.findViewById(R.id.bb_reply_top_layout).performClick();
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
        page.showNoData(page.getString(R.string.baf_tip_no_data), R.drawable.ic_no_data);
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.GONE, tip.getButton().getVisibility());
        page.showNetError();
        assertEquals(View.VISIBLE, tip.getButton().getVisibility());
        assertEquals(page.getString(R.string.baf_tip_net_error), tip.getTvMessage().getText().toString());
        page.showFail();
        assertEquals(View.GONE, tip.getButton().getVisibility());
        page.hideLoading();
        assertEquals(View.GONE, tip.getVisibility());

        page.showLoadingDialog();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        page.dimissLoadingDialog();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
