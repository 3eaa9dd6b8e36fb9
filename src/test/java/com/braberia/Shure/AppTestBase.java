/*
 * Base class for Robolectric tests that drive the app against a ShureBackend. Before each test,
 * the system property shure.baseUrl points WemNetworkManager at the backend. After each test, the
 * SPUtils preference cache is emptied. consented and loggedIn write preferences, so they must run
 * before launch for the launched app to see them. nextStarted and start then follow the app from
 * one screen to the next.
 */
package com.braberia.Shure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.base.WemNetworkManager;
import com.braberia.Shure.utils.MD5Utils;
import com.braberia.Shure.utils.SPUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.ShureBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in once, points the app's base URL setting at it, and launches the app
 * from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static per sandbox class loader; the null check lets repeated class setup in one sandbox
     * reuse the running backend.
     */
    protected static ShureBackend backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = ShureBackend.start(0);
            System.setProperty("shure.baseUrl", backend.baseUrl());
        }
    }

    /** Each Robolectric sandbox has its own backend: point the base URL setting at this one. */
    @Before
    public void pointAtBackend() {
        System.setProperty("shure.baseUrl", backend.baseUrl());
        // The property is set first, so this initialisation sees this sandbox's backend URL.
        WemNetworkManager.getInstance().init(app());
    }

    /** SPUtils keeps its preferences object across tests; the next test's app opens its own. */
    @After
    public void freshPreferences() {
        SPUtils.preferencesCache.clear();
    }

    protected static WemApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for at most 20 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 20 s limit counts wall time, while each round moves the looper clock 50 ms. A
        // condition that never holds can therefore advance simulated time by far more than 20 s
        // before failing.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives background threads, such as network replies, time to post
                // their results to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the final state change posted, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The privacy consent as a user who has already accepted it. */
    protected static void consented() {
        SPUtils.putPreference(app(), "isKnowProtocolTip", true);
    }

    /** Logs in through the backend as a new account and stores the token as the app does. */
    protected static String loggedIn(String acct) {
        // Every account gets the same password; the login sends its MD5, as the app does.
        backend.createAccount(acct, "secret");
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                    new java.net.URL(backend.baseUrl() + "login/acct").openConnection();
            http.setDoOutput(true);
            // acct is written unencoded, so it must not contain & or =.
            http.getOutputStream().write(("acct=" + acct + "&pwd=" + MD5Utils.md5("secret")).getBytes());
            // Reading a header sends the request; a missing token header yields null, and that
            // null is stored.
            String token = http.getHeaderField("token");
            http.disconnect();
            // Stored under token, the key the app reads to decide whether someone is logged in.
            SPUtils.putPreference(app(), "token", token);
            return token;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static ActivityController<MainActivity> launch() {
        // setup takes MainActivity through create, start and resume before returning.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The next activity the given one started, checked against the expected class. */
    protected static Intent nextStarted(Activity from, Class<?> expected) {
        // Each call consumes one started intent, so consecutive calls check the started activities
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Clicks the first view under the given one that shows the text; false if none does. */
    protected static boolean clickText(View view, String text) {
        // contentEquals compares the characters, so styled text matches too. A match with no click
        // listener makes performClick return false, and the depth-first search then moves on to
        // later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        Class<T> type;
        try {
            // Unchecked: if the named class is not a T, the failure shows only where the caller
            // uses the result.
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        // The intent is passed along so the activity receives its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
