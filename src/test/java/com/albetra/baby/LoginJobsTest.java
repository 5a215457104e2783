/*
 * Tests the login page as AppNavigator.gotoLogin opens it. It covers phone login with the code
 * button and countdown, input checks, the SMS check event and the terms links. It also covers QQ
 * login through ShareSDK, including its error and server-down paths. setUp starts the app and
 * server, initialises MobSDK and signs out, so every test begins with no user. Each page opened
 * through openLogin is recorded in the static logins list and ended in tearDown, so no page
 * outlives its test. startNext and nextStarted are helpers shared with other test classes.
 */
package com.albetra.baby;

import static com.albetra.baby.HomeJobsTest.HOST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.albetra.TestApp;
import com.albetra.baby.navigation.AppNavigator;
import com.albetra.baby.profile.UserRoleActivity;
import com.albetra.baby.register.LoginActivity;
import com.albetra.request.ApiController;
import com.albetra.server.AppServer;
import com.albetra.ui.biz.user.UserController;
import com.albetra.ui.utils.SpUtil;
import com.mob.MobSDK;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Phone and QQ login against the server stand-in, from the login page the app opens first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Static so the static helpers can add to it; tearDown empties it after every test.
     */
    private static final List<ActivityController<LoginActivity>> logins = new ArrayList<>();
    private Application app;

    @After
    public void tearDown() {
        closeLogins();
    }

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        TestApp.server();
        MobSDK.init(app);
        signedOut();
    }

    /** No user, as after a fresh install: the app's start hands the empty uid and token on. */
    static void signedOut() {
        UserController.INSTANCE.logout();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "");
        params.put("token", "");
        ApiController.appendParam(params);
    }

    static <T extends Activity> T startNext(Application app, Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so it receives whatever extras the
        // caller put on it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String nextStarted(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, letting a test assert that an action opened no
        // page.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The login page as the app's start opens it for a new user. */
    static LoginActivity openLogin(Application app) {
        // gotoLogin is handed a throwaway Activity. The intent it starts is then taken from the
        // application shadow and replayed into a real LoginActivity.
        AppNavigator.INSTANCE.gotoLogin(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // Recorded before returning, so tearDown ends the page even when the test fails partway.
        logins.add(login);
        return login.get();
    }

    /**
     * Ends the login pages, as the system does once they have finished: each listens for the SMS
     * service's results until then.
     */
    static void closeLogins() {
        for (ActivityController<LoginActivity> login : logins) {
            // Takes each page from resumed through stopped to destroyed, in lifecycle order.
            login.pause().stop().destroy();
        }
        // Cleared so a later test does not try to destroy these pages again.
        logins.clear();
    }

    /** Types the phone and code and taps login, as a user does after the code has come. */
    static void loginByPhone(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText("2468");
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void phoneLoginGetsACodeAndANewUserGoesOnToTheRolePage() throws Exception {
        LoginActivity login = openLogin(app);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_nologin).getVisibility());
        ((EditText) login.findViewById(R.id.et_phonenum)).setText("13800000111");
        Button code = login.findViewById(R.id.btn_code);
        // One second after the tap the button is disabled and shows a count such as 59s; the
        // pattern accepts 50s to 59s. A further 60 seconds ends the countdown and restores the
        // button's text.
        code.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().matches("5\\ds"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());

        // The page finishing is the sign that the login went through.
        loginByPhone(login, "13800000111");
        TestApp.await(login::isFinishing);
        assertTrue(UserController.INSTANCE.isLogin());
        // The uid is also kept in SpUtil's preferences under the key uid.
        assertEquals(UserController.INSTANCE.getUid(), SpUtil.getSp().getString("uid"));
        assertEquals("13800000111", UserController.INSTANCE.getUserEn().getPhoneNumber());

        // A new user is sent on to the role page; startNext fails if any other activity was
        // started.
        startNext(app, UserRoleActivity.class);
    }

    @Test
    public void aBadNumberOrAnEmptyCodeGetsItsMessageAndGoesNowhere() {
        LoginActivity login = openLogin(app);
        // The toasts come in order for four inputs. They are: no number, a ten-digit number, an
        // eleven-digit number not starting with 1, and a valid number with no code.
        login.findViewById(R.id.btn_code).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phonenum)).setText("1380000011");
        login.findViewById(R.id.btn_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A rejected number never starts the countdown, so the button stays enabled.
        assertTrue(login.findViewById(R.id.btn_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_phonenum)).setText("23800000111");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phonenum)).setText("13800000111");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No page started, the page not finishing and no logged-in user together show that none of
        // the rejected inputs reached the login.
        assertNull(nextStarted(app));
        assertFalse(login.isFinishing());
        assertFalse(UserController.INSTANCE.isLogin());
    }

    @Test
    public void anyNumberAndCodeGoToTheSmsCheckBeforeLogin() throws Exception {
        List<Integer> events = new ArrayList<>();
        // Records every SMSSDK event number seen while this handler is registered.
        EventHandler seen = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                events.add(event);
            }
        };
        SMSSDK.registerEventHandler(seen);
        try {
            LoginActivity login = openLogin(app);
            ((EditText) login.findViewById(R.id.et_phonenum)).setText("13000000000");
            ((EditText) login.findViewById(R.id.et_code)).setText("1111");
            login.findViewById(R.id.btn_login).performClick();
            TestApp.await(login::isFinishing);
            // Exactly one event, numbered 3, is seen before the page finishes, even though the
            // code typed was arbitrary.
            assertEquals(Collections.singletonList(3), events);
        } finally {
            // Unregistered in finally so the handler cannot collect a later test's events.
            SMSSDK.unregisterEventHandler(seen);
        }
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = openLogin(app);
        TextView tip = login.findViewById(R.id.tv_tip);
        // The tip text carries exactly two ClickableSpans. Calling onClick directly skips
        // hit-testing the text, and the links open in span order.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tip);
        assertEquals(HOST + "/protocol", HomeJobsTest.openedWeb(app));
        links[1].onClick(tip);
        assertEquals(HOST + "/policy", HomeJobsTest.openedWeb(app));
    }

    @Test
    public void qqLoginSendsThePlatformAccountAndSavesTheUser() throws Exception {
        LoginActivity login = openLogin(app);
        login.findViewById(R.id.tv_login_qq).performClick();
        TestApp.await(login::isFinishing);
        // The spinner dialog shown during the QQ flow must be gone once the page finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserController.INSTANCE.isLogin());
        assertEquals("QQ", UserController.INSTANCE.getUserEn().getPlatformType());

        Intent role = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRoleActivity.class.getName(), role.getComponent().getClassName());
        // isFromLogin tells the role page it was opened straight from login.
        assertTrue(role.getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void qqAuthorisationErrorClosesTheSpinnerAndSaysSo() {
        LoginActivity login = openLogin(app);
        login.findViewById(R.id.tv_login_qq).performClick();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // The page's listener is kept and the platform's is cleared, so only the direct onError
        // call below delivers an outcome. Until then the spinner stays up.
        PlatformActionListener listener = qq.getPlatformActionListener();
        // the platform reports an error instead of the account
        qq.setPlatformActionListener(null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        listener.onError(qq, 8, new RuntimeException("access denied"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqLoginWithTheServerStoppedSaysSoAndStaysOnLogin() throws Exception {
        LoginActivity login = openLogin(app);
        // The server stops after the page has opened, so only the login request fails. It restarts
        // in finally, and the checks after that read the state the failure left.
        AppServer.stop();
        try {
            login.findViewById(R.id.tv_login_qq).performClick();
            TestApp.await(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppServer.start(8080);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertFalse(UserController.INSTANCE.isLogin());
    }
}
