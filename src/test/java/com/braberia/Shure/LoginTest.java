/*
 * Exercises LoginActivity's account login, both WeChat routes and its agreement links against the
 * backend from AppTestBase. It asserts on the requests it recorded and on the "token" and
 * "memberInfo" preferences. Every login screen is built through startLogin so that destroyStarted
 * can destroy it after the test. withText finds controls, including dialog buttons, by their shown
 * text. mineTab, withText and assertPage are static and package-private so other tests in the
 * package can call them.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braberia.Shure.activity.LocalWebActivity;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.utils.MD5Utils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.wxapi.WXEntryActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: account, WeChat (ShareSDK and OAuth code) and the agreement pages. */
public class LoginTest extends AppTestBase {

    /**
     * Every login controller built in the current test, kept so destroyStarted can take each one
     * down afterwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroyed login screens leave the event bus, so later tests' WeChat events reach only theirs. */
    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // Clears the test user so one test's WeChat user does not log in the next.
        ShareSDK.setTestUser(null);
    }

    /** From Main's Mine tab without a token, as a user reaches the login screen. */
    private LoginActivity loginFromMain() {
        consented();
        MainActivity main = launch().get();
        shadowOf(main).clearNextStartedActivities();
        ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        // Tab 2 is Mine; with no token the click starts LoginActivity instead of switching tabs.
        return startLogin(nextStarted(main, LoginActivity.class));
    }

    private LoginActivity startLogin(Intent intent) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Main launched with a stored token, on its Mine tab once the member has loaded. */
    static MainActivity mineTab() {
        consented();
        // so that the wait below sees this launch's member, not one an earlier launch loaded
        app().setMember(null);
        MainActivity main = launch().get();
        // Both values must be present. Because the member was nulled just above, a non-null member
        // is this launch's.
        waitUntil(() -> app().getAppParam() != null && app().getMember() != null);
        ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        // A short idle lets the tab switch settle before the queued intents are cleared.
        idleFor(100);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static View withText(Activity activity, String text) {
        // Searches the whole decor view tree and returns the first shown TextView whose text
        // equals the given string, or null.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are scanned last to first, so when overlapping views carry the same text,
            // the one drawn on top is found.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static void fillAndConfirm(LoginActivity login, String acct, String pwd) {
        ((EditText) login.findViewById(R.id.etAccount)).setText(acct);
        ((EditText) login.findViewById(R.id.etPassword)).setText(pwd);
        // Zeroing lastClickTime before each confirm keeps the several confirms in one test from
        // depending on how recently the last click happened.
        login.lastClickTime = 0;
        withText(login, "确定").performClick();
        // Half a second for validation, the request and any toast to run.
        idleFor(500);
    }

    private static void assertLoggedInAndBackToMain(LoginActivity login) {
        // Success means the screen finishes, a token and member info are stored, and MainActivity
        // is started.
        waitUntil(login::isFinishing);
        assertFalse(SPUtils.getString2(app(), "token").isEmpty());
        assertFalse(SPUtils.getString2(app(), "memberInfo").isEmpty());
        nextStarted(login, MainActivity.class);
    }

    @Test
    public void accountLoginSendsTheMd5AndReturnsToMain() {
        backend.createAccount("acct1", "pass1");
        LoginActivity login = loginFromMain();
        ((CheckBox) login.findViewById(R.id.checkProtocol)).setChecked(true);
        // The box is ticked first so the account form opens without the agreement prompt.
        login.findViewById(R.id.btnAccount).performClick();
        fillAndConfirm(login, "acct1", "pass1");
        assertLoggedInAndBackToMain(login);
        Map<?, ?> params = (Map<?, ?>) backend.lastRequest("login/acct").get("params");
        // The backend must have received the MD5 of "pass1", not the plain password.
        assertEquals(MD5Utils.md5("pass1"), params.get("pwd"));
    }

    @Test
    public void accountLoginAsksForTheAgreementRefusesEmptyFieldsAndShowsTheServerMessage() {
        backend.createAccount("acct2", "right");
        LoginActivity login = startLogin(new Intent(app(), LoginActivity.class));
        login.findViewById(R.id.btnAccount).performClick();
        // With the agreement unticked, the account form does not open; tapping "同意" on the prompt
        // ticks the box.
        assertNull(login.findViewById(R.id.etAccount));
        withText(login, "同意").performClick();
        idleFor(1000);
        assertTrue(((CheckBox) login.findViewById(R.id.checkProtocol)).isChecked());

        // Request count before the two empty-field attempts: a single space counts as an empty
        // account. Both are refused with toasts and send nothing.
        int before = backend.requests().size();
        fillAndConfirm(login, " ", "right");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // The account form is shown again before each further attempt.
        login.alertView.show();
        fillAndConfirm(login, "acct2", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests().size());

        login.alertView.show();
        fillAndConfirm(login, "acct2", "wrong");
        // A wrong password gets the server's message as a toast. The screen stays open and no
        // token is stored.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.getString2(app(), "token").isEmpty());
    }

    @Test
    public void wechatLoginThroughShareSdkSendsTheUser() {
        ShareSDK.setTestUser(Map.of("unionid", "union-1", "openid", "open-1", "nickname", "小明", "icon", "http://127.0.0.1/a.png"));
        LoginActivity login = loginFromMain();
        ((CheckBox) login.findViewById(R.id.checkProtocol)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        assertLoggedInAndBackToMain(login);
        Map<?, ?> params = (Map<?, ?>) backend.lastRequest("login/shureMpAuth").get("params");
        // The test user's unionid goes out as wx_uid and its nickname as wx_nickname.
        assertEquals("union-1", params.get("wx_uid"));
        assertEquals("小明", params.get("wx_nickname"));
    }

    @Test
    public void wechatCodeFromTheCallbackActivityLogsIn() {
        backend.addWechatCode("code-1", "union-2", "小红");
        LoginActivity login = loginFromMain();
        // Built on its own, the way WeChat starts it. An ERR_OK response with a known code
        // finishes the entry screen, and the login screen that is already open completes the login
        // through login/shureMp.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(authResp(BaseResp.ErrCode.ERR_OK, "code-1"));
        assertTrue(entry.isFinishing());
        assertLoggedInAndBackToMain(login);
        assertEquals("code-1", ((Map<?, ?>) backend.lastRequest("login/shureMp").get("params")).get("code"));
    }

    private static SendAuth.Resp authResp(int errCode, String code) {
        // The same shape WeChat's callback delivers: an error code and, on success, an auth code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void wechatRefusalsLeaveTheUserLoggedOut() {
        LoginActivity login = loginFromMain();
        ((CheckBox) login.findViewById(R.id.checkProtocol)).setChecked(true);
        // Requests before the refusals, compared after both to show neither sent anything.
        int before = backend.requests().size();
        // no WeChat app here: the ShareSDK stand-in refuses without a test user
        login.findViewById(R.id.btnLogin).performClick();
        // a cancel in WeChat sends no code
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(authResp(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        idleFor(500);
        assertEquals(before, backend.requests().size());

        // a code the server does not know: its message is shown
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(authResp(BaseResp.ErrCode.ERR_OK, "unknown"));
        // The unknown code is sent, the failure toast appears, and the screen stays open without a
        // token.
        waitUntil(() -> "微信登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.getString2(app(), "token").isEmpty());
    }

    @Test
    public void agreementAndPrivacyOpenTheBundledPages() {
        LoginActivity login = loginFromMain();
        login.findViewById(R.id.btnAgreement).performClick();
        // The same two bundled pages must open from the login screen and from the Mine tab.
        assertPage(nextStarted(login, LocalWebActivity.class), "html/agreement.html");
        login.findViewById(R.id.btnPrivacy).performClick();
        assertPage(nextStarted(login, LocalWebActivity.class), "html/privacy.html");

        // A stored login lets mineTab open the Mine tab instead of login.
        loggedIn("pages1");
        MainActivity main = mineTab();
        main.findViewById(R.id.btnAgreement).performClick();
        assertPage(nextStarted(main, LocalWebActivity.class), "html/agreement.html");
        main.findViewById(R.id.btnPrivacy).performClick();
        assertPage(nextStarted(main, LocalWebActivity.class), "html/privacy.html");
    }

    static void assertPage(Intent intent, String path) {
        LocalWebActivity web = start(intent);
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + path, shadowOf(webView).getLastLoadedUrl());
    }
}
