/*
 * Covers MainActivity from a first launch onward. It tests the consent page and its bridge to
 * local pages, declining consent, the version prompt and the member refresh from a stored token.
 * It also tests the splash ad on launch and return, the login-gated tabs with double-back exit,
 * and an expired token leading to login. The assertions read the preferences "isKnowProtocolTip",
 * "isVIP", "isForeverVIP", "token" and "memberInfo". Launches go through AppTestBase, and
 * consented or loggedIn set up state before each one.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.braberia.Shure.activity.LocalWebActivity;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.SplashADActivity;
import com.braberia.Shure.activity.WebAppInterface;
import com.braberia.Shure.activity.home.PracticeBasicActivity;
import com.braberia.Shure.event.AppFrontBackEvent;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: consent, app parameters, membership, splash ad, tabs and the 502 answer. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void firstLaunchAsksForConsentThenLoadsTheApp() {
        // No consent is stored yet, so the launch shows the consent page in a WebView.
        MainActivity activity = launch().get();
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/html/privacy_agreement.html", shadowOf(page).getLastLoadedUrl());

        // the page's agreement link calls the app through the "Android" interface
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).openLocalPage("html/agreement.html", "服务协议");
        // openLocalPage starts LocalWebActivity on the given asset page.
        LocalWebActivity web = start(nextStarted(activity, LocalWebActivity.class));
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(webView).getLastLoadedUrl());
        // the page's own close control has a size at 480x800 and closes the page
        View screen = web.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        View close = web.findViewById(R.id.btnClose);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        assertTrue(web.isFinishing());

        // Agreeing stores isKnowProtocolTip, and only then does the app request online/shureIndex
        // and keep its parameters.
        activity.findViewById(R.id.btnOK).performClick();
        assertTrue((boolean) SPUtils.getPreference(activity, "isKnowProtocolTip", false));
        waitUntil(() -> backend.lastRequest("online/shureIndex") != null && WemAppParamLoaded());
    }

    private static boolean WemAppParamLoaded() {
        return app().getAppParam() != null;
    }

    @Test
    public void decliningClosesTheAppAndConsentIsAskedOnce() {
        MainActivity declined = launch().get();
        // Declining finishes Main and stores no consent. After consent is stored, a new launch
        // shows no consent page.
        declined.findViewById(R.id.btnCancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse((boolean) SPUtils.getPreference(declined, "isKnowProtocolTip", false));

        consented();
        MainActivity again = launch().get();
        assertNull(again.findViewById(R.id.webView));
    }

    @Test
    public void newerServerVersionOffersTheStoreOncePerVersion() {
        consented();
        // The server now reports 9.9.9, newer than the app. The finally block restores 1.0.0 so
        // later tests see no prompt.
        backend.setAppVersion("9.9.9", "http://127.0.0.1/app.apk");
        try {
            MainActivity activity = launch().get();
            waitUntil(() -> activity.findViewById(R.id.tvContent) != null);
            shadowOf(activity).clearNextStartedActivities();
            // OK on the prompt opens an ACTION_VIEW intent. It also stores true under a key named
            // by the version itself, here "9.9.9".
            activity.findViewById(R.id.btnOK).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue((boolean) SPUtils.getPreference(activity, "9.9.9", false));

            int before = backend.requests().size();
            MainActivity second = launch().get();
            // The second launch waits for its own requests and parameters, then shows no prompt,
            // since this version's key is already set.
            waitUntil(() -> backend.requests().size() > before && app().getAppParam() != null);
            idleFor(100);
            assertNull(second.findViewById(R.id.tvContent));
        } finally {
            backend.setAppVersion("1.0.0", "");
        }
    }

    @Test
    public void storedTokenRefreshesTheMember() {
        consented();
        loggedIn("member1");
        // VIP but not lifetime. The launch must refresh the member and store memberInfo, isVIP
        // true and isForeverVIP false.
        backend.setVip("member1", true, false, "2099-01-01");
        launch();
        waitUntil(() -> !SPUtils.getString2(app(), "memberInfo").isEmpty());
        assertTrue((boolean) SPUtils.getPreference(app(), "isVIP", false));
        // A default of true makes a missing key fail this check.
        assertFalse((boolean) SPUtils.getPreference(app(), "isForeverVIP", true));
        assertEquals("member1", app().getMember().getNickName());
    }

    @Test
    public void splashAdShowsAtLaunchAndOnReturnButNeverForLifetimeVip() {
        consented();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ActivityController<SplashADActivity> splashController =
                Robolectric.buildActivity(SplashADActivity.class, nextStarted(activity, SplashADActivity.class)).setup();
        idleFor(100);
        FrameLayout container = splashController.get().findViewById(R.id.splash_container_half_size);
        // Either outcome passes: the splash finishes at once or holds one ad view in its half-size
        // container.
        assertTrue(splashController.get().isFinishing() || container.getChildCount() == 1);

        // to the background and back: the application posts AppFrontBackEvent
        splashController.pause().stop().destroy();
        // Stopping and restarting Main is the return from the background; it must start the splash
        // again.
        controller.pause().stop();
        shadowOf(activity).clearNextStartedActivities();
        controller.start().resume();
        nextStarted(activity, SplashADActivity.class);

        // A lifetime VIP gets no splash, even when the return event is posted directly; the next
        // start may be absent or must be something else.
        SPUtils.putPreference(app(), "isForeverVIP", true);
        MainActivity vip = launch().get();
        EventUtils.post(new AppFrontBackEvent());
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertTrue(next == null || !SplashADActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void rankAndMineNeedLoginAndBackTwiceExits() {
        consented();
        MainActivity activity = launch().get();
        shadowOf(activity).clearNextStartedActivities();
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Rank without a token starts login and leaves tab 0 selected; Mine does the same.
        tabs.getChildAt(1).performClick();
        nextStarted(activity, LoginActivity.class);
        assertEquals(0, tabs.getCurrentTab());
        tabs.getChildAt(2).performClick();
        nextStarted(activity, LoginActivity.class);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back shows the exit tip and keeps Main open; the second back finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredSessionOpensLoginAndBasicPracticeStillOpensAfterLoggingInAgain() {
        consented();
        // A token the backend does not accept. The launch clears it, clears the stored consent and
        // starts login.
        SPUtils.putPreference(app(), "token", "expired-token");
        MainActivity activity = launch().get();
        shadowOf(activity).clearNextStartedActivities();
        waitUntil(() -> SPUtils.getString2(app(), "token").isEmpty());
        assertFalse((boolean) SPUtils.getPreference(app(), "isKnowProtocolTip", false));
        nextStarted(activity, LoginActivity.class);

        // logged in again, with no restart: Home's basic practice opens on the default colours
        consented();
        // Consent is stored again because the expiry cleared it.
        loggedIn("again1");
        MainActivity again = launch().get();
        again.findViewById(R.id.btnPracticeBasic).performClick();
        // Basic practice must start without error for the logged-in member.
        start(nextStarted(again, PracticeBasicActivity.class));
    }
}
